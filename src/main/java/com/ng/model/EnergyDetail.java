/*
 * Data holder for one energy record. Getters exist only for the description, amount and time,
 * which are the values the energy list rows display.
 */
package com.ng.model;

/**
 * 能量明细
 */
public class EnergyDetail {
	private String userEnergyId;
	private String userEnergyType;// 能量类型
	private String userEnergyDesc;
	/**
	 * Stored as a float, so list rows show it with a decimal part, for example "10.0".
	 */
	private float useEnergy;
	private String userEnergyTime;


	public void setUserEnergyId(String userEnergyId) {
		this.userEnergyId = userEnergyId;
	}

	public void setUserEnergyType(String userEnergyType) {
		this.userEnergyType = userEnergyType;
	}

	public String getUserEnergyDesc() {
		return userEnergyDesc;
	}

	public void setUserEnergyDesc(String userEnergyDesc) {
		this.userEnergyDesc = userEnergyDesc;
	}

	public float getUseEnergy() {
		return useEnergy;
	}

	public void setUseEnergy(float useEnergy) {
		this.useEnergy = useEnergy;
	}

	public String getUserEnergyTime() {
		return userEnergyTime;
	}

	public void setUserEnergyTime(String userEnergyTime) {
		this.userEnergyTime = userEnergyTime;
	}
}
