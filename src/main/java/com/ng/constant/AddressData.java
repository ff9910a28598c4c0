package com.ng.constant;

/**
 * 省市区数据（部分），名称与编码按下标一一对应
 */
public class AddressData {
	// 省
	public static final String[] PROVINCES = { "山东省", "广东省" };
	// 省编码（6位）
	public static final int[] P_ID = { 370000, 440000 };

	// 市
	public static final String[][] CITIES = {
			{ "济南市", "青岛市", "烟台市" },
			{ "广州市", "深圳市" } };
	// 市编码（4位，使用时补"00"）
	public static final int[][] C_ID = {
			{ 3701, 3702, 3706 },
			{ 4401, 4403 } };

	// 区县
	public static final String[][][] COUNTIES = {
			{ { "历下区", "市中区", "槐荫区" }, { "市南区", "市北区", "黄岛区" }, { "芝罘区", "福山区", "莱山区" } },
			{ { "荔湾区", "越秀区", "天河区" }, { "罗湖区", "福田区", "南山区" } } };
	// 区县编码（6位）
	public static final int[][][] C_C_ID = {
			{ { 370102, 370103, 370104 }, { 370202, 370203, 370211 }, { 370602, 370611, 370613 } },
			{ { 440103, 440104, 440106 }, { 440303, 440304, 440305 } } };
}
