/*
 * Static helpers with no shared state. baseParams builds a signed request body that getCheckNum
 * extends before posting, and transPicpath turns a stored licence image name into a full image
 * address. getTime and its two splitters format the device clock, and getBitianStation checks
 * required text fields for empty input.
 */
package com.sysavio.enforcement.model;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sysavio.enforcement.common.HttpPostUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseParm {
	/*
	 * 验证参数
	 */
	public final static String secret_key = "YOUR_SECRET_KEY"; // 参数加密

	/**
	 * Each call draws a fresh timestamp and nonce and signs only those two values with secret_key,
	 * so fields that callers add later are not covered by the signature.
	 */
	public static RequestParams baseParams() {
		RequestParams params = new RequestParams();

		String timestamp = HttpPostUtil.getUnixtime();
		String nonce = HttpPostUtil.getRandomStr();
		Map<String, String> m = new HashMap<String, String>();
		m.put("timestamp", timestamp);
		m.put("nonce", nonce);
		String signature = HttpPostUtil.getSignature(m, BaseParm.secret_key);
		params.addBodyParameter("timestamp", timestamp);
		params.addBodyParameter("nonce", nonce);
		params.addBodyParameter("signature", signature);

		return params;
	}

	// 统一处理营业执照图片
	public static String transPicpath(String ostr) {
		String result = null;
		// A name of nine or more characters with '_' at index 8 is split into folders:
		// "ABCDEFGH_x.jpg" gives ABCDEF/GH/ABCDEFGH_x.jpg. Other long names use one fixed folder,
		// and null, empty or shorter names get the no-picture image.
		if (!TextUtils.isEmpty(ostr) && ostr.length() >= 9) {
			String sub = ostr.substring(8, 9);
			if ("_".equals(sub))
				result = "http://www.licpic-server.example/upload/licpic/"
						+ ostr.substring(0, 6) + "/" + ostr.substring(6, 8)
						+ "/" + ostr;
			else
				result = "http://www.licpic-server.example/upload/licpic/2011XX/" + ostr;
		} else
			result = "http://www.licpic-server.example/upload/licpic/noPic.jpg";
		return result;
	}
	/**
	 * 根据fsuserid查询已检查次数
	 * @param fsuserid
	 * @param edt_checknum  已检查次数赋值控件
	 * @param context
	 */
	public static void getCheckNum(String fsuserid,final EditText edt_checknum,final Context context){
		RequestParams parms=BaseParm.baseParams();
		parms.addBodyParameter("fsuserid", fsuserid);
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://www.review-api.example/billyexjg/api/v1/entreview/getReviewCount.do", parms, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result=responseInfo.result;
				try {
					JSONObject job=new JSONObject(result);
					// A missing "status" reads as false and leaves the field untouched; a missing
					// "count" throws, and the catch below only logs it.
					boolean status=job.optBoolean("status");
					if(status){
						int num=job.getInt("count");
						// Shows the next check number, so a count of 3 is written as "4".
						edt_checknum.setText(num+1+"");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// A failed request leaves the text field unchanged.
			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});
	}
	/**
	 * 获取当前时间的时分秒
	 */
	public static String gethhmmss() {
		// The leading space added below lets getYYMMDD() + gethhmmss() rebuild the "yyyy-MM-dd
		// HH:mm:ss" layout.
		String date = getTime().split(" ")[1]; // 当前系统时间
		return " " + date;
	}
	/**
	 * 获取当前时间的年月日
	 */
	public static String getYYMMDD() {
		String date = getTime().split(" ")[0]; // 当前系统时间
		return date;
	}

	public static String getTime() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(new Date());
	}

	public static void main(String[] args) {
		System.out.println(getTime());
	}
	/**
	 * 判断所有必填项是否有空值（传过来的edt集合，只能放必填项）
	 * @param edtlist
	 * @return
	 */
	public static boolean getBitianStation(ArrayList<EditText> edtlist){
		boolean flag=true;
		for (int i = 0; i < edtlist.size(); i++) {
			EditText edt=edtlist.get(i);
			String content=edt.getText().toString();
			// Stops at the first empty field; an empty list returns true.
			if(TextUtils.isEmpty(content)){
				flag=false;
				break;
			}
		}
		return flag;
	}
}
