/*
 * Shows one adapter view at a time, filling the control. setSelection swaps in the view for a new
 * position, updates the indicator and restarts the timer. Swipes past a quarter of the width move
 * one position, and while the timer runs, flowRunnable advances one position each timeSpan.
 * Positions reach the adapter unwrapped, so it must supply a view for any position reached; the
 * indicator wraps them by sideBuffer.
 */
package com.ng.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 横向轮播控件：一次整屏显示一项，左右滑动或定时切换到下一项
 */
public class ViewFlow extends AdapterView<Adapter> {
	private Adapter adapter;
	private int current;// 当前位置
	/**
	 * Set it before setFlowIndicator, which passes it as the dot count straight away.
	 */
	private int sideBuffer = 1;// 实际的项数，指示器按它取模
	private CircleFlowIndicator indicator;
	private long timeSpan = 3000;
	private boolean autoScroll = true;
	private boolean timerOn;
	private float downX;
	private int touchSlop;
	private Handler handler = new Handler(Looper.getMainLooper());
	private Runnable flowRunnable = new Runnable() {

		@Override
		public void run() {
			// Reposts itself through setSelection, which calls restartTimer.
			setSelection(current + 1);
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		// The adapter must be non-null, since setSelection asks it for a view at once.
		setSelection(current);
	}

	public void setSideBuffer(int sideBuffer) {
		this.sideBuffer = sideBuffer;
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		indicator.setPosition(sideBuffer, current);
	}

	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void setAutoScroll(boolean autoScroll) {
		// Takes effect at the next restartTimer; an advance already posted still runs once.
		this.autoScroll = autoScroll;
	}

	/** 启动自动播放 */
	public void startAutoFlowTimer() {
		timerOn = true;
		restartTimer();
	}

	/** 每次切换后重新计时 */
	private void restartTimer() {
		// Removing first keeps at most one pending advance, so repeated calls do not stack timers.
		handler.removeCallbacks(flowRunnable);
		if (timerOn && autoScroll) {
			handler.postDelayed(flowRunnable, timeSpan);
		}
	}

	@Override
	public View getSelectedView() {
		return getChildAt(0);
	}

	@Override
	public void setSelection(int position) {
		current = position;
		removeAllViewsInLayout();
		View child = adapter.getView(position, null, this);
		addViewInLayout(child, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT), true);
		requestLayout();
		invalidate();
		if (indicator != null) {
			indicator.setPosition(sideBuffer, position);
		}
		restartTimer();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getChildCount() > 0) {
			getChildAt(0).measure(
					MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (getChildCount() > 0) {
			getChildAt(0).layout(0, 0, r - l, b - t);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 横向移动超过阈值时由轮播接管
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Recorded here too because when a child takes the down event, onTouchEvent never sees
			// it.
			downX = ev.getX();
		}
		return ev.getAction() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			scrollTo((int) (downX - ev.getX()), 0);// 跟随手指
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			scrollTo(0, 0);
			// 滑过四分之一宽度才切换，左滑下一项
			float dx = ev.getX() - downX;
			// With a width of 800 the threshold is 200: releasing 250 px left of the start moves
			// to current + 1.
			if (ev.getAction() == MotionEvent.ACTION_UP
					&& Math.abs(dx) > getWidth() / 4) {
				setSelection(dx < 0 ? current + 1 : current - 1);
			}
			break;
		}
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops the pending advance once detached; timerOn stays set, so a later setSelection
		// starts the timer again.
		handler.removeCallbacks(flowRunnable);
	}
}
