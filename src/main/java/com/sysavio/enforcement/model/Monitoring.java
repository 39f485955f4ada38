/*
 * Pairs a resource number with a monitoring count; the count is an int that reads 0 until set.
 */
package com.sysavio.enforcement.model;

public class Monitoring {
	// 资源编号
	private String resourceNumber;
	// 监控数量
	private int monitoringNumber;

	public String getResourceNumber() {
		return resourceNumber;
	}

	public void setResourceNumber(String resourceNumber) {
		this.resourceNumber = resourceNumber;
	}

	public int getMonitoringNumber() {
		return monitoringNumber;
	}

	public void setMonitoringNumber(int monitoringNumber) {
		this.monitoringNumber = monitoringNumber;
	}

}
