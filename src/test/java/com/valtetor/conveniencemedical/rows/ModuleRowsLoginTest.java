package com.valtetor.conveniencemedical.rows;

import android.app.AlertDialog;
import android.os.Looper;
import com.valtetor.conveniencemedical.act.personcenter.LoginActivity;
import com.valtetor.conveniencemedical.rows.ModuleRowsBase;
import org.junit.Assert;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

public class ModuleRowsLoginTest
extends ModuleRowsBase {
    @Test
    public void eachRowAsksForLoginWhenNobodyIsLoggedIn() throws Exception {
        this.openPersonCenter();
        for (String code : new String[]{"Card-Management", "Reservation-Management", "Payment-Record", "Doctor-Estimate", "User-Health-Assessment", "Medication-Reminder"}) {
            ShadowAlertDialog.reset();
            this.row(code).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            Assert.assertEquals(code, "\u60a8\u8fd8\u6ca1\u6709\u767b\u5f55\uff0c\u8bf7\u60a8\u767b\u5f55", Shadows.shadowOf(dialog).getMessage().toString());
            dialog.getButton(-1).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Assert.assertEquals(code, LoginActivity.class.getName(), Shadows.shadowOf(this.home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

