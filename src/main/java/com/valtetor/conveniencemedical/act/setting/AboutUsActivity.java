/*
 * Shows the about page: it picks a layout from the hospital code declared for the application,
 * records an "About-Us-Start" event, sets the page title, a back button that closes the page and a
 * hidden right button, then writes the installed app's version name into a text view.
 */
package com.valtetor.conveniencemedical.act.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;
import com.valtetor.conveniencemedical.act.base.BaseActivity;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

	@AutoInjecter.ViewInject(R.id.textView2)
	private TextView textView2;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// Each comparison calls equals on the string literal, so a null hospital code falls
		// through to the default layout instead of throwing; only three specific codes get their
		// own layout.
		String hospitalCode = ConvenienceMedicalApplication.getApplication().getManifestHospitalCode();
		
		//吉林医院
		if ("JiLin-JiLin-BeiHua-University-Hospital".equals(hospitalCode)){
			setContentView(R.layout.jilin_bhdx_activity_loading);
		}//吉林妇行
		else if("JiLin-JiLin-Maternity-Hospital".equals(hospitalCode)){
			setContentView(R.layout.jilin_fc_activity_loading);
		}//吉林中西医
		else if("JiLin-JiLin-TCM-WM-Combine-Hospital".equals(hospitalCode)){
			setContentView(R.layout.jilin_zxyjh_activity_loading);
		}else{			
			setContentView(R.layout.activity_loading);

		}
		
		
		
		eventPlusOne("About-Us-Start");
		setPageTitle("关于我们");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		setRightBtnVisible(View.GONE);
		// If the package lookup throws, the stack trace is printed and the version text keeps
		// whatever the chosen layout gave it.
		PackageManager packageManager = getPackageManager();
		// getPackageName()是当前应用的包名，0表示不获取额外信息
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			textView2.setText("版本号:" + packInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {

		super.onResume();

	}

}
