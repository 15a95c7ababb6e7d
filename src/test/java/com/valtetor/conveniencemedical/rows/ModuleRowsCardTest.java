package com.valtetor.conveniencemedical.rows;

import mobi.zendetro.cma.R;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;
import com.valtetor.conveniencemedical.rows.ModuleRowsBase;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class ModuleRowsCardTest
extends ModuleRowsBase {
    private CmasLoginResult user;

    @Before
    public void logInAndOpen() throws Exception {
        this.user = ModuleRowsCardTest.logIn();
        this.openPersonCenter();
    }

    private ClinicCardManageActivity open(String moduleCode) throws Exception {
        Intent intent = this.clickRow(moduleCode);
        Assert.assertEquals(ClinicCardManageActivity.class.getName(), intent.getComponent().getClassName());
        return (ClinicCardManageActivity)Robolectric.buildActivity(ClinicCardManageActivity.class, intent).setup().get();
    }

    private static String title(BaseActivity page) {
        return ((TextView)page.findViewById(R.id.base_title)).getText().toString();
    }

    @Test
    public void cardAndReservationManagementShowTheirIntroductions() throws Exception {
        Intent card = this.clickRow("Card-Management");
        Assert.assertEquals(this.user.getUserId(), card.getStringExtra("tel"));
        ClinicCardManageActivity page = (ClinicCardManageActivity)Robolectric.buildActivity(ClinicCardManageActivity.class, card).setup().get();
        WebView web = (WebView)page.findViewById(R.id.introduce_webView);
        ModuleRowsCardTest.waitFor(() -> Shadows.shadowOf(web).getLastLoadData() != null);
        Assert.assertEquals("\u5c31\u8bca\u5361\u7ba1\u7406", ModuleRowsCardTest.title(page));
        Assert.assertEquals("<p>\u5c31\u8bca\u5361\u8bf7\u5230\u95e8\u8bca\u4e00\u697c\u670d\u52a1\u53f0\u529e\u7406\uff0c\u51ed\u8eab\u4efd\u8bc1\u514d\u8d39\u529e\u5361\u3002</p>", Shadows.shadowOf((WebView)web).getLastLoadData().data);
        page = this.open("Reservation-Management");
        WebView web2 = (WebView)page.findViewById(R.id.introduce_webView);
        ModuleRowsCardTest.waitFor(() -> Shadows.shadowOf(web2).getLastLoadData() != null);
        Assert.assertEquals("\u9884\u7ea6\u7ba1\u7406", ModuleRowsCardTest.title(page));
        Assert.assertEquals("<p>\u9884\u7ea6\u53ef\u5728\u5c31\u8bca\u524d\u4e00\u5929\u53d6\u6d88\uff0c\u8bf7\u6309\u65f6\u5230\u9662\u53d6\u53f7\u3002</p>", Shadows.shadowOf((WebView)web2).getLastLoadData().data);
    }

    @Test
    public void paymentRecordsListTheUsersOrders() throws Exception {
        ClinicCardManageActivity page = this.open("Payment-Record");
        Assert.assertEquals("\u7f34\u8d39\u8bb0\u5f55", ModuleRowsCardTest.title(page));
        ListView list = (ListView)page.findViewById(R.id.record_listView);
        ModuleRowsCardTest.waitFor(() -> list.getAdapter().getCount() == 3);
        View newest = list.getAdapter().getView(0, null, list);
        Assert.assertEquals("\u95e8\u8bca\u7f34\u8d39", ((TextView)newest.findViewById(R.id.nameText)).getText().toString());
        Assert.assertEquals("123.45\u5143", ((TextView)newest.findViewById(R.id.amountText)).getText().toString());
        Assert.assertEquals("\u672a\u652f\u4ed8", ((TextView)newest.findViewById(R.id.payStatusText)).getText().toString());
        Assert.assertEquals("2026-10-12 15:40:05", ((TextView)newest.findViewById(R.id.timeText)).getText().toString());
        Assert.assertEquals("\u5f20\u4e09", ((TextView)newest.findViewById(R.id.doctorText)).getText().toString());
    }
}

