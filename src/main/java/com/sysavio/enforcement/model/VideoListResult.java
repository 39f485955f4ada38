/*
 * Video list answer whose flag is read through isOk rather than isRequestFlag, and whose list is
 * null until setVideoList is called.
 */
package com.sysavio.enforcement.model;

import java.util.ArrayList;

public class VideoListResult {
	private boolean requestFlag; // 请求结果
	private ArrayList<Video> videoList; // 视频列表

	public boolean isOk() {
		return requestFlag;
	}

	public void setRequestFlag(boolean requestFlag) {
		this.requestFlag = requestFlag;
	}

	public ArrayList<Video> getVideoList() {
		return videoList;
	}

	public void setVideoList(ArrayList<Video> videoList) {
		this.videoList = videoList;
	}
}
