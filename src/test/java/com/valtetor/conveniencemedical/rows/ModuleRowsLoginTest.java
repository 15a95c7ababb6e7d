/*
 * Checks, with nobody logged in, that each listed personal-centre row shows the not-logged-in
 * alert, and that the alert's positive button starts LoginActivity from the home activity.
 */
package com.valtetor.conveniencemedical.rows;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.valtetor.conveniencemedical.act.personcenter.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Each module row asks for login, and leads to LoginActivity, while nobody is logged in. */
public class ModuleRowsLoginTest extends ModuleRowsBase {
	@Test
	public void eachRowAsksForLoginWhenNobodyIsLoggedIn() throws Exception {
		openPersonCenter();
		for (String code : new String[] { "Card-Management", "Reservation-Management", "Payment-Record",
				"Doctor-Estimate", "User-Health-Assessment", "Medication-Reminder" }) {
			// Reset on every turn, so getLatestAlertDialog returns this row's dialog rather than
			// the previous row's.
			ShadowAlertDialog.reset();
			row(code).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// The row code is the assertion message, naming the row that failed.
			assertEquals(code, "您还没有登录，请您登录", shadowOf(dialog).getMessage().toString());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Runs anything the button click posted to the main looper before the started intent
			// is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(code, LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
