/*
 * Wraps one Notice with a request flag.
 */
package com.sysavio.enforcement.model;

public class NoticeDetailsInfoResult {
	private boolean requestFlag;
	private Notice notice;
	
	/**
	 * Reads the flag written by setRequestFlag, so it returns false until that method is called
	 * with true.
	 */
	public boolean isOk() {
		return requestFlag;
	}
	
	public void setRequestFlag(boolean requestFlag) {
		this.requestFlag = requestFlag;
	}



	public Notice getNotice() {
		return notice;
	}

	public void setNotice(Notice notice) {
		this.notice = notice;
	}


	

}
