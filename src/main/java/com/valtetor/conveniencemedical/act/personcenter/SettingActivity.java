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
import mobi.zendetro.cma.util.AutoInjecter;

@AutoInjecter.ContentLayout(value=2130903049)
public class SettingActivity
extends BaseActivity {
    @AutoInjecter.ViewInject(value=2131230744)
    private ToggleButton togbtn_msg;
    private SharePreferenceUtil spData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPageTitle("\u8bbe\u7f6e");
        this.setleftButton(2130837505, "", new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                SettingActivity.this.finish();
            }
        });
        this.setRightBtnVisible(8);
        this.spData = new SharePreferenceUtil(this);
        this.togbtn_msg.setChecked(this.spData.getTogbtnMsg());
        this.togbtn_msg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingActivity.this.spData.setTogbtnMsg(isChecked);
                if (!isChecked) {
                    JPushInterface.stopPush(SettingActivity.this);
                } else if (BusinessUtils.isLogined(SettingActivity.this)) {
                    JPushInterface.resumePush(SettingActivity.this);
                }
            }
        });
    }

    @AutoInjecter.ViewOnClickListener(value=2131230745)
    private void eventAbout() {
        this.startActivity(new Intent(this, AboutUsActivity.class));
    }
}

