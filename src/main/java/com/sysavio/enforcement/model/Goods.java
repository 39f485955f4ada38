/*
 * Serializable record of a food item with text fields and a list of Licence entries. Licence is
 * itself Serializable, so the list serializes with the item.
 */
package com.sysavio.enforcement.model;

import java.io.Serializable;
import java.util.ArrayList;

/** 食品信息 */
public class Goods implements Serializable {
	private String name;
	private String barcode;
	private String proadd;
	private String brand;
	private String saveDate;
	private String typeSpf;
	/**
	 * Starts as an empty list, so getLicenceList stays non-null unless setLicenceList is given
	 * null.
	 */
	private ArrayList<Licence> licenceList = new ArrayList<Licence>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getProadd() {
		return proadd;
	}

	public void setProadd(String proadd) {
		this.proadd = proadd;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getSaveDate() {
		return saveDate;
	}

	public void setSaveDate(String saveDate) {
		this.saveDate = saveDate;
	}

	public String getTypeSpf() {
		return typeSpf;
	}

	public void setTypeSpf(String typeSpf) {
		this.typeSpf = typeSpf;
	}

	/**
	 * Returns the stored list itself, so a caller that adds to it changes this object.
	 */
	public ArrayList<Licence> getLicenceList() {
		return licenceList;
	}

	public void setLicenceList(ArrayList<Licence> licenceList) {
		this.licenceList = licenceList;
	}
}
