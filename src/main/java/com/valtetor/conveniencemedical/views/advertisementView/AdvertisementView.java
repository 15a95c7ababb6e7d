/*
 * A FrameLayout that wraps a ViewPager showing images loaded by URL, with optional timed paging.
 * init copies the URL list and installs an adapter that builds one clickable ImageView per page. A
 * click starts AdvertuseInfoActivity with the page position as the "id" extra. setAutoPlay starts
 * or stops a runnable that moves to the next page every 3 seconds.
 */
package com.valtetor.conveniencemedical.views.advertisementView;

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

import mobi.zendetro.cma.R;

/**
 * 轮播图：点击一张图打开 AdvertuseInfoActivity，"id" 为图的位置
 */
public class AdvertisementView extends FrameLayout {
	private final ViewPager pager;
	private ArrayList<String> urls = new ArrayList<String>();
	private boolean autoPlay;
	/**
	 * A failed load or an empty URL shows the bundled ad1 drawable. Results are cached in memory
	 * and on disk.
	 */
	private final DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.ad1)
			.showImageForEmptyUri(R.drawable.ad1).cacheInMemory(true).cacheOnDisk(true).build();
	private final Runnable play = new Runnable() {
		@Override
		public void run() {
			// Stops rescheduling itself when auto play is off or there is at most one image.
			if (autoPlay && urls.size() > 1) {
				// Wraps to the first page after the last. With 3 images, page 2 goes to (2+1)%3 =
				// 0.
				pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.size());
				postDelayed(this, 3000);
			}
		}
	};

	public AdvertisementView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
		// Removing first keeps a repeated call from scheduling a second copy of the runnable.
		removeCallbacks(play);
		if (autoPlay) {
			postDelayed(play, 3000);
		}
	}

	public void init(ArrayList<String> imageUrls) {
		// Copied, so later changes to the caller's list do not reach the adapter.
		urls = new ArrayList<String>(imageUrls);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				ImageView image = new ImageView(getContext());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoader.getInstance().displayImage(urls.get(position), image, options);
				image.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getContext(), AdvertuseInfoActivity.class);
						// position is captured per page, so each page reports its own index.
						intent.putExtra("id", position);
						getContext().startActivity(intent);
					}
				});
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}
}
