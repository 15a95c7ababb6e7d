package com.valtetor.conveniencemedical.act.personcenter;

import mobi.zendetro.cma.R;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.View.OnClickListener;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.util.MrCodeUtil;
import java.util.ArrayList;
import mobi.zendetro.cma.api.CmaEstimateService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasUserEstimate;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

@AutoInjecter.ContentLayout(R.layout.my_evaluation_activity)
public class MyEvaluation extends BaseActivity {
	@AutoInjecter.ViewInject(R.id.unevaluation_tab)
	private TextView unevaluation_tab;
	@AutoInjecter.ViewInject(R.id.evaluationed_tab)
	private TextView evaluationed_tab;
	@AutoInjecter.ViewInject(R.id.evaluation_listView)
	private ListView evaluation_listView;
	private ArrayList<CmasUserEstimate> all = new ArrayList<>();
	private ArrayList<CmasUserEstimate> list = new ArrayList<>();
	private boolean readed = false;
	private MyEvaluation.EvaluationAdapter adapter = new MyEvaluation.EvaluationAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setPageTitle("我的评价");
		this.setleftButton(R.drawable.back, "", new OnClickListener() {
			@Override
			public void onClick(View v) {
				MyEvaluation.this.onBackPressed();
			}
		});
		this.evaluation_listView.setAdapter((ListAdapter)this.adapter);
		this.evaluation_listView.setEmptyView(this.findViewById(R.id.no_data_container));
	}

	@Override
	protected void onResume() {
		super.onResume();
		CmaServiceHandler.serviceOf(CmaEstimateService.class).getUserEstimateList(new CmaResult<CmasControlResult<CmasUserEstimate[]>>() {
			@Override
			public boolean onBefore() {
				return true;
			}

			public void onResult(CmasControlResult<CmasUserEstimate[]> result) throws Throwable {
				if (result.isSuccessful()) {
					MyEvaluation.this.all.clear();
					if (result.getResult() != null) {
						for (CmasUserEstimate estimate : result.getResult()) {
							MyEvaluation.this.all.add(estimate);
						}
					}

					MyEvaluation.this.show();
				} else {
					MrCodeUtil.showErrorToast(MyEvaluation.this, result.getErrorMessage());
				}
			}

			@Override
			public void onError(Throwable t) {
				MrCodeUtil.showErrorToast(MyEvaluation.this, MyEvaluation.this.getString(R.string.net_error_hint));
			}

			@Override
			public void onAfter() {
			}
		}, 0, 100);
	}

	@AutoInjecter.ViewOnClickListener(R.id.unevaluation_tab)
	private void showUnevaluation() {
		this.readed = false;
		this.show();
	}

	@AutoInjecter.ViewOnClickListener(R.id.evaluationed_tab)
	private void showEvaluationed() {
		this.readed = true;
		this.show();
	}

	private void show() {
		this.unevaluation_tab.setTextColor(this.readed ? -6381922 : -12933146);
		this.evaluationed_tab.setTextColor(this.readed ? -12933146 : -6381922);
		this.list.clear();

		for (CmasUserEstimate estimate : this.all) {
			if (estimate.getEstimate().isEstimateStatus() == this.readed) {
				this.list.add(estimate);
			}
		}

		this.adapter.notifyDataSetChanged();
	}

	private class EvaluationAdapter extends BaseAdapter {
		private EvaluationAdapter() {
		}

		@Override
		public int getCount() {
			return MyEvaluation.this.list.size();
		}

		@Override
		public Object getItem(int position) {
			return MyEvaluation.this.list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return (long)position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = MyEvaluation.this.getLayoutInflater().inflate(R.layout.my_evaluation_item, parent, false);
				holder = new ViewHolder(convertView);
				holder.mContext = MyEvaluation.this;
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}

			holder.readed = MyEvaluation.this.readed;
			holder.setEntity(MyEvaluation.this.list.get(position), position);
			return convertView;
		}
	}
}
