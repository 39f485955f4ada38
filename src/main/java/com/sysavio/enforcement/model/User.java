/*
 * Holds the logged-in user as an integer orglevel and ten text fields, among them ids,
 * organisation data and the token, with getters and setters. orgseq, username and userid have only
 * setters, so code outside this class cannot read them back.
 */
package com.sysavio.enforcement.model;

/** 登录用户信息 */
public class User {
	/**
	 * An int, so it defaults to 0 when unset.
	 */
	private int orglevel;
	private String orgname;
	private String realname;
	private String empid;
	private String orgcode;
	private String orgseq;
	private String orgid;
	private String empcode;
	private String username;
	private String userid;
	/**
	 * Null until setToken is called; getToken returns it unchanged.
	 */
	private String token;

	public int getOrglevel() {
		return orglevel;
	}

	public void setOrglevel(int orglevel) {
		this.orglevel = orglevel;
	}

	public String getOrgname() {
		return orgname;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getEmpid() {
		return empid;
	}

	public void setEmpid(String empid) {
		this.empid = empid;
	}

	public String getOrgcode() {
		return orgcode;
	}

	public void setOrgcode(String orgcode) {
		this.orgcode = orgcode;
	}

	public void setOrgseq(String orgseq) {
		this.orgseq = orgseq;
	}

	public String getOrgid() {
		return orgid;
	}

	public void setOrgid(String orgid) {
		this.orgid = orgid;
	}

	public String getEmpcode() {
		return empcode;
	}

	public void setEmpcode(String empcode) {
		this.empcode = empcode;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
