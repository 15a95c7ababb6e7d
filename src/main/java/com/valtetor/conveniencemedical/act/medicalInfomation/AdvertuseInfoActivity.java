/*
 * Shows a swipeable gallery of images loaded from a fixed list of web URLs, with a text line that
 * reports the current page index. init hides the base title and shows the index passed in the "id"
 * extra. It then wires the back button and hands the URL list to a UrlPagerAdapter, whose
 * item-change callback rewrites that text line on each swipe. onDestroy lets the adapter clean up
 * before the activity is torn down.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter.AdvertuseFragmentAdapter;
import com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter.gallery_adapter;
import com.valtetor.conveniencemedical.views.galleryViewPager.BasePagerAdapter;
import com.valtetor.conveniencemedical.views.galleryViewPager.GalleryViewPager;
import com.valtetor.conveniencemedical.views.galleryViewPager.UrlPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

/**
 * Description:社区资讯中轮播活动详情
 */
@AutoInjecter.ContentLayout(R.layout.advertuse_info_layout)
public class AdvertuseInfoActivity extends BaseActivity {
	@AutoInjecter.ViewInject(R.id.news_title_textview)
	private TextView news_title_textView;
	@AutoInjecter.ViewInject(R.id.news_content_textview)
	private TextView news_content_textView;
	@AutoInjecter.ViewInject(R.id.back_imageview)
	private ImageView back_imageView;

	private AdvertuseFragmentAdapter mAdvertuseFragmentAdapter;

	private ArrayList<AdvertuseInfoFragment> fragments = new ArrayList<AdvertuseInfoFragment>();

	@AutoInjecter.ViewInject(R.id.gallery)
	private GalleryViewPager mViewPager;
	/**
	 * 位置
	 */
	private int position;
	private gallery_adapter gallery_adapter;
	private UrlPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();

	}

	private void init() {
		hideBaseTitle();
		// Defaults to -1 when the launching intent carries no "id" extra, so the text line then
		// ends in -1.
		position = getIntent().getIntExtra("id", -1);
		news_content_textView.setText("点击的位置:" + position);

		// The back image closes the screen, standing in for the base title bar that was hidden
		// just above.
		back_imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		// This is a fixed image list, and several addresses appear twice, so the pager shows the
		// same picture on more than one page.
		String[] urls = { "http://img0.imgtn.bdimg.com/it/u=2064544842,387937284&fm=21&gp=0.jpg",
				"http://i3.static.olcdn.com/cms/201403/25/MzY51395727497355.jpg",
				"http://img5.duitang.com/uploads/item/201403/12/20140312222830_zLU4a.thumb.700_0.jpeg",
				"http://img2.imgtn.bdimg.com/it/u=3886301907,1646729409&fm=21&gp=0.jpg",
				"http://pic2.duowan.com/lol/1112/187870271513/187871540633.jpg",
				"http://cdn.duitang.com/uploads/item/201401/16/20140116145036_i3zff.thumb.600_0.jpeg",
				"http://g.hiphotos.baidu.com/zhidao/pic/item/91529822720e0cf3a948bad50b46f21fbe09aa65.jpg",
				"http://imgsrc.baidu.com/forum/w%3D580/sign=d06e292c8218367aad897fd51e738b68/a56915dfa9ec8a130318b3e5f303918fa0ecc07f.jpg",
				"http://img3.cache.netease.com/photo/0031/2013-08-28/400x300_97CJPRBJ4VJD0031.jpg",
				"http://img0.imgtn.bdimg.com/it/u=2064544842,387937284&fm=21&gp=0.jpg",
				"http://i3.static.olcdn.com/cms/201403/25/MzY51395727497355.jpg",
				"http://img5.duitang.com/uploads/item/201403/12/20140312222830_zLU4a.thumb.700_0.jpeg",
				"http://img2.imgtn.bdimg.com/it/u=3886301907,1646729409&fm=21&gp=0.jpg",
				"http://pic2.duowan.com/lol/1112/187870271513/187871540633.jpg",
				"http://cdn.duitang.com/uploads/item/201401/16/20140116145036_i3zff.thumb.600_0.jpeg",
				"http://cs407831.userapi.com/v4078f31207/18fe/4Tz8av5Hlvo.jpg",
				"http://cs407831.userapi.com/v407831207/1906/oxoP6URjFtA.jpg",
				"http://cs407831.userapi.com/v407831207/190e/2Sz9A774hUc.jpg",
				"http://cs407831.userapi.com/v407831207/1916/Ua52RjnKqjk.jpg",
				"http://cs407831.userapi.com/v407831207/191e/QEQE83Ok0lQ.jpg" };

		List<String> url = new ArrayList<String>();
		Collections.addAll(url, urls);

		pagerAdapter = new UrlPagerAdapter(this, url);
		// Keeps the text line in step with the pager: each reported index replaces the value that
		// came from the "id" extra.
		pagerAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {

			@Override
			public void onItemChange(int currentPosition) {
				news_content_textView.setText("点击的位置:" + currentPosition);

			}

		});

		mViewPager.setAdapter(pagerAdapter);
		mViewPager.setOffscreenPageLimit(0);

	}

	@Override
	protected void onDestroy() {
		// clean runs before super.onDestroy, so the adapter's cleanup happens while the activity
		// and its views still exist.
		pagerAdapter.clean();
		super.onDestroy();

	}

}
