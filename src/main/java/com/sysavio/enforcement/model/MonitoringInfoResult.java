/*
 * Holds a monitoring lookup answer: a request flag, an error message, a count and a list of
 * Monitoring entries.
 */
package com.sysavio.enforcement.model;

import java.util.List;

/*
 * 企业监控资源结果对象
 */
public class MonitoringInfoResult {
	private boolean requestFlag; // 请求标识
	private String errMsg; // 错误信息
	/**
	 * Kept apart from the list, and nothing here makes it match the list size.
	 */
	private int monitoringCount; // 监控个数
	private List<Monitoring> monitoringList; // 监控list

	public boolean isRequestFlag() {
		return requestFlag;
	}

	public void setRequestFlag(boolean requestFlag) {
		this.requestFlag = requestFlag;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public int getMonitoringCount() {
		return monitoringCount;
	}

	public void setMonitoringCount(int monitoringCount) {
		this.monitoringCount = monitoringCount;
	}

	/**
	 * Returns null before setMonitoringList is called, and otherwise the caller's own list object.
	 */
	public List<Monitoring> getMonitoringList() {
		return monitoringList;
	}

	public void setMonitoringList(List<Monitoring> monitoringList) {
		this.monitoringList = monitoringList;
	}
}
