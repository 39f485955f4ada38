/*
 * Lets an inspector find an enterprise and open the check screen for the chosen inspection
 * category. The category arrives as the "queryType" extra. The search button posts the licence,
 * phone and name fields, signed with a timestamp and nonce, to the enterprise list endpoint. A
 * successful reply fills list and shows a picker whose choice sets which_item and the input
 * fields. The next button then opens one of four check activities for that entry, and a scan from
 * CaptureActivity can fill the licence field before searching.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sysavio.enforcement.R;
import com.sysavio.enforcement.model.Enterinfo;
import com.sysavio.enforcement.common.HttpPostUtil;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyCheckActivty extends Activity implements View.OnClickListener{
	private Button next_step_btn,search_btn,scan_btn;
	
	private EditText licno_edt,tell_edt,entername_edt;
	private Intent intent;
	
	private Resources res;
	private ArrayAdapter<String> adapter;
	
	public static final String secret_key = "YOUR_SECRET_KEY";
	private ProgressDialog dialog;
	/**
	 * Set to -1 by each new search until an entry is picked; next_btn only proceeds when it is a
	 * valid index into list.
	 */
	private int which_item;//选择企业的下标
	/**
	 * Filled only by onSuccess, and cleared before each search and in onStop.
	 */
	private ArrayList<Enterinfo> list = new ArrayList<Enterinfo>();
	/**
	 * onCreate always overwrites this with the queryType extra, so the "1" default never survives
	 * past onCreate.
	 */
	private String type ="1";
	
	public static final String TYPE_PRODUCE = "1";//生产
	public static final String TYPE_SALE = "2";//流通
	public static final String TYPE_FOOD = "3";//餐饮
	public static final String TYPE_HEALTHY = "4";//保健
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daily_check_layout);
		intent = getIntent();
		type = intent.getStringExtra("queryType");
		res = this.getResources();
		initView();
		setData();
		initEvent();
	}
	private void setData() {
		String[] adata = res.getStringArray(R.array.check_produce_array);
		adapter = new ArrayAdapter<String>(this, R.layout.spinner_layout,adata);
	}
	private void initEvent() {
		next_step_btn.setOnClickListener(this);
		search_btn.setOnClickListener(this);
		scan_btn.setOnClickListener(this);

	}
	private void initView() {
		licno_edt=(EditText) findViewById(R.id.licno_edt);
		tell_edt=(EditText) findViewById(R.id.tell_edt);
		entername_edt=(EditText) findViewById(R.id.enterprise_edt);
		next_step_btn = (Button) findViewById(R.id.next_btn);
		search_btn = (Button) findViewById(R.id.search_btn);
		scan_btn = (Button) findViewById(R.id.scan_btn);
		
		dialog = new ProgressDialog(DailyCheckActivty.this);
		dialog.setTitle("信息提示");
		dialog.setMessage("正在请求数据");
		dialog.setProgress(0);
	}

	@Override
	public void onClick(View v) {
		if(v == null) return;
		switch(v.getId()){		
		case R.id.scan_btn:
			scan();
			break;
		case R.id.search_btn:
			// Old results are dropped here because onSuccess appends to list rather than replacing
			// it.
			list.clear();
			which_item=-1;//新的查询须重新选择企业
			// One non-empty field of the three is enough; blank fields are still sent, as empty
			// strings, by setRequestParams.
			if(!TextUtils.isEmpty(licno_edt.getText().toString()) || !TextUtils.isEmpty(tell_edt.getText().toString()) || !TextUtils.isEmpty(entername_edt.getText().toString())){
				getRichangjiandu(setRequestParams(type),"http://enforcement.example/billyexjg/api/v1/entreview/getEtnerListByParams.do");
			}else{
				Toast.makeText(DailyCheckActivty.this, "请按照提示至少输入一条信息！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.next_btn:
			// Example: with three entries and which_item 2, both 2 >= 0 and 2 >= 2 hold; before
			// any search which_item is 0 but the empty list gives size-1 = -1, so the toast shows
			// instead.
			if(which_item>=0&&list.size()-1>=which_item){
				toOtherActivity(which_item);
			}else{
				Toast.makeText(DailyCheckActivty.this, "请先获取企业信息，再查询！", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	
	private void scan() {
		Intent openCameraIntent = new Intent(this,CaptureActivity.class);
		startActivityForResult(openCameraIntent, 0);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		 // Only resultCode 1 is handled and requestCode is not checked; any other result leaves
		 // the fields as they were.
		 switch (resultCode) {		
			case 1:
				String scanResult = data.getExtras().getString("result");
				if(scanResult != null){
					licno_edt.setText(scanResult);
				}else{
					Toast.makeText(DailyCheckActivty.this, "未获取到企业信息", Toast.LENGTH_SHORT).show();
				}
				return;
		 	}
	}
	
	public RequestParams baseParams(){

	    	String timestamp = HttpPostUtil.getUnixtime();
	        String nonce = HttpPostUtil.getRandomStr();
	        // 获得签名 signature
	        HashMap<String, String> paramsList = new HashMap<String, String>();
	        paramsList.put("timestamp", timestamp);
	        paramsList.put("nonce", nonce);
	        // Only timestamp and nonce go into the signed map; the query fields that
	        // setRequestParams adds afterwards are sent outside the signature.
	        String signature = HttpPostUtil.getSignature(paramsList,secret_key);
	        RequestParams params = new RequestParams();
	        params.addBodyParameter("timestamp", timestamp);
	        params.addBodyParameter("nonce", nonce);
	        params.addBodyParameter("signature", signature);
	        Log.e("ddsfec","aa"+timestamp);
	        Log.e("ddsfec","aa"+nonce);
	        Log.e("ddsfec","aa"+signature);
	        return params;
	    }
	    
	public RequestParams setRequestParams(String enttype) {
		
		RequestParams params = baseParams();
		
		//保健类型按生产类型查询
		if(enttype.equals("4")){
			// The type field itself keeps "4", so after a health-food search toOtherActivity still
			// opens HealthyFoodCheckPointActivity.
			enttype ="1";
		}
		
		params.addBodyParameter("regno", licno_edt.getText().toString());
		params.addBodyParameter("phone", tell_edt.getText().toString());
		params.addBodyParameter("entname", entername_edt.getText().toString());
		params.addBodyParameter("enttype", enttype);
        params.addBodyParameter("orgid", "99999");
        
        Log.d("ddsfec", licno_edt.getText().toString());
        Log.e("ddsfec", tell_edt.getText().toString());
        Log.d("ddsfec",  entername_edt.getText().toString());
        Log.i("ddsfec", enttype);
		return params;
	}
	
	private void getRichangjiandu(RequestParams params,String url){
		HttpUtils httpUtils = new HttpUtils();
		// The POST runs asynchronously through xUtils; onStart shows the progress dialog and both
		// onSuccess and onFailure dismiss it.
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				dialog.dismiss();
				Toast.makeText(DailyCheckActivty.this, "数据请求失败！请重试！", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onStart() {
				super.onStart();
				dialog.show();
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				dialog.dismiss();
				if(responseInfo!=null){
					String res = responseInfo.result;
					JSONObject json;
					try {
						json = new JSONObject(res);
						
						// optBoolean gives false when status is missing or not a boolean, so such
						// replies get the not-found toast and nothing more.
						if(!json.optBoolean("status")) {
							Toast.makeText(DailyCheckActivty.this, "未查询到企业信息！请重新输入！", Toast.LENGTH_SHORT).show();
						}
						
						if(json.optBoolean("status")==true){
							JSONArray array = json.optJSONArray("listObject");
							Log.i(type,responseInfo.result+" ");
							// Entries are appended in array order to a list that the search click
							// emptied, so a picker index equals the list index.
							if(array.length()>0){
								for (int j = 0; j < array.length(); j++) {
									JSONObject obj = array.optJSONObject(j);
									Enterinfo entinfo = new Enterinfo();
									entinfo.setAddress(obj.optString("addr"));
									entinfo.setAuditdate(obj.optString("auditdate"));
									entinfo.setEntname(obj.optString("entname"));
									entinfo.setId(obj.optInt("id"));
									entinfo.setEnttype(obj.optString("enttype"));
									entinfo.setPhone(obj.optString("phone"));
									entinfo.setRegno(obj.optString("regno"));
									entinfo.setLinkman(obj.optString("linkman"));
									entinfo.setLinktel(obj.optString("linktel"));
									entinfo.setFzr(obj.optString("fzr"));
									list.add(entinfo);
								}

								String[] entname = new String[list.size()];
								for (int i = 0; i < list.size(); i++) {
									entname[i] = list.get(i).getEntname();
								}
								// Picking an item records its index and copies regno, name and
								// phone into the inputs; Cancel leaves which_item at -1, so
								// next_btn stays blocked.
								Dialog alertdialog = new AlertDialog.Builder(DailyCheckActivty.this)
								.setTitle("请选择要查询的企业")
								.setItems(entname, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										which_item=which;
										Enterinfo entinfo = list.get(which);
										licno_edt.setText(entinfo.getRegno());
										entername_edt.setText(entinfo.getEntname());
										
										if(TextUtils.isEmpty(entinfo.getPhone())){
											tell_edt.setText("未获取到手机号");
										}else{
											tell_edt.setText(entinfo.getPhone());
										}
									}
								}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialoginterface, int i) {
										
									}
								}).create();
								alertdialog.show();
							}else{
								Toast.makeText(DailyCheckActivty.this, "未查询到企业信息！请重新输入！", Toast.LENGTH_SHORT).show();
							}
							Log.i("------------",list.toString());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * The screen's type, not the entry's own enttype, picks the target activity; the entry's
	 * enttype goes along as the "type" extra and the entry as "bean". A type outside 1 to 4 starts
	 * nothing.
	 */
	private void toOtherActivity(int i){
		Enterinfo entinfo = list.get(i);
		if(type.equals(TYPE_PRODUCE)){
			Intent intent = new Intent(this, FoodProduceCheckPointActivity.class);
			intent.putExtra("type", entinfo.getEnttype());
			intent.putExtra("bean", entinfo);
			startActivity(intent);
		}else if(type.equals(TYPE_SALE)){
			Intent intent = new Intent(this, FoodSaleCheckPointActivity.class);
			intent.putExtra("type", entinfo.getEnttype());
			intent.putExtra("bean", entinfo);
			startActivity(intent);
		}else if(type.equals(TYPE_FOOD)){
			Intent intent = new Intent(this, CanyinServicePointActivity.class);
			intent.putExtra("type", entinfo.getEnttype());
			intent.putExtra("bean", entinfo);
			startActivity(intent);
		}else if(type.equals(TYPE_HEALTHY)){
			Intent intent = new Intent(this, HealthyFoodCheckPointActivity.class);
			intent.putExtra("type", entinfo.getEnttype());
			intent.putExtra("bean", entinfo);
			startActivity(intent);
		}
		
	}
	
	// The fields are emptied on leaving the screen, so a return from the scanner keeps what it
	// puts in.
	@Override
	protected void onStop() {
		// which_item is not reset here, but the emptied list makes the next_btn guard fail until a
		// new search fills it.
		super.onStop();
		licno_edt.setText("");
		entername_edt.setText("");
		tell_edt.setText("");
		
		list.clear();
	}
}
