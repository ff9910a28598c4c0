/*
 * Base class for wheel adapters that turn an index into a text row. Subclasses supply the item
 * count and the text, and getItem builds or reuses a view and writes that text into it.
 */
package com.ng.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮的文字适配器
 */
public abstract class AbstractWheelTextAdapter {
	/** 条目资源为0时直接创建TextView */
	public static final int TEXT_VIEW_ITEM_RESOURCE = 0;

	protected Context context;
	private int itemResource;
	private int itemTextResource;
	/**
	 * Applied only when getItem creates a bare TextView, so setTextColor affects views created
	 * after the call, not ones being reused.
	 */
	private int textColor = 0xFF585858;

	protected AbstractWheelTextAdapter(Context context, int itemResource,
			int itemTextResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	/**
	 * A recycled convertView is kept as it is; only its text is rewritten on each call.
	 */
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// With the zero item resource, a centered 18 sp TextView is built instead of inflating
			// a layout.
			if (itemResource == TEXT_VIEW_ITEM_RESOURCE) {
				TextView tv = new TextView(context);
				tv.setGravity(Gravity.CENTER);
				tv.setTextSize(18);
				tv.setTextColor(textColor);
				convertView = tv;
			} else {
				convertView = LayoutInflater.from(context).inflate(
						itemResource, parent, false);
			}
		}
		// 文字资源为0时条目本身就是TextView
		TextView text = (TextView) (itemTextResource == 0 ? convertView
				: convertView.findViewById(itemTextResource));
		text.setText(getItemText(index));
		return convertView;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);
}
