/*
 * Holds one monitored player's enterprise and network details as plain strings, with getters and
 * setters and no validation. Every field is null until its setter runs. buytime and createtime are
 * kept as text in whatever form the caller supplies.
 */
package com.sysavio.enforcement.model;

/**
 * 播放器监控个体实体对象
 */
public class PlayerMonitorModel {
	private String entName; // 企业名称
	private String regno; // 企业注册号
	/**
	 * Both IP fields are plain text; nothing checks that either holds a well-formed address, and
	 * they are set independently.
	 */
	private String ipaddress;// 内网ip
	private String ipoutaddress;// 外网ip
	private String buytime; // 布设时间
	private String createtime;// 上该批次数据的时间
	/**
	 * Stored as given, like the other fields, and takes no part in any comparison here.
	 */
	private String serialnumber;
	private String addr; // 企业地址

	public String getIpoutaddress() {
		return ipoutaddress;
	}

	public void setIpoutaddress(String ipoutaddress) {
		this.ipoutaddress = ipoutaddress;
	}

	public String getSerialnumber() {
		return serialnumber;
	}

	public void setSerialnumber(String serialnumber) {
		this.serialnumber = serialnumber;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getEntName() {
		return entName;
	}

	public void setEntName(String entName) {
		this.entName = entName;
	}

	public String getBuytime() {
		return buytime;
	}

	public void setBuytime(String buytime) {
		this.buytime = buytime;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public String getRegno() {
		return regno;
	}

	public void setRegno(String regno) {
		this.regno = regno;
	}
}
