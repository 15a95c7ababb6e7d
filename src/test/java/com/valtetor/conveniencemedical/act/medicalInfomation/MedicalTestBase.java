/*
 * Helpers for tests of the health-information tab. openMedicalTab stores a hospital selection,
 * builds HomeActivity, switches to that tab and waits for the pager's adapter. Every instance
 * helper reads home, so openMedicalTab must run first. pager, page and list walk from the
 * ViewPager through its MedicalInfomationAdapter to one fragment and its list, while tabNames and
 * clickTab work on the row of tab labels.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter.MedicalInfomationAdapter;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.ArrayList;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Opens the "资讯" tab of the home screen and reads its tabs and pages. */
public abstract class MedicalTestBase extends AppTestBase {

	/**
	 * Set by openMedicalTab and null until it runs, so the instance helpers below throw
	 * NullPointerException if called before it.
	 */
	protected HomeActivity home;
	/**
	 * Kept so subclasses can move the activity's lifecycle on after setup.
	 */
	protected ActivityController<HomeActivity> controller;

	protected HomeActivity openMedicalTab() throws Exception {
		// Stored before the activity is built, so the home screen is created with this hospital
		// already selected.
		SelectHospitalUtil.setHosplitalInfo(
				"{\"hospital\":{\"hospitalCode\":\"Sample-First-People-Hospital\",\"hospitalName\":\"示例市第一人民医院\"}}");
		controller = Robolectric.buildActivity(HomeActivity.class).setup();
		home = controller.get();
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("health_information");
		// The pager and its adapter can appear after setup returns. page() casts that adapter and
		// would fail on null, so this polls until both exist.
		waitFor(() -> pager() != null && pager().getAdapter() != null);
		return home;
	}

	protected ViewPager pager() {
		return (ViewPager) home.findViewById(R.id.pager);
	}

	protected List<String> tabNames() {
		LinearLayout tabs = (LinearLayout) home.findViewById(R.id.tab_layout);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			// Each child of tab_layout is cast to TextView, so a child of any other type throws
			// ClassCastException.
			names.add(((TextView) tabs.getChildAt(i)).getText().toString());
		}
		return names;
	}

	protected void clickTab(int i) {
		((LinearLayout) home.findViewById(R.id.tab_layout)).getChildAt(i).performClick();
	}

	protected MedicalInfomationFragment page(int i) {
		// Asks the adapter rather than the pager's current page, so index i is returned even when
		// that page is not shown.
		return ((MedicalInfomationAdapter) pager().getAdapter()).getItem(i);
	}

	protected PullRefreshAndSlideListView list(int i) {
		// Throws NullPointerException while page i has no view yet.
		return (PullRefreshAndSlideListView) page(i).getView().findViewById(R.id.mListView);
	}

	/** The article titles a page holds (its first bean is the banner). */
	protected List<String> titles(int i) {
		List<String> titles = new ArrayList<String>();
		for (MedicalNewsBean bean : page(i).ResultList) {
			// Beans without a header are skipped, which drops the banner at index 0, so
			// titles(i).get(0) is the first article.
			if (bean.getHeader() != null) {
				titles.add(bean.getHeader().getArticleTitle());
			}
		}
		return titles;
	}

	/** Taps the list's "加载更多" footer. */
	protected static void loadMore(ListView list) {
		// The footer sits at the adapter's last position. getView with a null convertView builds a
		// fresh footer view, and the click goes to that view.
		View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
		ArrayList<View> found = new ArrayList<View>();
		footer.findViewsWithText(found, "加载更多", View.FIND_VIEWS_WITH_TEXT);
		// Throws IndexOutOfBoundsException if no view in the footer carries that text.
		found.get(0).performClick();
	}

	/** The intent the list passes to NewsInfoActivity for one article. */
	protected static Intent articleIntent(String articleId, String title) {
		CmasArticleHeader header = new CmasArticleHeader();
		header.setArticleId(articleId);
		header.setArticleTitle(title);
		MedicalNewsBean bean = new MedicalNewsBean();
		bean.setHeader(header);
		// Only the article id and title are filled in, and every other header field keeps its
		// default.
		return new Intent().putExtra("MedicalNewsBean", bean);
	}

	protected static Intent nextStarted(Activity activity) {
		// The shadow removes and returns the next intent this activity started, so repeated calls
		// walk forward and give null once none are left.
		return shadowOf(activity).getNextStartedActivity();
	}
}
