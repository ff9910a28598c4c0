/*
 * Draws a centred row of dots for a paging view, filling the dot at the current position modulo
 * the count. setPosition updates both values and triggers a re-measure and a redraw, because the
 * width depends on the count.
 */
package com.ng.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图下方的圆点指示器，当前项为实心白点，其余为灰色空心圆
 */
public class CircleFlowIndicator extends View {
	private int count;// 圆点个数
	private int position;// 轮播的当前位置
	private float radius;
	private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 4 * getResources().getDisplayMetrics().density;
		activePaint.setColor(0xFFFFFFFF);
		inactivePaint.setColor(0xFFAAAAAA);
		inactivePaint.setStyle(Paint.Style.STROKE);
		inactivePaint.setStrokeWidth(radius / 3);
	}

	/** 由ViewFlow告知圆点个数和当前位置 */
	public void setPosition(int count, int position) {
		this.count = count;
		this.position = position;
		requestLayout();
		invalidate();
	}

	/**
	 * Radius is 4 dp; at density 2 it is 8 px, so five dots need 160 px of width plus padding and
	 * 32 px of height.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 每个圆点占4个半径宽
		setMeasuredDimension(resolveSize((int) (count * radius * 4) + getPaddingLeft()
				+ getPaddingRight(), widthMeasureSpec), resolveSize((int) (radius * 4)
				+ getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Starts at the first dot's centre so the row is centred horizontally.
		float x = (getWidth() - count * radius * 4) / 2 + radius * 2;
		for (int i = 0; i < count; i++) {
			// With count 0 the loop never runs, so the modulo is never taken with zero.
			canvas.drawCircle(x + i * radius * 4, getHeight() / 2f, radius,
					i == position % count ? activePaint : inactivePaint);
		}
	}
}
