/*
 * Lets an inspector find an enterprise and open its type-specific check screen. An enterprise can
 * be found by registration number (typed or scanned as a QR code), phone or name, or a check
 * record can be found by its number. The search button posts the filled fields, stores the
 * returned enterprises in list and shows a chooser that sets position. The selfcheck button then
 * opens the "zicha" flow from list[position]. The hecha button fetches a check record, either by
 * the typed number or as the latest record for the chosen enterprise, and opens the "hecha" flow.
 * Every request is built on baseParams and shares the one ProgressDialog.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.common.Encoder;
import com.sysavio.enforcement.model.Enterinfo;
import com.sysavio.enforcement.common.HttpPostUtil;
import com.sysavio.enforcement.model.ObjectBean;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseSelfCheckActivity extends Activity implements View.OnClickListener {
	/**
	 * Key passed to HttpPostUtil.getSignature in baseParams; it signs every request this screen
	 * sends.
	 */
	public static final String secret_key = "YOUR_SIGNATURE_KEY";
	private EditText selfcheckbh_edt;
	private TextView query_tip_text;
	private Button search_btn;
	private EditText licno_edt;
	private EditText entername_edt;
	private EditText tell_edt;
	private Button hecha_btn;
	private Button selfCheck_btn;
	private Button scan_btn;
	/**
	 * One progress dialog is shared by all three request kinds: each callback's onStart shows it,
	 * and onFailure and onSuccess dismiss it.
	 */
	private ProgressDialog dialog;
	/**
	 * Filled by getEnterList in server order, so chooser index i and list index i name the same
	 * enterprise; cleared before each search and in onStop.
	 */
	private ArrayList<Enterinfo> list = new ArrayList<Enterinfo>();
	private LinearLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enter_selfcheck_layout);
		// initView must run first, because initEvent registers listeners on the buttons it
		// assigns.
		initView();
		initEvent();
	}

	private void initEvent() {
		hecha_btn.setOnClickListener(this);
		selfCheck_btn.setOnClickListener(this);
		scan_btn.setOnClickListener(this);
		search_btn.setOnClickListener(this);
	}

	private void initView() {
		licno_edt = (EditText) findViewById(R.id.licno_edt);
		layout = (LinearLayout) findViewById(R.id.layout);
		selfcheckbh_edt = (EditText) findViewById(R.id.selfcheckbianaho_edt);
		query_tip_text = (TextView) findViewById(R.id.query_tip_text);
		// The watcher reads search_btn and selfCheck_btn only when the text changes, which happens
		// after they are assigned below, so the order here is harmless.
		selfcheckbh_edt.addTextChangedListener(getTextWatcher());
		tell_edt = (EditText) findViewById(R.id.tell_edt);
		entername_edt = (EditText) findViewById(R.id.enterprise_edt);
		hecha_btn = (Button) findViewById(R.id.hecha_btn);
		selfCheck_btn = (Button) findViewById(R.id.selfcheck_btn);
		scan_btn = (Button) findViewById(R.id.scan_btn);
		search_btn = (Button) findViewById(R.id.search_btn);
		dialog = new ProgressDialog(this);
		dialog.setTitle("信息提示");
		dialog.setMessage("正在请求数据");
		dialog.setProgress(0);
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			switch (v.getId()) {
			case R.id.scan_btn:
				scan();
				break;
			case R.id.search_btn:
				list.clear();// 添加之前首先要清空集合
				position = -1;// 新的查询须重新选择企业
				// A search needs at least one non-empty field; the check-number field counts here
				// even though setRequestParams does not send it.
				if (TextUtils.isEmpty(selfcheckbh_edt.getText().toString())
						&& TextUtils.isEmpty(licno_edt.getText().toString())
						&& TextUtils.isEmpty(tell_edt.getText().toString())
						&& TextUtils.isEmpty(entername_edt.getText().toString())) {
					Toast.makeText(this, "请按照提示至少输入一条信息！", Toast.LENGTH_SHORT).show();
				} else {
					// An empty type sends enttype as "", so the search is not narrowed by
					// enterprise type.
					RequestParams params = setRequestParams("");
					getEnterList(params,
							"http://www.enforcement.example/billyexjg/api/v1/entreview/getEtnerListByParams.do");
				}
				break;
			case R.id.selfcheck_btn:
				// Both bounds must hold: position is -1 after a new search until a choice is made,
				// and list may have been emptied by onStop. For example, with 3 enterprises and
				// choice 2, 2 >= 0 and 3 - 1 >= 2 pass; with an empty list, no position passes.
				if (position >= 0 && list.size() - 1 >= position) {
					// 自查
					Enterinfo enterinfo = list.get(position);
					// Only the enterprise's identity fields are copied; the check fields stay
					// unset because this opens a new self-check rather than an existing record.
					ObjectBean bean = new ObjectBean();
					bean.setAddress(enterinfo.getAddress());
					bean.setEntname(enterinfo.getEntname());
					// The list item's regno is carried as the bean's licno, the name the check
					// screens and the by-number lookup use.
					bean.setLicno(enterinfo.getRegno());
					bean.setPhone(enterinfo.getPhone());
					bean.setId(enterinfo.getId());
					bean.setEnttype(enterinfo.getEnttype());
					bean.setFzr(enterinfo.getFzr());
					toActivity(enterinfo.getEnttype(), bean, "zicha");
				}
				break;
			case R.id.hecha_btn:
				// A typed check number takes priority; the chosen enterprise is used only when
				// that field is empty.
				if (!TextUtils.isEmpty(selfcheckbh_edt.getText().toString())) {
					getZichaInfoByNum(selfcheckbh_edt.getText().toString());
				} else {
					// 通过所选企业获取最近的自查记录
					if (position >= 0 && list.size() - 1 >= position) {
						// Without a valid choice this branch does nothing and shows no message.
						Enterinfo enterinfo = list.get(position);
						RequestParams params = setLastCheckSelfParams(enterinfo
								.getId() + "");
						// The button id is passed along so the callback opens the hecha flow only
						// for this button.
						getLastSelfCheck(params,
								"http://www.enforcement.example/billyexjg/api/v1/entcheck/findMaxEntcheck.do",
								v.getId());
					}
				}
				break;
			}
		}
	}

	/**
	 * Posts checknum with the signed base parameters. A record whose status is not "2" opens the
	 * hecha screen; the callbacks run on the UI thread, so they can touch views and the dialog
	 * directly.
	 */
	private void getZichaInfoByNum(String checknum) {
		Toast.makeText(this, "通过编号获取到企业信息", Toast.LENGTH_SHORT).show();
		RequestParams params = baseParams();
		params.addBodyParameter("checknum", checknum);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"http://www.enforcement.example/billyexjg/api/v1/entreview/getEntcheckByChecknum.do",
				params, new RequestCallBack<String>() {
					/**
					 * 请求开始时回调方法
					 */
					@Override
					public void onStart() {
						super.onStart();
						dialog.show();
					}

					/**
					 * 请求失败的时候
					 */
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						dialog.dismiss();
						Toast.makeText(EnterpriseSelfCheckActivity.this, "数据请求失败",
								Toast.LENGTH_SHORT).show();
					}

					/**
					 * 请求成功的时候
					 */
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						dialog.dismiss();
						try {
							JSONObject json = new JSONObject(arg0.result);
							// getBoolean throws if "status" is missing or not boolean, so such a
							// reply ends in the catch below with no toast.
							boolean status = json.getBoolean("status");
							if (status)// 请求成功
							{
								// A successful reply must carry a "spentcheck" object; without
								// one, getJSONObject throws into the catch.
								JSONObject spentcheck = json
										.getJSONObject("spentcheck");
								ObjectBean bean = new ObjectBean();
								String type = spentcheck.optString("enttype");
								bean.setAddress(spentcheck.optString("addr"));
								bean.setChecker(spentcheck.optString("checker"));
								bean.setCheckfailnum(spentcheck.optInt("checkfailnum"));
								bean.setChecknum(spentcheck.optString("checknum"));
								bean.setCheckremark(spentcheck
										.optString("checkremark"));
								bean.setCheckresult(spentcheck
										.optString("checkresult"));
								bean.setChecktime(spentcheck
										.optString("checktime"));
								bean.setCreatetime(spentcheck
										.optString("createtime"));
								bean.setEntname(spentcheck.optString("entname"));
								bean.setEnttype(spentcheck.optString("enttype"));
								bean.setFddbr(spentcheck.optString("fddbr"));
								bean.setFzr(spentcheck.optString("fzr"));
								// optInt gives 0 for a missing or non-numeric value, so a missing
								// fsuserid becomes the string "0"; orgid below works the same way.
								bean.setFsuserid(spentcheck.optInt("fsuserid")+"");
								bean.setId(spentcheck.optInt("id"));
								bean.setLicno(spentcheck.optString("licno"));
								bean.setOrgname(spentcheck.optString("orgname"));
								bean.setOrgcode(spentcheck.optString("orgcode"));
								bean.setOrgid(spentcheck.optInt("orgid")+"");
								bean.setPhone(spentcheck.optString("phone"));
								bean.setRectifytime(spentcheck
										.optString("rectifytime"));
								bean.setStatus(spentcheck.optString("status"));
								bean.setCheckpath(spentcheck
										.optString("checkpath"));
								// Status "2" blocks a second hecha of the same record; optString
								// returns "" rather than null, so the equals call is safe for a
								// missing status.
								if(spentcheck.optString("status").equals("2"))
								{
									Toast.makeText(EnterpriseSelfCheckActivity.this, "您已经核查过该企业，不能重复核查！", Toast.LENGTH_SHORT).show();
								}else{
								// fsuserid is not set on this path, so the extra carries whatever
								// setLastCheckSelfParams stored last, or null if it has never run.
								toActivity(type, bean, "hecha");
								}
							} else {
								Toast.makeText(EnterpriseSelfCheckActivity.this,
										"没有该编号对应的自查记录!", Toast.LENGTH_SHORT)
										.show();
							}
						} catch (JSONException e) {
							// A parse failure only prints the trace; the dialog was already
							// dismissed above.
							e.printStackTrace();
						}
					}
				});

	}

	/**
	 * 开启相机扫描二维码
	 */
	private void scan() {
		Intent openCameraIntent = new Intent(this, CaptureActivity.class);
		// Request code 0 is not checked on return; onActivityResult goes by the result code alone.
		startActivityForResult(openCameraIntent, 0);
	}

	/**
	 * 保存QR码信息
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 fills the field, so a cancelled scan leaves the field unchanged.
		switch (resultCode) {
		case 1:
			Bundle bundle = data.getExtras();
			// The scanned text goes into the registration-number field as it is, and the user
			// still has to press search.
			String regno = bundle.getString("result");
			if (regno != null) {
				licno_edt.setText(regno);
			} else {
				Toast.makeText(this, "未获取到企业信息", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/**
	 * Set only by setLastCheckSelfParams and read by toActivity for the "fsuserid" extra.
	 */
	private String fsuserid;
	/**
	 * Index into list of the enterprise picked in the chooser; -1 means no choice. It starts at 0
	 * before the first search, but list is empty then, so the bounds checks still fail.
	 */
	private int position;

	/**
	 * 自查获取参数
	 */

	public RequestParams setLastCheckSelfParams(String id) {
		RequestParams params = baseParams();
		// The chosen enterprise's id is both sent as "fsuserid" and kept in the field, so the
		// screen opened by toActivity receives the same value.
		fsuserid = id;
		params.addBodyParameter("fsuserid", id);

		return params;
	}

	/**
	 * 设置请求网络获取企业列表的请求参数
	 */

	public RequestParams setRequestParams(String type) {
		RequestParams params = baseParams();
		params.addBodyParameter("regno", licno_edt.getText().toString());
		params.addBodyParameter("phone", tell_edt.getText().toString());
		params.addBodyParameter("entname", entername_edt.getText().toString());
		// An example with only the registration field filled: timestamp, nonce, signature,
		// regno=<typed>, phone="", entname="", enttype="" and the decoded orgid.
		params.addBodyParameter("enttype", type);
		// orgid is stored encoded in the "update" preferences and decoded with
		// Constant.SERCRET_KEY; a missing entry decodes from "".
		String orgid = Encoder.decode(Constant.SERCRET_KEY,getSharedPreferences("update",
				Context.MODE_APPEND).getString("userorgid", ""));
		params.addBodyParameter("orgid", orgid);
		return params;
	}

	/**
	 * 请求参数
	 */
	public RequestParams baseParams() {
		// A new timestamp and nonce are made on each call, so each request carries its own
		// signature.
		String timestamp = HttpPostUtil.getUnixtime();
		String nonce = HttpPostUtil.getRandomStr();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("timestamp", timestamp);
		map.put("nonce", nonce);
		// Only timestamp and nonce go into the signed map; the body fields added later by callers
		// are not part of the signature.
		String signature = HttpPostUtil.getSignature(map, secret_key);
		RequestParams params = new RequestParams();
		params.addBodyParameter("timestamp", timestamp);
		params.addBodyParameter("nonce", nonce);
		params.addBodyParameter("signature", signature);
		return params;
	}

	/**
	 * 请求最近的自查记录数据
	 */

	private void getLastSelfCheck(RequestParams params, String url,
			final int id) {
		// Fills the three search fields from the returned record, then opens hecha when id is the
		// hecha button's id and the record's status is not "2".
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					/**
					 * 请求失败的时候
					 */

					public void onFailure(HttpException arg0, String arg1) {
						dialog.dismiss();
						Toast.makeText(EnterpriseSelfCheckActivity.this,
								"数据请求失败", Toast.LENGTH_SHORT).show();
					}

					/**
					 * 请求开始时回调方法
					 */
					@Override
					public void onStart() {
						super.onStart();
						dialog.show();
					}

					/**
					 * 请求成功的时候
					 */
					public void onSuccess(ResponseInfo<String> arg0) {
						dialog.dismiss();
						// A null response is ignored, with no toast after the dialog is dismissed.
						if (arg0 != null) {
							String res = arg0.result;
							try {
								JSONObject json = new JSONObject(res);
								// The value is discarded, but getString throws when "msg" is
								// absent, so such a reply goes to the catch and nothing else runs.
								json.getString("msg");
								// optBoolean gives false for a missing status, which leads to the
								// "no recent record" toast rather than an exception.
								boolean status = json.optBoolean("status");
								if (status == true) {
									JSONObject objectJson = json
											.optJSONObject("object");
									if (objectJson != null) {
										ObjectBean bean = new ObjectBean();
										String type = objectJson
												.optString("enttype");
										bean.setAddress(objectJson
												.optString("addr"));
										bean.setChecker(objectJson
												.optString("checker"));
										bean.setCheckfailnum(objectJson
												.optInt("checkfailnum"));
										bean.setChecknum(objectJson
												.optString("checknum"));
										bean.setCheckremark(objectJson
												.optString("checkremark"));
										bean.setCheckresult(objectJson
												.optString("checkresult"));
										bean.setChecktime(objectJson
												.optString("checktime"));
										bean.setCreatetime(objectJson
												.optString("createtime"));
										bean.setEntname(objectJson
												.optString("entname"));
										bean.setEnttype(objectJson
												.optString("enttype"));
										bean.setFddbr(objectJson
												.optString("fddbr"));
										bean.setFzr(objectJson.optString("fzr"));
										bean.setId(objectJson.optInt("id"));
										bean.setFsuserid(objectJson.optInt("fsuserid")+"");
										bean.setLicno(objectJson
												.optString("licno"));
										bean.setOrgname(objectJson
												.optString("orgname"));
										bean.setOrgcode(objectJson
												.optString("orgcode"));
										bean.setOrgid(objectJson.optInt("orgid")+"");
										bean.setPhone(objectJson
												.optString("phone"));
										bean.setRectifytime(objectJson
												.optString("rectifytime"));
										bean.setStatus(objectJson
												.optString("status"));
										bean.setCheckpath(objectJson
												.optString("checkpath"));

										// Fields are overwritten only with non-empty values, so
										// blanks from the server keep what the user typed.
										if (!TextUtils.isEmpty(bean.getLicno())) {
											licno_edt.setText(bean.getLicno());
										}
										if (!TextUtils.isEmpty(bean.getPhone())) {
											tell_edt.setText(bean.getPhone());
										}
										if (!TextUtils
												.isEmpty(bean.getEntname())) {
											entername_edt.setText(bean
													.getEntname());
										}
										// The only caller passes the hecha button's id, so this is
										// the path that normally runs; another id would just
										// refresh the fields.
										if (id == hecha_btn.getId()) {
											// 核查
											if(bean.getStatus().equals("2"))
											{
												Toast.makeText(EnterpriseSelfCheckActivity.this, "您已经核查过该企业，不能重复核查！", Toast.LENGTH_SHORT).show();
											}else{
												toActivity(type, bean, "hecha");
											}
										}

									} else {
										Toast.makeText(
												EnterpriseSelfCheckActivity.this,
												"未查询到最近的自查记录",
												Toast.LENGTH_SHORT).show();
									}
								} else {
									Toast.makeText(
											EnterpriseSelfCheckActivity.this,
											"未查询到最近的自查记录",
											Toast.LENGTH_SHORT).show();
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * 条转到对应的企业类型的界面
	 * 
	 * @param type
	 * @param bean
	 */

	private void toActivity(String type, ObjectBean bean, String tiaojian) {
		// Types "1", "2" and "3" pick the production, sale and catering screens; any other type,
		// including "", starts nothing and shows no message.
		if (type.equals("1")) {
			// 生产
			Intent intent = new Intent(this,
					ProduceCompnySelfCheckActivity.class);
			intent.putExtra("objectbean", bean);
			// The same three extras go to each target: the bean, fsuserid (possibly null) and the
			// flow tag "zicha" or "hecha".
			intent.putExtra("fsuserid", fsuserid);
			intent.putExtra("tiaojian", tiaojian);
			startActivity(intent);
		} else if (type.equals("2")) {
			// 流通
			Intent intent = new Intent(this,
					FoodSaleComSelfCheckActivty.class);
			intent.putExtra("objectbean", bean);
			intent.putExtra("fsuserid", fsuserid);
			intent.putExtra("tiaojian", tiaojian);
			startActivity(intent);
		} else if (type.equals("3")) {
			// 餐饮
			Intent intent = new Intent(this,
					CanyinServiceComSCActivty.class);
			intent.putExtra("objectbean", bean);
			intent.putExtra("fsuserid", fsuserid);
			intent.putExtra("tiaojian", tiaojian);
			startActivity(intent);
		}
	}

	/**
	 * 请求企业列表
	 * 
	 * @param params
	 * @param url
	 */
	private void getEnterList(RequestParams params, String url) {
		// Appends each returned enterprise to list, which the search handler has already cleared.
		// It then shows a chooser whose tap sets position and copies that entry into the search
		// fields.
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					/**
					 * 请求失败的时候
					 */
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						dialog.dismiss();
						Toast.makeText(EnterpriseSelfCheckActivity.this,
								"数据请求失败！请重试！", Toast.LENGTH_SHORT).show();
					}

					/**
					 * 请求开始时回调方法
					 */
					@Override
					public void onStart() {
						super.onStart();
						dialog.show();
					}

					/**
					 * 请求成功的时候
					 */
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						dialog.dismiss();
						if (arg0 != null) {
							String res = arg0.result;
							try {
								JSONObject json = new JSONObject(res);
								// A missing or false status and an empty or missing listObject
								// both give the same "not found" toast.
								boolean status = json.optBoolean("status");
								if (status == true) {
									JSONArray array = json
											.optJSONArray("listObject");
									if (array != null && array.length() > 0)// 查询到企业列表；
									{
										// getJSONObject throws for an element that is not an
										// object, which stops the loop; entries added before it
										// stay in list.
										for (int i = 0; i < array.length(); i++) {
											JSONObject item = array
													.getJSONObject(i);
											Enterinfo enterinfo = new Enterinfo();
											enterinfo.setAddress(item
													.optString("addr"));
											enterinfo.setAuditdate(item
													.optString("auditdate"));
											enterinfo.setEntname(item
													.optString("entname"));
											enterinfo.setFsuserid(item
													.optInt("fsuserid") + "");
											enterinfo.setId(item.optInt("id"));
											enterinfo.setEnttype(item
													.optString("enttype"));
											enterinfo.setFzr(item
													.optString("fzr"));
											enterinfo.setLinkman(item
													.optString("linkman"));
											enterinfo.setLinktel(item
													.optString("linktel"));
											enterinfo.setPhone(item
													.optString("phone"));
											enterinfo.setRegno(item
													.optString("regno"));
											list.add(enterinfo);
										}
										// 将获取到列表展示在dialog之上，便于选择
										String[] items = new String[list.size()];
										// Chooser labels are built from list itself, so when an
										// earlier search's entries remain, their indexes still
										// match list.
										for (int i = 0; i < list.size(); i++) {
											items[i] = list.get(i).getEntname();
										}
										// The dialog is built only for a non-empty array, so there
										// is always at least one item to choose.
										Dialog alertdialog = new AlertDialog.Builder(
												EnterpriseSelfCheckActivity.this)
												.setTitle("请选择要查询的企业")
												.setItems(
														items,
														new DialogInterface.OnClickListener() {
															@Override
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																// Recording the index is what enables the selfcheck
																// button and the hecha lookup for the chosen
																// enterprise.
																position = which;
																Enterinfo enterinfo = list
																		.get(which);
																if (!TextUtils
																		.isEmpty(enterinfo
																				.getRegno())) {
																	licno_edt
																			.setText(enterinfo
																					.getRegno());
																}
																if (!TextUtils
																		.isEmpty(enterinfo
																				.getPhone())) {
																	tell_edt.setText(enterinfo
																			.getPhone());
																}
																if (!TextUtils
																		.isEmpty(enterinfo
																				.getEntname())) {
																	entername_edt
																			.setText(enterinfo
																					.getEntname());
																}
															}
														})
												.setNegativeButton("取消",
														new DialogInterface.OnClickListener() {
															// Cancel leaves position as it was, which is -1
															// right after a search, so nothing is selected.
															@Override
															public void onClick(
																	DialogInterface dialog,
																	int which) {
															}
														}).create();
										alertdialog.show();
									} else {
										Toast.makeText(
												EnterpriseSelfCheckActivity.this,
												"未查询到企业信息！请重新输入！",
												Toast.LENGTH_SHORT).show();
									}
								} else {
									Toast.makeText(
											EnterpriseSelfCheckActivity.this,
											"未查询到企业信息！请重新输入！",
											Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * 系统商家自查编号
	 */

	private TextWatcher getTextWatcher() {
		// Switches the screen between two modes: an empty check-number field shows search,
		// selfcheck and the search layout, and any text hides them so hecha uses the number alone.
		TextWatcher textWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Both buttons are hidden first and shown again only in the empty branch, so every
				// change ends in exactly one of the two states.
				search_btn.setVisibility(View.GONE);
				selfCheck_btn.setVisibility(View.GONE);
				// Setting this field to "" in onStop triggers this branch and restores the default
				// mode.
				if (TextUtils.isEmpty(selfcheckbh_edt.getText())) {
					// 默认状态输入
					search_btn.setVisibility(View.VISIBLE);
					selfCheck_btn.setVisibility(View.VISIBLE);
					layout.setVisibility(View.VISIBLE);
					query_tip_text.setText(R.string.supervision_query_tip);
				} else {
					// The search layout is hidden, but its field values are kept; with a number
					// present, hecha ignores them.
					layout.setVisibility(View.GONE);
					// 有内容
					query_tip_text.setText("只需输入编号即可进行核查！");
				}
			}
		};
		return textWatcher;
	}
	// The fields are emptied on leaving the screen, so a return from the scanner keeps what it
	// puts in.
	@Override
	protected void onStop() {
		super.onStop();
		licno_edt.setText("");
		entername_edt.setText("");
		tell_edt.setText("");
		selfcheckbh_edt.setText("");
		// position is not reset here, but the bounds checks on list.size() stop any stale index
		// from being used.
		list.clear();
	}
}
