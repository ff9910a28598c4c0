/*
 * Adapter for the nearby shop list. Each Shop becomes one item_nearby_shop row showing a picture,
 * name, discount, distance and address. Views are cached in a ViewHolder on the row's tag.
 * Pictures come from the app's ImageLoader, with shop_default as both the loading and the error
 * image.
 */
package com.ng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.torvelor.R;
import com.ng.NGApp;
import com.ng.constant.ConstantValues;
import com.ng.model.Shop;

import java.util.ArrayList;

/**
 * 附近商家列表
 */
public class NearbyShopAdapter extends BaseAdapter {
	private Context context;
	private NGApp app;
	private ArrayList<Shop> data;

	public NearbyShopAdapter(Context context, NGApp app, ArrayList<Shop> data) {
		this.context = context;
		this.app = app;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The five views are found once per inflated row, and reused rows take them from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_nearby_shop, parent, false);
			holder = new ViewHolder();
			holder.iv_shop_pic = (ImageView) convertView
					.findViewById(R.id.iv_shop_pic);
			holder.tv_shop_name = (TextView) convertView
					.findViewById(R.id.tv_shop_name);
			holder.tv_discount = (TextView) convertView
					.findViewById(R.id.tv_discount);
			holder.tv_distance = (TextView) convertView
					.findViewById(R.id.tv_distance);
			holder.tv_shop_location = (TextView) convertView
					.findViewById(R.id.tv_shop_location);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Shop shop = data.get(position);
		// 第一张图片作为列表图片
		if (shop.getShopPictures().size() > 0) {
			// Only the first picture path is requested, with SERVER as its prefix.
			app.getImageLoader().get(
					ConstantValues.SERVER + shop.getShopPictures().get(0),
					ImageLoader.getImageListener(holder.iv_shop_pic,
							R.drawable.shop_default, R.drawable.shop_default));
		} else {
			// Set explicitly so that a recycled row does not keep the previous shop's picture.
			holder.iv_shop_pic.setImageResource(R.drawable.shop_default);
		}
		holder.tv_shop_name.setText(shop.getShopName());
		// Discount and distance get unit suffixes: a discount of 8.5 shows as "8.5折" and a
		// distance of "300" as "300m".
		holder.tv_discount.setText(shop.getShopDiscount() + "折");
		holder.tv_distance.setText(shop.getDistance() + "m");
		holder.tv_shop_location.setText(shop.getShopAddress());
		return convertView;
	}

	static class ViewHolder {
		ImageView iv_shop_pic;
		TextView tv_shop_name, tv_discount, tv_distance, tv_shop_location;
	}
}
