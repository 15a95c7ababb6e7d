/*
 * Tests the favourites list. Articles collected through their page's star appear newest first, a
 * tap on a row opens its article, a left swipe reveals a delete button, and deletes reach the
 * server. Items are read through the wrapped adapter, while touches go to child views, where child
 * index 1 is the first row.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valtetor.conveniencemedical.act.main.HomeActivity;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MedicalFavouritesTest extends MedicalTestBase {

	@Test
	public void favouritesListOpensArticlesAndDeletesBySwipe() throws Exception {
		logIn();
		collect("kb-male-1");
		collect("kb-diet-1");
		HomeActivity centre = home("person_center");
		// The favourites row is found by its view tag.
		tabView(centre, "person_center").findViewWithTag("Favorites").performClick(); // the 我的收藏 row
		CollectionListActivity favourites = Robolectric.buildActivity(CollectionListActivity.class, nextStarted(centre)).setup().get();
		ListView list = (ListView) favourites.findViewById(R.id.mListView);
		// The child-count check makes sure child 2 exists; item 0 is the article collected last.
		waitFor(() -> rows(list).getCount() == 2 && list.getChildCount() > 2);
		assertEquals("kb-diet-1", ((CmasArticleHeader) rows(list).getItem(0)).getArticleId());

		View slide = list.getChildAt(2).findViewById(R.id.slideView);
		// A down and an up at the same point, with no move between them, act as a tap on child 2,
		// the older article, and open it.
		touch(slide, MotionEvent.ACTION_DOWN, 200);
		touch(slide, MotionEvent.ACTION_UP, 200);
		Intent open = nextStarted(favourites);
		assertEquals("kb-male-1", ((MedicalNewsBean) open.getSerializableExtra("MedicalNewsBean")).getHeader().getArticleId());

		slide = list.getChildAt(1).findViewById(R.id.slideView);
		// Moving from x 250 to 60 is a 190-pixel drag to the left; on release the row settles
		// fully open, scrolled by the width of its holder view.
		touch(slide, MotionEvent.ACTION_DOWN, 250);
		touch(slide, MotionEvent.ACTION_MOVE, 200);
		touch(slide, MotionEvent.ACTION_MOVE, 60);
		touch(slide, MotionEvent.ACTION_UP, 60);
		assertEquals(list.getChildAt(1).findViewById(R.id.holder).getLayoutParams().width, slide.getScrollX());
		// Child 1 is the newest article; deleting it leaves only the older one.
		list.getChildAt(1).findViewById(R.id.delete).performClick();
		waitFor(() -> rows(list).getCount() == 1);
		assertEquals("kb-male-1", ((CmasArticleHeader) rows(list).getItem(0)).getArticleId());

		// A freshly built list still shows one row, so the delete reached the server.
		ListView again = (ListView) Robolectric.buildActivity(CollectionListActivity.class).setup().get()
				.findViewById(R.id.mListView);
		waitFor(() -> rows(again).getCount() == 1);
	}

	@Test
	public void twoQuickDeletesRemoveTheirOwnArticles() throws Exception {
		logIn();
		collect("kb-male-1");
		collect("kb-male-2");
		collect("kb-diet-1");
		ListView list = (ListView) Robolectric.buildActivity(CollectionListActivity.class).setup().get().findViewById(R.id.mListView);
		waitFor(() -> rows(list).getCount() == 3 && list.getChildCount() > 3);
		// Both deletes are clicked before either answer arrives. Children 1 and 2 are the two
		// newest articles, so only the first one collected may remain.
		list.getChildAt(1).findViewById(R.id.delete).performClick();
		list.getChildAt(2).findViewById(R.id.delete).performClick();
		waitFor(() -> rows(list).getCount() == 1);
		assertEquals("kb-male-1", ((CmasArticleHeader) rows(list).getItem(0)).getArticleId());
	}

	/** Collects an article with its page's star. */
	private void collect(String articleId) throws Exception {
		NewsInfoActivity news = Robolectric.buildActivity(NewsInfoActivity.class, articleIntent(articleId, null)).setup().get();
		ImageView star = (ImageView) news.findViewById(R.id.imageview_logo);
		// The praise text fills once the page has loaded, so the star click acts on a loaded
		// article.
		waitFor(() -> ((android.widget.TextView) news.findViewById(R.id.Praise_TextView)).getText().length() > 0);
		star.performClick();
		waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.collection_logo);
	}

	private static ListAdapter rows(ListView list) {
		// The wrapped adapter holds only the articles, without the list's header views.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static void touch(View view, int action, float x) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, y is fixed at 10 and meta state at 0; recycle
		// returns the event to its pool after dispatch.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, 10, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
