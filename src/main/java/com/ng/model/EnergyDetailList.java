/*
 * Holds one batch of energy records plus a total count. The total is stored on its own and is not
 * taken from the size of details.
 */
package com.ng.model;

import java.util.ArrayList;

/**
 * 能量明细列表
 */
public class EnergyDetailList {
	private int total;// 总条数
	private ArrayList<EnergyDetail> details;


	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public ArrayList<EnergyDetail> getDetails() {
		return details;
	}

	public void setDetails(ArrayList<EnergyDetail> details) {
		this.details = details;
	}
}
