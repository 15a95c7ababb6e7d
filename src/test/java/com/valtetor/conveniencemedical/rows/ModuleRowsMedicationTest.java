package com.valtetor.conveniencemedical.rows;

import mobi.zendetro.cma.R;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;
import com.valtetor.conveniencemedical.act.cfyz.MedicationRemindersActivity;
import java.util.Calendar;
import org.junit.Assert;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class ModuleRowsMedicationTest extends ModuleRowsBase {
	@Test
	public void addReminderSeeItListedAndItsAlarmFiresANotification() throws Exception {
		logIn();
		this.openPersonCenter();
		Intent intent = this.clickRow("Medication-Reminder");
		Assert.assertEquals(MedicationRemindersActivity.class.getName(), intent.getComponent().getClassName());
		MedicationRemindersActivity page = Robolectric.buildActivity(MedicationRemindersActivity.class, intent).setup().get();
		page.<View>findViewById(R.id.add_button).performClick();
		Assert.assertEquals("请输入药品名称", ShadowToast.getTextOfLatestToast());
		page.<EditText>findViewById(R.id.medicine_edit).setText("阿莫西林");
		TimePicker time = page.findViewById(R.id.time_picker);
		time.setCurrentHour(8);
		time.setCurrentMinute(30);
		page.<View>findViewById(R.id.add_button).performClick();
		ListView list = page.findViewById(R.id.reminder_listView);
		Assert.assertEquals(1L, (long)list.getAdapter().getCount());
		Assert.assertEquals("08:30  阿莫西林", list.getAdapter().getItem(0));
		Context app = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager)app.getSystemService("alarm"));
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		Assert.assertEquals(8L, (long)at.get(11));
		Assert.assertEquals(30L, (long)at.get(12));
		alarms.fireAlarm(alarm);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager)app.getSystemService("notification");
		Notification shown = Shadows.shadowOf(notifications).getAllNotifications().get(0);
		Assert.assertEquals("用药提醒", shown.extras.getString("android.title"));
		Assert.assertEquals("08:30 该服用阿莫西林了", shown.extras.getCharSequence("android.text").toString());
	}
}
