/*
 * Pair of callbacks, each passed the wheel whose scrolling starts or finishes.
 */
package com.ng.view;

/**
 * 滚轮开始/结束滑动的监听
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
