/*
 * Shows a health-news screen as a row of fixed-width text tabs above a ViewPager, with one
 * MedicalInfomationFragment page per tab. Startup loads the locally saved tab list, marks the
 * first tab selected, then asks CmaArticleService for the server's knowledge types and merges them
 * into that list. Tabs and pages are built only in the request's onAfter callback. Tab taps, page
 * swipes and the SortTabWindow popup all keep the selected flags, text styles, tab-row scroll and
 * current page in step. tab_status, tab_textView and fragments are filled in the same order, so
 * index i in each refers to the same tab.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter.MedicalInfomationAdapter;
import com.valtetor.conveniencemedical.bean.MediaclTabBean;
import com.valtetor.conveniencemedical.util.MrCodeUtil;
import com.valtetor.conveniencemedical.views.popuwindow.SortTabWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter.ContentLayout;
import mobi.zendetro.cma.util.AutoInjecter.ViewInject;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasKnowledgeTypeResult;

@ContentLayout(R.layout.medical_infomation_activity)
public class MedicalInfomationActivity extends BaseFragment {
	@ViewInject(R.id.tab_layout)
	private LinearLayout tab_layout;
	@ViewInject(R.id.pager)
	private ViewPager pager;
	@ViewInject(R.id.more_imageview)
	private ImageView more_imageView;
	private MedicalInfomationAdapter mAdapter;
	/**
	 * Each entry carries a tab name and its isSelected flag; the popup callback reads these flags
	 * to decide which page to show.
	 */
	private ArrayList<MediaclTabBean> tab_status = new ArrayList<MediaclTabBean>();// 选取的tab信息
	private ArrayList<TextView> tab_textView = new ArrayList<TextView>();
	private SortTabWindow mSortTabWindow;
	private int windowWidth, windowHeight;// 屏幕的宽高
	private LayoutParams params;
	/**
	 * Tab width in pixels, also used as the scroll step, so tab i starts at textViewWidth * i in
	 * the row.
	 */
	private int textViewWidth;
	@ViewInject(R.id.horizontal_scrollview)
	private HorizontalScrollView horizontal_scrollview;
	@ViewInject(R.id.mask_view)
	private View mask_view;
	@ViewInject(R.id.text_hint)
	private TextView text_hint;
	private ArrayList<MedicalInfomationFragment> fragments = new ArrayList<MedicalInfomationFragment>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = super.onCreateView(inflater, container, savedInstanceState);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// init needs getActivity(), which is available once the activity is created.
		init();
	}

	private void init() {
		// 设置标题
		setPageTitle("健康资讯");
		setLeftBtnVisible(View.INVISIBLE);

		// Fixed 50dp width per tab; for example, at a density factor of 2 this gives 100px, and
		// params gives each tab view that width.
		textViewWidth = MrCodeUtil.dip2px(getActivity(), 50);
		params = new LayoutParams(textViewWidth, LayoutParams.MATCH_PARENT);
		// 获取屏幕的宽高
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		windowWidth = dm.widthPixels;
		windowHeight = dm.heightPixels;
		tab_status = MedicalTabTools.getMedicalTab(getActivity());
		// Only the first tab is marked selected, which matches the pager starting on page 0 in
		// InitPage.
		if (tab_status.size() > 0) {
			for (int i = 0; i < tab_status.size(); i++) {
				if (i == 0) {
					tab_status.get(i).setIsSelected(true);
				} else {
					tab_status.get(i).setIsSelected(false);
				}
			}
		}

		mSortTabWindow = new SortTabWindow(getActivity(), tab_status);
		more_imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// While the popup is open, the tab row is hidden and a mask and hint are shown;
				// setList restores all three and the arrow icon.
				mask_view.setVisibility(View.VISIBLE);
				text_hint.setVisibility(View.VISIBLE);
				tab_layout.setVisibility(View.GONE);
				more_imageView.setImageResource(R.drawable.up_arrow);
				mSortTabWindow.ShowDown(more_imageView);
				mSortTabWindow.setListener(new SortTabWindow.OnListChangeListener() {
							@Override
							public void setList(ArrayList<MediaclTabBean> tab_list) {
								text_hint.setVisibility(View.GONE);
								mask_view.setVisibility(View.GONE);
								tab_layout.setVisibility(View.VISIBLE);
								more_imageView.setImageResource(R.drawable.down_arrow);
								// Re-reads the saved list so the in-memory tab_status can be
								// compared against it; saving and retyping pages happen only when
								// the two differ.
								ArrayList<MediaclTabBean> old_tab_status = MedicalTabTools.getMedicalTab(getActivity());
	                            //先判断保存过的tab跟传过来的是否一致，不一致了在做保存
								if (!MedicalTabTools.Compare(old_tab_status,tab_status)) {
									MedicalTabTools.saveMedicalTab(tab_status,getActivity());// 保存更改过的tab
									// The loop bound is tab_status.size(), but it indexes
									// fragments, the adapter items and tab_list, so those must be
									// at least as long.
									for (int j = 0; j < tab_status.size(); j++) {
										// Each page j is given the name at position j of the
										// popup's list as its type, both through the fragments
										// list and through the adapter.
										fragments.get(j).setType(tab_list.get(j).getName());
										fragments.get(j).UpDataFragment(tab_list.get(j).getName());
										mAdapter.getItem(j).setType(tab_list.get(j).getName());
										mAdapter.getItem(j).UpDataFragment(tab_list.get(j).getName());
									}
									for (int i = 0; i < tab_status.size(); i++) {
										tab_textView.get(i).setText(tab_status.get(i).getName());
										if (tab_status.get(i).isSelected()) {
											final int finalI = i;
											// post defers the scroll until the queued layout pass,
											// since the tab row was switched back from GONE just
											// above.
											horizontal_scrollview.post(new Runnable() {
														public void run() {
															horizontal_scrollview.scrollTo(textViewWidth * finalI, 0);
														}
													});
											// Jumps straight to the selected page without a
											// smooth-scroll animation.
											pager.setCurrentItem(i, false);
										}
									}
								}else {
									for (int i = 0; i < tab_status.size(); i++) {
										if (tab_status.get(i).isSelected()) {
											final int finalI = i;
											horizontal_scrollview.post(new Runnable() {
														public void run() {
															horizontal_scrollview.scrollTo(textViewWidth * finalI, 0);
														}
													});
											pager.setCurrentItem(i, false);
										}
									}
								}
							}
						});
			}
		});

		CmaArticleService cma = CmaServiceHandler
				.serviceOf(CmaArticleService.class);
		cma.getKnowledgeTypeList(new CmaResult<CmasControlResult<CmasKnowledgeTypeResult>>() {
			@Override
			public boolean onBefore() {
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasKnowledgeTypeResult> result) throws Throwable {
				if (result.isSuccessful()) {
					// An empty type array leaves tab_status as loaded from storage.
					if (result.getResult().getTypes().length > 0) {
						ArrayList<MediaclTabBean> tab_status_web = new ArrayList<MediaclTabBean>();
						for (int i = 0; i < result.getResult().getTypes().length; i++) {
							MediaclTabBean mediaclTabBean = new MediaclTabBean();
							mediaclTabBean.setSortNum(result.getResult().getTypes()[i].getSortNum());
							mediaclTabBean.setCode(result.getResult().getTypes()[i].getCode());
							mediaclTabBean.setName(result.getResult().getTypes()[i].getName());
							mediaclTabBean.setStatus(result.getResult().getTypes()[i].getStatus());
							tab_status_web.add(mediaclTabBean);
						}
						// Sorts ascending by sortNum, for example 1 before 3, because 1 - 3 is
						// negative; equal numbers return 0, so Collections.sort, being stable,
						// keeps their server order.
						Comparator<MediaclTabBean> comparator = new Comparator<MediaclTabBean>() {
							@TargetApi(Build.VERSION_CODES.KITKAT)
							public int compare(MediaclTabBean s1, MediaclTabBean s2) {
								if (!Objects.equals(s1.getSortNum(), s2.getSortNum())) {
									return s1.getSortNum() - s2.getSortNum();
								} else {
									return 0;
								}
							}
						};
						Collections.sort(tab_status_web, comparator);
						// With saved tabs, the user's order is kept: server names not yet present
						// are appended in sortNum order, then names the server no longer has are
						// removed. Saved [A,B,C] with server [B,D,A] gives [A,B,C,D], then
						// [A,B,D].
						if (tab_status.size() > 0) {
							for (int i = 0; i < tab_status_web.size(); i++) {
								boolean have = false;
								for (int j = 0; j < tab_status.size(); j++) {
									if (tab_status.get(j).getName().equals(tab_status_web.get(i).getName())) {
										have = true;
									}
								}
								if (!have) {
									tab_status.add(tab_status_web.get(i));
								}
							}
							for (int i = 0; i < tab_status.size(); i++) {
								boolean have = false;
								for (int j = 0; j < tab_status_web.size(); j++) {
									if (tab_status_web.get(j).getName().equals(tab_status.get(i).getName())) {
										have = true;
									}
								}
								if (!have) {
									tab_status.remove(i);
									// Steps back so the element that shifted into slot i after the
									// removal is also checked.
									i--;
								}
							}
						} else {
							// With no saved tabs, the sorted server list is used as is, and no
							// isSelected flag is set on these entries.
							tab_status.addAll(tab_status_web);
						}
					}
				} else {
					Log.i("错误", result.getErrorMessage() + "");
				}
			}

			@Override
			public void onError(Throwable t) {
				Log.i("错误", t.getMessage() + "");
			}

			@Override
			public void onAfter() {
				// The tab row and pager are built here, from whatever tab_status holds once the
				// request has finished.
				initTab();
			}
		});
	}

	/**
	 * Creates one TextView and one page fragment per tab, styles the first tab as selected, then
	 * hands the fragments to InitPage.
	 */
	private void initTab() {
		if (tab_status.size() > 0) {
			for (int i = 0; i < tab_status.size(); i++) {
				TextView textView = new TextView(getActivity());
				textView.setText(tab_status.get(i).getName());
				textView.setGravity(Gravity.CENTER);
				tab_layout.addView(textView, params);
				tab_textView.add(textView);
			}
			// Safe to index 0 here because the loop above added at least one view.
			tab_textView.get(0).setTextSize(17);
			tab_textView.get(0).setTextColor(getResources().getColor(R.color.color_green_text_normal));
			for (int i = 0; i < tab_status.size(); i++) {
				tab_textView.get(i).setText(tab_status.get(i).getName());
				final int finalI = i;
				tab_textView.get(i).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Scrolls the row so the tapped tab sits at its left edge; with 100px
						// tabs, tab 3 scrolls to x = 300.
						horizontal_scrollview.scrollTo(textViewWidth * finalI,0);
						pager.setCurrentItem(finalI, false);
						for (int j = 0; j < tab_textView.size(); j++) {
							if (finalI == j) {
								tab_textView.get(j).setTextColor(getResources().getColor(R.color.color_green_text_normal));
								tab_status.get(j).setIsSelected(true);
								tab_textView.get(j).setTextSize(17);
							} else {
								tab_textView.get(j).setTextColor(getResources().getColor(R.color.text_black));
								tab_textView.get(j).setTextSize(14);
								tab_status.get(j).setIsSelected(false);
							}
						}
					}
				});
				// Each page is created with its tab's name as its type, in tab order.
				fragments.add(new MedicalInfomationFragment(tab_status.get(i)
						.getName()));
			}
		}
		// 初始化页面
		InitPage();
	}

	private void InitPage() {
		mAdapter = new MedicalInfomationAdapter(getActivity().getSupportFragmentManager(), getActivity(), fragments);
		// The offscreen limit equals the page count so every page stays alive; max(1, …) keeps the
		// limit valid when there are no fragments.
		pager.setOffscreenPageLimit(Math.max(1, fragments.size()));
		pager.setAdapter(mAdapter);
		pager.setCurrentItem(0, false);
		pager.addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Applies the same styling as a tab tap, and also sends an analytics event named
				// after the selected tab's text.
				for (int j = 0; j < tab_textView.size(); j++) {
					if (position == j) {
						tab_textView.get(j).setTextColor(getResources().getColor(R.color.color_green_text_normal));
						tab_textView.get(j).setTextSize(17);
						tab_status.get(j).setIsSelected(true);
						MobclickAgent.onEvent(getActivity(), tab_textView.get(j).getText().toString());
					} else {
						tab_textView.get(j).setTextColor(getResources().getColor(R.color.text_black));
						tab_textView.get(j).setTextSize(14);
						tab_status.get(j).setIsSelected(false);
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Maps pager progress onto the tab row, treating a page as screen-wide. With
				// windowWidth 1080, position 2, 540 px offset and 100px tabs: 100 * 2700 / 1080 =
				// 250, halfway between tabs 2 and 3. Multiplying before dividing keeps the integer
				// result from losing the fraction.
				horizontal_scrollview.scrollTo(textViewWidth * (windowWidth * position + positionOffsetPixels) / windowWidth, 0);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
}
