package com.valtetor.conveniencemedical.act.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.main.LeftMenuFragment;
import com.valtetor.conveniencemedical.act.main.SeelctHospitalActivity;
import com.valtetor.conveniencemedical.act.tab.TabFragment;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;
import mobi.zendetro.cma.util.AutoInjecter;

@AutoInjecter.ContentLayout(value=2130903045)
public class HomeActivity
extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hideBaseTitle();
        if (SelectHospitalUtil.openSelectHospital && SelectHospitalUtil.getHosplitalObject() == null) {
            Intent intent = new Intent(this, SeelctHospitalActivity.class);
            intent.putExtra("JustCome", true);
            this.startActivity(intent);
            this.finish();
            return;
        }
        if (savedInstanceState == null) {
            this.getSupportFragmentManager().beginTransaction().add(2131230738, new TabFragment()).commit();
        }
    }

    public void toggle() {
        Fragment menu = this.getSupportFragmentManager().findFragmentById(2131230739);
        if (menu == null) {
            this.getSupportFragmentManager().beginTransaction().add(2131230739, new LeftMenuFragment()).commit();
        } else {
            this.getSupportFragmentManager().beginTransaction().remove(menu).commit();
        }
    }
}

