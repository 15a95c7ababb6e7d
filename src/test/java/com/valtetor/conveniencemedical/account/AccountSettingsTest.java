/*
 * Checks the settings screen reached from the personal centre tab: the push toggle keeps the
 * stored preference and JPush in step, and the about screen shows the version.
 */
package com.valtetor.conveniencemedical.account;

import static com.valtetor.conveniencemedical.account.AccountScreens.next;
import static com.valtetor.conveniencemedical.account.AccountScreens.personCenter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.act.personcenter.SettingActivity;
import com.valtetor.conveniencemedical.act.setting.AboutUsActivity;
import com.valtetor.conveniencemedical.act.tab.PersonCenterFragment;

import mobi.zendetro.cma.R;

import org.junit.After;
import org.junit.Test;

public class AccountSettingsTest extends AppTestBase {

	@After
	public void closeScreens() {
		AccountScreens.closeAll();
	}

	private static SettingActivity openSettings() {
		PersonCenterFragment centre = personCenter();
		// Settings opens from the centre's title-bar left button; next fails the test if another
		// screen was started.
		centre.getView().findViewById(R.id.base_left_btn).performClick();
		return next(centre.getActivity(), SettingActivity.class);
	}

	@Test
	public void pushToggle() throws Exception {
		logIn();
		SettingActivity settings = openSettings();
		ToggleButton toggle = (ToggleButton) settings.findViewById(R.id.togbtn_msg);
		assertEquals(new SharePreferenceUtil(settings).getTogbtnMsg(), toggle.isChecked());
		// Starting from on means the next click always goes from on to off, whatever state the
		// preference held before.
		if (!toggle.isChecked()) {
			toggle.performClick();
		}
		toggle.performClick();
		// Turning off must both save the preference and stop JPush.
		assertFalse(new SharePreferenceUtil(settings).getTogbtnMsg());
		assertTrue(JPushInterface.isPushStopped(settings));
		toggle.performClick();
		assertTrue(new SharePreferenceUtil(settings).getTogbtnMsg());
		assertFalse(JPushInterface.isPushStopped(settings));
	}

	@Test
	public void aboutShowsVersion() {
		// No login is done here: neither settings nor the about screen needs one.
		SettingActivity settings = openSettings();
		settings.findViewById(R.id.rl_about).performClick();
		AboutUsActivity about = next(settings, AboutUsActivity.class);
		assertEquals("版本号:1.0.1", ((TextView) about.findViewById(R.id.textView2)).getText().toString());
	}
}
