/*
 * Pairs a request flag with a list of result strings.
 */
package com.sysavio.enforcement.model;

import java.util.ArrayList;

public class InspectResult {
	private boolean requestFlag;

	public boolean isRequestFlag() {
		return requestFlag;
	}

	public void setRequestFlag(boolean requestFlag) {
		this.requestFlag = requestFlag;
	}

	/**
	 * Starts as an empty list, so getResultInfo is non-null unless setResultInfo is given null.
	 */
	private ArrayList<String> resultInfo = new ArrayList<String>();

	public ArrayList<String> getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(ArrayList<String> resultInfo) {
		this.resultInfo = resultInfo;
	}
}
