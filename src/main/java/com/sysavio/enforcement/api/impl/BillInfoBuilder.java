/*
 * Turns a bill-query response into a BillInfoResult. The top-level flag is read first, then every
 * other field comes from the nested "listObject" object, including the error message. One BillInfo
 * is always built and attached. Its purchaser, supplier and seller parts are filled only when
 * their keys are present; any absent key leaves that field unset rather than failing.
 */
package com.sysavio.enforcement.api.impl;

import com.sysavio.enforcement.model.BillInfo;
import com.sysavio.enforcement.model.BillInfoResult;
import com.sysavio.enforcement.model.PurchaseInfo;
import com.sysavio.enforcement.model.SellerInfo;
import com.sysavio.enforcement.model.SupplyInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillInfoBuilder extends JSONBuilder<BillInfoResult>{

	@Override
	public BillInfoResult build(JSONObject jsonObject) throws JSONException {
		BillInfoResult billInfoResult = new BillInfoResult();
		// getBoolean throws JSONException when "terminalExistFlag" is missing, so no result is
		// produced without it.
		boolean requestFlag = jsonObject.getBoolean("terminalExistFlag");
		billInfoResult.setRequestFlag(requestFlag);
		
		// "listObject" must exist and be a JSON object; get throws when it is absent, and the cast
		// fails on any other type.
		JSONObject jsonResInfo = (JSONObject)jsonObject.get("listObject");
		
		// Unlike the other builders, the error message is taken from inside listObject, not from
		// the top level.
		if(jsonResInfo.has("errMessage")){
			billInfoResult.setErrMsg(jsonResInfo.getString("errMessage"));
		}
		
		BillInfo billInfo = new BillInfo();
		
		if(jsonResInfo.has("regdate")){
			billInfo.setRegDate(jsonResInfo.getString("regdate"));
		}
		
		if(jsonResInfo.has("regno")){
			billInfo.setRegno(jsonResInfo.getString("regno"));
		}
		
		if(jsonResInfo.has("supplyregno")){
			billInfo.setSupplyRegno(jsonResInfo.getString("supplyregno"));
		}
		
		// The purchaser block is optional; when it is absent, the bill's purchase info stays unset
		// instead of becoming an empty object.
		if(jsonResInfo.has("purchaseInfo")){
			JSONObject purjson =  jsonResInfo.getJSONObject("purchaseInfo");
			PurchaseInfo purInfo = new PurchaseInfo();
			if(purjson.has("addr")){
				purInfo.setAddr(purjson.getString("addr"));
			}
			if(purjson.has("fzr")){
				purInfo.setFzr(purjson.getString("fzr"));
			}
			if(purjson.has("regno")){
				purInfo.setRegno(purjson.getString("regno"));
			}
			if(purjson.has("phone")){
				purInfo.setTel(purjson.getString("phone"));
			}
			if(purjson.has("entname")){
				purInfo.setName(purjson.getString("entname"));
			}
			
			billInfo.setPurchaseInfo(purInfo);
		}
		if(jsonResInfo.has("supdealInfo")){
			JSONObject supjson =  jsonResInfo.getJSONObject("supdealInfo");
			SupplyInfo supInfo = new SupplyInfo();
			if(supjson.has("regno")){
				supInfo.setRegno(supjson.getString("regno"));
			}
			if(supjson.has("phone")){
				supInfo.setTel(supjson.getString("phone"));
			}
			if(supjson.has("entname")){
				supInfo.setName(supjson.getString("entname"));
			}
			if(supjson.has("addr")){
				supInfo.setAddr(supjson.getString("addr"));
			}
			billInfo.setSupplyInfo(supInfo);
		}
		
		// When "sallerInfo" is an empty array, an empty list is still set; when the key is absent,
		// the list is never set.
		if(jsonResInfo.has("sallerInfo")){
			JSONArray array = jsonResInfo.getJSONArray("sallerInfo");
			ArrayList<SellerInfo>  sellerList = new ArrayList<SellerInfo>();
			for(int i =0;i<array.length();i++){
				JSONObject object = array.getJSONObject(i);
				
				SellerInfo sellerinfo = new SellerInfo();
				if(object.has("lotnumber")){
					// The "lotnumber" value is stored through setDate, so the seller's date field
					// holds the lot number.
					sellerinfo.setDate(object.getString("lotnumber"));
				}
				if(object.has("quan")){
					sellerinfo.setQuan(object.getString("quan"));
				}
				if(object.has("barcode")){
					sellerinfo.setBarcode(object.getString("barcode"));
				}
				if(object.has("mdsename")){
					sellerinfo.setName(object.getString("mdsename"));
				}
				if(object.has("savedate")){
					sellerinfo.setSaveDate(object.getString("savedate"));
				}
				if(object.has("unit")){
					sellerinfo.setUnit(object.getString("unit"));
				}
				if(object.has("typespf")){
					sellerinfo.setTypeSpf(object.getString("typespf"));
				}
				
				sellerList.add(sellerinfo);
			}
			billInfo.setSellerList(sellerList);
		}
		
		// The BillInfo is attached even when listObject held none of the expected keys.
		billInfoResult.setBillInfo(billInfo);
		
		return billInfoResult;
	}
}
