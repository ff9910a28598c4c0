/*
 * Serializable order record holding prices, the payment split, a status and the shop it belongs
 * to. moneyPay and energyPay have setters but no getters.
 */
package com.ng.model;

import java.io.Serializable;

/**
 * 订单
 */
public class Order implements Serializable {
	private static final long serialVersionUID = 1L;
	private String orderId;
	private String orderTime;
	private float orginalPrice;// 原价
	/**
	 * Multiplies the original price after scaling by 0.1 when shown, so a value of 8 means 80
	 * percent of the original price.
	 */
	private float discountPrice;// 折扣
	private float moneyPay;// 现金支付
	private float energyPay;// 能量支付
	private OrderStatus orderStatus;
	private Shop shop;

	/** 订单状态 */
	public enum OrderStatus {
		/**
		 * The order list shows a label for each status, and only NOT_PAY rows get a pay button.
		 */
		NOT_PAY, PAYED, CHECKED, CANCELED
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public float getOrginalPrice() {
		return orginalPrice;
	}

	public void setOrginalPrice(float orginalPrice) {
		this.orginalPrice = orginalPrice;
	}

	public float getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(float discountPrice) {
		this.discountPrice = discountPrice;
	}

	public void setMoneyPay(float moneyPay) {
		this.moneyPay = moneyPay;
	}

	public void setEnergyPay(float energyPay) {
		this.energyPay = energyPay;
	}

	public OrderStatus getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(OrderStatus orderStatus) {
		this.orderStatus = orderStatus;
	}

	public Shop getShop() {
		return shop;
	}

	public void setShop(Shop shop) {
		this.shop = shop;
	}
}
