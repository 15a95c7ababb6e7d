/*
 * Loads the user's evaluations once per resume into one full list, then filters it locally by each
 * estimate's status into the rows the adapter draws. onResume fills all, and show() rebuilds list
 * from all using the readed flag. The tab handlers only flip that flag and call show(), so
 * switching tabs sends no request. The adapter reads list and readed from this activity each time
 * a row is bound, so show() must refill list before it notifies.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import java.util.ArrayList;
import java.util.Collections;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaEstimateService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasUserEstimate;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

/**
 * The user's doctor evaluations in two tabs, pending and done, shown with ViewHolder rows; a
 * pending row opens AddEvaluation. The list reloads on each resume.
 */
@AutoInjecter.ContentLayout(R.layout.my_evaluation_activity)
public class MyEvaluation extends BaseActivity {
	/**
	 * Opaque ARGB text colours for the active and inactive tab labels, applied in show().
	 */
	private static final int TAB_SELECTED = 0xff3aa7e6;
	private static final int TAB_NORMAL = 0xff9e9e9e;

	@AutoInjecter.ViewInject(R.id.unevaluation_tab)
	private TextView unevaluation_tab;
	@AutoInjecter.ViewInject(R.id.evaluationed_tab)
	private TextView evaluationed_tab;
	@AutoInjecter.ViewInject(R.id.evaluation_listView)
	private ListView evaluation_listView;
	/**
	 * Every estimate from the last successful load, for both tabs. show() copies the matching ones
	 * into list.
	 */
	private ArrayList<CmasUserEstimate> all = new ArrayList<>();
	/** The rows of the shown tab. */
	private ArrayList<CmasUserEstimate> list = new ArrayList<>();
	/** true: the "evaluated" tab is shown. */
	private boolean readed;
	/**
	 * The inner adapter reads this activity's list and readed fields directly, so it needs no data
	 * of its own.
	 */
	private EvaluationAdapter adapter = new EvaluationAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle("我的评价");
		setleftButton(R.drawable.back, "", new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		evaluation_listView.setAdapter(adapter);
		// With zero rows, for example before the first load finishes or on a tab with no matches,
		// the list shows this container instead.
		evaluation_listView.setEmptyView(findViewById(R.id.no_data_container));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The request runs on every resume, not once in onCreate, so status changes made on
		// another screen show up on return.
		CmaServiceHandler.serviceOf(CmaEstimateService.class).getUserEstimateList(new CmaResult<CmasControlResult<CmasUserEstimate[]>>() {
			@Override
			public boolean onBefore() {
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasUserEstimate[]> result) throws Throwable {
				if (result.isSuccessful()) {
					// Cleared before refilling so that repeated resumes do not pile up duplicates;
					// a null result leaves it empty, and show() then brings up the empty view.
					all.clear();
					if (result.getResult() != null) {
						Collections.addAll(all, result.getResult());
					}
					show();
				} else {
					// On failure, all and list keep their earlier rows and only a toast appears.
					MrCodeUtil.showErrorToast(MyEvaluation.this, result.getErrorMessage());
				}
			}

			@Override
			public void onError(Throwable t) {
				MrCodeUtil.showErrorToast(MyEvaluation.this, getString(R.string.net_error_hint));
			}

			@Override
			public void onAfter() {
			}
		}, 0, 100);
	}

	@AutoInjecter.ViewOnClickListener(R.id.unevaluation_tab)
	private void showUnevaluation() {
		// The flag is set before show(), which uses it for both the tab colours and the filter.
		readed = false;
		show();
	}

	@AutoInjecter.ViewOnClickListener(R.id.evaluationed_tab)
	private void showEvaluationed() {
		readed = true;
		show();
	}

	/** Marks the chosen tab and fills the list with its evaluations. */
	private void show() {
		unevaluation_tab.setTextColor(readed ? TAB_NORMAL : TAB_SELECTED);
		evaluationed_tab.setTextColor(readed ? TAB_SELECTED : TAB_NORMAL);
		list.clear();
		for (CmasUserEstimate estimate : all) {
			// A row is kept when its status equals readed. For statuses true, false and true with
			// readed false, one row (the second) lands in the pending tab.
			if (estimate.getEstimate().isEstimateStatus() == readed) {
				list.add(estimate);
			}
		}
		// Tells the list view that list has new contents so that it redraws; without this the old
		// rows would stay on screen.
		adapter.notifyDataSetChanged();
	}

	private class EvaluationAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated only when there is no recycled view, and the holder travels with
			// the view through its tag.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.my_evaluation_item, parent, false);
				holder = new ViewHolder(convertView);
				holder.mContext = MyEvaluation.this;
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Set on every bind, not only at inflation, because a recycled row may have been bound
			// while the other tab was shown.
			holder.readed = readed;
			holder.setEntity(list.get(position), position);
			return convertView;
		}
	}
}
