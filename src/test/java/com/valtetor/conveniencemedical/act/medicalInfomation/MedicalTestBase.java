package com.valtetor.conveniencemedical.act.medicalInfomation;

import mobi.zendetro.cma.R;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.medicalInfomation.MedicalInfomationFragment;
import com.valtetor.conveniencemedical.act.medicalInfomation.MedicalNewsBean;
import com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter.MedicalInfomationAdapter;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;
import java.util.ArrayList;
import java.util.List;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;
import org.robolectric.Robolectric;

public abstract class MedicalTestBase
extends AppTestBase {
    protected HomeActivity home;

    protected HomeActivity openMedicalTab() throws Exception {
        SelectHospitalUtil.setHosplitalInfo("{\"hospital\":{\"hospitalCode\":\"Sample-First-People-Hospital\",\"hospitalName\":\"\u793a\u4f8b\u5e02\u7b2c\u4e00\u4eba\u6c11\u533b\u9662\"}}");
        this.home = (HomeActivity)Robolectric.buildActivity(HomeActivity.class).setup().get();
        MedicalTestBase.waitFor(() -> this.home.findViewById(0x1020012) != null);
        ((TabHost)this.home.findViewById(0x1020012)).setCurrentTabByTag("health_information");
        MedicalTestBase.waitFor(() -> this.pager() != null && this.pager().getAdapter() != null);
        return this.home;
    }

    protected ViewPager pager() {
        return (ViewPager)this.home.findViewById(R.id.pager);
    }

    protected List<String> tabNames() {
        LinearLayout tabs = (LinearLayout)this.home.findViewById(R.id.tab_layout);
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < tabs.getChildCount(); ++i) {
            names.add(((TextView)tabs.getChildAt(i)).getText().toString());
        }
        return names;
    }

    protected MedicalInfomationFragment page(int i) {
        return ((MedicalInfomationAdapter)this.pager().getAdapter()).getItem(i);
    }

    protected PullRefreshAndSlideListView list(int i) {
        return (PullRefreshAndSlideListView)this.page(i).getView().findViewById(R.id.mListView);
    }

    protected List<String> titles(int i) {
        ArrayList<String> titles = new ArrayList<String>();
        for (MedicalNewsBean bean : this.page((int)i).ResultList) {
            if (bean.getHeader() == null) continue;
            titles.add(bean.getHeader().getArticleTitle());
        }
        return titles;
    }

    protected static Intent articleIntent(String articleId, String title) {
        CmasArticleHeader header = new CmasArticleHeader();
        header.setArticleId(articleId);
        header.setArticleTitle(title);
        MedicalNewsBean bean = new MedicalNewsBean();
        bean.setHeader(header);
        return new Intent().putExtra("MedicalNewsBean", bean);
    }
}

