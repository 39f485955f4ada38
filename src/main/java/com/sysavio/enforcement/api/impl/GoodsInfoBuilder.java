/*
 * Parses a goods lookup response into a GoodsInfoResult. The goods' own fields come from an
 * optional "foodInfo" object inside "listObject". Its licences come from the "licInfo" array,
 * whose picture file names are turned into full addresses by licPicUrl. GoodsInfoByBarBuilder
 * reuses licPicUrl for the same purpose.
 */
package com.sysavio.enforcement.api.impl;

import android.text.TextUtils;

import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.model.Goods;
import com.sysavio.enforcement.model.GoodsInfoResult;
import com.sysavio.enforcement.model.Licence;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsInfoBuilder extends JSONBuilder<GoodsInfoResult>{

	@Override
	public GoodsInfoResult build(JSONObject jsonObject) throws JSONException {
		GoodsInfoResult goodsInfoResult = new GoodsInfoResult();
		
		boolean requestFlag = jsonObject.getBoolean("terminalExistFlag");
		goodsInfoResult.setRequestFlag(requestFlag);
		
		String	errMessage	=	(String)	jsonObject.get("errMessage");	
		if	(!TextUtils.isEmpty(errMessage))	{	
			goodsInfoResult.setErrMsg(errMessage);	
		}
		
		JSONObject jsonResInfo = (JSONObject)jsonObject.get("listObject");
		Goods goods = new Goods();
		// Without "foodInfo", the Goods is still attached but carries only licence data, if any.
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
		
		
		
		// "licInfo" is required: getJSONArray throws when it is missing. When it is empty, the
		// licence list stays unset rather than empty.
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
				
				if(object.has("picpath")){
					// Only the built address is stored, never the bare file name.
					licence.setLicencePath(licPicUrl(object.getString("picpath")));
				}
				licenceList.add(licence);
				
			}
			goods.setLicenceList(licenceList);
		}
		
		goodsInfoResult.setGoods(goods);
		
		
		return goodsInfoResult;
	}

	/** The address of a licence picture from its file name. */
	public static String licPicUrl(String pic) {
		// For example, "20120315_a.jpg" has '_' at index 8 and maps to BASE_Url +
		// "/licpic/201203/15/20120315_a.jpg", while "photo1234.jpg" has '4' there and goes to the
		// 2011XX folder. Any name shorter than 9 characters makes substring throw.
		String url;
		// names with '_' at index 8 live in a yyyyMM/dd folder, others in the 2011XX folder
		if("_".equals(pic.substring(8,9)))
			url = Constant.BASE_Url+"/licpic/"+pic.substring(0,6)+"/"+pic.substring(6,8)+"/"+pic;
		else
			url = Constant.BASE_Url+"/licpic/2011XX/"+pic;
		return url;
	}
}
