/*
 * Checks the public-notice tab against the first two rows of the hospital list. Row 0 shows three
 * notices, pull-to-refresh reloads them, and a tap opens NoticexiangxiActivity with the notice's
 * title and body. Row 1 shows the empty view. The last test starts the notice page directly with
 * an unknown article id and expects the hint text in place of the WebView.
 */
package com.valtetor.conveniencemedical.act.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import mobi.zendetro.cma.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The notice tab and the notice page. */
public class NoticeTabTest extends ArticleScreensBase {

	/**
	 * Hospital row 0's notice titles in list order, as List.toString prints them.
	 */
	private static final String FIRST_NOTICES = "[关于五一劳动节门诊安排的通知, 新门诊楼启用公告, 专家义诊活动预告]";

	private ListView openNotices(int hospitalRow) throws Exception {
		openHome(hospitalRow);
		final ListView list = listOf(showTab("public_notice"));
		// Waits for at least one article title. Header and footer rows are not CmasArticleHeader
		// items, so they are not counted.
		waitFor(() -> !titles(list).isEmpty());
		return list;
	}

	@Test
	public void listsTheHospitalsAnnouncements() throws Exception {
		assertEquals(FIRST_NOTICES, titles(openNotices(0)).toString());
	}

	@Test
	public void pullToRefreshReloadsTheList() throws Exception {
		final ListView list = openNotices(0);
		((PullRefreshAndSlideListView) list).doPullRefresh();
		// the emptied list is laid out again while the reload runs: the adapter must have been told
		list.layout(0, 0, list.getWidth(), list.getHeight() + 1);
		// Right after doPullRefresh the list holds no articles, so the 3 titles seen next must
		// come from a fresh load.
		assertTrue(titles(list).isEmpty());
		waitFor(() -> titles(list).size() == 3);
		assertEquals(FIRST_NOTICES, titles(list).toString());
	}

	@Test
	public void aTapOpensTheNoticePageWithItsContent() throws Exception {
		ListView list = openNotices(0);
		// tap finds the row by title and adds the header count to turn the title's index into a
		// list position.
		Activity page = openPage(tap(home, list, "新门诊楼启用公告"), NoticexiangxiActivity.class);
		// The page's title bar shows the title of the tapped notice.
		assertEquals("新门诊楼启用公告", ((TextView) page.findViewById(R.id.base_title)).getText().toString());
		assertTrue(shown(page).contains("新门诊楼将于6月1日启用"));
	}

	@Test
	public void aHospitalWithoutAnnouncementsShowsTheEmptyView() throws Exception {
		openHome(1);
		final Fragment tab = showTab("public_notice");
		waitFor(() -> tab.getView().findViewById(R.id.nodata_container).getVisibility() == View.VISIBLE);
		// The empty view replaces the data layout, so the data layout is gone rather than just
		// empty.
		assertEquals(View.GONE, tab.getView().findViewById(R.id.dataLayout).getVisibility());
	}

	@Test
	public void aMissingArticleShowsTheErrorNotABlankPage() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticexiangxiActivity.class);
		// Started directly instead of from a list tap, with an id the server does not know.
		intent.putExtra("articleId", "no-such-article");
		intent.putExtra("title", "已删除的公告");
		Activity page = openPage(intent, NoticexiangxiActivity.class);
		// shown checks the hint before the WebView, so this passes only when the hint is visible.
		// The next line also checks that the WebView is hidden.
		assertEquals("hint:文章未找到", shown(page));
		assertEquals(View.GONE, page.findViewById(R.id.webView).getVisibility());
	}
}
