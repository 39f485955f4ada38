/*
 * Parses a food lookup response into a FoodInfoResult holding one FoodInfo with barcode and name.
 * The flag and the top-level error message are read first.
 */
package com.sysavio.enforcement.api.impl;

import android.text.TextUtils;

import com.sysavio.enforcement.model.FoodInfo;
import com.sysavio.enforcement.model.FoodInfoResult;

import org.json.JSONException;
import org.json.JSONObject;

public class FoodInfoBuilder extends JSONBuilder<FoodInfoResult>{

	@Override
	public FoodInfoResult build(JSONObject jsonObject) throws JSONException {
		FoodInfoResult foodInfoResult = new FoodInfoResult();
		boolean requestFlag = jsonObject.getBoolean("terminalExistFlag");
		foodInfoResult.setRequestFlag(requestFlag);
		String	errMessage	=	(String)	jsonObject.get("errMessage");	
		if	(!TextUtils.isEmpty(errMessage))	{	
			foodInfoResult.setErrMsg(errMessage);	
		}
		// listObject is read regardless of the flag, so it must be an object even on a failed
		// lookup.
		JSONObject foodInfo = (JSONObject)jsonObject.get("listObject");
		FoodInfo food = new FoodInfo();
		if(foodInfo.has("barcode")){
			food.setBarcode(foodInfo.getString("barcode"));
		}
		if(foodInfo.has("mdsename")){
			// The server's "mdsename" key supplies the food name.
			food.setFoodname(foodInfo.getString("mdsename"));
		}
		foodInfoResult.setFood(food);
		
		return foodInfoResult;
	}
}
