package com.valtetor.conveniencemedical.act.tab;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.main.SeelctHospitalActivity;
import com.valtetor.conveniencemedical.act.tab.TabFragment;
import java.util.ArrayList;
import java.util.List;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public abstract class ArticleScreensBase
extends AppTestBase {
    protected HomeActivity home;

    protected void openHome(int row) throws Exception {
        HomeActivity first = (HomeActivity)Robolectric.buildActivity(HomeActivity.class).setup().get();
        SeelctHospitalActivity select = (SeelctHospitalActivity)Robolectric.buildActivity(SeelctHospitalActivity.class, Shadows.shadowOf(first).getNextStartedActivity()).setup().get();
        ArticleScreensBase.pick(select, row);
        this.home = (HomeActivity)Robolectric.buildActivity(HomeActivity.class, Shadows.shadowOf(select).getNextStartedActivity()).setup().get();
    }

    protected static void pick(SeelctHospitalActivity select, int row) throws Exception {
        ListView list = (ListView)select.findViewById(2131230720);
        ArticleScreensBase.waitFor(() -> list.getAdapter().getCount() > 2);
        int position = row + list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(position), position, position);
        ArticleScreensBase.waitFor(select::isFinishing);
    }

    protected void switchHospital(int row) throws Exception {
        ((View)this.showTab("home").getView().findViewById(2131230770)).performClick();
        Intent open = Shadows.shadowOf((Activity)this.home).getNextStartedActivityForResult().intent;
        SeelctHospitalActivity select = (SeelctHospitalActivity)Robolectric.buildActivity(SeelctHospitalActivity.class, open).setup().get();
        ArticleScreensBase.pick(select, row);
        Shadows.shadowOf(this.home).receiveResult(open, -1, Shadows.shadowOf(select).getResultIntent());
    }

    protected Fragment showTab(String tag) throws Exception {
        ((TabHost)this.home.findViewById(0x1020012)).setCurrentTabByTag(tag);
        TabFragment tabs = (TabFragment)this.home.getSupportFragmentManager().findFragmentById(2131230738);
        return tabs.getChildFragmentManager().findFragmentByTag(tag);
    }

    protected static ListView listOf(Fragment tab) {
        return (ListView)tab.getView().findViewById(2131230720);
    }

    protected static List<String> titles(ListView list) {
        ArrayList<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); ++i) {
            Object item = list.getAdapter().getItem(i);
            if (!(item instanceof CmasArticleHeader)) continue;
            titles.add(((CmasArticleHeader)item).getArticleTitle());
        }
        return titles;
    }

    protected static Intent tap(Activity host, ListView list, String title) {
        int position = list.getHeaderViewsCount() + ArticleScreensBase.titles(list).indexOf(title);
        list.performItemClick(list.getChildAt(position), position, position);
        return Shadows.shadowOf(host).getNextStartedActivity();
    }

    protected static Activity openPage(Intent intent, Class<? extends Activity> page) throws Exception {
        Assert.assertEquals(page.getName(), intent.getComponent().getClassName());
        Activity activity = (Activity)Robolectric.buildActivity(page, intent).setup().get();
        ArticleScreensBase.waitFor(() -> ArticleScreensBase.shown(activity) != null);
        return activity;
    }

    protected static String shown(Activity page) {
        Object hint = page.findViewById(2131230758);
        if (((View)hint).getVisibility() == 0) {
            return "hint:" + ((TextView)hint).getText();
        }
        WebView web = (WebView)page.findViewById(2131230757);
        return Shadows.shadowOf(web).getLastLoadData() == null ? null : Shadows.shadowOf((WebView)web).getLastLoadData().data;
    }
}

