/*
 * Base for gallery pager adapters over a list of image sources. It reports each change of the
 * shown page to an optional listener and hands the shown ImageView to the GalleryViewPager.
 * Subclasses create the page views.
 */
package com.valtetor.conveniencemedical.views.galleryViewPager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 图片浏览的分页：显示的页变化时通知 OnItemChangeListener，并记下 GalleryViewPager 当前的图片
 */
public abstract class BasePagerAdapter extends PagerAdapter {
	protected final Context mContext;
	protected final List<String> mResources;
	/**
	 * Starts at -1 so the first primary item always counts as a change.
	 */
	protected int mCurrentPosition = -1;
	protected OnItemChangeListener mOnItemChangeListener;

	public BasePagerAdapter(Context context, List<String> resources) {
		this.mContext = context;
		this.mResources = resources;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// ViewPager calls this repeatedly for the same page, and only a new position passes this
		// check.
		if (mCurrentPosition == position) {
			return;
		}
		// The following cast requires the container to be a GalleryViewPager and each page object
		// to be an ImageView.
		mCurrentPosition = position;
		((GalleryViewPager) container).mCurrentView = (ImageView) object;
		if (mOnItemChangeListener != null) {
			mOnItemChangeListener.onItemChange(mCurrentPosition);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return mResources.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void setOnItemChangeListener(OnItemChangeListener listener) {
		mOnItemChangeListener = listener;
	}

	public static interface OnItemChangeListener {
		public void onItemChange(int currentPosition);
	}
}
