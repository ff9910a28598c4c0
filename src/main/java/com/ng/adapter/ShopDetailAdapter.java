package com.ng.adapter;

import android.content.Context;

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
		return pics.get(position % pics.size());
	}

	@Override
	protected String getPicture(int position) {
		return (String) getItem(position);
	}
}
