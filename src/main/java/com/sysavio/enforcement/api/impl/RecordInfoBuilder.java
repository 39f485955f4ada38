/*
 * Builds a RecordInfoResult for one enterprise record from the object at listObject. Company data
 * comes from empInfo, licence data from liceInfo and qualifications from cerList, and all three
 * parts are optional. empInfo and liceInfo both write into one shared Basic object. Nothing below
 * the flag is read unless terminalExistFlag is true, so a failed response yields only the flag
 * and, when non-empty, the error message.
 */
package com.sysavio.enforcement.api.impl;

import android.text.TextUtils;

import com.sysavio.enforcement.model.Aptitude;
import com.sysavio.enforcement.model.Basic;
import com.sysavio.enforcement.model.RecordInfoResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordInfoBuilder extends JSONBuilder<RecordInfoResult> {

	@Override
	public RecordInfoResult build(JSONObject jsonObject) throws JSONException {
		RecordInfoResult result=new RecordInfoResult();
		 boolean jsonResInfo = jsonObject.getBoolean("terminalExistFlag");
		 result.setRequestFlag(jsonResInfo);
		 // errMessage must be present and hold a string: a missing key makes get throw
		 // JSONException and a non-string value fails the cast. An empty string leaves the error
		 // text unset because TextUtils.isEmpty is true for it.
		 String errMessage = (String)jsonObject.get("errMessage");
		 if (!TextUtils.isEmpty(errMessage)) {
			 result.setErrMsg(errMessage);
		 }
		 if (jsonResInfo ){
			 // When the flag is true, listObject must be a single JSON object here, not an array.
			 JSONObject info = (JSONObject)jsonObject.get("listObject");
			 Basic basic = new Basic();
			 if(info.has("empInfo")){
			 JSONObject empInfo = (JSONObject)info.get("empInfo");
			 if(empInfo.has("entname"))
				 basic.setEnterName(empInfo.getString("entname"));//企业名称
			 if(empInfo.has("regno"))
				 basic.setRegno(empInfo.getString("regno"));//统一信息码
			 if(empInfo.has("addr"))
				 basic.setEnterAddr(empInfo.getString("addr"));//企业地址
			 if(empInfo.has("fzr"))
				 basic.setLegalPerson(empInfo.getString("fzr"));//法人
			 if(empInfo.has("linktel"))
				 basic.setPinlessTel(empInfo.getString("linktel"));//免费电话
			 if(empInfo.has("managetype"))
				 basic.setManageType(empInfo.getString("managetype"));//经营类型
			 if(empInfo.has("managerange"))
				 basic.setRang(empInfo.getString("managerange"));//经营范围
			 if(empInfo.has("createtime"))
				 basic.setCreateTime(empInfo.getString("createtime"));//建档时间
			 if(empInfo.has("phone"))
				 basic.setPhone(empInfo.getString("phone"));//联系方式
			 }
			 // Licence fields go into the same Basic instance as the company fields, so setBasic
			 // delivers both together.
			 if(info.has("liceInfo")){
				 JSONObject licefo = (JSONObject)info.get("liceInfo");
				 if(licefo.has("entname"))
					 basic.setPermissionName(licefo.getString("entname"));//证件人
				 if(licefo.has("zs"))
					 basic.setPermissionAddr(licefo.getString("zs"));//证件地址
				 if(licefo.has("xkzbh"))
					 basic.setPermissionNo(licefo.getString("xkzbh"));//证件编号
				 if(licefo.has("jyqxz01"))
					 basic.setPermissionValidity(licefo.getString("jyqxz01"));//证件有效期
				 if(licefo.has("fddbr"))
					 basic.setPermissionFzr(licefo.getString("fddbr"));//证件法人
			 }
			 if(info.has("cerList")){
				 JSONArray cerList = (JSONArray)info.get("cerList");
				 for(int i =0;i<cerList.length();i++){
					 JSONObject obj = cerList.getJSONObject(i);
					 Aptitude aptitude = new Aptitude();
					 if(obj.has("licname"))
						 aptitude.setAptitudeName(obj.getString("licname"));//资质名称
					 // lictype is compared as a string: 1, 2 and 5 map to fixed labels, and any
					 // other value leaves the type unset.
					 if(obj.has("lictype")){
						 if("1".equals(obj.getString("lictype"))){
							 aptitude.setAptitudeType("生产许可证");
						 }else if("2".equals(obj.getString("lictype"))){
							 aptitude.setAptitudeType("流通许可证");
						 }else if("5".equals(obj.getString("lictype"))){
							 aptitude.setAptitudeType("营业执照");
						 }
					 }//资质类型
					 if(obj.has("licexpiry"))
						 aptitude.setAptitudeValidity(obj.getString("licexpiry"));//资质有效期
					 // isvalid 1 and 2 map to two fixed state labels; any other value leaves the
					 // state unset.
					 if(obj.has("isvalid")){
						 if("1".equals(obj.getString("isvalid"))){
							 aptitude.setAptitudestate("有效");
						 }else if("2".equals(obj.getString("isvalid"))){
							 aptitude.setAptitudestate("无效");
						 }
							 
					 }//资质状态
					 if(obj.has("picpath"))
						 aptitude.setAptitudePath(obj.getString("picpath"));//执照路径
					 // One Aptitude is passed to the result for each cerList element, in array
					 // order.
					 result.setListAptitude(aptitude);
				 }
				 
			 }
			 // basic is set even when neither empInfo nor liceInfo exists, and in that case all of
			 // its fields are unset.
			 result.setBasic(basic);
		 }
		 
		return result;
	}

}
