/*
 * Checks the doctor list's filters and paging, and the doctor page it opens. pick drives a filter
 * bar as a user would, through its popup list. Each step then waits for the row count that the
 * server's answer produces.
 */
package com.valtetor.conveniencemedical.act.interrogation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.interrogation.activity.DoctorInfoActivity;
import com.valtetor.conveniencemedical.act.interrogation.activity.DoctorListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryDepartment;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquDoc;

/** The doctor list (filters, paging) and the doctor page. */
public class InquiryDoctorTest extends InquiryTestSupport {

	/** Opens a filter bar drop-down and picks its entry. */
	static void pick(DoctorListActivity list, int bar, int entry) {
		list.findViewById(bar).performClick();
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView entries = (ListView) window.getContentView().findViewById(R.id.mListView);
		// The entry is passed as both position and id, with no row view.
		entries.performItemClick(null, entry, entry);
	}

	@Test
	public void listFiltersByAreaAndDepartmentAndPages() throws Exception {
		CmasInquiryDepartment internal = new CmasInquiryDepartment();
		internal.setDepartmentId("dep01");
		internal.setDepartmentName("内科");
		DoctorListActivity list = Robolectric.buildActivity(DoctorListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DoctorListActivity.class).putExtra("Section", internal)).setup().get();
		// Opened on the 内科 department, the list shows 4 doctors.
		waitFor(() -> rows(list) == 4);

		pick(list, R.id.area_linear, 1);
		assertEquals("北京市", text(list, R.id.area_textView));
		// Area entry 1 narrows the list to 2 doctors, with 张建国 first.
		waitFor(() -> rows(list) == 2);
		assertEquals("张建国", rowText(list, 0, R.id.name));

		pick(list, R.id.section_linear, 0);
		assertEquals("全部科室", text(list, R.id.section_textView));
		// Department entry 0 drops the department filter, leaving 8 doctors in 北京市.
		waitFor(() -> rows(list) == 8);

		pick(list, R.id.area_linear, 0);
		// Area entry 0 drops the area filter as well; the first page holds 20 rows.
		waitFor(() -> rows(list) == 20);
		// The load-more row comes after the 20 doctor rows, at position 20.
		View more = withText(row(list, 20), "加载更多");
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		waitFor(() -> rows(list) == 26);
		// The second page adds 6 rows and, being the last page, hides load more.
		assertEquals(View.GONE, more.getVisibility());
	}

	@Test
	public void doctorPageShowsTheDoctor() throws Exception {
		DoctorListActivity list = Robolectric.buildActivity(DoctorListActivity.class).setup().get();
		waitFor(() -> rows(list) == 20);
		listOf(list).performItemClick(null, 1, 1);
		// peek reads the DoctorBean extra without taking the intent, which next still needs.
		assertEquals("张建国", ((CmasInquDoc) shadowOf(list).peekNextStartedActivity().getSerializableExtra("DoctorBean")).getDoctorName());
		DoctorInfoActivity info = next(list, DoctorInfoActivity.class);
		assertEquals("张建国", text(info, R.id.name));
		ViewGroup tags = (ViewGroup) info.findViewById(R.id.FlowLayout);
		// The name was checked at once, but the six tags arrive later, so they are waited for.
		waitFor(() -> tags.getChildCount() == 6);
		assertEquals("感冒", ((TextView) tags.getChildAt(0)).getText().toString());
		assertEquals("主任医师", text(info, R.id.post));
		assertEquals("在线", text(info, R.id.status));
		assertEquals("北京垂杨柳医院", text(info, R.id.hospital_name));
		assertEquals("内科", text(info, R.id.section));
		assertEquals("电询 0.30元/分钟", text(info, R.id.phone_textView));
		assertEquals("服务数 128", text(info, R.id.service_textView));
	}
}
