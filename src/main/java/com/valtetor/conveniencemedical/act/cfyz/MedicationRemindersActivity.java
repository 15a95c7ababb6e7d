package com.valtetor.conveniencemedical.act.cfyz;

import mobi.zendetro.cma.R;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import mobi.zendetro.cma.util.AutoInjecter;

@AutoInjecter.ContentLayout(value=R.layout.medication_reminders_activity)
public class MedicationRemindersActivity
extends BaseActivity {
    @AutoInjecter.ViewInject(value=R.id.medicine_edit)
    private EditText medicine_edit;
    @AutoInjecter.ViewInject(value=R.id.time_picker)
    private TimePicker time_picker;
    @AutoInjecter.ViewInject(value=R.id.reminder_listView)
    private ListView reminder_listView;
    private ArrayList<String> list = new ArrayList();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPageTitle("\u7528\u836f\u63d0\u9192");
        this.setleftButton(R.drawable.back, "", new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                MedicationRemindersActivity.this.onBackPressed();
            }
        });
        this.time_picker.setIs24HourView(true);
        this.adapter = new ArrayAdapter<String>((Context)this, 17367043, this.list);
        this.reminder_listView.setAdapter(this.adapter);
        this.reminder_listView.setEmptyView((View)this.findViewById(R.id.no_data_container));
        this.load();
    }

    private void load() {
        this.list.clear();
        try (Cursor cursor = AlarmReceiver.getDatabase().rawQuery("SELECT remind_time, medicine FROM medication_reminder WHERE user_id = ? ORDER BY remind_time", new String[]{BusinessUtils.getShareUserId(this)});){
            while (cursor.moveToNext()) {
                this.list.add(cursor.getString(0) + "  " + cursor.getString(1));
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    @AutoInjecter.ViewOnClickListener(value=R.id.add_button)
    private void add() {
        String medicine = this.medicine_edit.getText().toString().trim();
        if (TextUtils.isEmpty(medicine)) {
            CommonUtils.showToastShort(this, "\u8bf7\u8f93\u5165\u836f\u54c1\u540d\u79f0");
            return;
        }
        String time = String.format(Locale.CHINA, "%02d:%02d", this.time_picker.getCurrentHour(), this.time_picker.getCurrentMinute());
        AlarmReceiver.getDatabase().execSQL("INSERT INTO medication_reminder (user_id, medicine, remind_time) VALUES (?, ?, ?)", new Object[]{BusinessUtils.getShareUserId(this), medicine, time});
        this.medicine_edit.setText("");
        this.load();
        AlarmReceiver.startAlarmManager(this);
        CommonUtils.showToastShort(this, "\u5df2\u6dfb\u52a0\u63d0\u9192");
    }
}

