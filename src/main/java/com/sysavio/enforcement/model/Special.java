/*
 * Holds one special rectification item as sixteen text fields with plain getters and setters. They
 * include the document number, start and end dates, the sending, receiving, registering and
 * handling organisations, the receive state and the status. Unlike the ticket records it is not
 * Serializable, so it cannot be put into an Intent as a Serializable extra.
 */
package com.sysavio.enforcement.model;

/** 专项整治信息 */
public class Special {
	private String docNum;
	private String reorgName;
	private String startDate;
	/**
	 * Its accessors are getEnddate and setEnddate, not getEndDate.
	 */
	private String enddate;
	private String recvstate;
	/**
	 * The four organisation names are independent texts, and none is derived from another.
	 */
	private String sendorgname;
	private String recvorgname;
	private String regorgname;
	private String dealorgname;
	/**
	 * Stored as given, with no parsing or check here.
	 */
	private String dealdate;
	private String username;
	/**
	 * Kept as text, so leading zeros survive.
	 */
	private String number;
	private String itemname;
	private String itemattr;
	private String word;
	/**
	 * Separate from recvstate; nothing here keeps the two consistent.
	 */
	private String status;

	public String getDocNum() {
		return docNum;
	}

	public void setDocNum(String docNum) {
		this.docNum = docNum;
	}

	public String getReorgName() {
		return reorgName;
	}

	public void setReorgName(String reorgName) {
		this.reorgName = reorgName;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getRecvstate() {
		return recvstate;
	}

	public void setRecvstate(String recvstate) {
		this.recvstate = recvstate;
	}

	public String getSendorgname() {
		return sendorgname;
	}

	public void setSendorgname(String sendorgname) {
		this.sendorgname = sendorgname;
	}

	public String getRecvorgname() {
		return recvorgname;
	}

	public void setRecvorgname(String recvorgname) {
		this.recvorgname = recvorgname;
	}

	public String getRegorgname() {
		return regorgname;
	}

	public void setRegorgname(String regorgname) {
		this.regorgname = regorgname;
	}

	public String getDealorgname() {
		return dealorgname;
	}

	public void setDealorgname(String dealorgname) {
		this.dealorgname = dealorgname;
	}

	public String getDealdate() {
		return dealdate;
	}

	public void setDealdate(String dealdate) {
		this.dealdate = dealdate;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getItemname() {
		return itemname;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}

	public String getItemattr() {
		return itemattr;
	}

	public void setItemattr(String itemattr) {
		this.itemattr = itemattr;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
