/*
 * Serializable holder for one food item's ID, name and barcode as strings; all three are null
 * until set, and setters store values unchanged.
 */
package com.sysavio.enforcement.model;

import java.io.Serializable;

public class FoodInfo implements Serializable{
	private String sid; // 食品ID
	private String foodname; // 食品名称
	private String barcode; // 条形码

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getFoodname() {
		return foodname;
	}

	public void setFoodname(String foodname) {
		this.foodname = foodname;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

}
