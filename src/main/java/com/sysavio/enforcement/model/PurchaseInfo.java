/*
 * Serializable purchase side of a ticket, holding addr, fzr, regno, tel and name. fzr and regno
 * can be set but have no getter.
 */
package com.sysavio.enforcement.model;

import java.io.Serializable;

/** 票据-购入信息 */
public class PurchaseInfo implements Serializable {
	private String addr;
	private String fzr;
	private String regno;
	private String tel;
	private String name;

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setFzr(String fzr) {
		this.fzr = fzr;
	}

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
}
