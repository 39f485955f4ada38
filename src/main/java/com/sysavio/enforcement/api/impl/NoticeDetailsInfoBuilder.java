/*
 * Parses one notice's full details into a Notice wrapped in a NoticeDetailsInfoResult. Every field
 * is read from the "listObject" object and set only when its key is present. The body text passes
 * through a UTF-8 byte round trip before it is stored.
 */
package com.sysavio.enforcement.api.impl;

import com.sysavio.enforcement.model.Notice;
import com.sysavio.enforcement.model.NoticeDetailsInfoResult;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeDetailsInfoBuilder extends JSONBuilder<NoticeDetailsInfoResult>{

	@Override
	public NoticeDetailsInfoResult build(JSONObject jsonObject) throws JSONException {
		boolean requestFlag = jsonObject.getBoolean("terminalExistFlag");
		Notice notice=new Notice();
		NoticeDetailsInfoResult noticeDetailsInfoResult = new NoticeDetailsInfoResult();
		noticeDetailsInfoResult.setRequestFlag(requestFlag);
		
		JSONObject jsonResInfo = (JSONObject)jsonObject.get("listObject");
		
		if(jsonResInfo.has("id")){
			// getInt requires "id" to be numeric or a numeric string, or the build throws.
			notice.setNewsID(jsonResInfo.getInt("id"));
		}
		
		if(jsonResInfo.has("title")){
			notice.setName(jsonResInfo.getString("title"));
		}
		
		if(jsonResInfo.has("createtime")){
			notice.setTime(jsonResInfo.getString("createtime"));
		}
		
		if(jsonResInfo.has("tab")){
			notice.setSort(jsonResInfo.getString("tab"));
		}
		if(jsonResInfo.has("orgname")){
			notice.setOrgname(jsonResInfo.getString("orgname"));
		}
		
		if(jsonResInfo.has("personname")){
			notice.setMan(jsonResInfo.getString("personname"));
		}
		
		if(jsonResInfo.has("contentDtl")){
			String context=null;
			try {
				 // The text is encoded as UTF-8, then decoded with the platform default charset.
				 // On Android that default is UTF-8, so the same text comes back.
				 context=new String(jsonResInfo.getString("contentDtl").getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is always supported by Java, so this path leaves the context null only in
				// theory.
				e.printStackTrace();
			}
			notice.setContext(context);
		}

		noticeDetailsInfoResult.setNotice(notice);
		return noticeDetailsInfoResult;
	}
}
