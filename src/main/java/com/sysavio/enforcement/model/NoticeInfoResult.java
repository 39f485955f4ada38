/*
 * Carries the outcome of a notice request: a success flag read through isOk, and the list of
 * Notice items, which stays null until setNoticesList stores the given reference.
 */
package com.sysavio.enforcement.model;

import java.util.List;

public class NoticeInfoResult {
	private boolean requestFlag; // 获取通知信息接口返回标识
	private List<Notice> noticesList; // 通知列表

	public boolean isOk() {
		return requestFlag;
	}

	public void setRequestFlag(boolean requestFlag) {
		this.requestFlag = requestFlag;
	}

	public List<Notice> getNoticesList() {
		return noticesList;
	}

	/**
	 * Keeps the caller's list object itself, so later changes the caller makes to that list show
	 * through getNoticesList.
	 */
	public void setNoticesList(List<Notice> mmsList) {
		this.noticesList = mmsList;
	}
}
