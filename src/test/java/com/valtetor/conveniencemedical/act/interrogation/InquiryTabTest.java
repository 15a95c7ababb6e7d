package com.valtetor.conveniencemedical.act.interrogation;

import mobi.zendetro.cma.R;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import com.valtetor.conveniencemedical.act.interrogation.InquiryTestSupport;
import com.valtetor.conveniencemedical.act.interrogation.activity.DoctorListActivity;
import com.valtetor.conveniencemedical.act.interrogation.activity.MoreSectionActivity;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import org.junit.Assert;
import org.junit.Test;
import org.robolectric.Shadows;

public class InquiryTabTest
extends InquiryTestSupport {
    @Test
    public void tabShowsDepartmentsAndOpensDoctors() throws Exception {
        HomeActivity home = InquiryTabTest.home("interrogation");
        GridView grid = (GridView)InquiryTabTest.tabView(home, "interrogation").findViewById(R.id.gridView);
        InquiryTabTest.waitFor(() -> grid.getAdapter().getCount() == 12);
        View cell = grid.getAdapter().getView(4, null, grid);
        Assert.assertEquals("\u9aa8\u79d1", ((TextView)cell.findViewById(R.id.name_textView)).getText().toString());
        Assert.assertEquals(0L, ((View)grid.getAdapter().getView(11, null, grid).findViewById(R.id.center_image)).getVisibility());
        grid.performItemClick(cell, 4, 4L);
        DoctorListActivity list = InquiryTabTest.next(home, DoctorListActivity.class);
        Assert.assertEquals("\u9aa8\u79d1", InquiryTabTest.text(list, R.id.section_textView));
        InquiryTabTest.waitFor(() -> InquiryTabTest.rows(list) == 2);
        Assert.assertEquals("\u9ec4\u4f1f", InquiryTabTest.rowText(list, 0, R.id.name));
        Assert.assertEquals("\u6881\u7ea2", InquiryTabTest.rowText(list, 1, R.id.name));
    }

    @Test
    public void lastCellShowsAllDepartments() throws Exception {
        HomeActivity home = InquiryTabTest.home("interrogation");
        GridView grid = (GridView)InquiryTabTest.tabView(home, "interrogation").findViewById(R.id.gridView);
        InquiryTabTest.waitFor(() -> grid.getAdapter().getCount() == 12);
        grid.performItemClick(null, 11, 11L);
        MoreSectionActivity more = InquiryTabTest.next(home, MoreSectionActivity.class);
        GridView all = (GridView)more.findViewById(R.id.gridView);
        Assert.assertEquals(14L, all.getAdapter().getCount());
        all.performItemClick(null, 13, 13L);
        DoctorListActivity list = InquiryTabTest.next(more, DoctorListActivity.class);
        Assert.assertEquals("\u80bf\u7624\u79d1", InquiryTabTest.text(list, R.id.section_textView));
        InquiryTabTest.waitFor(() -> InquiryTabTest.rows(list) == 1);
        Assert.assertEquals("\u4f55\u5e73", InquiryTabTest.rowText(list, 0, R.id.name));
    }

    @Test
    public void searchBoxFindsDoctorsByName() throws Exception {
        HomeActivity home = InquiryTabTest.home("interrogation");
        ((View)InquiryTabTest.tabView(home, "interrogation").findViewById(R.id.search_layout)).performClick();
        Assert.assertNull(Shadows.shadowOf(home).peekNextStartedActivity().getExtras());
        DoctorListActivity list = InquiryTabTest.next(home, DoctorListActivity.class);
        InquiryTabTest.waitFor(() -> InquiryTabTest.rows(list) == 20);
        TextView search = (TextView)list.findViewById(R.id.search_editText);
        search.setText("\u5f20\u5efa\u56fd");
        search.onEditorAction(3);
        InquiryTabTest.waitFor(() -> InquiryTabTest.rows(list) == 1);
        Assert.assertEquals("\u5f20\u5efa\u56fd", InquiryTabTest.rowText(list, 0, R.id.name));
        search.setText("\u5782\u6768\u67f3");
        search.onEditorAction(3);
        InquiryTabTest.waitFor(() -> InquiryTabTest.rows(list) == 8);
    }
}

