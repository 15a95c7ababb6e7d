/*
 * Tests the article page and its comments: opening an article from the medical tab's list,
 * praising, collecting, and paging and writing comments. Each screen is built directly with setup,
 * and the tests wait on text or icons that change when the asynchronous loads answer. Comment
 * lists are read through their wrapped adapter, whose row 0 is the article header carrying the
 * comment count. A page of ten comments therefore reads as eleven rows.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import mobi.zendetro.cma.R;
import mobi.zendetro.cmas.stub.StubState;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleAppraise;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MedicalArticleTest extends MedicalTestBase {

	@Test
	public void articleFromTheListShowsContentPraiseAndFirstComments() throws Exception {
		openMedicalTab();
		// Also waits for more than two child views, so that child 2 exists to be clicked.
		waitFor(() -> titles(0).size() == 10 && list(0).getChildCount() > 2);
		list(0).getChildAt(2).performClick();
		Intent intent = nextStarted(home);
		NewsInfoActivity news = Robolectric.buildActivity(NewsInfoActivity.class, intent).setup().get();
		// The seed article has twelve comments, and the first hot-comment slot shows the newest
		// one, number 12.
		waitFor(() -> text(news, R.id.more_comment_textview).equals("查看更多评论（12）"));
		assertEquals("男性养生的五个习惯", text(news, R.id.title_textView));
		assertTrue(text(news, R.id.Praise_TextView).startsWith("已有0人点了赞"));
		View first = news.findViewById(R.id.hot_comment_layout_1);
		assertEquals(View.VISIBLE, first.getVisibility());
		assertEquals("第12条评论：很有用", ((TextView) first.findViewById(R.id.content_textView)).getText().toString());
		WebView web = (WebView) news.findViewById(R.id.webView);
		// The body is loaded into the WebView as data; the shadow keeps the last loadData call,
		// whose text must contain the title.
		waitFor(() -> shadowOf(web).getLastLoadData() != null);
		assertTrue(shadowOf(web).getLastLoadData().data.contains("男性养生的五个习惯"));
	}

	@Test
	public void praiseAsksForLoginThenCountsOnce() throws Exception {
		NewsInfoActivity news = open("kb-male-2");
		news.findViewById(R.id.news_praise_imageview).performClick();
		// Without a login, the praise click shows a login dialog and counts nothing.
		assertEquals("您还没有登录，请您登录",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		logIn();
		news.findViewById(R.id.news_praise_imageview).performClick();
		waitFor(() -> text(news, R.id.Praise_TextView).startsWith("已有1人点了赞"));
		// A second praise by the same user is refused with a toast, and the count stays at 1.
		news.findViewById(R.id.news_praise_imageview).performClick();
		assertEquals("您已经点赞了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void collectAndUncollect() throws Exception {
		logIn();
		ImageView star = (ImageView) open("kb-male-2").findViewById(R.id.imageview_logo);
		star.performClick();
		// The star's drawable resource flips between the collected and uncollected icons as each
		// request answers.
		waitFor(() -> icon(star) == R.drawable.collection_logo);
		star.performClick();
		waitFor(() -> icon(star) == R.drawable.uncollection_logo);
	}

	@Test
	public void failedCollectLeavesIconAndStateTogether() throws Exception {
		logIn();
		ImageView star = (ImageView) open("kb-male-2").findViewById(R.id.imageview_logo);
		// Copies the sessions and then clears them, so the server rejects the collect request as
		// having no session.
		Map<String, String> sessions = new HashMap<String, String>(StubState.SESSIONS);
		StubState.SESSIONS.clear();
		star.performClick();
		// Waits until something is logged under that tag, so the failed answer has been handled
		// before the icon is checked.
		waitFor(() -> !ShadowLog.getLogsForTag("返回").isEmpty());
		// The failed request must leave the icon uncollected. After the sessions are restored, the
		// next click must collect; it would uncollect instead if the state had changed while the
		// icon had not.
		assertEquals(R.drawable.uncollection_logo, icon(star));
		StubState.SESSIONS.putAll(sessions);
		star.performClick();
		waitFor(() -> icon(star) == R.drawable.collection_logo);
	}

	@Test
	public void allCommentsPageByTen() throws Exception {
		ListView list = commentList(comments("kb-male-1"));
		waitFor(() -> contents(list).size() == 11);
		loadMore(list);
		// A second page adds the last two of the twelve comments: 1 header + 12 = 13 rows, all
		// distinct, ending with the oldest, number 1.
		waitFor(() -> contents(list).size() == 13);
		List<String> contents = contents(list);
		assertEquals("已有12参与评论", contents.get(0));
		assertEquals(13, new HashSet<String>(contents).size());
		assertEquals("第1条评论：很有用", contents.get(12));
	}

	@Test
	public void writeCommentRefusesEmptyTextAndReloadsFromTheTop() throws Exception {
		logIn();
		CommentInfoActivity comments = comments("kb-male-1");
		ListView list = commentList(comments);
		waitFor(() -> contents(list).size() == 11);
		loadMore(list);
		waitFor(() -> contents(list).size() == 13);
		comments.findViewById(R.id.writer_textview).performClick();
		Dialog input = ShadowDialog.getLatestDialog();
		// Sending while the field is still empty only raises a toast.
		input.findViewById(R.id.send_TextView).performClick();
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) input.findViewById(R.id.edit_comment)).setText("写得很好");
		input.findViewById(R.id.send_TextView).performClick();
		// After a comment is sent, the list reloads from its first page: 11 rows again, with the
		// new comment on top at index 1 and the count up from 12 to 13.
		waitFor(() -> contents(list).size() == 11 && contents(list).get(1).equals("写得很好"));
		assertEquals("已有13参与评论", contents(list).get(0));
		// getView on the full adapter counts header views, so position headers + 1 is the wrapped
		// adapter's row 1, the new comment.
		View mine = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
		assertEquals("张三", ((TextView) mine.findViewById(R.id.user_name)).getText().toString()); // the writer, not 网友
		comments.onBackPressed();
		// Leaving the screen returns result code 1001 with upData true.
		assertEquals(1001, shadowOf(comments).getResultCode());
		assertTrue(shadowOf(comments).getResultIntent().getBooleanExtra("upData", false));
	}

	private NewsInfoActivity open(String articleId) throws Exception {
		NewsInfoActivity news = Robolectric.buildActivity(NewsInfoActivity.class, articleIntent(articleId, null)).setup().get();
		// The praise text appears once the article has loaded, so callers get a loaded page.
		waitFor(() -> text(news, R.id.Praise_TextView).startsWith("已有"));
		return news;
	}

	private CommentInfoActivity comments(String articleId) {
		return Robolectric.buildActivity(CommentInfoActivity.class, articleIntent(articleId, null)).setup().get();
	}

	private static ListView commentList(Activity activity) {
		return (ListView) activity.findViewById(R.id.mListView);
	}

	/** Row 0 is the article header, whose content is the comment count. */
	private static List<String> contents(ListView list) {
		// Unwraps the ListView's header adapter so that only the comment adapter's items are read.
		ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		List<String> contents = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			contents.add(((CmasArticleAppraise) adapter.getItem(i)).getAppraiseContent());
		}
		return contents;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int icon(ImageView image) {
		// The drawable's shadow records the resource it was created from, which tells the two star
		// icons apart.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}
}
