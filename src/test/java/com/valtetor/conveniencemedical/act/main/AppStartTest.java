package com.valtetor.conveniencemedical.act.main;

import mobi.zendetro.cma.R;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.main.SeelctHospitalActivity;
import com.valtetor.conveniencemedical.act.tab.TabFragment;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;
import java.util.ArrayList;
import java.util.List;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalConfig;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;
import org.junit.Assert;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class AppStartTest
extends AppTestBase {
    static SeelctHospitalActivity startToHospitalList() throws Exception {
        HomeActivity home = (HomeActivity)Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        Assert.assertEquals(SeelctHospitalActivity.class.getName(), next.getComponent().getClassName());
        Assert.assertTrue(next.getBooleanExtra("JustCome", false));
        Assert.assertTrue(home.isFinishing());
        SeelctHospitalActivity select = (SeelctHospitalActivity)Robolectric.buildActivity(SeelctHospitalActivity.class, next).setup().get();
        AppStartTest.waitFor(() -> AppStartTest.hospitals(select).size() > 0 || ((View)select.findViewById(R.id.nodata_container)).getVisibility() == 0);
        return select;
    }

    static List<String> hospitals(Activity select) {
        ListView list = (ListView)select.findViewById(R.id.mListView);
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); ++i) {
            if (!(list.getAdapter().getItem(i) instanceof CmasHospitalConfig)) continue;
            names.add(((CmasHospitalConfig)list.getAdapter().getItem(i)).getHospitalName());
        }
        return names;
    }

    static List<String> grid(Activity home) {
        GridView grid = (GridView)home.findViewById(R.id.homeGrid);
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); ++i) {
            names.add(((CmasHospitalModule)grid.getAdapter().getItem(i)).getModuleName());
        }
        return names;
    }

    static void choose(SeelctHospitalActivity select, int row) throws Exception {
        ListView list = (ListView)select.findViewById(R.id.mListView);
        int headers = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row + headers), row + headers, row + headers);
        AppStartTest.waitFor(select::isFinishing);
    }

    @Test
    public void startsOnTheHospitalList() throws Exception {
        SeelctHospitalActivity select = AppStartTest.startToHospitalList();
        System.out.println("First screen: " + ((TextView)select.findViewById(R.id.base_title)).getText() + " " + AppStartTest.hospitals(select));
        Assert.assertEquals("[\u793a\u4f8b\u5e02\u7b2c\u4e00\u4eba\u6c11\u533b\u9662, \u793a\u4f8b\u5e02\u5987\u5e7c\u4fdd\u5065\u9662]", AppStartTest.hospitals(select).toString());
    }

    @Test
    public void choosingAHospitalStoresItAndShowsItsGrid() throws Exception {
        SeelctHospitalActivity select = AppStartTest.startToHospitalList();
        AppStartTest.choose(select, 1);
        Intent next = Shadows.shadowOf(select).getNextStartedActivity();
        Assert.assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        Assert.assertEquals("Sample-Maternity-Hospital", SelectHospitalUtil.getHospitalCode());
        HomeActivity home = (HomeActivity)Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        System.out.println("DBG finishing=" + home.isFinishing() + " obj=" + SelectHospitalUtil.getHosplitalObject() + " frags=" + home.getSupportFragmentManager().getFragments() + " child=" + home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments() + " tabhost=" + home.findViewById(0x1020012));
        Assert.assertEquals("[\u5904\u65b9\u67e5\u8be2, \u7f34\u8d39\u5145\u503c, \u5065\u5eb7\u77e5\u8bc6]", AppStartTest.grid(home).toString());
    }

    @Test
    public void switchingHospitalChangesTheGrid() throws Exception {
        AppStartTest.choose(AppStartTest.startToHospitalList(), 0);
        HomeActivity home = (HomeActivity)Robolectric.buildActivity(HomeActivity.class).setup().get();
        Assert.assertTrue(AppStartTest.grid(home).contains("\u7535\u8bdd\u95ee\u8bca"));
        TabFragment tabs = (TabFragment)home.getSupportFragmentManager().findFragmentById(R.id.home_content);
        ((View)tabs.getChildFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.base_right_btn)).performClick();
        Intent open = Shadows.shadowOf((Activity)home).getNextStartedActivityForResult().intent;
        SeelctHospitalActivity select = (SeelctHospitalActivity)Robolectric.buildActivity(SeelctHospitalActivity.class, open).setup().get();
        AppStartTest.waitFor(() -> AppStartTest.hospitals(select).size() == 2);
        AppStartTest.choose(select, 1);
        Shadows.shadowOf(home).receiveResult(open, -1, Shadows.shadowOf(select).getResultIntent());
        AppStartTest.waitFor(() -> AppStartTest.grid(home).contains("\u5065\u5eb7\u77e5\u8bc6"));
        Assert.assertEquals("Sample-Maternity-Hospital", SelectHospitalUtil.getHospitalCode());
    }

    @Test
    public void aListThatFailsToLoadShowsTheEmptyViewAndToast() throws Exception {
        this.stopServer();
        SeelctHospitalActivity select = AppStartTest.startToHospitalList();
        Assert.assertEquals(0L, ((View)select.findViewById(R.id.nodata_container)).getVisibility());
        Assert.assertEquals("\u52a0\u8f7d\u533b\u9662\u5217\u8868\u51fa\u73b0\u9519\u8bef", ShadowToast.getTextOfLatestToast());
    }
}

