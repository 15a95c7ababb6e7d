/*
 * Gallery pages that each load one image URL into an ImageView fitted to the page. It tracks the
 * live page views so clean can cancel their pending loads.
 */
package com.valtetor.conveniencemedical.views.galleryViewPager;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import mobi.zendetro.cma.R;

/**
 * 按网址加载图片的分页
 */
public class UrlPagerAdapter extends BasePagerAdapter {
	/**
	 * Failed or empty URLs show the ad1 drawable. Images are cached in memory and on disk.
	 */
	private final DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.ad1)
			.showImageForEmptyUri(R.drawable.ad1).cacheInMemory(true).cacheOnDisk(true).build();
	private final List<ImageView> views = new ArrayList<ImageView>();

	public UrlPagerAdapter(Context context, List<String> resources) {
		super(context, resources);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(mContext);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Recorded before loading starts so clean can cancel it. destroyItem removes it again.
		views.add(image);
		ImageLoader.getInstance().displayImage(mResources.get(position), image, options);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		views.remove(object);
	}

	/**
	 * 页面关闭时取消尚未完成的图片加载
	 */
	public void clean() {
		for (ImageView image : views) {
			ImageLoader.getInstance().cancelDisplayTask(image);
		}
		// Emptied, so a second call cancels nothing more.
		views.clear();
	}
}
