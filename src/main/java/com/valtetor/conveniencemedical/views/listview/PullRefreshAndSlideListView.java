/*
 * The header sits hidden above the rows by a top padding of minus its own height and slides in by
 * half the pull distance. Releasing past that height calls doPullRefresh, which stays in the
 * refreshing state until the owner calls onRefreshComplete. The footer calls the load-more
 * listener on click or at the scroll end, and each load stays pending until onLoadMoreComplete. A
 * running refresh blocks both pulling and loading more.
 */
package com.valtetor.conveniencemedical.views.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh (a header shown while pulling or refreshing) and a "load more"
 * footer, loaded on click or, with autoLoadMore, when the list is scrolled to its end.
 * Unless canSlide, sideways moves are taken from the rows.
 */
public class PullRefreshAndSlideListView extends ListView implements OnScrollListener {
	private final LinearLayout headView;
	private final TextView headText;
	private final ProgressBar headProgress;
	private final LinearLayout footView;
	private final TextView footText;
	private final int headHeight;
	private final int touchSlop;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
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
		// 50dp in pixels, e.g. 100 px at density 2. It is both the hidden offset and the release
		// threshold.
		headHeight = (int) (50 * density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headView = new LinearLayout(context);
		headView.setGravity(Gravity.CENTER);
		headProgress = new ProgressBar(context);
		headProgress.setLayoutParams(new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
		headProgress.setVisibility(View.GONE);
		headText = new TextView(context);
		headText.setText("下拉刷新");
		headView.addView(headProgress);
		headView.addView(headText);
		headView.setMinimumHeight(headHeight);
		setHeadPadding(-headHeight);
		// Not selectable, so the header gets no item clicks.
		addHeaderView(headView, null, false);
		footView = new LinearLayout(context);
		footText = new TextView(context);
		footText.setGravity(Gravity.CENTER);
		footText.setMinHeight(headHeight);
		footText.setText("加载更多");
		// Hidden until setCanLoadMore(true).
		footText.setVisibility(View.GONE);
		footView.addView(footText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		footText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		addFooterView(footView, null, false);
		setOnScrollListener(this);
	}

	/** A negative top padding hides the header above the list. */
	private void setHeadPadding(int top) {
		headView.setPadding(0, top, 0, 0);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		// The footer row stays in the list. Only its text is hidden.
		footText.setVisibility(canLoadMore ? View.VISIBLE : View.GONE);
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	public void setCanSlide(boolean canSlide) {
		this.canSlide = canSlide;
	}

	/** Shows the header and calls the refresh listener, unless a refresh is still running. */
	public void doPullRefresh() {
		// A call while refreshing is ignored, so the listener runs once per refresh.
		if (!refreshing && refreshListener != null) {
			refreshing = true;
			setHeadPadding(0);
			headProgress.setVisibility(View.VISIBLE);
			headText.setText("正在刷新...");
			// Scrolls to the top so the full-height header is in view.
			setSelection(0);
			refreshListener.onRefresh();
		}
	}

	public void upData() {
		doPullRefresh();
	}

	public void onRefreshComplete() {
		// The owner must call this after each refresh, or pulling and load more stay blocked.
		refreshing = false;
		setHeadPadding(-headHeight);
		headProgress.setVisibility(View.GONE);
		headText.setText("下拉刷新");
	}

	private void loadMore() {
		// Skipped while a load or refresh runs. The listener is not called again until
		// onLoadMoreComplete.
		if (canLoadMore && !loadingMore && !refreshing && loadMoreListener != null) {
			loadingMore = true;
			footText.setText("正在加载...");
			loadMoreListener.onLoadMore();
		}
	}

	public void onLoadMoreComplete() {
		loadingMore = false;
		footText.setText("加载更多");
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer, so this holds when the footer row is the last
		// visible one.
		if (autoLoadMore && scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Recorded here as well, because onTouchEvent does not see the down event when a row takes
		// it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			pulling = false;
		} else if (!canSlide && ev.getAction() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getX() - downX) > touchSlop
				&& Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
			// A mostly horizontal move past the touch slop is taken from the rows, so the rest of
			// that gesture comes to this list.
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Pulling is off during a refresh or without a listener, and events then get the normal
		// list handling.
		if (canRefresh && !refreshing && refreshListener != null) {
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downY = ev.getY();
					pulling = false;
					break;
				case MotionEvent.ACTION_MOVE:
					// the header follows half the pull
					float dy = ev.getY() - downY;
					// Starts only at the top of the list, on a downward move past the slop.
					if (getFirstVisiblePosition() == 0 && dy > touchSlop) {
						pulling = true;
						// Example with headHeight 100: a 300 px pull gives padding 150 - 100 = 50
						// and the release text, since 150 > 100.
						setHeadPadding((int) (dy / 2) - headHeight);
						headText.setText(dy / 2 > headHeight ? "松开刷新" : "下拉刷新");
						// Consumed so the list does not scroll while the header is pulled.
						return true;
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					if (pulling) {
						pulling = false;
						// A cancel never refreshes. It only hides the header again through
						// onRefreshComplete.
						if (ev.getAction() == MotionEvent.ACTION_UP && (ev.getY() - downY) / 2 > headHeight) {
							doPullRefresh();
						} else {
							onRefreshComplete();
						}
						return true;
					}
					break;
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
