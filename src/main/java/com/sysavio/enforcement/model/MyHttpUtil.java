/*
 * Static helpers that post form requests with xUtils HttpUtils and apply the JSON reply: one fills
 * a map with organisation fields, and the others write a licence number or a generated number into
 * the views they are given. Each call builds its own HttpUtils. Every reply is handled only in
 * onSuccess and only after checking the boolean "status" field, while onFailure does nothing.
 * setBianhao and setChecknum share setRequestParams, which adds reviewtype on top of the signed
 * timestamp and nonce from baseParams; getOrgInfo and getLicno send only fsuserid.
 */
package com.sysavio.enforcement.model;

import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sysavio.enforcement.common.HttpPostUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHttpUtil {

	/**
	 * Used only by baseParams as the signing key, so changing it changes every signature that
	 * setBianhao and setChecknum send.
	 */
	public static final String secret_key = "YOUR_SECRET_KEY";

	/*
	 * 获取组织机构，同时为企业名和组织结构id赋值
	 */
	public static HashMap<String, String> getOrgInfo(String id) {
		// Final so the anonymous callback can write to it. This same instance is returned, so it
		// gains entries only after onSuccess runs with a true status, and it stays empty on
		// failure or a false status.
		final HashMap<String, String> orginfo = new HashMap<String, String>();
		RequestParams params = new RequestParams();
		params.addBodyParameter("fsuserid", id);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, "http://www.enforcement.example/billyexjg/api/v1/entcheck/getOrgByFsuserid.do",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						if (arg0 != null) {
							String res = arg0.result;
							try {
								JSONObject object = new JSONObject(res);
								// optBoolean yields false when "status" is missing, so such
								// replies are ignored.
								boolean flag = object.optBoolean("status");
								if (flag) {
									JSONObject org = object.optJSONObject("org");
									String entName = org.optString("orgname");
									String orgCode = org.optString("orgcode");
									// optInt yields 0 when "id" is absent or not numeric, so the
									// map then holds "0"; an id of 42 becomes "42".
									String orgid = org.optInt("id")+"";
									orginfo.put("name", entName);
									orginfo.put("code", orgCode);
									orginfo.put("id", orgid);

								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
		return orginfo;
	}

	/*
	 * 获取许可证号
	 */
	public static void getLicno(final TextView entnameText,
			final EditText entnameEdit, String id) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("fsuserid", id);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, "http://www.enforcement.example/billyexjg/api/v1/entcheck/getLicno.do", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						if (arg0 != null) {
							String res = arg0.result;
							try {
								JSONObject object = new JSONObject(res);
								// licno is read before the status check, and optString gives ""
								// when it is absent, so a true status without licno blanks both
								// views.
								String licno = object.optString("licno");
								boolean flag = object.optBoolean("status");
								if (flag) {
									// Either view may be null, and each non-null one receives the
									// same number.
									if (entnameText != null) {
										entnameText.setText(licno);
									}
									if (entnameEdit != null) {
										entnameEdit.setText(licno);
									}

								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});

	}

	/**
	 * 获取编号
	 */
	public static void setBianhao(final TextView reviewNoEdit, String reviewType) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, "http://www.enforcement.example/billyexjg/api/v1/entreview/getReviewNo.do",
				setRequestParams(reviewType), new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						if (arg0 != null) {
							String res = arg0.result;
							try {
								JSONObject jsonObject = new JSONObject(res);
								// getString throws JSONException when "msg" is absent, which jumps
								// to the catch before status is checked and leaves the view
								// unchanged; a missing "reviewno" has the same effect.
								String msg = jsonObject.getString("msg");
								boolean status = jsonObject
										.optBoolean("status");
								if (status) {
									String rn = jsonObject
											.getString("reviewno");
									reviewNoEdit.setText("编号:" + rn);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/*
	 * 获取检查编号
	 */
	public static void setChecknum(final TextView reviewNoEdit,
			String reviewType) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, "http://www.enforcement.example/billyexjg/api/v1/entcheck/getEntchecknum.do",
				setRequestParams(reviewType), new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						if (arg0 != null) {
							String res = arg0.result;
							try {
								JSONObject jsonObject = new JSONObject(res);
								boolean status = jsonObject
										.optBoolean("status");
								if (status) {
									String rn = jsonObject
											.optString("checknum");
									reviewNoEdit.setText("编号:" + rn);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	public static RequestParams setRequestParams(String reviewType) {
		RequestParams params = baseParams();
		// reviewtype is added after baseParams has signed, so it is not in the map the signature
		// covers.
		params.addBodyParameter("reviewtype", reviewType);
		return params;
	}

	/**
	 * Builds a fresh timestamp and nonce on each call and computes the signature over just those
	 * two entries with secret_key. All three are sent as body fields, and callers add further
	 * fields afterwards.
	 */
	public static RequestParams baseParams() {
		String timestamp = HttpPostUtil.getUnixtime();
		String nonce = HttpPostUtil.getRandomStr();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("timestamp", timestamp);
		map.put("nonce", nonce);
		String signature = HttpPostUtil.getSignature(map, secret_key);
		RequestParams params = new RequestParams();
		params.addBodyParameter("timestamp", timestamp);
		params.addBodyParameter("nonce", nonce);
		params.addBodyParameter("signature", signature);
		return params;
	}
}
