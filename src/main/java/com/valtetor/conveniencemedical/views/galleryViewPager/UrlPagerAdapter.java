package com.valtetor.conveniencemedical.views.galleryViewPager;

import mobi.zendetro.cma.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtetor.conveniencemedical.views.galleryViewPager.BasePagerAdapter;
import java.util.ArrayList;
import java.util.List;

public class UrlPagerAdapter
extends BasePagerAdapter {
    private final DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.ad1).showImageForEmptyUri(R.drawable.ad1).cacheInMemory(true).cacheOnDisk(true).build();
    private final List<ImageView> views = new ArrayList<ImageView>();

    public UrlPagerAdapter(Context context, List<String> resources) {
        super(context, resources);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(this.mContext);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView((View)image, -1, -1);
        this.views.add(image);
        ImageLoader.getInstance().displayImage((String)this.mResources.get(position), image, this.options);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        this.views.remove(object);
    }

    public void clean() {
        for (ImageView image : this.views) {
            ImageLoader.getInstance().cancelDisplayTask(image);
        }
        this.views.clear();
    }
}

