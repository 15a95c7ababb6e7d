/*
 * Drives the inquiry tab of the home screen: its department grid, the all-departments screen
 * behind the grid's last cell, and the search box that opens the unfiltered doctor list. Each test
 * opens the tab and waits for the data to load. It then uses next to follow the activity that was
 * started and checks the doctor rows that activity shows.
 */
package com.valtetor.conveniencemedical.act.interrogation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.interrogation.activity.DoctorListActivity;
import com.valtetor.conveniencemedical.act.interrogation.activity.MoreSectionActivity;
import com.valtetor.conveniencemedical.act.main.HomeActivity;

import org.junit.Test;

import mobi.zendetro.cma.R;

/** The inquiry tab: departments, all departments, the search box. */
public class InquiryTabTest extends InquiryTestSupport {

	@Test
	public void tabShowsDepartmentsAndOpensDoctors() throws Exception {
		HomeActivity home = home("interrogation");
		GridView grid = (GridView) tabView(home, "interrogation").findViewById(R.id.gridView);
		// The grid fills only after the departments arrive, so the steps below wait for all twelve
		// cells; position 11 is the last of them.
		waitFor(() -> grid.getAdapter().getCount() == 12);
		// getView with a null convertView builds a fresh cell for position 4, so its text can be
		// read without a layout pass.
		View cell = grid.getAdapter().getView(4, null, grid);
		assertEquals("骨科", ((TextView) cell.findViewById(R.id.name_textView)).getText().toString());
		// The last cell shows its centre image; the next test opens this cell as the
		// all-departments entry.
		assertEquals(View.VISIBLE, grid.getAdapter().getView(11, null, grid).findViewById(R.id.center_image).getVisibility());

		// Position and id are both 4, the same cell read above, so the doctor list must carry that
		// department's name and its two doctors.
		grid.performItemClick(cell, 4, 4);
		DoctorListActivity list = next(home, DoctorListActivity.class);
		assertEquals("骨科", text(list, R.id.section_textView));
		waitFor(() -> rows(list) == 2);
		assertEquals("黄伟", rowText(list, 0, R.id.name));
		assertEquals("梁红", rowText(list, 1, R.id.name));
	}

	@Test
	public void lastCellShowsAllDepartments() throws Exception {
		HomeActivity home = home("interrogation");
		GridView grid = (GridView) tabView(home, "interrogation").findViewById(R.id.gridView);
		waitFor(() -> grid.getAdapter().getCount() == 12);
		// No view is needed for the click; position 11 on a twelve-cell grid is the last cell.
		grid.performItemClick(null, 11, 11);
		MoreSectionActivity more = next(home, MoreSectionActivity.class);
		GridView all = (GridView) more.findViewById(R.id.gridView);
		// The full list holds fourteen departments; position 13, its last, has a single doctor.
		assertEquals(14, all.getAdapter().getCount());
		all.performItemClick(null, 13, 13);
		DoctorListActivity list = next(more, DoctorListActivity.class);
		assertEquals("肿瘤科", text(list, R.id.section_textView));
		waitFor(() -> rows(list) == 1);
		assertEquals("何平", rowText(list, 0, R.id.name));
	}

	@Test
	public void searchBoxFindsDoctorsByName() throws Exception {
		HomeActivity home = home("interrogation");
		tabView(home, "interrogation").findViewById(R.id.search_layout).performClick();
		// peek leaves the intent queued, so next below still finds it; null extras mean the list
		// opens with no department.
		assertNull(shadowOf(home).peekNextStartedActivity().getExtras());
		DoctorListActivity list = next(home, DoctorListActivity.class);
		// Unfiltered, the list shows twenty rows. Each search replaces them with the matching
		// doctors: one for an exact name, eight for the second term.
		waitFor(() -> rows(list) == 20);
		TextView search = (TextView) list.findViewById(R.id.search_editText);
		search.setText("张建国");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> rows(list) == 1);
		assertEquals("张建国", rowText(list, 0, R.id.name));
		search.setText("垂杨柳");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> rows(list) == 8);
	}
}
