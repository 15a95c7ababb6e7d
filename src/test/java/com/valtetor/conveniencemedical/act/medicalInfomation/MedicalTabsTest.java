/*
 * Tests the medical tab's category tabs and article pages: tab order from the server or from a
 * saved order, switching categories, and the sort window that reorders and saves tabs. It also
 * covers paging and refresh, the empty view, the banner and recreation. The shared home,
 * controller and page helpers come from the base class, and most checks wait on the titles read
 * from a page's list.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtetor.conveniencemedical.bean.MediaclTabBean;
import com.valtetor.conveniencemedical.views.advertisementView.AdvertisementView;
import com.valtetor.conveniencemedical.views.dragdropgrid.DragGridBaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import mobi.zendetro.cma.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;

public class MedicalTabsTest extends MedicalTestBase {

	@Test
	public void tabsComeFromTheServerInSortOrder() throws Exception {
		openMedicalTab();
		// Five tabs arrive in the server's sort order, and the first tab shows a page of ten
		// titles.
		assertEquals(Arrays.asList("男性", "女性", "饮食", "老人", "心理"), tabNames());
		waitFor(() -> titles(0).size() == 10);
		assertTrue(titles(0).contains("男性养生的五个习惯"));
	}

	@Test
	public void savedOrderComesFirst() throws Exception {
		MediaclTabBean diet = new MediaclTabBean(), male = new MediaclTabBean(), gone = new MediaclTabBean();
		diet.setName("饮食");
		male.setName("男性");
		gone.setName("已下线");
		// Saved names come first, in saved order, and a saved name the server does not send is
		// dropped; the rest follow in server order. So diet, gone, male gives diet, male, then the
		// other three.
		MedicalTabTools.saveMedicalTab(new ArrayList<MediaclTabBean>(Arrays.asList(diet, gone, male)),
				RuntimeEnvironment.getApplication());
		openMedicalTab();
		assertEquals(Arrays.asList("饮食", "男性", "女性", "老人", "心理"), tabNames());
	}

	@Test
	public void clickingATabSwitchesCategory() throws Exception {
		openMedicalTab();
		clickTab(2);
		assertEquals(2, pager().getCurrentItem());
		// The third category has two articles, none of them from the first category.
		waitFor(() -> titles(2).size() == 2);
		assertTrue(titles(2).toString(), titles(2).get(0).length() > 0 && !titles(2).contains("男性养生的五个习惯"));
	}

	@Test
	public void reorderedTabsAreSavedAndKept() throws Exception {
		openMedicalTab();
		home.findViewById(R.id.more_imageview).performClick();
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView grid = (GridView) window.getContentView().findViewById(R.id.gridview);
		((DragGridBaseAdapter) grid.getAdapter()).reorderItems(1, 3); // what a drag from cell 1 to cell 3 does
		window.dismiss();
		List<String> order = Arrays.asList("男性", "饮食", "老人", "女性", "心理");
		assertEquals(order, tabNames());
		// The pager page at index 1 follows the new order as well.
		assertEquals("饮食", page(1).getType());
		// Finishing the screen and rebuilding the tab shows that the order comes back from storage
		// rather than from the open screen.
		tearDownHome();
		openMedicalTab();
		assertEquals(order, tabNames());
	}

	@Test
	public void choosingATabInTheSortWindowShowsIt() throws Exception {
		openMedicalTab();
		home.findViewById(R.id.more_imageview).performClick();
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView grid = (GridView) window.getContentView().findViewById(R.id.gridview);
		// Clicking cell 3 in the sort window moves the pager to index 3, a category with a single
		// article.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		assertEquals(3, pager().getCurrentItem());
		waitFor(() -> titles(3).size() == 1);
	}

	@Test
	public void browseWithLoadMoreAndRefresh() throws Exception {
		openMedicalTab();
		waitFor(() -> titles(0).size() == 10);
		loadMore(list(0));
		// The second page adds two more titles, 12 distinct in all; upData refreshes from the top
		// and leaves the first ten.
		waitFor(() -> titles(0).size() == 12);
		assertEquals(12, new HashSet<String>(titles(0)).size());
		list(0).upData();
		waitFor(() -> titles(0).size() == 10);
	}

	@Test
	public void emptyCategoryShowsItsEmptyText() throws Exception {
		openMedicalTab();
		clickTab(4);
		// Page 4's view may not exist until its tab is shown, so the wait checks for it before
		// reading the empty view.
		waitFor(() -> page(4).getView() != null
				&& page(4).getView().findViewById(R.id.nodata_container).getVisibility() == View.VISIBLE);
		assertEquals("暂无数据", ((TextView) page(4).getView().findViewById(R.id.nodataText)).getText().toString());
	}

	@Test
	public void bannerOpensTheGallery() throws Exception {
		openMedicalTab();
		waitFor(() -> titles(0).size() == 10 && list(0).getChildCount() > 1);
		// Child 1 of the first page's list holds the banner, and the banner's first child is its
		// image pager.
		AdvertisementView banner = (AdvertisementView) list(0).getChildAt(1).findViewById(R.id.advertisement_view);
		ViewPager images = (ViewPager) banner.getChildAt(0);
		waitFor(() -> images.getChildCount() > 0);
		// the first banner picture of the seed, served by the stand-in: solid orange
		ImageView picture = (ImageView) images.getChildAt(0);
		// Waits until a loaded bitmap has replaced the built-in ad1 picture before the first pixel
		// is checked.
		waitFor(() -> picture.getDrawable() instanceof BitmapDrawable && shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.ad1);
		assertEquals(0xffe88a2e, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0));
		images.getChildAt(0).performClick();
		Intent intent = nextStarted(home);
		assertEquals(AdvertuseInfoActivity.class.getName(), intent.getComponent().getClassName());
		AdvertuseInfoActivity gallery = Robolectric.buildActivity(AdvertuseInfoActivity.class, intent).setup().get();
		waitFor(() -> ((TextView) gallery.findViewById(R.id.news_content_textview)).getText().toString().equals("点击的位置:0"));
		// Clicking the first image opens the gallery at index 0, with twenty pages.
		assertEquals(20, ((ViewPager) gallery.findViewById(R.id.gallery)).getAdapter().getCount());
	}

	@Test
	public void pagesComeBackWhenTheSystemRecreatesTheScreen() throws Exception {
		openMedicalTab();
		waitFor(() -> titles(0).size() == 10);
		// recreate destroys and rebuilds the activity as the system would, so home must point to
		// the new instance before the pager is looked up again.
		home = controller.recreate().get();
		waitFor(() -> pager() != null && withText(pager(), "男性养生的五个习惯") != null);
	}

	private void tearDownHome() {
		// Finishes the screen so the next openMedicalTab builds a fresh one.
		home.finish();
		home = null;
	}
}
