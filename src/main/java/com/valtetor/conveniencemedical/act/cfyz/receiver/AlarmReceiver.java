/*
 * Drives medication reminders as a cycle of single alarms. startAlarmManager finds the current
 * user's nearest reminder time and sets one wake-up alarm for it. When that alarm fires, onReceive
 * posts a notification from the intent's extras and calls startAlarmManager again for the next
 * time. getDatabase creates the medication_reminder table when it is missing, and
 * MedicationRemindersActivity reads and writes the table through it.
 */
package com.valtetor.conveniencemedical.act.cfyz.receiver;

import android.app.AlarmManager;
import android.app.Notification.Builder;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.valtetor.conveniencemedical.act.cfyz.MedicationRemindersActivity;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import java.util.Calendar;

import mobi.zendetro.cma.R;

import org.litepal.tablemanager.Connector;

/**
 * Shows the medication reminder notification when its alarm fires, then schedules the next one.
 * Also owns the medication_reminder table in the LitePal database.
 */
public class AlarmReceiver extends BroadcastReceiver {
	private static final String CHANNEL = "medication_reminder";

	/** The local database, with the reminder table created on first use. */
	public static SQLiteDatabase getDatabase() {
		SQLiteDatabase db = Connector.getDatabase();
		// Running CREATE TABLE IF NOT EXISTS on each call lets any caller be first, with no
		// separate setup step.
		db.execSQL("CREATE TABLE IF NOT EXISTS medication_reminder (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, medicine TEXT, remind_time TEXT)");
		return db;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Android O and later require a channel; creating one that already exists leaves it
			// unchanged.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, "用药提醒", NotificationManager.IMPORTANCE_HIGH));
			builder = new Builder(context, CHANNEL);
		} else {
			builder = new Builder(context);
		}
		Intent open = new Intent(context, MedicationRemindersActivity.class);
		builder.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle("用药提醒")
				.setContentText(intent.getStringExtra("remind_time") + " 该服用" + intent.getStringExtra("medicine") + "了")
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, 0, open, flags()));
		// A fixed id makes each new reminder replace the previous notification rather than
		// stacking.
		manager.notify(CHANNEL.hashCode(), builder.build());
		// Re-arming here keeps the cycle going, because the alarm set by startAlarmManager fires
		// only once.
		startAlarmManager(context);
	}

	/**
	 * Sets one alarm for the logged-in user's next reminder time (today or tomorrow); reminders
	 * at the same time share it, their medicines joined. No reminders: the alarm is cancelled.
	 */
	public static void startAlarmManager(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlarmReceiver.class);
		long now = System.currentTimeMillis();
		long next = 0;
		// A logged-out user counts as having no reminders, so the pending alarm is cancelled.
		if (BusinessUtils.isLogined(context)) {
			Cursor cursor = getDatabase().rawQuery("SELECT medicine, remind_time FROM medication_reminder WHERE user_id = ?",
					new String[] { BusinessUtils.getShareUserId(context) });
			try {
				while (cursor.moveToNext()) {
					// Times are the "HH:mm" strings written by MedicationRemindersActivity.add.
					String[] time = cursor.getString(1).split(":");
					Calendar calendar = Calendar.getInstance();
					calendar.setTimeInMillis(now);
					calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
					calendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MILLISECOND, 0);
					// A time that is not after now moves to tomorrow: at 21:00, 08:00 becomes
					// 08:00 tomorrow while 22:30 stays today, so next becomes 22:30 today.
					if (calendar.getTimeInMillis() <= now) {
						calendar.add(Calendar.DAY_OF_MONTH, 1);
					}
					if (next == 0 || calendar.getTimeInMillis() < next) {
						next = calendar.getTimeInMillis();
						intent.putExtra("medicine", cursor.getString(0));
						intent.putExtra("remind_time", cursor.getString(1));
					} else if (calendar.getTimeInMillis() == next) {
						// Two reminders at 22:30 for "A" and "B" give the extra "A、B"; an earlier
						// time found later overwrites both extras.
						intent.putExtra("medicine", intent.getStringExtra("medicine") + "、" + cursor.getString(0));
					}
				}
			} finally {
				cursor.close();
			}
		}
		// The request code and target are the same on every call, so this PendingIntent matches
		// the one set before. FLAG_UPDATE_CURRENT swaps in the new extras, and cancel removes the
		// old alarm.
		PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent, flags());
		if (next == 0) {
			alarmManager.cancel(operation);
		} else {
			// RTC_WAKEUP fires at wall-clock time and wakes the device.
			alarmManager.set(AlarmManager.RTC_WAKEUP, next, operation);
		}
	}

	private static int flags() {
		// FLAG_IMMUTABLE exists from API 23 (M), so it is added only on those versions.
		return PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
	}
}
