/*
 * Holds one batch of orders and a total count, which is stored on its own rather than taken from
 * the list size.
 */
package com.ng.model;

import java.util.ArrayList;

/**
 * 订单列表
 */
public class OrderList {
	private int total;// 总条数
	private ArrayList<Order> orders;


	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public ArrayList<Order> getOrders() {
		return orders;
	}

	public void setOrders(ArrayList<Order> orders) {
		this.orders = orders;
	}
}
