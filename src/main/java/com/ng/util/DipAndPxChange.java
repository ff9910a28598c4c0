/*
 * Converts density-independent pixels to device pixels using the screen density.
 */
package com.ng.util;

import android.content.Context;

/**
 * dip和px转换
 */
public class DipAndPxChange {

	/**
	 * dip转为px
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to nearest: 3 dp at density 1.5 gives 5 px.
		return (int) (dpValue * scale + 0.5f);
	}
}
