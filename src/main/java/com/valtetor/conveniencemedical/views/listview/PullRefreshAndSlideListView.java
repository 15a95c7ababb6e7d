package com.valtetor.conveniencemedical.views.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.AbsListView.OnScrollListener;

public class PullRefreshAndSlideListView extends ListView implements OnScrollListener {
	private final LinearLayout headView;
	private final TextView headText;
	private final ProgressBar headProgress;
	private final LinearLayout footView;
	private final TextView footText;
	private final int headHeight;
	private final int touchSlop;
	private PullRefreshAndSlideListView.OnRefreshListener refreshListener;
	private PullRefreshAndSlideListView.OnLoadMoreListener loadMoreListener;
	private boolean canRefresh = true;
	private boolean canLoadMore;
	private boolean autoLoadMore;
	private boolean canSlide;
	private boolean refreshing;
	private boolean loadingMore;
	private float downX;
	private float downY;
	private boolean pulling;

	public PullRefreshAndSlideListView(Context context) {
		this(context, null);
	}

	public PullRefreshAndSlideListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		this.headHeight = (int)(50.0F * density);
		this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		this.headView = new LinearLayout(context);
		this.headView.setGravity(17);
		this.headProgress = new ProgressBar(context);
		this.headProgress.setLayoutParams(new LinearLayout.LayoutParams((int)(24.0F * density), (int)(24.0F * density)));
		this.headProgress.setVisibility(View.GONE);
		this.headText = new TextView(context);
		this.headText.setText("下拉刷新");
		this.headView.addView(this.headProgress);
		this.headView.addView(this.headText);
		this.headView.setMinimumHeight(this.headHeight);
		this.setHeadPadding(-this.headHeight);
		this.addHeaderView(this.headView, null, false);
		this.footView = new LinearLayout(context);
		this.footText = new TextView(context);
		this.footText.setGravity(17);
		this.footText.setMinHeight(this.headHeight);
		this.footText.setText("加载更多");
		this.footText.setVisibility(View.GONE);
		this.footView.addView(this.footText, new LinearLayout.LayoutParams(-1, -2));
		this.footText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PullRefreshAndSlideListView.this.loadMore();
			}
		});
		this.addFooterView(this.footView, null, false);
		this.setOnScrollListener(this);
	}

	private void setHeadPadding(int top) {
		this.headView.setPadding(0, top, 0, 0);
	}

	public void setOnRefreshListener(PullRefreshAndSlideListView.OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	public void setOnLoadListener(PullRefreshAndSlideListView.OnLoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		this.footText.setVisibility(canLoadMore ? 0 : 8);
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	public void setCanSlide(boolean canSlide) {
		this.canSlide = canSlide;
	}

	public void doPullRefresh() {
		if (!this.refreshing && this.refreshListener != null) {
			this.refreshing = true;
			this.setHeadPadding(0);
			this.headProgress.setVisibility(View.VISIBLE);
			this.headText.setText("正在刷新...");
			this.setSelection(0);
			this.refreshListener.onRefresh();
		}
	}

	public void upData() {
		this.doPullRefresh();
	}

	public void onRefreshComplete() {
		this.refreshing = false;
		this.setHeadPadding(-this.headHeight);
		this.headProgress.setVisibility(View.GONE);
		this.headText.setText("下拉刷新");
	}

	private void loadMore() {
		if (this.canLoadMore && !this.loadingMore && !this.refreshing && this.loadMoreListener != null) {
			this.loadingMore = true;
			this.footText.setText("正在加载...");
			this.loadMoreListener.onLoadMore();
		}
	}

	public void onLoadMoreComplete() {
		this.loadingMore = false;
		this.footText.setText("加载更多");
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (this.autoLoadMore && scrollState == 0 && this.getLastVisiblePosition() == this.getCount() - 1) {
			this.loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == 0) {
			this.downX = ev.getX();
			this.downY = ev.getY();
			this.pulling = false;
		} else if (!this.canSlide
			&& ev.getAction() == 2
			&& Math.abs(ev.getX() - this.downX) > (float)this.touchSlop
			&& Math.abs(ev.getX() - this.downX) > Math.abs(ev.getY() - this.downY)) {
			return true;
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (this.canRefresh && !this.refreshing && this.refreshListener != null) {
			switch (ev.getAction()) {
				case 0:
					this.downY = ev.getY();
					this.pulling = false;
					break;
				case 1:
				case 3:
					if (this.pulling) {
						this.pulling = false;
						if (ev.getAction() == 1 && (ev.getY() - this.downY) / 2.0F > (float)this.headHeight) {
							this.doPullRefresh();
						} else {
							this.onRefreshComplete();
						}

						return true;
					}
					break;
				case 2:
					float dy = ev.getY() - this.downY;
					if (this.getFirstVisiblePosition() == 0 && dy > (float)this.touchSlop) {
						this.pulling = true;
						this.setHeadPadding((int)(dy / 2.0F) - this.headHeight);
						this.headText.setText(dy / 2.0F > (float)this.headHeight ? "松开刷新" : "下拉刷新");
						return true;
					}
			}
		}

		return super.onTouchEvent(ev);
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	public interface OnRefreshListener {
		void onRefresh();
	}
}
