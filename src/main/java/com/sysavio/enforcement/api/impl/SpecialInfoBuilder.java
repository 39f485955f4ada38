/*
 * Converts a JSON response into a SpecialInfoResult with one Special per element of the listObject
 * array, filled only when terminalExistFlag is true. Each entry copies whichever optional keys
 * exist, and some numeric status codes become fixed text labels. Several keys write the same
 * Special field, so the order of the checks decides which value wins.
 */
package com.sysavio.enforcement.api.impl;

import android.text.TextUtils;

import com.sysavio.enforcement.model.Special;
import com.sysavio.enforcement.model.SpecialInfoResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialInfoBuilder extends JSONBuilder<SpecialInfoResult> {

	@Override
	public SpecialInfoResult build(JSONObject jsonObject) throws JSONException {
		SpecialInfoResult result=new SpecialInfoResult();
		boolean jsonResInfo= jsonObject.getBoolean("terminalExistFlag");
		result.setRequestFlag(jsonResInfo);
		// errMessage must exist and be a string; an empty value leaves the error text unset.
		String errMessage = (String)jsonObject.get("errMessage");
		if (!TextUtils.isEmpty(errMessage)) {
			result.setErrMsg(errMessage);
		}
		if (jsonResInfo) {
			// With the flag true, listObject must be an array of JSON objects; getJSONObject
			// throws for a non-object element.
			JSONArray array = (JSONArray)jsonObject.get("listObject");
			for(int i =0;i<array.length();i++){
				Special special = new Special();
				JSONObject sepcialInfo = array.getJSONObject(i);
				if(sepcialInfo.has("docnum"))
					special.setDocNum(sepcialInfo.getString("docnum"));//文件编号
				
				if(sepcialInfo.has("reorgname"))
					special.setReorgName(sepcialInfo.getString("reorgname"));//文件企业
				
				if(sepcialInfo.has("startdate"))
					special.setStartDate(sepcialInfo.getString("startdate"));//文件开始时间
				
				if(sepcialInfo.has("enddate"))
					special.setEnddate(sepcialInfo.getString("enddate"));//文件结束时间
				
				// state writes the same recvstate field as the recvstate block below, so when both
				// keys exist a matching recvstate code overrides this value. Codes other than 1
				// and 2 leave the field unchanged.
				if(sepcialInfo.has("state"))
					if("1".equals(sepcialInfo.getString("state")))//文件发文状态
						special.setRecvstate("未分派");
					else if("2".equals(sepcialInfo.getString("state")))
						special.setRecvstate("已经分派");
				
				if(sepcialInfo.has("sendorgname"))
					special.setSendorgname(sepcialInfo.getString("sendorgname"));//发文单位
				
				if(sepcialInfo.has("recvorgname"))
					special.setRecvorgname(sepcialInfo.getString("recvorgname"));//收文单位
				
				// recvstate codes 1 to 7 each map to one label. For example, an entry with state 1
				// and recvstate 3 ends up with the recvstate 3 label, not the state 1 label.
				if(sepcialInfo.has("recvstate"))
					if("1".equals(sepcialInfo.getString("recvstate")))
						special.setRecvstate("未接收");
					else if("2".equals(sepcialInfo.getString("recvstate")))//收文单位接收状态
						special.setRecvstate("已接收");
					else if("3".equals(sepcialInfo.getString("recvstate")))
						special.setRecvstate("已分派");
					else if("4".equals(sepcialInfo.getString("recvstate")))
						special.setRecvstate("已经反馈");
					else if("5".equals(sepcialInfo.getString("recvstate")))
						special.setRecvstate("分派并反馈");
					else if("6".equals(sepcialInfo.getString("recvstate")))
						special.setRecvstate("审核通过");
					else if("7".equals(sepcialInfo.getString("recvstate")))
						special.setRecvstate("审核不通过");
				
				// Values inside spvfbtask are applied after the top-level docnum and reorgname, so
				// the nested values replace them when present.
				if(sepcialInfo.has("spvfbtask")){
					JSONObject spvfb = (JSONObject)sepcialInfo.get("spvfbtask");
					if(spvfb.has("docnum"))
						special.setDocNum(spvfb.getString("docnum"));//文件编号
					
					if(spvfb.has("reorgname"))
						special.setReorgName(spvfb.getString("reorgname"));//文件企业
					
					if(spvfb.has("regorgname"))
						special.setRegorgname(spvfb.getString("regorgname"));//登记单位
				}
				
				if(sepcialInfo.has("dealorgname"))
					special.setDealorgname(sepcialInfo.getString("dealorgname"));//处理单位
				
				if(sepcialInfo.has("dealdate"))
					special.setDealdate(sepcialInfo.getString("dealdate"));//处理时间
				
				if(sepcialInfo.has("username"))
					special.setUsername(sepcialInfo.getString("username"));//处理人
				
				if(sepcialInfo.has("id"))
					special.setNumber(sepcialInfo.getString("id"));//序号
				
				if(sepcialInfo.has("itemname"))
					special.setItemname(sepcialInfo.getString("itemname"));//方案项目名
				
				if(sepcialInfo.has("itemattr"))
					special.setItemattr(sepcialInfo.getString("itemattr"));//项目属性
				
				if(sepcialInfo.has("word"))
					special.setWord(sepcialInfo.getString("word"));//方案文号
				
				// status 1 and 2 map to two labels in the status field; any other code leaves it
				// unset.
				if(sepcialInfo.has("status"))
					if("1".equals(sepcialInfo.getString("status")))
						special.setStatus("有效");
					else if("2".equals(sepcialInfo.getString("status")))
						special.setStatus("失效");
				
				// Each Special is passed to setSpecialList in array order.
				result.setSpecialList(special);
			}
			
		}
			
		return result;
	}

}
