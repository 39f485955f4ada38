package com.sysavio.enforcement.model;

import java.util.ArrayList;

public class NoticeListResult {
	private boolean requestFlag; // 获取通知信息接口返回标识
	private ArrayList<Notice> noticesList; // 通知列表

	/**
	 * Reports requestFlag, which stays false until setRequestFlag(true) is called.
	 */
	public boolean isOk() {
		return requestFlag;
	}

	public void setRequestFlag(boolean requestFlag) {
		this.requestFlag = requestFlag;
	}

	/**
	 * Null until setNoticesList runs; the list passed in is stored by reference.
	 */
	public ArrayList<Notice> getNoticesList() {
		return noticesList;
	}

	public void setNoticesList(ArrayList<Notice> mmsList) {
		this.noticesList = mmsList;
	}
}
