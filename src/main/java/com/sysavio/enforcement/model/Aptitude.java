/*
 * Holds one qualification record as five text fields: name, type, valid-until value, state and
 * image path. Every field starts as an empty string, so a getter returns "" rather than null until
 * its setter runs, and setters store whatever they receive, null included.
 */
package com.sysavio.enforcement.model;

public class Aptitude {
	private String aptitudeName = "";//资质名称
	private String aptitudeType = "";//资质种类
	/**
	 * Kept as raw text; nothing here parses or compares it as a date.
	 */
	private String aptitudeValidity="";//有效期至
	private String aptitudestate = "";//状态
	private String aptitudePath = "";//图片路径
	
	
	public String getAptitudeName() {
		return aptitudeName;
	}



	public void setAptitudeName(String aptitudeName) {
		this.aptitudeName = aptitudeName;
	}



	public String getAptitudeType() {
		return aptitudeType;
	}



	public void setAptitudeType(String aptitudeType) {
		this.aptitudeType = aptitudeType;
	}



	public String getAptitudeValidity() {
		return aptitudeValidity;
	}



	public void setAptitudeValidity(String aptitudeValidity) {
		this.aptitudeValidity = aptitudeValidity;
	}



	public String getAptitudestate() {
		return aptitudestate;
	}



	public void setAptitudestate(String aptitudestate) {
		this.aptitudestate = aptitudestate;
	}



	public String getAptitudePath() {
		return aptitudePath;
	}



	public void setAptitudePath(String aptitudePath) {
		this.aptitudePath = aptitudePath;
	}

}
