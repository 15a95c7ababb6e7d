/*
 * Lets the logged-in user add daily medication reminders and see them listed. add checks the
 * medicine name, formats the picker time as zero-padded "HH:mm" and inserts a row for the current
 * user id. It then reloads the list and calls AlarmReceiver.startAlarmManager, so the pending
 * alarm moves to the new earliest time. load reads back only that user's rows into the list that
 * backs the adapter.
 */
package com.valtetor.conveniencemedical.act.cfyz;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.cfyz.receiver.AlarmReceiver;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import java.util.ArrayList;
import java.util.Locale;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

/**
 * The logged-in user's medication reminders (medicine and daily time), kept in the local
 * database; adding one reschedules the next alarm.
 */
@AutoInjecter.ContentLayout(R.layout.medication_reminders_activity)
public class MedicationRemindersActivity extends BaseActivity {
	@AutoInjecter.ViewInject(R.id.medicine_edit)
	private EditText medicine_edit;
	@AutoInjecter.ViewInject(R.id.time_picker)
	private TimePicker time_picker;
	@AutoInjecter.ViewInject(R.id.reminder_listView)
	private ListView reminder_listView;
	/**
	 * The adapter holds this same list, so load refills it in place rather than replacing it.
	 */
	private ArrayList<String> list = new ArrayList<>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle("用药提醒");
		setleftButton(R.drawable.back, "", new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		time_picker.setIs24HourView(true);
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list);
		reminder_listView.setAdapter(adapter);
		// The empty view is shown whenever the adapter has no rows, for example for a user with no
		// reminders.
		reminder_listView.setEmptyView(findViewById(R.id.no_data_container));
		load();
	}

	/** Lists the user's reminders as "HH:mm  medicine", earliest first. */
	private void load() {
		list.clear();
		Cursor cursor = AlarmReceiver.getDatabase().rawQuery(
				"SELECT remind_time, medicine FROM medication_reminder WHERE user_id = ? ORDER BY remind_time",
				new String[] { BusinessUtils.getShareUserId(this) });
		try {
			while (cursor.moveToNext()) {
				list.add(cursor.getString(0) + "  " + cursor.getString(1));
			}
		} finally {
			cursor.close();
		}
		adapter.notifyDataSetChanged();
	}

	@AutoInjecter.ViewOnClickListener(R.id.add_button)
	private void add() {
		String medicine = medicine_edit.getText().toString().trim();
		if (TextUtils.isEmpty(medicine)) {
			CommonUtils.showToastShort(this, "请输入药品名称");
			return;
		}
		// A picker set to 8:05 gives "08:05"; the 24-hour view set in onCreate keeps the hour
		// between 0 and 23.
		String time = String.format(Locale.CHINA, "%02d:%02d", time_picker.getCurrentHour(), time_picker.getCurrentMinute());
		AlarmReceiver.getDatabase().execSQL("INSERT INTO medication_reminder (user_id, medicine, remind_time) VALUES (?, ?, ?)",
				new Object[] { BusinessUtils.getShareUserId(this), medicine, time });
		medicine_edit.setText("");
		load();
		// Rescheduling after the insert lets a reminder that is earlier than the pending alarm
		// take its place.
		AlarmReceiver.startAlarmManager(this);
		CommonUtils.showToastShort(this, "已添加提醒");
	}
}
