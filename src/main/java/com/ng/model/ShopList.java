/*
 * Pairs a total entry count with one list of shops; total is set separately from the list, so it
 * need not equal the list's size.
 */
package com.ng.model;

import java.util.ArrayList;

/**
 * 商户列表
 */
public class ShopList {
	private int total;// 总条数
	private ArrayList<Shop> shops;


	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public ArrayList<Shop> getShops() {
		return shops;
	}

	public void setShops(ArrayList<Shop> shops) {
		this.shops = shops;
	}
}
