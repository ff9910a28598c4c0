/*
 * Keeps one shared captcha generator. createBitmap picks and stores a new random four-character
 * code, then draws it with random colours and noise lines onto a white bitmap. getCode returns the
 * last code drawn.
 */
package com.ng.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码
 */
public class Code {
	private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
	private static final int CODE_LENGTH = 4;// 验证码位数
	private static final int LINE_NUMBER = 4;// 干扰线条数
	/**
	 * Shared by every caller, so each createBitmap replaces the code all of them see through
	 * getCode.
	 */
	private static Code instance;

	private Random random = new Random();
	private String code;

	public static Code getInstance() {
		if (instance == null) {
			instance = new Code();
		}
		return instance;
	}

	/**
	 * 生成新的验证码并画到图片上
	 */
	public Bitmap createBitmap(int width, int height) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < CODE_LENGTH; i++) {
			sb.append(CHARS[random.nextInt(CHARS.length)]);
		}
		code = sb.toString();

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(height * 0.6f);
		// Five slots for four characters: with width 100, step is 20 and character i lands at x =
		// 20i + 10 plus 0 to 9. nextInt needs step / 2 above zero, so width must be at least 10,
		// and height at least 4 for height / 4.
		int step = width / (CODE_LENGTH + 1);
		for (int i = 0; i < CODE_LENGTH; i++) {
			paint.setColor(randomColor());
			paint.setFakeBoldText(random.nextBoolean());
			canvas.drawText(String.valueOf(code.charAt(i)), step * i + step / 2 + random.nextInt(step / 2),
					height * 0.6f + random.nextInt(height / 4), paint);
		}
		// 干扰线
		paint.setStrokeWidth(2);
		for (int i = 0; i < LINE_NUMBER; i++) {
			paint.setColor(randomColor());
			canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width),
					random.nextInt(height), paint);
		}
		return bitmap;
	}

	private int randomColor() {
		// Each channel stays below 200, keeping text and lines darker than the white background.
		return Color.rgb(random.nextInt(200), random.nextInt(200), random.nextInt(200));
	}

	/**
	 * 当前验证码文字
	 */
	public String getCode() {
		// Null until createBitmap has run once.
		return code;
	}
}
