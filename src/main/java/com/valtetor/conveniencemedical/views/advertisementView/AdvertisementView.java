package com.valtetor.conveniencemedical.views.advertisementView;

import mobi.zendetro.cma.R;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtetor.conveniencemedical.act.medicalInfomation.AdvertuseInfoActivity;
import java.util.ArrayList;

public class AdvertisementView
extends FrameLayout {
    private final ViewPager pager;
    private ArrayList<String> urls = new ArrayList();
    private boolean autoPlay;
    private final DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.ad1).showImageForEmptyUri(R.drawable.ad1).cacheInMemory(true).cacheOnDisk(true).build();
    private final Runnable play = new Runnable(){

        @Override
        public void run() {
            if (AdvertisementView.this.autoPlay && AdvertisementView.this.urls.size() > 1) {
                AdvertisementView.this.pager.setCurrentItem((AdvertisementView.this.pager.getCurrentItem() + 1) % AdvertisementView.this.urls.size());
                AdvertisementView.this.postDelayed(this, 3000L);
            }
        }
    };

    public AdvertisementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pager = new ViewPager(context);
        this.addView((View)this.pager, -1, -1);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        this.removeCallbacks(this.play);
        if (autoPlay) {
            this.postDelayed(this.play, 3000L);
        }
    }

    public void init(ArrayList<String> imageUrls) {
        this.urls = new ArrayList<String>(imageUrls);
        this.pager.setAdapter(new PagerAdapter(){

            @Override
            public int getCount() {
                return AdvertisementView.this.urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(AdvertisementView.this.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage((String)AdvertisementView.this.urls.get(position), image, AdvertisementView.this.options);
                image.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AdvertisementView.this.getContext(), AdvertuseInfoActivity.class);
                        intent.putExtra("id", position);
                        AdvertisementView.this.getContext().startActivity(intent);
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View)object);
            }
        });
    }
}

