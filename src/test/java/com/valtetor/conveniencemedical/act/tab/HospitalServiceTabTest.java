/*
 * Runs the app through NoInquiryApp, which sets the OPEN_INQUIRY metadata to false before
 * start-up. The first test checks that there is no interrogation tab, reads the hospital-service
 * titles and opens one article. The second switches hospital and checks that the service and
 * notice lists both reload for the new hospital. It then removes the tab container and checks that
 * the switch broadcast finds no receiver.
 */
package com.valtetor.conveniencemedical.act.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;

import mobi.zendetro.cma.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The hospital-service tab, shown when the app runs with OPEN_INQUIRY false. */
@Config(application = HospitalServiceTabTest.NoInquiryApp.class)
public class HospitalServiceTabTest extends ArticleScreensBase {

	/** The app with the manifest's OPEN_INQUIRY set to false before it starts. */
	public static class NoInquiryApp extends ConvenienceMedicalApplication {
		@Override
		public void onCreate() {
			// Written into the shadow package info before super.onCreate, so anything the
			// application reads during its own start-up already sees false.
			shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).applicationInfo.metaData
					.putBoolean("OPEN_INQUIRY", false);
			super.onCreate();
		}
	}

	private ListView openServices() throws Exception {
		final ListView list = listOf(showTab("hospital_service"));
		// The list loads asynchronously. Waiting for an article title rather than any adapter item
		// ignores header and footer rows.
		waitFor(() -> !titles(list).isEmpty());
		return list;
	}

	@Test
	public void listsTheServiceArticlesAndOpensOne() throws Exception {
		openHome(0);
		// With OPEN_INQUIRY false, the tab host holds no fragment tagged interrogation.
		assertNull(showTab("interrogation"));
		ListView list = openServices();
		// Hospital row 0's service articles in list order, in List.toString's bracketed form.
		assertEquals("[医院简介, 医院地址, 就诊流程]", titles(list).toString());
		Activity page = openPage(tap(home, list, "医院地址"), NoticexiangxiActivity.class);
		assertTrue(shown(page).contains("人民路88号"));
	}

	@Test
	public void aHospitalSwitchReloadsBothLists() throws Exception {
		openHome(0);
		final ListView services = openServices();
		final ListView notices = listOf(showTab("public_notice"));
		// Showing public_notice here creates that fragment before the switch, so its reload is
		// checked too. Row 0's hospital has 3 notices.
		waitFor(() -> titles(notices).size() == 3);

		switchHospital(1);
		// Hospital row 1 has a single service article, so a size of 1 shows that the list reloaded
		// for the new hospital.
		waitFor(() -> titles(services).size() == 1);
		Activity page = openPage(tap(home, services, "医院简介"), NoticexiangxiActivity.class);
		assertTrue(shown(page).contains("妇女儿童保健"));
		final Fragment notice = showTab("public_notice");
		// Row 1's hospital has no notices, so the notice tab ends on its empty view.
		waitFor(() -> notice.getView().findViewById(R.id.nodata_container).getVisibility() == View.VISIBLE);

		// the tabs, once destroyed, hear no more switches
		showTab("person_center");
		home.getSupportFragmentManager().beginTransaction().remove(home.getSupportFragmentManager().findFragmentById(R.id.home_content)).commit();
		home.getSupportFragmentManager().executePendingTransactions();
		// sendBroadcast returns false when no registered receiver matches the action. That shows
		// the destroyed tabs unregistered their receivers for the switch action.
		assertFalse(LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("com.valtetor.conveniencemedical.act.tab.HomeFragment.SwitchingHospital")));
	}
}
