/*
 * Parses a goods-by-barcode response into a GoodsInfoResult. It first reads the flag and the
 * top-level error message. It then fills the Goods from the optional "foodInfo" object and the
 * licences from the required "licInfo" array. It repeats GoodsInfoBuilder's parsing line for line,
 * so a change to the payload must be made in both classes.
 */
package com.sysavio.enforcement.api.impl;

import android.text.TextUtils;

import com.sysavio.enforcement.model.Goods;
import com.sysavio.enforcement.model.GoodsInfoResult;
import com.sysavio.enforcement.model.Licence;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a GoodsInfoResult from the same payload shape as GoodsInfoBuilder.
 */
public class GoodsInfoByBarBuilder extends JSONBuilder<GoodsInfoResult>{

	@Override
	public GoodsInfoResult build(JSONObject jsonObject) throws JSONException {
		GoodsInfoResult goodsInfoResult = new GoodsInfoResult();
		
		boolean requestFlag = jsonObject.getBoolean("terminalExistFlag");
		goodsInfoResult.setRequestFlag(requestFlag);
		
		// A missing or non-string "errMessage" makes the build throw, while an empty one is simply
		// skipped.
		String	errMessage	=	(String)	jsonObject.get("errMessage");	
		if	(!TextUtils.isEmpty(errMessage))	{	
			goodsInfoResult.setErrMsg(errMessage);	
		}
		
		JSONObject jsonResInfo = (JSONObject)jsonObject.get("listObject");
		Goods goods = new Goods();
		// Without "foodInfo", the Goods holds only licences; its name, barcode and other fields
		// stay unset.
		if(jsonResInfo.has("foodInfo")){
			JSONObject goodsInfo =  (JSONObject)jsonResInfo.get("foodInfo");
			if(goodsInfo.has("proadd")){
				goods.setProadd(goodsInfo.getString("proadd"));
			}
			if(goodsInfo.has("barcode")){
				goods.setBarcode(goodsInfo.getString("barcode"));
			}
			if(goodsInfo.has("mdsename")){
				goods.setName(goodsInfo.getString("mdsename"));
			}
			if(goodsInfo.has("brand")){
				goods.setBrand(goodsInfo.getString("brand"));
			}
			if(goodsInfo.has("savedate")){
				goods.setSaveDate(goodsInfo.getString("savedate"));
			}
			if(goodsInfo.has("typespf")){
				goods.setTypeSpf(goodsInfo.getString("typespf"));
			}
		}
		
		
		
		// A missing "licInfo" throws, and an empty one leaves the licence list unset (null) rather
		// than empty.
		if(jsonResInfo.getJSONArray("licInfo").length()>0){
			JSONArray array = jsonResInfo.getJSONArray("licInfo");
			ArrayList<Licence>  licenceList = new ArrayList<Licence>();
			for(int i=0;i<array.length();i++){
				JSONObject object = array.getJSONObject(i);
				Licence licence = new Licence();
				if(object.has("licno")){
					licence.setLicenceno(object.getString("licno"));
				}
				if(object.has("licexpiry")){
					licence.setLicenceValid(object.getString("licexpiry"));
				}
				
				if(object.has("lictype")){
					licence.setLicenceType(object.getString("lictype"));
				}
				
				// The picture's address is built from picpath as GoodsInfoBuilder builds it.
				if(object.has("picpath")){
					licence.setLicencePath(GoodsInfoBuilder.licPicUrl(object.getString("picpath")));
				}
				// Every array element yields a Licence, even one with none of the expected keys.
				licenceList.add(licence);
				
			}
			goods.setLicenceList(licenceList);
		}
		
		goodsInfoResult.setGoods(goods);
		
		
		return goodsInfoResult;
	}
}
