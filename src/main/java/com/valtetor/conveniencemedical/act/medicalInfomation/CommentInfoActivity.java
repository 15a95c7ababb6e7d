/*
 * Displays the comments on one article in a pull-to-refresh list whose first row is a header built
 * from the article passed in the intent, and lets the user write a new comment. Refresh and
 * load-more both go through data(), which requests ten comments at offset (page - 1) * 10. The
 * page and isUpData fields decide whether the result rebuilds the list or extends it. Tapping the
 * write box, or arriving with the "Show" extra, opens an InputCommentWindow; when that window
 * reports a posted comment, the list reloads and needUp is kept so that onBackPressed can return
 * it to the caller.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter.CommentAdapter;
import com.valtetor.conveniencemedical.util.BlurBehind;
import com.valtetor.conveniencemedical.util.OnBlurCompleteListener;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;
import com.valtetor.conveniencemedical.views.popuwindow.InputCommentWindow;
import com.valtetor.conveniencemedical.views.relativelayout.KeyboardListenRelativeLayout;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import java.util.ArrayList;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleAppraise;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasArticleAppraiseResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

@AutoInjecter.ContentLayout(R.layout.comment_info_activity)
public class CommentInfoActivity extends BaseActivity {
	@AutoInjecter.ViewInject(R.id.mListView)
	private PullRefreshAndSlideListView mListView;
	private CommentAdapter mCommentAdapter;
	/**
	 * Backing list shared with the adapter: after a refresh, index 0 is the header row from
	 * initFirst, followed by the comments in load order.
	 */
	private ArrayList<CmasArticleAppraise> list = new ArrayList<CmasArticleAppraise>();
	@AutoInjecter.ViewInject(R.id.main)
	private KeyboardListenRelativeLayout main;
	@AutoInjecter.ViewInject(R.id.writer_textview)
	private TextView writer_textView;
	@AutoInjecter.ViewInject(R.id.original_textView)
	private TextView original_textView;
	private MedicalNewsBean bean;
	private Boolean isShowKeyBoard = false;
	private Intent intent;
	/**
	 * Set to true once the comment window reports an update, and returned to the caller as the
	 * "upData" extra.
	 */
	private boolean needUp = false;
	private boolean ShowInPut = false;
	/**
	 * One-based page number; for example, page 3 requests offset 20 with a limit of 10.
	 */
	private int page = 1;
	/**
	 * True when the next result should replace the list rather than append to it. It starts true
	 * so the first load builds the header, is set again by a refresh or a posted comment, and is
	 * cleared in onAfter.
	 */
	private Boolean isUpData = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init reads the bean and posts the first refresh, which loads page 1 through data().
		init();
	}

	 private CmaArticleService cma;

	private void data() {
		cma = CmaServiceHandler.serviceOf(CmaArticleService.class);
		cma.getArticleAppraiseListPageByArticleId(new CmaResult<CmasControlResult<CmasArticleAppraiseResult>>() {
			@Override
			public boolean onBefore() {
				if (mListView != null) {
					mListView.setAutoLoadMore(false);
					mListView.setCanLoadMore(false);
				}
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasArticleAppraiseResult> result) throws Throwable {
				if (result.isSuccessful()) {
					// On a refresh, initFirst clears the list and puts the header back before this
					// page is appended, so page 1 results replace the old rows instead of piling
					// onto them.
					if (isUpData) {
						initFirst(result.getResult().getAppraisesNum());
					}
					if (result.getResult().getAppraises().length > 0) {
						for (int i = 0; i < result.getResult().getAppraises().length; i++) {
							// Only the name, avatar URL and content are copied into new objects;
							// no other field of the returned appraise is kept.
							CmasArticleAppraise appraise = new CmasArticleAppraise();
							appraise.setUserName(result.getResult().getAppraises()[i].getUserName());
							appraise.setUserAvatarUrl(result.getResult().getAppraises()[i].getUserAvatarUrl());
							appraise.setAppraiseContent(result.getResult().getAppraises()[i].getAppraiseContent());
							list.add(appraise);
						}
					}
					// A page shorter than the requested 10 means the end is reached, so load-more
					// stays off. Exactly 10 turns it on, which can cost one more request that
					// returns no comments.
					if (result.getResult().getAppraises().length < 10) {
						mListView.setAutoLoadMore(false);
						mListView.setCanLoadMore(false);
					} else {
						mListView.setAutoLoadMore(true);
						mListView.setCanLoadMore(true);
					}
					mCommentAdapter.notifyDataSetChanged();

				}

			}

			@Override
			public void onError(Throwable t) {
				MrCodeUtil.showErrorToast(CommentInfoActivity.this, getString(R.string.net_error_hint));
			}

			@Override
			public void onAfter() {
				// Ends both the refresh and the load-more indicator, since either of them could
				// have started this request.
				if (mListView != null) {
					mListView.onLoadMoreComplete();
					mListView.onRefreshComplete();
					isUpData = false;
				}
			}
		}, bean.getHeader().getArticleId(), (page - 1) * 10, 10);
	}

	private void init() {
		intent = new Intent();
		// The bean's header supplies the article id for every request and the text of the header
		// row.
		bean = (MedicalNewsBean) getIntent().getSerializableExtra("MedicalNewsBean");
		ShowInPut = getIntent().getBooleanExtra("Show", false);
		setPageTitle("评论");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		mCommentAdapter = new CommentAdapter(this, list);
		mListView.setAdapter(mCommentAdapter);
		mListView.setCanLoadMore(false);
		mListView.setAutoLoadMore(false);
		mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				page = 1;
				isUpData = true;
				data();
			}
		});
		mListView.setOnLoadListener(new PullRefreshAndSlideListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				page = page + 1;
				data();
			}
		});
		mListView.post(new Runnable() {

			@Override
			public void run() {
				mListView.upData();
			}
		});
		writer_textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BlurBehind.getInstance().execute(CommentInfoActivity.this, new OnBlurCompleteListener() {
					@Override
					public void onBlurComplete() {
						showInput();
					}
				});
			}
		});
		original_textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		main.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
			@Override
			public void onKeyboardStateChanged(int state) {
				switch (state) {
				// keyboard shown
				case -3:
					isShowKeyBoard = true;
					break;
				// keyboard hidden
				case -2:
					isShowKeyBoard = false;
					break;
				}
			}
		});
		// With the "Show" extra, the input window opens by itself after a 100 ms delay instead of
		// during onCreate.
		if (ShowInPut) {
			writer_textView.postDelayed(new Runnable() {
				@Override
				public void run() {
					showInput();
				}
			}, 100);
		}
	}

	@Override
	public void onBackPressed() {
		intent.putExtra("upData", needUp);
		// The result is set before finish so the caller receives result code 1001 together with
		// the upData flag.
		setResult(1001, intent);
		finish();
		super.onBackPressed();
	}

	/**
	 * The header reuses appraise fields: the name holds the title (or "文章"), the user id holds
	 * author plus time, and the content holds the count. For example, appraisesNum 5 gives "已有5参与评论".
	 */
	private void initFirst(int appraisesNum) {
		CmasArticleAppraise mArticleAppraise = new CmasArticleAppraise();
		mArticleAppraise.setUserName(
				bean.getHeader().getArticleTitle() == null ? "文章" : bean.getHeader().getArticleTitle());
		mArticleAppraise.setUserId(bean.getHeader().getAuthorName() + " " + bean.getHeader().getCreateFullDateTime());
		mArticleAppraise.setAppraiseContent("已有" + appraisesNum + "参与评论");
		list.clear();
		list.add(mArticleAppraise);

	}

	private InputCommentWindow window;

	/**
	 * Opens the input window seeded with the current draft from writer_textView. textChange writes
	 * the text back so the draft survives closing the window, and upData(true) reloads from page 1
	 * just as a pull-to-refresh does.
	 */
	private void showInput() {
		window = new InputCommentWindow(this, writer_textView.getText().toString(), bean.getHeader().getArticleId());
		window.setListener(new InputCommentWindow.OnTextChangeListener() {
			@Override
			public void textChange(String text) {
				closeSoftKeyboard();
				writer_textView.setText(text);
			}

			@Override
			public void upData(boolean need) {
				if (need) {
					page = 1;
					isUpData = true;
					data();
					needUp = need;
				}
			}
		});
	}

	@Override
	protected void closeSoftKeyboard() {
		// toggleSoftInput would show a hidden keyboard, so it is called only when the layout has
		// reported the keyboard as shown.
		if (isShowKeyBoard) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
