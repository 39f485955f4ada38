/*
 * Mutable holder of nine String values with a getter and setter pair for each; nothing is
 * validated or derived, and every field starts null until set.
 */
package com.sysavio.enforcement.model;

public class GLYBean {

	/**
	 * These fields have no access modifier, so classes in this package can read and write them
	 * directly and bypass the setters.
	 */
	String type,sex,name,zrr,add;

	String fzjg,sfz,dm,picture_im;

	public String getPicture_im() {
		return picture_im;
	}

	public void setPicture_im(String picture_im) {
		this.picture_im = picture_im;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getZrr() {
		return zrr;
	}

	public void setZrr(String zrr) {
		this.zrr = zrr;
	}

	public String getAdd() {
		return add;
	}

	public void setAdd(String add) {
		this.add = add;
	}

	public String getFzjg() {
		return fzjg;
	}

	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}

	public String getDm() {
		return dm;
	}

	public void setDm(String dm) {
		this.dm = dm;
	}

	public String getSfz() {
		return sfz;
	}

	public void setSfz(String sfz) {
		this.sfz = sfz;
	}


}
