package com.valtetor.conveniencemedical.act.cfyz;

import mobi.zendetro.cma.R;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TimePicker;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.cfyz.receiver.AlarmReceiver;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import java.util.ArrayList;
import java.util.Locale;
import mobi.zendetro.cma.util.AutoInjecter;

@AutoInjecter.ContentLayout(R.layout.medication_reminders_activity)
public class MedicationRemindersActivity extends BaseActivity {
	@AutoInjecter.ViewInject(R.id.medicine_edit)
	private EditText medicine_edit;
	@AutoInjecter.ViewInject(R.id.time_picker)
	private TimePicker time_picker;
	@AutoInjecter.ViewInject(R.id.reminder_listView)
	private ListView reminder_listView;
	private ArrayList<String> list = new ArrayList<>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setPageTitle("用药提醒");
		this.setleftButton(R.drawable.back, "", new OnClickListener() {
			@Override
			public void onClick(View v) {
				MedicationRemindersActivity.this.onBackPressed();
			}
		});
		this.time_picker.setIs24HourView(true);
		this.adapter = new ArrayAdapter<>(this, 17367043, this.list);
		this.reminder_listView.setAdapter((ListAdapter)this.adapter);
		this.reminder_listView.setEmptyView(this.findViewById(R.id.no_data_container));
		this.load();
	}

	private void load() {
		this.list.clear();
		Cursor cursor = AlarmReceiver.getDatabase()
			.rawQuery("SELECT remind_time, medicine FROM medication_reminder WHERE user_id = ? ORDER BY remind_time", new String[]{BusinessUtils.getShareUserId(this)});

		try {
			while (cursor.moveToNext()) {
				this.list.add(cursor.getString(0) + "  " + cursor.getString(1));
			}
		} finally {
			cursor.close();
		}

		this.adapter.notifyDataSetChanged();
	}

	@AutoInjecter.ViewOnClickListener(R.id.add_button)
	private void add() {
		String medicine = this.medicine_edit.getText().toString().trim();
		if (TextUtils.isEmpty(medicine)) {
			CommonUtils.showToastShort(this, "请输入药品名称");
		} else {
			String time = String.format(Locale.CHINA, "%02d:%02d", this.time_picker.getCurrentHour(), this.time_picker.getCurrentMinute());
			AlarmReceiver.getDatabase()
				.execSQL(
					"INSERT INTO medication_reminder (user_id, medicine, remind_time) VALUES (?, ?, ?)", new Object[]{BusinessUtils.getShareUserId(this), medicine, time}
				);
			this.medicine_edit.setText("");
			this.load();
			AlarmReceiver.startAlarmManager(this);
			CommonUtils.showToastShort(this, "已添加提醒");
		}
	}
}
