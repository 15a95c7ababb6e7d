package com.valtetor.conveniencemedical.rows;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import com.valtetor.conveniencemedical.act.personcenter.LoginActivity;
import org.junit.Assert;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

public class ModuleRowsLoginTest extends ModuleRowsBase {
	@Test
	public void eachRowAsksForLoginWhenNobodyIsLoggedIn() throws Exception {
		this.openPersonCenter();

		for (String code : new String[]{
			"Card-Management", "Reservation-Management", "Payment-Record", "Doctor-Estimate", "User-Health-Assessment", "Medication-Reminder"
		}) {
			ShadowAlertDialog.reset();
			this.row(code).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			Assert.assertEquals(code, "您还没有登录，请您登录", Shadows.shadowOf(dialog).getMessage().toString());
			dialog.getButton(-1).performClick();
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Assert.assertEquals(code, LoginActivity.class.getName(), Shadows.shadowOf((Activity)this.home).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
