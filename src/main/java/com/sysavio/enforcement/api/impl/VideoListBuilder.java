/*
 * Turns the listObject array nested under params into a VideoListResult holding one Video per
 * element, with the request flag also read from params. Each Video copies the upper-case keys that
 * are present, and the stream and thumbnail paths are prefixed with Constant.baseUrl. A missing
 * listObject gives an empty list, and elements are read whatever the flag holds.
 */
package com.sysavio.enforcement.api.impl;

import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.model.Video;
import com.sysavio.enforcement.model.VideoListResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListBuilder extends JSONBuilder<VideoListResult> {

	@Override
	public VideoListResult build(JSONObject jsonObject) throws JSONException {
		
		// params must be present and be a JSON object, because both the flag and the list are read
		// from it rather than from the top level.
		JSONObject params = (JSONObject) jsonObject.get("params");

		boolean jsonResInfo = params.getBoolean("terminalExistFlag");
		VideoListResult result = new VideoListResult();
		result.setRequestFlag(jsonResInfo);

		ArrayList<Video> videoList = new ArrayList<>();
		JSONArray enterArray = new JSONArray();

		if (params.has("listObject")) {
			enterArray = params.getJSONArray("listObject");
		}

		for (int i = 0; i < enterArray.length(); i++) {
			Video video = new Video();
			JSONObject enterInfo = (JSONObject) enterArray.get(i);

			if (enterInfo.has("VMHID"))
				video.setVmhid(enterInfo.getString("VMHID"));

			if (enterInfo.has("PHONNO"))
				video.setPhone(enterInfo.getString("PHONNO"));

			if (enterInfo.has("REGNO"))
				video.setRegno(enterInfo.getString("REGNO"));

			if (enterInfo.has("REGDATE"))
				video.setRegdate(enterInfo.getString("REGDATE"));

			if (enterInfo.has("VIDEONETIP"))
				video.setVideonetip(enterInfo.getString("VIDEONETIP"));

			if (enterInfo.has("VIDEOINIP"))
				video.setVideoinip(enterInfo.getString("VIDEOINIP"));

			if (enterInfo.has("VIDEONO"))
				video.setVideono(enterInfo.getString("VIDEONO"));

			if (enterInfo.has("ENTERNAME"))
				video.setEntername(enterInfo.getString("ENTERNAME"));

			if (enterInfo.has("PERINCHARGE"))
				video.setPerincharge(enterInfo.getString("PERINCHARGE"));

			if (enterInfo.has("VMID"))
				video.setVmid(enterInfo.getString("VMID"));

			// VIDEOURL gets the base URL prefix, but STORAGEVIDEOURL, checked next, replaces it
			// without a prefix when present. For example, VIDEOURL v.mp4 together with
			// STORAGEVIDEOURL s.mp4 leaves videoUrl as s.mp4.
			if (enterInfo.has("VIDEOURL"))
				video.setVideoUrl(Constant.baseUrl+enterInfo.getString("VIDEOURL"));
			if (enterInfo.has("STORAGEVIDEOURL"))
				video.setVideoUrl(enterInfo.getString("STORAGEVIDEOURL"));

			if (enterInfo.has("VIDEOIMG"))
				video.setVideoImg(Constant.baseUrl+enterInfo.getString("VIDEOIMG"));

			videoList.add(video);
		}
		result.setVideoList(videoList);
		return result;
	}
}
