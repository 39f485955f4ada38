/*
 * Serializable bundle of one trace record: purchase, supply and seller-list details plus a date
 * and two registration numbers. No field has a default, so each getter returns null until set.
 * getSellerList hands back the stored list itself, so changes made to it show in this object.
 * Serializing succeeds only if the referenced objects are themselves serializable.
 */
package com.sysavio.enforcement.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BillInfo implements Serializable{
	// 追溯-购入信息
	private PurchaseInfo purchaseInfo;
	// 追溯-经营信息
	private SupplyInfo supplyInfo;
	// 追溯-销售信息
	private ArrayList<SellerInfo> sellerList;
	// 补货日期
	private String regDate;
	// 购入企业注册号
	private String regno;
	// 供货企业注册号
	private String supplyRegno;
	public String getRegDate() {
		return regDate;
	}
	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}
	public String getRegno() {
		return regno;
	}
	public void setRegno(String regno) {
		this.regno = regno;
	}
	public String getSupplyRegno() {
		return supplyRegno;
	}
	public void setSupplyRegno(String supplyRegno) {
		this.supplyRegno = supplyRegno;
	}
	public PurchaseInfo getPurchaseInfo() {
		return purchaseInfo;
	}
	public void setPurchaseInfo(PurchaseInfo purchaseInfo) {
		this.purchaseInfo = purchaseInfo;
	}
	public SupplyInfo getSupplyInfo() {
		return supplyInfo;
	}
	public void setSupplyInfo(SupplyInfo supplyInfo) {
		this.supplyInfo = supplyInfo;
	}
	public ArrayList<SellerInfo> getSellerList() {
		return sellerList;
	}
	public void setSellerList(ArrayList<SellerInfo> sellerList) {
		this.sellerList = sellerList;
	}
	
}
