/*
 * Shows a paged, filterable list of doctors from CmaInquDocService and opens a doctor's details on
 * tap. init wires the views, then initList builds the two filter pop-ups and starts the first
 * load. Every load goes through date(), whose callback refills the doctor list and both filter
 * lists from the same response. The fields page, isUpData, city and departmentId decide what each
 * request asks for and whether results replace or append, while resize messages to InputHandler
 * swap the header between search mode and browse mode.
 */
package com.valtetor.conveniencemedical.act.interrogation.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.interrogation.adapter.DoctorListAdapter;
import com.valtetor.conveniencemedical.act.interrogation.bean.FilterBean;
import com.valtetor.conveniencemedical.act.interrogation.tools.ResizeLayout;
import com.valtetor.conveniencemedical.act.interrogation.window.FilterWindow;
import com.valtetor.conveniencemedical.util.MrCodeUtil;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.ArrayList;
import java.util.Arrays;

import mobi.zendetro.cma.api.CmaInquDocService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCity;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInitDocListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquDoc;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryDepartment;

@AutoInjecter.ContentLayout(mobi.zendetro.cma.R.layout.doctor_list_activity)
public class DoctorListActivity extends BaseActivity {

	@AutoInjecter.ViewInject(mobi.zendetro.cma.R.id.back_btn)
	private Button back_btn;
	@AutoInjecter.ViewInject(mobi.zendetro.cma.R.id.area_linear)
	private LinearLayout area_linear;
	@AutoInjecter.ViewInject(mobi.zendetro.cma.R.id.section_linear)
	private LinearLayout section_linear;
	@AutoInjecter.ViewInject(mobi.zendetro.cma.R.id.area_imageView)
	private ImageView area_imageView;
	@AutoInjecter.ViewInject(mobi.zendetro.cma.R.id.section_imageView)
	private ImageView section_imageView;
	@AutoInjecter.ViewInject(mobi.zendetro.cma.R.id.area_line)
	private View area_line;
	@AutoInjecter.ViewInject(mobi.zendetro.cma.R.id.section_line)
	private View section_line;
	@AutoInjecter.ViewInject(mobi.zendetro.cma.R.id.area_textView)
	private TextView area_textView;
	@AutoInjecter.ViewInject(mobi.zendetro.cma.R.id.section_textView)
	private TextView section_textView;
	@AutoInjecter.ViewInject(mobi.zendetro.cma.R.id.filter_layout)
	private View filter_layout;
	@AutoInjecter.ViewInject(mobi.zendetro.cma.R.id.mask_view)
	private View mask_view;
	@AutoInjecter.ViewInject(mobi.zendetro.cma.R.id.resize_layout)
	private ResizeLayout resize_layout;
	@AutoInjecter.ViewInject(mobi.zendetro.cma.R.id.mListView)
	private PullRefreshAndSlideListView mListView;
	@AutoInjecter.ViewInject(mobi.zendetro.cma.R.id.search_editText)
	private EditText search_editText;
	@AutoInjecter.ViewInject(mobi.zendetro.cma.R.id.cancel)
	private TextView cancel;
	@AutoInjecter.ViewInject(mobi.zendetro.cma.R.id.no_data_container)
	private LinearLayout no_data_Container;

	/**
	 * Text last submitted with the search action; it is sent with every request, so it stays in
	 * force across filter changes and paging until the next search.
	 */
	private String searchStr;
	private FilterWindow area_window;
	private FilterWindow section_window;
	private final static int MSG_RESIZE = 1;
	private final static int BIGGER = 1;
	private final static int SMALLER = 2;
	private DoctorListAdapter adapter;
	/**
	 * Created during field initialisation, so it binds to the looper of the thread constructing
	 * the activity, the main thread, and handleMessage runs there.
	 */
	private InputHandler mHandler = new InputHandler();
	/**
	 * Zero-based page index; the request offset is page * 20, so page 2 asks for rows 40 to 59.
	 */
	private int page = 0;
	/**
	 * When true, the next successful response replaces list instead of appending to it. onAfter
	 * resets it to false, so load-more calls, which leave it untouched, append.
	 */
	private boolean isUpData = false;
	private ArrayList<CmasInquDoc> list = new ArrayList<CmasInquDoc>();
	private ArrayList<FilterBean> section_list = new ArrayList<FilterBean>();
	private ArrayList<FilterBean> area_list = new ArrayList<FilterBean>();
	/**
	 * Must match the label of the synthetic first area entry built in date(); that match is how
	 * the initial state counts as no area filter.
	 */
	private String city = "全部地区";
	private String departmentId;

	public String getSearchStr() {
		return searchStr;
	}

