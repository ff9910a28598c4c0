/*
 * Carousel adapter that reports an effectively endless count and maps each position back onto the
 * shop list. Each shop's picture is loaded through the app's ImageLoader.
 */
package com.ng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.torvelor.R;
import com.ng.NGApp;
import com.ng.constant.ConstantValues;
import com.ng.model.Shop;

import java.util.ArrayList;

/**
 * 主页热门商家轮播图
 */
public class ImageAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Shop> shops;
	private NGApp app;

	public ImageAdapter(Context context, ArrayList<Shop> shops, NGApp app) {
		this.context = context;
		this.shops = shops;
		this.app = app;
	}

	@Override
	public int getCount() {
		// 无限循环
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Wraps the position onto the list. For example, with 3 shops, position 7 gives 7 % 3 = 1,
		// the second shop. The list must not be empty.
		return shops.get(position % shops.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.image_item, parent, false);
		}
		ImageView imgView = (ImageView) convertView.findViewById(R.id.imgView);
		// The request URL is SERVER plus the picture path, and shop_default is shown both while
		// loading and on error.
		app.getImageLoader().get(
				ConstantValues.SERVER + getPicture(position),
				ImageLoader.getImageListener(imgView, R.drawable.shop_default,
						R.drawable.shop_default));
		return convertView;
	}

	/**
	 * 该位置的图片地址
	 */
	protected String getPicture(int position) {
		// Subclasses override this to change where the picture path comes from.
		return ((Shop) getItem(position)).getShopPic();
	}
}
