/*
 * Maps the object at listObject into a User held by a UserInfoResult, copying each upper-case key,
 * and token, only when it is present. The outer listObject is read whatever terminalExistFlag
 * holds, so it must be a JSON object even when the flag is false.
 */
package com.sysavio.enforcement.api.impl;

import android.text.TextUtils;

import com.sysavio.enforcement.model.User;
import com.sysavio.enforcement.model.UserInfoResult;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoBuilder extends JSONBuilder<UserInfoResult> {

	@Override
	public UserInfoResult build(JSONObject jsonObject) throws JSONException {
		UserInfoResult result=new UserInfoResult();
		 boolean jsonResInfo= jsonObject.getBoolean("terminalExistFlag");
		 result.setRequestFlag(jsonResInfo);
		 // errMessage must exist as a string; an empty value leaves the error text unset.
		 String errMessage = (String)jsonObject.get("errMessage");
		 if (!TextUtils.isEmpty(errMessage)) {
			 result.setErrorMsg(errMessage);
		 }
		 JSONObject userInfo = (JSONObject)jsonObject.get("listObject");
		 User user =new User();
		 
		 if(userInfo.has("ORGLEVEL"))
			 user.setOrglevel(userInfo.getInt("ORGLEVEL"));
		 if(userInfo.has("USERORGNAME"))
			 user.setOrgname(userInfo.getString("USERORGNAME"));
		 if(userInfo.has("USERREALNAME"))
			 user.setRealname(userInfo.getString("USERREALNAME"));
		 // USERID feeds both empid here and userid further down, so the two fields hold the same
		 // value whenever the key exists.
		 if(userInfo.has("USERID"))
			 user.setEmpid(userInfo.getString("USERID"));
		 if(userInfo.has("ORGCODE"))
			 user.setOrgcode(userInfo.getString("ORGCODE"));
		 if(userInfo.has("ORGSEQ"))
			 user.setOrgseq(userInfo.getString("ORGSEQ"));
		 if(userInfo.has("USERORGID"))
			 user.setOrgid(userInfo.getString("USERORGID"));
		 if(userInfo.has("EMPCODE"))
			 user.setEmpcode(userInfo.getString("EMPCODE"));
		 if(userInfo.has("USERNAME"))
			 user.setUsername(userInfo.getString("USERNAME"));
		 if(userInfo.has("USERID"))
			 user.setUserid(userInfo.getString("USERID"));
		 if(userInfo.has("token"))
			 user.setToken(userInfo.getString("token"));
		 result.setUser(user);
		return result;
	}

}
