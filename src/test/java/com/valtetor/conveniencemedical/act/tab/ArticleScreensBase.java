package com.valtetor.conveniencemedical.act.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.main.SeelctHospitalActivity;

import java.util.ArrayList;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;

import org.robolectric.Robolectric;

/** Helpers for the article screens: start the app on a hospital, show a tab, read its list, open a page. */
public abstract class ArticleScreensBase extends AppTestBase {

	protected HomeActivity home;

	/** Launches the app, picks the hospital at this row of the hospital list and opens the tabs. */
	protected void openHome(int row) throws Exception {
		HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
		SeelctHospitalActivity select = Robolectric.buildActivity(SeelctHospitalActivity.class,
				shadowOf(first).getNextStartedActivity()).setup().get();
		pick(select, row);
		home = Robolectric.buildActivity(HomeActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
	}

	/** Picks a row of the hospital list once it has loaded. */
	protected static void pick(SeelctHospitalActivity select, int row) throws Exception {
		final ListView list = (ListView) select.findViewById(R.id.mListView);
		waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		int position = row + list.getHeaderViewsCount();
		list.performItemClick(list.getChildAt(position), position, position);
		waitFor(select::isFinishing);
	}

	/** Switches hospital with the home tab's 切换医院 button. */
	protected void switchHospital(int row) throws Exception {
		showTab("home").getView().findViewById(R.id.base_right_btn).performClick();
		Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
		SeelctHospitalActivity select = Robolectric.buildActivity(SeelctHospitalActivity.class, open).setup().get();
		pick(select, row);
		shadowOf(home).receiveResult(open, Activity.RESULT_OK, shadowOf(select).getResultIntent());
	}

	protected Fragment showTab(String tag) {
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
		TabFragment tabs = (TabFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_content);
		return tabs.getChildFragmentManager().findFragmentByTag(tag);
	}

	protected static ListView listOf(Fragment tab) {
		return (ListView) tab.getView().findViewById(R.id.mListView);
	}

	protected static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof CmasArticleHeader) {
				titles.add(((CmasArticleHeader) item).getArticleTitle());
			}
		}
		return titles;
	}

	/** Taps the list's row with this title and returns the screen it starts. */
	protected static Intent tap(Activity host, ListView list, String title) {
		int position = list.getHeaderViewsCount() + titles(list).indexOf(title);
		list.performItemClick(list.getChildAt(position), position, position);
		return shadowOf(host).getNextStartedActivity();
	}

	/** Opens an article page and waits until it shows its HTML or its hint. */
	protected static Activity openPage(Intent intent, Class<? extends Activity> page) throws Exception {
		assertEquals(page.getName(), intent.getComponent().getClassName());
		final Activity activity = Robolectric.buildActivity(page, intent).setup().get();
		waitFor(() -> shown(activity) != null);
		return activity;
	}

	/** The HTML the page's WebView loaded, "hint:" + the hint shown instead, or null while loading. */
	protected static String shown(Activity page) {
		TextView hint = (TextView) page.findViewById(R.id.hint_text);
		if (hint.getVisibility() == View.VISIBLE) {
			return "hint:" + hint.getText();
		}
		WebView web = (WebView) page.findViewById(R.id.webView);
		return shadowOf(web).getLastLoadData() == null ? null : shadowOf(web).getLastLoadData().data;
	}
}
