package com.valtetor.conveniencemedical.act.cfyz.receiver;

import mobi.zendetro.cma.R;

import android.app.AlarmManager;
import android.app.Notification;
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
import org.litepal.tablemanager.Connector;

public class AlarmReceiver
extends BroadcastReceiver {
    private static final String CHANNEL = "medication_reminder";

    public static SQLiteDatabase getDatabase() {
        SQLiteDatabase db = Connector.getDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS medication_reminder (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, medicine TEXT, remind_time TEXT)");
        return db;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Notification.Builder builder;
        NotificationManager manager = (NotificationManager)context.getSystemService("notification");
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "\u7528\u836f\u63d0\u9192", 4));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent open = new Intent(context, MedicationRemindersActivity.class);
        builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle("\u7528\u836f\u63d0\u9192").setContentText(intent.getStringExtra("remind_time") + " \u8be5\u670d\u7528" + intent.getStringExtra("medicine") + "\u4e86").setAutoCancel(true).setContentIntent(PendingIntent.getActivity(context, 0, open, AlarmReceiver.flags()));
        manager.notify(CHANNEL.hashCode(), builder.build());
        AlarmReceiver.startAlarmManager(context);
    }

    /*
     * WARNING - Removed try catching itself - possible behaviour change.
     */
    public static void startAlarmManager(Context context) {
        AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
        Intent intent = new Intent(context, AlarmReceiver.class);
        long now = System.currentTimeMillis();
        long next = 0L;
        if (BusinessUtils.isLogined(context)) {
            try (Cursor cursor = AlarmReceiver.getDatabase().rawQuery("SELECT medicine, remind_time FROM medication_reminder WHERE user_id = ?", new String[]{BusinessUtils.getShareUserId(context)});){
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
                        continue;
                    }
                    if (calendar.getTimeInMillis() != next) continue;
                    intent.putExtra("medicine", intent.getStringExtra("medicine") + "\u3001" + cursor.getString(0));
                }
            }
        }
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent, AlarmReceiver.flags());
        if (next == 0L) {
            alarmManager.cancel(operation);
        } else {
            alarmManager.set(0, next, operation);
        }
    }

    private static int flags() {
        return 0x8000000 | (Build.VERSION.SDK_INT >= 23 ? 0x4000000 : 0);
    }
}

