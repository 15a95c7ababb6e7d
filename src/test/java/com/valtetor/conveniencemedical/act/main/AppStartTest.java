/*
 * Covers the app's first start and the choice of hospital. With no hospital stored, the home
 * activity hands over to the hospital list and finishes; choosing a row stores the hospital code
 * and leads back to a home grid built from that hospital's modules. The helpers read the list and
 * the grid through their adapters. choose clicks a row and waits for the list screen to finish,
 * which the tests need before they read its started intent or its result.
 */
package com.valtetor.conveniencemedical.act.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.tab.TabFragment;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;

import java.util.ArrayList;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalConfig;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The start: hospital list, choosing a hospital, the home grid and switching hospital. */
public class AppStartTest extends AppTestBase {

	/** Launches the app; with no hospital stored it hands over to the loaded hospital list. */
	static SeelctHospitalActivity startToHospitalList() throws Exception {
		// setup runs create and resume, and the hand-over to the hospital list happens during it.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(SeelctHospitalActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("JustCome", false));
		assertTrue(home.isFinishing());
		final SeelctHospitalActivity select = Robolectric.buildActivity(SeelctHospitalActivity.class, next).setup().get();
		// Waits for either outcome, a loaded list or the visible empty view, so the same helper
		// serves the test in which loading fails.
		waitFor(() -> hospitals(select).size() > 0 || select.findViewById(R.id.nodata_container).getVisibility() == View.VISIBLE);
		return select;
	}

	static List<String> hospitals(Activity select) {
		ListView list = (ListView) select.findViewById(R.id.mListView);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// The instanceof check skips adapter items that are not hospitals.
			if (list.getAdapter().getItem(i) instanceof CmasHospitalConfig) {
				names.add(((CmasHospitalConfig) list.getAdapter().getItem(i)).getHospitalName());
			}
		}
		return names;
	}

	static List<String> grid(Activity home) {
		GridView grid = (GridView) home.findViewById(R.id.homeGrid);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Every grid item is cast to a module, and the names come back in grid order.
			names.add(((CmasHospitalModule) grid.getAdapter().getItem(i)).getModuleName());
		}
		return names;
	}

	/** Starts the tabs on the home tab, as a device's TabHost does by itself on its first tab. */
	static HomeActivity startHome(Intent intent) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
		((TabFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_content)).setCurrentTab(0);
		return home;
	}

	/** Picks the hospital at this row of the list and waits for the activity to finish. */
	static void choose(SeelctHospitalActivity select, int row) throws Exception {
		ListView list = (ListView) select.findViewById(R.id.mListView);
		// List positions include header views, so row 0 sits at position headers. getChildAt uses
		// the same index, which matches the position only while the list is scrolled to its top.
		int headers = list.getHeaderViewsCount();
		list.performItemClick(list.getChildAt(row + headers), row + headers, row + headers);
		// Choosing finishes the list screen; waiting for that ensures its next intent or result
		// has been set.
		waitFor(select::isFinishing);
	}

	@Test
	public void startsOnTheHospitalList() throws Exception {
		SeelctHospitalActivity select = startToHospitalList();
		// Prints the screen title and the hospital names as a trace in the test output.
		System.out.println("First screen: " + ((TextView) select.findViewById(R.id.base_title)).getText() + " " + hospitals(select));
		assertEquals("[示例市第一人民医院, 示例市妇幼保健院]", hospitals(select).toString());
	}

	@Test
	public void choosingAHospitalStoresItAndShowsItsGrid() throws Exception {
		SeelctHospitalActivity select = startToHospitalList();
		// Row 1 is the second hospital: its code is stored and the next activity is home.
		choose(select, 1);
		Intent next = shadowOf(select).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Sample-Maternity-Hospital", SelectHospitalUtil.getHospitalCode());

		HomeActivity home = startHome(next);
		assertEquals("[处方查询, 缴费充值, 健康知识]", grid(home).toString());
	}

	@Test
	public void switchingHospitalChangesTheGrid() throws Exception {
		// The first hospital's grid has the phone inquiry and notice modules; clicking the notice
		// cell switches the tab host to the notice tab.
		choose(startToHospitalList(), 0);
		HomeActivity home = startHome(null);
		assertTrue(grid(home).contains("电话问诊"));
		int notices = grid(home).indexOf("通知公告");
		((GridView) home.findViewById(R.id.homeGrid)).performItemClick(null, notices, notices);
		assertEquals("public_notice", ((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTabTag());

		TabFragment tabs = (TabFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_content);
		tabs.setCurrentTab(0);
		// The home tab fragment's right header button opens the hospital list for a result.
		tabs.getChildFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.base_right_btn).performClick();
		Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
		SeelctHospitalActivity select = Robolectric.buildActivity(SeelctHospitalActivity.class, open).setup().get();
		waitFor(() -> hospitals(select).size() == 2);
		choose(select, 1);
		// Delivers the list's result to home by hand, as the system would on return; home then
		// reloads its grid for the newly chosen hospital.
		shadowOf(home).receiveResult(open, Activity.RESULT_OK, shadowOf(select).getResultIntent());
		waitFor(() -> grid(home).contains("健康知识"));
		assertEquals("Sample-Maternity-Hospital", SelectHospitalUtil.getHospitalCode());
	}

	@Test
	public void aListThatFailsToLoadShowsTheEmptyViewAndToast() throws Exception {
		// With the server stopped before launch, the list load fails, so the screen shows the
		// empty view and an error toast.
		stopServer();
		SeelctHospitalActivity select = startToHospitalList();
		assertEquals(View.VISIBLE, select.findViewById(R.id.nodata_container).getVisibility());
		assertEquals("加载医院列表出现错误", ShadowToast.getTextOfLatestToast());
	}
}
