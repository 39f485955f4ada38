/*
 * Plain holder for an enterprise's registration and production-licence details: sixteen text
 * fields with matching getters and setters and no other behaviour. Every field starts as an empty
 * string, so reading an unset field yields "" instead of null. Setters do no checking, so a null
 * or malformed value is stored as given and replaces the empty default.
 */
package com.sysavio.enforcement.model;

public class Basic {
	private String regno = ""; // 注册号
	private String enterName = ""; // 企业名称
	private String legalPerson = ""; // 法定代表人
	private String phone = ""; // 电话
	private String contact = ""; // 联系人
	private String rang = ""; // 经营范围
	private String enterAddr = ""; // 企业地址
	private String manageType = ""; // 经济性质
	/**
	 * Kept as text in whatever form the caller supplies; no date parsing happens here.
	 */
	private String createTime = ""; // 成立日期
	private String pinlessTel = ""; // 免费电话
	/**
	 * The permission fields below are independent strings; setting one does not fill or clear the
	 * others.
	 */
	private String permissionName = ""; // 生产许可证名称
	private String permissionAddr = ""; // 生产许可证地址
	private String permissionNo = ""; // 生产许可证编号
	/**
	 * Two separate expiry values are kept, this one for the business term and permissionValidity
	 * for the licence, and nothing here keeps them consistent.
	 */
	private String validity = ""; // 营业期限
	private String permissionValidity = ""; // 生产许可证有效期
	private String permissionFzr = ""; // 负责人
	
	public String getRegno() {
		return regno;
	}
	/**
	 * Stores the argument unchanged, so passing null here makes getRegno return null afterwards.
	 */
	public void setRegno(String regno) {
		this.regno = regno;
	}
	public String getEnterName() {
		return enterName;
	}
	public void setEnterName(String enterName) {
		this.enterName = enterName;
	}
	public String getLegalPerson() {
		return legalPerson;
	}
	public void setLegalPerson(String legalPerson) {
		this.legalPerson = legalPerson;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getRang() {
		return rang;
	}
	public void setRang(String rang) {
		this.rang = rang;
	}
	public String getEnterAddr() {
		return enterAddr;
	}
	public void setEnterAddr(String enterAddr) {
		this.enterAddr = enterAddr;
	}
	public String getManageType() {
		return manageType;
	}
	public void setManageType(String manageType) {
		this.manageType = manageType;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getPinlessTel() {
		return pinlessTel;
	}
	public void setPinlessTel(String pinlessTel) {
		this.pinlessTel = pinlessTel;
	}
	public String getPermissionName() {
		return permissionName;
	}
	public void setPermissionName(String permissionName) {
		this.permissionName = permissionName;
	}
	public String getPermissionAddr() {
		return permissionAddr;
	}
	public void setPermissionAddr(String permissionAddr) {
		this.permissionAddr = permissionAddr;
	}
	public String getPermissionNo() {
		return permissionNo;
	}
	public void setPermissionNo(String permissionNo) {
		this.permissionNo = permissionNo;
	}
	public String getValidity() {
		return validity;
	}
	public void setValidity(String validity) {
		this.validity = validity;
	}
	public String getPermissionValidity() {
		return permissionValidity;
	}
	public void setPermissionValidity(String permissionValidity) {
		this.permissionValidity = permissionValidity;
	}
	public String getPermissionFzr() {
		return permissionFzr;
	}
	public void setPermissionFzr(String permissionFzr) {
		this.permissionFzr = permissionFzr;
	}
}
