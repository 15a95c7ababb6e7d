/*
 * Shows a grid of departments passed in through the "list" extra and opens DoctorListActivity for
 * the tapped one. The department goes over as the "Section" extra, which presets that screen's
 * department filter.
 */
package com.valtetor.conveniencemedical.act.interrogation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.interrogation.adapter.MoreSectionAdapter;

import java.util.ArrayList;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryDepartment;

@AutoInjecter.ContentLayout(R.layout.more_section_activity)
public class MoreSectionActivity extends BaseActivity {

	@AutoInjecter.ViewInject(R.id.gridView)
	private GridView gridView;

	private MoreSectionAdapter adapter;
	private ArrayList<CmasInquiryDepartment> list = new ArrayList<CmasInquiryDepartment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		setPageTitle("全部");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// The field's initial empty list is replaced by the extra; the adapter and the click
		// handler both use this instance, so grid positions index it directly.
		list = (ArrayList<CmasInquiryDepartment>) getIntent()
				.getSerializableExtra("list");
		adapter = new MoreSectionAdapter(this, list);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MoreSectionActivity.this,
						DoctorListActivity.class);
				intent.putExtra("Section", list.get(position));
				startActivity(intent);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// finish runs before the superclass back handling.
		finish();
		super.onBackPressed();
	}
}
