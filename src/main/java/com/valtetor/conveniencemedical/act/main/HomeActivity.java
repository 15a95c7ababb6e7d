/*
 * Chooses the entry screen on create and hosts the bottom tabs and an optional left menu in two
 * fragment containers. When hospital selection is enabled and no hospital is stored, it opens the
 * selection screen flagged "JustCome" and finishes itself before adding anything.
 */
package com.valtetor.conveniencemedical.act.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.tab.TabFragment;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

/**
 * Launcher. Without a stored hospital (and with hospital selection on) it hands over to the
 * hospital list; otherwise it shows the bottom tabs.
 */
@AutoInjecter.ContentLayout(R.layout.activity_home)
public class HomeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideBaseTitle();
		if (SelectHospitalUtil.openSelectHospital && SelectHospitalUtil.getHosplitalObject() == null) {
			Intent intent = new Intent(this, SeelctHospitalActivity.class);
			intent.putExtra("JustCome", true);
			startActivity(intent);
			finish();
			return;
		}
		// Only a fresh start adds TabFragment. After recreation the fragment manager restores the
		// existing one, and adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.home_content, new TabFragment()).commit();
		}
	}

	/** 打开或关闭左侧菜单 */
	public void toggle() {
		// Toggles by presence: the menu fragment is created when the container is empty and
		// removed when it is there, so each call flips its state.
		Fragment menu = getSupportFragmentManager().findFragmentById(R.id.left_menu);
		if (menu == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.left_menu, new LeftMenuFragment()).commit();
		} else {
			getSupportFragmentManager().beginTransaction().remove(menu).commit();
		}
	}
}
