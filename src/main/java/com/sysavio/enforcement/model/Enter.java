/*
 * Serializable holder for one enterprise's registration details: fourteen text fields behind
 * getters and setters and no other logic. Thirteen fields start as empty strings, so their getters
 * return "" until set. enterType alone has no default and reads null. Setters store arguments as
 * given, null included.
 */
package com.sysavio.enforcement.model;

import java.io.Serializable;

public class Enter implements Serializable {
	private String regno = ""; // 注册号
	/**
	 * Has no initialiser, so getEnterType returns null on a fresh object; compare with a constant
	 * on the left or check for null first.
	 */
	private String enterType; //类型（小餐饮、食品流通）
	private String enterName = ""; // 企业名称
	private String legalPerson = ""; // 法定代表人
	private String phone = ""; // 电话
	private String contact = ""; // 联系人
	/**
	 * Kept as text, so no numeric parsing or rounding happens here.
	 */
	private String regMoney = ""; // 注册资金
	/**
	 * validTime1 and validTime2 bound one period as two free-text values; nothing checks that the
	 * start comes before the end.
	 */
	private String validTime1 = ""; // 开始时间
	private String validTime2 = ""; // 结束时间
	/**
	 * Stored apart from enterAddr; the two addresses are never copied into each other.
	 */
	private String regAddr = ""; // 注册地址
	private String rang = ""; // 经营范围
	private String enterAddr = ""; // 企业地址
	private String licenseno = ""; // 营业执照号
	private String empid=""; // 所属餐馆

	public String getRegno() {
		return regno;
	}
	public void setRegno(String regno) {
		this.regno = regno;
	}
	public String getEnterType() {
		return enterType;
	}
	public void setEnterType(String enterType) {
		this.enterType = enterType;
	}
	public String getEnterName() {
		return enterName;
	}
	public void setEnterName(String enterName) {
		this.enterName = enterName;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public String getEnterAddr() {
		return enterAddr;
	}
	public void setEnterAddr(String enterAddr) {
		this.enterAddr = enterAddr;
	}
	public String getLegalPerson() {
		return legalPerson;
	}
	public void setLegalPerson(String legalPerson) {
		this.legalPerson = legalPerson;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getRegMoney() {
		return regMoney;
	}
	public void setRegMoney(String regMoney) {
		this.regMoney = regMoney;
	}
	public String getValidTime1() {
		return validTime1;
	}
	public void setValidTime1(String validTime1) {
		this.validTime1 = validTime1;
	}
	public String getValidTime2() {
		return validTime2;
	}
	public void setValidTime2(String validTime2) {
		this.validTime2 = validTime2;
	}
	
	public String getRegAddr() {
		return regAddr;
	}
	public void setRegAddr(String regAddr) {
		this.regAddr = regAddr;
	}
	public String getRang() {
		return rang;
	}
	public void setRang(String rang) {
		this.rang = rang;
	}
	public String getLicenseno() {
		return licenseno;
	}
	public void setLicenseno(String licenseno) {
		this.licenseno = licenseno;
	}
	public String getEmpid() {
		return empid;
	}
	public void setEmpid(String empid) {
		this.empid = empid;
	}
}
