package com.valtetor.conveniencemedical.act.tab;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;
import com.valtetor.conveniencemedical.act.tab.ArticleScreensBase;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;
import org.junit.Assert;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NoticeTabTest
extends ArticleScreensBase {
    private static final String FIRST_NOTICES = "[\u5173\u4e8e\u4e94\u4e00\u52b3\u52a8\u8282\u95e8\u8bca\u5b89\u6392\u7684\u901a\u77e5, \u65b0\u95e8\u8bca\u697c\u542f\u7528\u516c\u544a, \u4e13\u5bb6\u4e49\u8bca\u6d3b\u52a8\u9884\u544a]";

    private ListView openNotices(int hospitalRow) throws Exception {
        this.openHome(hospitalRow);
        ListView list = NoticeTabTest.listOf(this.showTab("public_notice"));
        NoticeTabTest.waitFor(() -> !NoticeTabTest.titles(list).isEmpty());
        return list;
    }

    @Test
    public void listsTheHospitalsAnnouncements() throws Exception {
        Assert.assertEquals(FIRST_NOTICES, NoticeTabTest.titles(this.openNotices(0)).toString());
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        ListView list = this.openNotices(0);
        ((PullRefreshAndSlideListView)list).doPullRefresh();
        Assert.assertTrue(NoticeTabTest.titles(list).isEmpty());
        NoticeTabTest.waitFor(() -> NoticeTabTest.titles(list).size() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        Assert.assertEquals(FIRST_NOTICES, NoticeTabTest.titles(list).toString());
    }

    @Test
    public void aTapOpensTheNoticePageWithItsContent() throws Exception {
        ListView list = this.openNotices(0);
        Intent intent = NoticeTabTest.tap(this.home, list, "\u65b0\u95e8\u8bca\u697c\u542f\u7528\u516c\u544a");
        Activity page = NoticeTabTest.openPage(intent, NoticexiangxiActivity.class);
        Assert.assertEquals("\u65b0\u95e8\u8bca\u697c\u542f\u7528\u516c\u544a", ((TextView)page.findViewById(2131230768)).getText().toString());
        Assert.assertTrue(NoticeTabTest.shown(page).contains("\u65b0\u95e8\u8bca\u697c\u5c06\u4e8e6\u67081\u65e5\u542f\u7528"));
    }

    @Test
    public void aHospitalWithoutAnnouncementsShowsTheEmptyView() throws Exception {
        this.openHome(1);
        Fragment tab = this.showTab("public_notice");
        NoticeTabTest.waitFor(() -> ((View)tab.getView().findViewById(2131230721)).getVisibility() == 0);
        Assert.assertEquals(8L, ((View)tab.getView().findViewById(2131230722)).getVisibility());
    }

    @Test
    public void aMissingArticleShowsTheErrorNotABlankPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticexiangxiActivity.class);
        intent.putExtra("articleId", "no-such-article");
        intent.putExtra("title", "\u5df2\u5220\u9664\u7684\u516c\u544a");
        Activity page = NoticeTabTest.openPage(intent, NoticexiangxiActivity.class);
        Assert.assertEquals("hint:\u6587\u7ae0\u672a\u627e\u5230", NoticeTabTest.shown(page));
        Assert.assertEquals(8L, ((View)page.findViewById(2131230757)).getVisibility());
    }
}

