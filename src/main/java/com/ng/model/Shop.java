/*
 * Serializable shop record that can travel in an Intent extra, as the scanner does when it opens
 * the settlement screen. It carries contact numbers, location as strings, region codes and names,
 * address, description, distance, discount, picture paths and comments. Several fields, such as
 * mainPic and the region codes and names, have setters but no getters.
 */
package com.ng.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商户
 */
public class Shop implements Serializable {
	private static final long serialVersionUID = 1L;
	private String shopId;
	private String shopName;
	/**
	 * Single picture path used by the home page carousel, which appends it to SERVER.
	 */
	private String shopPic;
	private String mainPic;// 主图
	private String shopTelephone;
	private String shopMobile;
	/**
	 * Coordinates are kept as strings, so they must be parsed to numbers before building a map
	 * point.
	 */
	private String shopLongitude;// 经度
	private String shopLatitude;// 纬度
	private String shopProvinceCode;
	private String shopCityCode;
	private String shopAreaCode;
	private String provinceName;
	private String cityName;
	private String areaName;
	private String shopAddress;
	private String shopDesc;
	/**
	 * Stored as text and shown with an "m" suffix in the nearby list.
	 */
	private String distance;// 距离
	/**
	 * Shown with a "折" suffix, so 8.5 appears as "8.5折".
	 */
	private float shopDiscount;// 折扣
	/**
	 * Paths are relative to SERVER. The nearby list uses only the first, and the detail carousel
	 * cycles through all of them or shows a default image when the list is empty.
	 */
	private ArrayList<String> shopPictures;// 图片地址
	/**
	 * The list is serialized together with the shop, so its elements must also be serializable
	 * when a shop with comments goes into an Intent.
	 */
	private ArrayList<ShopComment> comments;// 评论


	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopPic() {
		return shopPic;
	}

	public void setShopPic(String shopPic) {
		this.shopPic = shopPic;
	}

	public void setMainPic(String mainPic) {
		this.mainPic = mainPic;
	}

	public String getShopTelephone() {
		return shopTelephone;
	}

	public void setShopTelephone(String shopTelephone) {
		this.shopTelephone = shopTelephone;
	}

	public String getShopMobile() {
		return shopMobile;
	}

	public void setShopMobile(String shopMobile) {
		this.shopMobile = shopMobile;
	}

	public String getShopLongitude() {
		return shopLongitude;
	}

	public void setShopLongitude(String shopLongitude) {
		this.shopLongitude = shopLongitude;
	}

	public String getShopLatitude() {
		return shopLatitude;
	}

	public void setShopLatitude(String shopLatitude) {
		this.shopLatitude = shopLatitude;
	}

	public void setShopProvinceCode(String shopProvinceCode) {
		this.shopProvinceCode = shopProvinceCode;
	}

	public void setShopCityCode(String shopCityCode) {
		this.shopCityCode = shopCityCode;
	}

	public void setShopAreaCode(String shopAreaCode) {
		this.shopAreaCode = shopAreaCode;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getShopAddress() {
		return shopAddress;
	}

	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}

	public String getShopDesc() {
		return shopDesc;
	}

	public void setShopDesc(String shopDesc) {
		this.shopDesc = shopDesc;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public float getShopDiscount() {
		return shopDiscount;
	}

	public void setShopDiscount(float shopDiscount) {
		this.shopDiscount = shopDiscount;
	}

	public ArrayList<String> getShopPictures() {
		return shopPictures;
	}

	public void setShopPictures(ArrayList<String> shopPictures) {
		this.shopPictures = shopPictures;
	}

	public ArrayList<ShopComment> getComments() {
		return comments;
	}

	public void setComments(ArrayList<ShopComment> comments) {
		this.comments = comments;
	}
}
