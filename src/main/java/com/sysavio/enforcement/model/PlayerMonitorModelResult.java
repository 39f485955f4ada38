/*
 * Wraps the answer to a player-monitoring request: an error message, a flag, a count and a list of
 * PlayerMonitorModel items. The count is set apart from the list, so nothing keeps monitoringCount
 * equal to the list's size.
 */
package com.sysavio.enforcement.model;

import java.util.List;

/*
 * 播放器监控结果对象
 */
public class PlayerMonitorModelResult {
	private String errMessage;// 错误信息
	private boolean terminalExistFlag; // 请求标识
	private int monitoringCount; // 播放器监听个数
	private List<PlayerMonitorModel> monitoringList; // 播放器监控list

	public String getErrMessage() {
		return errMessage;
	}

	public void setErrMessage(String errMessage) {
		this.errMessage = errMessage;
	}

	/**
	 * isRequestFlag and setRequestFlag read and write terminalExistFlag, the same field used by
	 * isTerminalExistFlag and setTerminalExistFlag, so setting through either pair changes what
	 * both return.
	 */
	public boolean isRequestFlag() {
		return terminalExistFlag;
	}

	public void setRequestFlag(boolean requestFlag) {
		this.terminalExistFlag = requestFlag;
	}

	public boolean isTerminalExistFlag() {
		return terminalExistFlag;
	}

	public void setTerminalExistFlag(boolean terminalExistFlag) {
		this.terminalExistFlag = terminalExistFlag;
	}

	public int getMonitoringCount() {
		return monitoringCount;
	}

	public void setMonitoringCount(int monitoringCount) {
		this.monitoringCount = monitoringCount;
	}

	/**
	 * Returns the list stored by setMonitoringList, or null if none was set.
	 */
	public List<PlayerMonitorModel> getMonitorList() {
		return monitoringList;
	}

	public void setMonitoringList(List<PlayerMonitorModel> monitoringList) {
		this.monitoringList = monitoringList;
	}
}
