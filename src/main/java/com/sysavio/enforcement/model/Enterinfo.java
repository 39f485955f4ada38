/*
 * Serializable holder of a company's check details, so it can go into an Intent extra or a Bundle.
 * auditdate, fsuserid, linkman and linktel have setters but no getters, so outside this class only
 * serialization or reflection reads them.
 */
package com.sysavio.enforcement.model;

import java.io.Serializable;

/** 日常检查企业信息 */
public class Enterinfo implements Serializable {
	/**
	 * Stays 0 until setId is called.
	 */
	private int id;
	private String address;
	private String auditdate;
	private String entname;
	private String fsuserid;
	private String enttype;
	private String fzr;
	private String linkman;
	private String linktel;
	private String phone;
	private String regno;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Has no getter, so the value is seen only by serialized or reflected readers.
	 */
	public void setAuditdate(String auditdate) {
		this.auditdate = auditdate;
	}

	public String getEntname() {
		return entname;
	}

	public void setEntname(String entname) {
		this.entname = entname;
	}

	public void setFsuserid(String fsuserid) {
		this.fsuserid = fsuserid;
	}

	public String getEnttype() {
		return enttype;
	}

	public void setEnttype(String enttype) {
		this.enttype = enttype;
	}

	public String getFzr() {
		return fzr;
	}

	public void setFzr(String fzr) {
		this.fzr = fzr;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public void setLinktel(String linktel) {
		this.linktel = linktel;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRegno() {
		return regno;
	}

	public void setRegno(String regno) {
		this.regno = regno;
	}
}
