/*
 * Image carousel for one shop's pictures. It reuses ImageAdapter's endless count and image loading
 * but takes items and picture paths from the shop's picture list. The shop list passed to the
 * parent is null, so the getItem and getPicture overrides keep ImageAdapter from touching it.
 */
package com.ng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torvelor.R;
import com.ng.NGApp;
import com.ng.model.Shop;

import java.util.ArrayList;

/**
 * 商家详情图片轮播
 */
public class ShopDetailAdapter extends ImageAdapter {
	private ArrayList<String> pics;

	public ShopDetailAdapter(Context context, Shop shop, NGApp app) {
		super(context, null, app);
		this.pics = shop.getShopPictures();
	}

	@Override
	public Object getItem(int position) {
		// For example, with 2 pictures, position 5 gives 5 % 2 = 1, the second picture.
		return pics.get(position % pics.size());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (!pics.isEmpty()) {
			return super.getView(position, convertView, parent);
		}
		// 没有图片时显示默认图，不请求
		ImageView imgView = (ImageView) LayoutInflater.from(parent.getContext())
				.inflate(R.layout.image_item, parent, false);
		// The layout's root is cast to ImageView, and no recycled view is reused in this case.
		imgView.setImageResource(R.drawable.shop_default);
		return imgView;
	}

	@Override
	protected String getPicture(int position) {
		return (String) getItem(position);
	}
}
