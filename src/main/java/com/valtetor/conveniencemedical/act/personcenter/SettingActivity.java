/*
 * Keeps the push switch and the stored preference in step and starts or stops push delivery when
 * the user flips it. It also opens the about screen.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.act.setting.AboutUsActivity;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

/**
 * 设置：消息推送开关（登录和启动时按它决定是否推送）和关于我们。
 */
@AutoInjecter.ContentLayout(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {

    @AutoInjecter.ViewInject(R.id.togbtn_msg)
    private ToggleButton togbtn_msg;

    private SharePreferenceUtil spData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("设置");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Hides the right button in the title bar, which this page does not use.
        setRightBtnVisible(View.GONE);
        spData = new SharePreferenceUtil(this);
        // The saved value is applied before the listener is attached, so restoring it does not
        // write the preference again or call the push service.
        togbtn_msg.setChecked(spData.getTogbtnMsg());
        togbtn_msg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is saved first, whether or not the user is logged in, so a later
                // login or startup reads the new choice.
                spData.setTogbtnMsg(isChecked);
                // Switching off always stops push. Switching on resumes it only for a logged-in
                // user; otherwise only the stored flag changes.
                if (!isChecked) {
                    JPushInterface.stopPush(SettingActivity.this);
                } else if (BusinessUtils.isLogined(SettingActivity.this)) {
                    JPushInterface.resumePush(SettingActivity.this);
                }
            }
        });
    }

    @AutoInjecter.ViewOnClickListener(R.id.rl_about)
    private void eventAbout() {
        startActivity(new Intent(this, AboutUsActivity.class));
    }
}
