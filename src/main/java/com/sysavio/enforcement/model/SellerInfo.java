/*
 * Serializable sale line of a ticket: date, quan, barcode, name, saveDate, unit and typeSpf, all
 * text with getters and setters.
 */
package com.sysavio.enforcement.model;

import java.io.Serializable;

/** 票据-销售信息 */
public class SellerInfo implements Serializable {
	/**
	 * Free text; nothing here checks its format.
	 */
	private String date;
	/**
	 * Kept as text, so arithmetic on it needs parsing first, and a non-number is not rejected
	 * here.
	 */
	private String quan;
	private String barcode;
	private String name;
	private String saveDate;
	private String unit;
	private String typeSpf;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getQuan() {
		return quan;
	}

	public void setQuan(String quan) {
		this.quan = quan;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSaveDate() {
		return saveDate;
	}

	public void setSaveDate(String saveDate) {
		this.saveDate = saveDate;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getTypeSpf() {
		return typeSpf;
	}

	public void setTypeSpf(String typeSpf) {
		this.typeSpf = typeSpf;
	}
}
