package com.valtetor.conveniencemedical.act.cfyz.receiver;

import mobi.zendetro.cma.R;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Notification.Builder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build.VERSION;
import com.valtetor.conveniencemedical.act.cfyz.MedicationRemindersActivity;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import java.util.Calendar;
import org.litepal.tablemanager.Connector;

public class AlarmReceiver extends BroadcastReceiver {
	private static final String CHANNEL = "medication_reminder";

	public static SQLiteDatabase getDatabase() {
		SQLiteDatabase db = Connector.getDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS medication_reminder (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, medicine TEXT, remind_time TEXT)");
		return db;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Builder builder;
		if (VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel("medication_reminder", "用药提醒", 4));
			builder = new Builder(context, "medication_reminder");
		} else {
			builder = new Builder(context);
		}

		Intent open = new Intent(context, MedicationRemindersActivity.class);
		builder.setSmallIcon(R.drawable.ic_launcher)
			.setContentTitle("用药提醒")
			.setContentText(intent.getStringExtra("remind_time") + " 该服用" + intent.getStringExtra("medicine") + "了")
			.setAutoCancel(true)
			.setContentIntent(PendingIntent.getActivity(context, 0, open, flags()));
		manager.notify("medication_reminder".hashCode(), builder.build());
		startAlarmManager(context);
	}

	public static void startAlarmManager(Context context) {
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlarmReceiver.class);
		long now = System.currentTimeMillis();
		long next = 0L;
		if (BusinessUtils.isLogined(context)) {
			Cursor cursor = getDatabase()
				.rawQuery("SELECT medicine, remind_time FROM medication_reminder WHERE user_id = ?", new String[]{BusinessUtils.getShareUserId(context)});

			try {
				while (cursor.moveToNext()) {
					String[] time = cursor.getString(1).split(":");
					Calendar calendar = Calendar.getInstance();
					calendar.setTimeInMillis(now);
					calendar.set(11, Integer.parseInt(time[0]));
					calendar.set(12, Integer.parseInt(time[1]));
					calendar.set(13, 0);
					calendar.set(14, 0);
					if (calendar.getTimeInMillis() <= now) {
						calendar.add(5, 1);
					}

					if (next == 0L || calendar.getTimeInMillis() < next) {
						next = calendar.getTimeInMillis();
						intent.putExtra("medicine", cursor.getString(0));
						intent.putExtra("remind_time", cursor.getString(1));
					} else if (calendar.getTimeInMillis() == next) {
						intent.putExtra("medicine", intent.getStringExtra("medicine") + "、" + cursor.getString(0));
					}
				}
			} finally {
				cursor.close();
			}
		}

		PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent, flags());
		if (next == 0L) {
			alarmManager.cancel(operation);
		} else {
			alarmManager.set(0, next, operation);
		}
	}

	private static int flags() {
		return 134217728 | (VERSION.SDK_INT >= 23 ? 67108864 : 0);
	}
}
