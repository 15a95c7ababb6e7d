package com.valtetor.conveniencemedical.rows;

import mobi.zendetro.cma.R;

import android.app.AlarmManager;
import android.app.Application;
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
import com.valtetor.conveniencemedical.rows.ModuleRowsBase;
import java.util.Calendar;
import org.junit.Assert;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

public class ModuleRowsMedicationTest
extends ModuleRowsBase {
    @Test
    public void addReminderSeeItListedAndItsAlarmFiresANotification() throws Exception {
        ModuleRowsMedicationTest.logIn();
        this.openPersonCenter();
        Intent intent = this.clickRow("Medication-Reminder");
        Assert.assertEquals(MedicationRemindersActivity.class.getName(), intent.getComponent().getClassName());
        MedicationRemindersActivity page = (MedicationRemindersActivity)Robolectric.buildActivity(MedicationRemindersActivity.class, intent).setup().get();
        ((View)page.findViewById(R.id.add_button)).performClick();
        Assert.assertEquals("\u8bf7\u8f93\u5165\u836f\u54c1\u540d\u79f0", ShadowToast.getTextOfLatestToast());
        ((EditText)page.findViewById(R.id.medicine_edit)).setText("\u963f\u83ab\u897f\u6797");
        TimePicker time = (TimePicker)page.findViewById(R.id.time_picker);
        time.setCurrentHour(8);
        time.setCurrentMinute(30);
        ((View)page.findViewById(R.id.add_button)).performClick();
        ListView list = (ListView)page.findViewById(R.id.reminder_listView);
        Assert.assertEquals(1L, list.getAdapter().getCount());
        Assert.assertEquals("08:30  \u963f\u83ab\u897f\u6797", list.getAdapter().getItem(0));
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager)((Context)app).getSystemService("alarm"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        Assert.assertEquals(8L, at.get(11));
        Assert.assertEquals(30L, at.get(12));
        alarms.fireAlarm(alarm);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager)((Context)app).getSystemService("notification");
        Notification shown = Shadows.shadowOf(notifications).getAllNotifications().get(0);
        Assert.assertEquals("\u7528\u836f\u63d0\u9192", shown.extras.getString("android.title"));
        Assert.assertEquals("08:30 \u8be5\u670d\u7528\u963f\u83ab\u897f\u6797\u4e86", shown.extras.getCharSequence("android.text").toString());
    }
}

