/*
 * Adds a medication reminder through the Medication-Reminder row and follows it out to the system:
 * the list entry, the alarm scheduled for its time, and the notification that firing posts. An
 * empty medicine name is tried first. Then 08:30 is set on the TimePicker. The alarm's trigger
 * time and the notification's title and text are read back through Robolectric shadows.
 */
package com.valtetor.conveniencemedical.rows;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import com.valtetor.conveniencemedical.act.cfyz.MedicationRemindersActivity;

import java.util.Calendar;

import mobi.zendetro.cma.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

/** A medication reminder: added, listed, and its alarm showing the notification. */
public class ModuleRowsMedicationTest extends ModuleRowsBase {
	@Test
	public void addReminderSeeItListedAndItsAlarmFiresANotification() throws Exception {
		logIn();
		openPersonCenter();
		Intent intent = clickRow("Medication-Reminder");
		assertEquals(MedicationRemindersActivity.class.getName(), intent.getComponent().getClassName());
		MedicationRemindersActivity page = Robolectric.buildActivity(MedicationRemindersActivity.class, intent).setup().get();
		page.findViewById(R.id.add_button).performClick();
		// An empty medicine name only toasts. The count of 1 asserted after the real add shows the
		// failed attempt added nothing.
		assertEquals("请输入药品名称", ShadowToast.getTextOfLatestToast());
		page.<EditText>findViewById(R.id.medicine_edit).setText("阿莫西林");
		TimePicker time = page.findViewById(R.id.time_picker);
		time.setCurrentHour(8);
		// These 8 and 30 reappear below as the 08:30 prefix of the list entry and as the alarm's
		// hour and minute.
		time.setCurrentMinute(30);
		page.findViewById(R.id.add_button).performClick();
		ListView list = page.findViewById(R.id.reminder_listView);
		// No waitFor here: the entry is in the adapter as soon as the click returns.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("08:30  阿莫西林", list.getAdapter().getItem(0));

		Context app = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// peekNextScheduledAlarm gives the earliest scheduled alarm without removing it. fireAlarm
		// then sends its pending intent.
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		// Only hour and minute are compared, so whichever day the alarm falls on does not matter.
		assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, at.get(Calendar.MINUTE));
		alarms.fireAlarm(alarm);
		// Lets the work queued by the fired alarm run, so the notification is posted before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Index 0 relies on the fired reminder being the only notification posted in this test.
		Notification shown = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("用药提醒", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("08:30 该服用阿莫西林了", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}
}
