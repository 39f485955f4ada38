/*
 * Builds the notice list from a response whose "listObject" is an array. Each element maps to a
 * Notice through the same keys the details builder uses. Here, though, the body text is stored
 * exactly as received.
 */
package com.sysavio.enforcement.api.impl;

import com.sysavio.enforcement.model.Notice;
import com.sysavio.enforcement.model.NoticeInfoResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeInfoBuilder extends JSONBuilder<NoticeInfoResult>{

	@Override
	public NoticeInfoResult build(JSONObject jsonObject) throws JSONException {
		NoticeInfoResult noticeInfoResult = new NoticeInfoResult();
		boolean requestFlag = jsonObject.getBoolean("terminalExistFlag");
		JSONArray jsonResInfo = new JSONArray();
		noticeInfoResult.setRequestFlag(requestFlag);
		
		// The placeholder array is replaced here; "listObject" must be an array, or the cast
		// throws.
		jsonResInfo = (JSONArray)jsonObject.get("listObject");
		
		List<Notice> noticesList = new ArrayList<Notice>();
		for(int i = 0;i<jsonResInfo.length();i++){
			Notice notice = new Notice();
			JSONObject noticeInfo = (JSONObject)jsonResInfo.get(i);
			
			if(noticeInfo.has("id")){
				// A non-numeric "id" makes getInt throw, which fails the whole list, not just this
				// entry.
				notice.setNewsID(noticeInfo.getInt("id"));
			}
			
			if(noticeInfo.has("title")){
				notice.setName(noticeInfo.getString("title"));
			}
			
			if(noticeInfo.has("createtime")){
				notice.setTime(noticeInfo.getString("createtime"));
			}
			
			
			
			if(noticeInfo.has("tab")){
				notice.setSort(noticeInfo.getString("tab"));
			}
			
			if(noticeInfo.has("orgname")){
				notice.setOrgname(noticeInfo.getString("orgname"));
			}
			
			if(noticeInfo.has("personname")){
				notice.setMan(noticeInfo.getString("personname"));
			}
			
			if(noticeInfo.has("contentDtl")){
				// The body is stored as received here, with no UTF-8 round trip as in the details
				// builder.
				notice.setContext(noticeInfo.getString("contentDtl"));
			}
			
			noticesList.add(notice);
		}
		noticeInfoResult.setNoticesList(noticesList);
		return noticeInfoResult;
	}
}
