/*
 * Callback given the wheel and its old and new selected values.
 */
package com.ng.view;

/**
 * 滚轮选中项改变的监听
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
