/*
 * Adds a pull-down header and a load-more footer to a ListView and drives both from onTouchEvent.
 * Releasing a top pull past the header's full height starts a refresh, and the header stays open
 * until stopRefresh. Pulling up at the bottom, or tapping the footer, loads more until
 * stopLoadMore. Both paths call the RefreshListener, which must be set first.
 */
package com.ng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvelor.R;

/**
 * 带下拉刷新头部（占列表第0行）和加载更多底部的ListView
 */
public class ListViewFrame extends ListView {

	public interface RefreshListener {
		void onRefresh();

		void onLoadMore();
	}

	private static final int PULL_LOAD_DISTANCE = 50;// 上拉超过的像素数松开即加载
	private RefreshListener refreshListener;
	private View headerContent;
	private TextView headerHint;
	private ProgressBar headerProgress;
	private int headerHeight;// 头部完整高度，下拉超过它松开即刷新
	private View footerContent;
	private TextView footerHint;
	private ProgressBar footerProgress;
	private boolean refreshing;
	private boolean loading;
	private boolean pullLoadEnable;
	/**
	 * -1 marks that no gesture is in progress; it is reset on release.
	 */
	private float lastY = -1;
	private float pullUp;// 在底部上拉的距离

	public ListViewFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.surfing_listview_header, null);
		headerContent = header.findViewById(R.id.listview_header_content);
		headerHint = (TextView) header.findViewById(R.id.listview_header_hint_textview);
		headerProgress = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
		// headerContent must be a LinearLayout whose first child has a fixed layout height; that
		// height is the refresh threshold.
		headerHeight = ((LinearLayout) headerContent).getChildAt(0).getLayoutParams().height;
		// Added as not selectable; the header is row 0 and the footer the last row counted by
		// getCount.
		addHeaderView(header, null, false);

		View footer = inflater.inflate(R.layout.surfing_listview_footer, null);
		footerContent = footer.findViewById(R.id.listview_footer_content);
		footerHint = (TextView) footer.findViewById(R.id.listview_footer_hint_textview);
		footerProgress = (ProgressBar) footer.findViewById(R.id.listview_footer_progressbar);
		addFooterView(footer, null, false);
	}

	public void setRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/** 是否可以加载更多，关闭时隐藏底部 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerContent.setVisibility(enable ? VISIBLE : GONE);
		// While a load is running, footer clicks do nothing.
		footerContent.setOnClickListener(enable ? new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!loading) {
					startLoadMore();
				}
			}
		} : null);
	}

	public void stopRefresh() {
		refreshing = false;
		headerProgress.setVisibility(GONE);
		headerHint.setText(R.string.listview_header_hint_normal);
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerProgress.setVisibility(GONE);
		footerHint.setVisibility(VISIBLE);
		footerHint.setText(R.string.listview_footer_hint_normal);
	}

	private void startRefresh() {
		refreshing = true;
		headerProgress.setVisibility(VISIBLE);
		headerHint.setText(R.string.listview_header_hint_loading);
		refreshListener.onRefresh();
	}

	private void startLoadMore() {
		loading = true;
		footerHint.setVisibility(GONE);
		footerProgress.setVisibility(VISIBLE);
		refreshListener.onLoadMore();
	}

	private int getHeaderHeight() {
		return headerContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent
				.getLayoutParams();
		// Negative heights are clamped to 0, so pushing back up closes the header without going
		// below.
		lp.height = Math.max(0, height);
		headerContent.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			// Seeds the last position when a gesture arrives without a down event first.
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Positive dy means the finger moved down; an open header keeps taking moves either
			// way so it can be pushed closed. Moves are scaled by 1 / 1.8, so a 90 px drag opens
			// it by 50 px.
			if (getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || dy > 0)) {
				// 在顶部下拉，头部跟着露出
				setHeaderHeight((int) (getHeaderHeight() + dy / 1.8f));
				if (!refreshing) {
					headerHint.setText(getHeaderHeight() > headerHeight ? R.string.listview_header_hint_ready
							: R.string.listview_header_hint_normal);
				}
				// Keeps the list pinned to the header, and returning true stops the list scrolling
				// with the same move.
				setSelection(0);
				return true;
			} else if (pullLoadEnable && !loading
					&& getLastVisiblePosition() == getCount() - 1 && (pullUp > 0 || dy < 0)) {
				// 在底部上拉
				pullUp = Math.max(0, pullUp - dy);
				// The footer row is the last counted row; pullUp grows with upward moves and never
				// drops below 0, so two 30 px upward moves give 60, above 50, and the hint reads
				// ready.
				footerHint.setText(pullUp > PULL_LOAD_DISTANCE ? R.string.listview_footer_hint_ready
						: R.string.listview_footer_hint_normal);
			}
			break;
		// Any other action, such as up or cancel, ends the gesture.
		default:
			lastY = -1;
			if (getHeaderHeight() > 0) {
				if (!refreshing && getHeaderHeight() > headerHeight) {
					startRefresh();
				}
				// While refreshing, the header snaps to its full height; otherwise it closes.
				setHeaderHeight(refreshing ? headerHeight : 0);
			}
			// pullUp only grows while loading more is enabled and idle, so this needs no separate
			// check.
			if (pullUp > PULL_LOAD_DISTANCE) {
				startLoadMore();
			} else if (!loading) {
				footerHint.setText(R.string.listview_footer_hint_normal);
			}
			pullUp = 0;
			break;
		}
		return super.onTouchEvent(ev);
	}
}
