/*
 * Serializable supplier side of a ticket with regno, tel, name and addr. regno has a setter but no
 * getter, so only serialization or reflection can read it.
 */
package com.sysavio.enforcement.model;

import java.io.Serializable;

/** 票据-供货信息 */
public class SupplyInfo implements Serializable {
	private String regno;
	private String tel;
	private String name;
	private String addr;

	public void setRegno(String regno) {
		this.regno = regno;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}
}
