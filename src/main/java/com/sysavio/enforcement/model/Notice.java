/*
 * Notice record with an integer newsID and text fields for name, time, sort, orgname, man and
 * context, read and written through accessors.
 */
package com.sysavio.enforcement.model;

/** 公告 */
public class Notice {
	/**
	 * Stays 0 until setNewsID is called.
	 */
	private int newsID;
	private String name;
	private String time;
	private String sort;
	private String orgname;
	/**
	 * Has no getter, so code outside this class cannot read it.
	 */
	private String man;
	private String context;

	public int getNewsID() {
		return newsID;
	}

	public void setNewsID(int newsID) {
		this.newsID = newsID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getOrgname() {
		return orgname;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}

	public void setMan(String man) {
		this.man = man;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}
}
