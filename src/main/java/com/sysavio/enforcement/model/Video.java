/*
 * Serializable holder of one video record's enterprise and stream details, all as strings. Every
 * field starts as an empty string, so a getter returns that rather than null until its setter
 * runs. The setters store whatever they get, including null, so a null can still appear after a
 * set.
 */
package com.sysavio.enforcement.model;

import java.io.Serializable;

/**
 * Implements Serializable; every field is a String, so all of them serialize without extra
 * handling.
 */
public class Video implements Serializable {
	private String entername = "";
	private String regno = "";
	private String perincharge =  "";
	private String phone =  "";
	private String vmid =  "";
	private String videono =  "";
	/**
	 * The two IP fields are separate plain text; no address format is checked.
	 */
	private String videonetip =  "";
	private String videoinip =  "";
	private String vmhid =  "";
	private String regdate =  "";
	/**
	 * videoUrl and videoImg also default to an empty string, so code checking for a missing link
	 * or image should test for empty text as well as null.
	 */
	private String videoUrl = "";
	private String videoImg = "";

	public String getEntername() {
		return entername;
	}

	public void setEntername(String entername) {
		this.entername = entername;
	}

	public String getRegno() {
		return regno;
	}

	public void setRegno(String regno) {
		this.regno = regno;
	}

	public String getPerincharge() {
		return perincharge;
	}

	public void setPerincharge(String perincharge) {
		this.perincharge = perincharge;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getVmid() {
		return vmid;
	}

	public void setVmid(String vmid) {
		this.vmid = vmid;
	}

	public String getVideono() {
		return videono;
	}

	public void setVideono(String videono) {
		this.videono = videono;
	}

	public String getVideonetip() {
		return videonetip;
	}

	public void setVideonetip(String videonetip) {
		this.videonetip = videonetip;
	}

	public String getVideoinip() {
		return videoinip;
	}

	public void setVideoinip(String videoinip) {
		this.videoinip = videoinip;
	}

	public String getVmhid() {
		return vmhid;
	}

	public void setVmhid(String vmhid) {
		this.vmhid = vmhid;
	}

	public String getRegdate() {
		return regdate;
	}

	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	/**
	 * Stores the value as given; nothing here checks that it is a usable link.
	 */
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getVideoImg() {
		return videoImg;
	}

	public void setVideoImg(String videoImg) {
		this.videoImg = videoImg;
	}

}