	public void setSearchStr(String searchStr) {
		this.searchStr = searchStr;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		hideBaseTitle();
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// When this extra is present, the list is preset to that department and the filter bar
		// stays visible. Without it the screen opens in search mode with the filters hidden and
		// the keyboard raised.
		final CmasInquiryDepartment inquiryDepartment = (CmasInquiryDepartment) getIntent().getSerializableExtra("Section");
		if (inquiryDepartment != null) {
			setDepartmentId(inquiryDepartment.getDepartmentId());
			section_textView.setText(inquiryDepartment.getDepartmentName());
			linear_keyboard();
			back_btn.setVisibility(View.VISIBLE);
		} else {
			cancel.setVisibility(View.VISIBLE);
			back_btn.setVisibility(View.GONE);
			filter_layout.setVisibility(View.GONE);
			// The keyboard request is posted with a 100 ms delay, and the resize listener is
			// registered in the same runnable, so layout changes before then send no messages.
			search_editText.postDelayed(new Runnable() {  
				      
				    @Override  
				    public void run() {  
				    	InputMethodManager inputManager = (InputMethodManager) search_editText.getContext()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.showSoftInput(search_editText, 0);
						linear_keyboard();
				    }  
				   
				}, 100);
		}

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeSoftKeyboard();
			}
		});

		area_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mask_view.setVisibility(View.VISIBLE);
				area_line.setVisibility(View.VISIBLE);
				area_window.ShowDown(v);
			}
		});

		section_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mask_view.setVisibility(View.VISIBLE);
				section_line.setVisibility(View.VISIBLE);
				section_window.ShowDown(v);
			}
		});

		search_editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action is consumed; returning false leaves any other action to
				// default handling. A search goes back to page 0 and replaces the list.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					setSearchStr(search_editText.getText().toString());
					page = 0;
					isUpData = true;
					date();
					closeSoftKeyboard();
					return true;
				}
				return false;
			}
		});
		initList();
	}

	private void initList() {
		// Both windows receive the same list instances that date() clears and refills, and the
		// third argument tells them apart: 0 for areas, 1 for sections.
		area_window = new FilterWindow(this, area_list, 0);
		area_window.setListener(new FilterWindow.OnListChangeListener() {
			@Override
			public void setList(FilterBean bean) {
				// Picking the entry already shown is ignored, so re-selecting the current area
				// sends no request; the section listener below uses the same guard by name.
				if (!area_textView.getText().toString()
						.equals(bean.getProvince().getCityName())) {
					area_textView.setText(bean.getProvince().getCityName());
					setCity(bean.getProvince().getCityName());
					isUpData = true;
					RefreshList();
				}
			}

			@Override
			public void dismiss() {
				mask_view.setVisibility(View.GONE);
				area_line.setVisibility(View.INVISIBLE);
			}
		});

		section_window = new FilterWindow(this, section_list, 1);
		section_window.setListener(new FilterWindow.OnListChangeListener() {
			@Override
			public void setList(FilterBean bean) {
				if (!section_textView.getText().toString()
						.equals(bean.getDepartment().getDepartmentName())) {
					section_textView.setText(bean.getDepartment()
							.getDepartmentName());
					setDepartmentId(bean.getDepartment().getDepartmentId());
					isUpData = true;
					section_line.setVisibility(View.VISIBLE);
					RefreshList();
				}
			}

			@Override
			public void dismiss() {
				mask_view.setVisibility(View.GONE);
				section_line.setVisibility(View.INVISIBLE);
			}
		});

		adapter = new DoctorListAdapter(this, list);
		mListView.setAdapter(adapter);
		mListView.setCanLoadMore(false);
		mListView.setAutoLoadMore(false);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				closeSoftKeyboard();
				Intent intent = new Intent(DoctorListActivity.this,
						DoctorInfoActivity.class);
				// The position is shifted down by one before indexing list, so a tap at position 1
				// opens the first doctor.
				intent.putExtra("DoctorBean", list.get(position - 1));
				startActivity(intent);
			}
		});

		mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 0;
				isUpData = true;
				date();
			}
		});
		// Increments page without setting isUpData, so the next page's rows are appended to list.
		mListView.setOnLoadListener(new PullRefreshAndSlideListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				++page;
				date();
			}
		});
		// First load. area_list is still empty here, so no province id is found, but city is
		// "全部地区", so an empty string is sent anyway.
		RefreshList();
	}

	/**
	 * Sends one request built from the current filters, page and search text. Callers set page and
	 * isUpData first: refresh, search and filter changes use page 0 with replacement, and
	 * load-more uses the next page with appending.
	 */
	private void date() {
		String provinceId = null;
		// Maps the selected city name to its id by scanning area_list. If names repeat, the last
		// match wins; with no match the id stays null.
		for (int i = 0; i < area_list.size(); i++) {
			if (getCity().equals(area_list.get(i).getProvince().getCityName())) {
				provinceId = area_list.get(i).getProvince().getCid();
			}
		}
		// The province argument is "" whenever city is "全部地区", so the all-regions choice sends an
		// empty id rather than null; departmentId is passed as is.
		CmaInquDocService cma = CmaServiceHandler.serviceOf(CmaInquDocService.class);
		cma.getInquDocList(new CmaResult<CmasControlResult<CmasInitDocListResult>>() {
			@Override
			public boolean onBefore() {
				// Paging is turned off while a request is pending, so a second load-more cannot
				// start; the result decides whether it comes back on.
				if (mListView != null) {
					mListView.setAutoLoadMore(false);
					mListView.setCanLoadMore(false);
				}
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasInitDocListResult> result) throws Throwable {
				if (result.isSuccessful()) {
					if (isUpData) {
						list.clear();
					}
					if (result.getResult().getInquDocs().length > 0) {
						list.addAll(Arrays.asList(result.getResult().getInquDocs()));
					}

					// The area filter is rebuilt from every successful response: a synthetic
					// "全部地区" entry first, then the returned cities, each marked selected when its
					// name equals the label currently shown.
					area_list.clear();
					FilterBean allArea = new FilterBean();
					CmasCity cmasCity = new CmasCity();
					cmasCity.setCityName("全部地区");
					allArea.setProvince(cmasCity);
					if (area_textView.getText().toString().equals("全部地区")) {
						allArea.setSelected(true);
					} else {
						allArea.setSelected(false);
					}
					area_list.add(allArea);
					for (int i = 0; i < result.getResult().getCitys().length; i++) {
						FilterBean fb_area = new FilterBean();
						fb_area.setProvince(result.getResult().getCitys()[i]);
						if (area_textView.getText().toString().equals(
								result.getResult().getCitys()[i].getCityName())) {
							fb_area.setSelected(true);
						} else {
							fb_area.setSelected(false);
						}
						area_list.add(fb_area);
					}

					// Same rebuild for departments. The leading "全部科室" entry carries only a name,
					// with no department id set here.
					section_list.clear();
					FilterBean allSection = new FilterBean();
					CmasInquiryDepartment allDepartment = new CmasInquiryDepartment();
					allDepartment.setDepartmentName("全部科室");
					allSection.setDepartment(allDepartment);
					if (section_textView.getText().toString().equals("全部科室")) {
						allSection.setSelected(true);
					} else {
						allSection.setSelected(false);
					}
					section_list.add(allSection);
					for (int i = 0; i < result.getResult().getInquiryDepartments().length; i++) {
						FilterBean fb = new FilterBean();
						CmasInquiryDepartment department = result.getResult().getInquiryDepartments()[i];
						fb.setDepartment(department);
						if (result.getResult().getInquiryDepartments()[i].getDepartmentName()
								.equals(section_textView.getText().toString())) {
							fb.setSelected(true);
						} else {
							fb.setSelected(false);
						}
						section_list.add(fb);
					}

					// A full page of 20 rows re-enables load-more, and fewer marks the last page.
					// For example, 20 rows returned keep paging on, while 7 turn it off.
					if (result.getResult().getInquDocs().length < 20) {
						mListView.setAutoLoadMore(false);
						mListView.setCanLoadMore(false);
					} else {
						mListView.setAutoLoadMore(true);
						mListView.setCanLoadMore(true);
					}
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onError(Throwable t) {
				MrCodeUtil.showErrorToast(DoctorListActivity.this, getString(mobi.zendetro.cma.R.string.net_error_hint));
			}

			@Override
			public void onAfter() {
				if (mListView != null) {
					mListView.onLoadMoreComplete();
					mListView.onRefreshComplete();
				}
				isUpData = false;
				// The empty-state view reflects the whole accumulated list, not just this page.
				if (list.size() == 0) {
					no_data_Container.setVisibility(View.VISIBLE);
				} else {
					no_data_Container.setVisibility(View.GONE);
				}

			}
		}, getSearchStr(), "",
				"全部地区".equals(getCity()) ? "" : provinceId,
				getDepartmentId(), page * 20, 20);
	}

	//选择刷新列表的操作
	private void RefreshList() {
		page = 0;
		isUpData = true;
		date();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@SuppressLint("HandlerLeak")
	private class InputHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_RESIZE:
				if (msg.arg1 == BIGGER) {
					cancel.setVisibility(View.INVISIBLE);
					back_btn.setVisibility(View.VISIBLE);
					filter_layout.setVisibility(View.VISIBLE);
					search_editText.clearFocus();
				} else {
					cancel.setVisibility(View.VISIBLE);
					back_btn.setVisibility(View.GONE);
					filter_layout.setVisibility(View.GONE);
				}
				break;
			}
			super.handleMessage(msg);
		}
	}

	private void linear_keyboard() {
		resize_layout.setOnResizeListener(new ResizeLayout.OnResizeListener() {
			@Override
			public void OnResize(int w, int h, int oldw, int oldh) {
				onLinearKeyboard(h, oldh);
			}
		});
	}

	private void onLinearKeyboard(int h, int oldh) {
		// Equal heights count as BIGGER. For example, 1200 to 700 pixels gives SMALLER, and 700
		// back to 1200 gives BIGGER.
		int change = BIGGER;
		if (h < oldh) {
			change = SMALLER;
		}
		Message msg = new Message();
		msg.what = MSG_RESIZE;
		msg.arg1 = change;
		mHandler.sendMessage(msg);
	}
}
