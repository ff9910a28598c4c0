/*
 * Shows a bitmap behind a fixed frame centred in the view; dragging moves the bitmap while keeping
 * the frame inside it. getCropXY turns the frame's corner into bitmap coordinates.
 */
package com.ng.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 裁剪视图：中间固定一个裁剪框，拖动下面的图片选择裁剪区域
 */
public class CropView extends View {
	/**
	 * Set only by getCropXY; they are not updated while dragging.
	 */
	public int positionX;// 裁剪框左上角在图片中的坐标
	public int positionY;
	private Bitmap bitmap;
	private int cropWidth;
	private int cropHeight;
	private float left;// 图片左上角在视图中的位置
	private float top;
	private float frameLeft;// 裁剪框左上角在视图中的位置
	private float frameTop;
	private float lastX;
	private float lastY;
	private Paint framePaint = new Paint();

	public CropView(Context context, Bitmap bitmap, int cropWidth, int cropHeight) {
		super(context);
		this.bitmap = bitmap;
		this.cropWidth = cropWidth;
		this.cropHeight = cropHeight;
		framePaint.setColor(0xFFFFFFFF);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(3);
	}

	/** 计算裁剪框在图片中的位置 */
	public void getCropXY() {
		// The frame's offset from the bitmap's corner is the crop origin inside the bitmap.
		positionX = (int) (frameLeft - left);
		positionY = (int) (frameTop - top);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// 图片初始居中
		left = (w - bitmap.getWidth()) / 2f;
		top = (h - bitmap.getHeight()) / 2f;
		frameLeft = (w - cropWidth) / 2;
		frameTop = (h - cropHeight) / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, left, top, null);
		canvas.drawRect(frameLeft, frameTop, frameLeft + cropWidth, frameTop + cropHeight, framePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// 图片只拖到裁剪框仍在图片内为止
			left = Math.max(Math.min(left + event.getX() - lastX, frameLeft), frameLeft + cropWidth - bitmap.getWidth());
			top = Math.max(Math.min(top + event.getY() - lastY, frameTop), frameTop + cropHeight - bitmap.getHeight());
			invalidate();
		}
		// Updated on every event, down included, so the first move measures from the touch point.
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
