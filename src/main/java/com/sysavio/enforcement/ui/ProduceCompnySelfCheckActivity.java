/*
 * Shows a food-production self-check form of 61 items in 13 groups and submits it either as an
 * enterprise self-check ("zicha") or as a review ("hecha") of an earlier self-check, chosen by the
 * "tiaojian" intent extra. onCreate reads the extras and ObjectBean, fills the header and footer
 * fields, builds the group-to-item map and the per-item result labels from checkResult, and hands
 * all of them to SCQYZCExpandbleAdapter. A photo picked through the system content picker is
 * shrunk, Base64-encoded and passed to MYAsynTask. Each submit needs a licence number and a photo
 * path, sends a Gson-serialized string map as one "strObject" POST parameter, and sets
 * button_flage false once the server answers with a true "status".
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.common.Encoder;
import com.sysavio.enforcement.model.BaseParm;
import com.sysavio.enforcement.model.DateUtil;
import com.sysavio.enforcement.common.HttpPostUtil;
import com.sysavio.enforcement.model.MyGroupClickListner;
import com.sysavio.enforcement.model.MyHttpUtil;
import com.sysavio.enforcement.model.ObjectBean;
import com.sysavio.enforcement.model.SCQYZCBean;
import com.sysavio.enforcement.picture.JsonUtil;
import com.sysavio.enforcement.picture.MYAsynTask;
import com.sysavio.enforcement.picture.MyPictureZipUtil;
import com.sysavio.enforcement.picture.Picture;
import com.sysavio.enforcement.ui.adapter.SCQYZCExpandbleAdapter;
import com.squareup.picasso.Picasso;
import com.zxing.view.MyExpandbleListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 食品生产企业自查表（自查与核查）
 */
public class ProduceCompnySelfCheckActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Maps group index 0–12 to the checklist items in that group; setData fills it and both
	 * initFirstRadiaGroup and the adapter read it.
	 */
	private HashMap<Integer, ArrayList<SCQYZCBean>> map;
	private Resources resources;
	/**
	 * Group titles from resources, one per group; initFirstRadiaGroup loops over its length, so it
	 * must not have more entries than map has groups.
	 */
	String[] headerStrings;
	String[] itemsStrings;
	private String[] titlStrings = { "first", "second", "thrid" };
	/**
	 * For each group, maps an item's position within the group to its result label, taken in order
	 * from checkResult; the adapter receives this map.
	 */
	private HashMap<Integer, Map<Integer, String>> firstRadioGroup_type = new HashMap<Integer, Map<Integer, String>>();
	private ScrollView scrollView;
	private MyExpandbleListView listView;
	private Button commit_btn;
	private TextView title_tv;
	//查看照片的按钮
	private Button check_btn,scan_photo_btn;
	private Button selfcheckcommit_btn;
	//受检单位名，法人，地址，许可证
	private EditText enter_faren_edt,enter_name_edt,produce_address_edt,xkzbh_zdt;
	private ImageView check_imageview;
	private TextView checknum_tv;
	private ObjectBean bean;
	private EditText photo_path_edt;
	private LinearLayout sent_photo_layout;
	
	//自查的edittext
	private EditText bufuhex_edt,endtime_edt,zgcs_edt,zcry_edt,fzr_zdt,zcsj_edt;
	private View footView;
	private Intent intent;
	/**
	 * Either "zicha" or "hecha"; it decides which buttons and footer fields are active and which
	 * submit routine runs. It must be present in the intent because it is compared with equals
	 * throughout.
	 */
	private String tiaojian;
	private SCQYZCExpandbleAdapter adapter;
	/**
	 * Comma-separated result per item, in item order; it must be set in initFootView before
	 * setData splits it.
	 */
	private String checkResult;
	//复查
	private LinearLayout hecha_layout;
	private EditText hecha_bufuhex_edt,hecha_qkjl_edt,hecha_ry_edt,hecha_jfqk_edt,hecha_sjedt;
	/**
	 * Organisation id, name and code from MyHttpUtil.getOrgInfo, loaded only in zicha mode and
	 * read by commitzichaInfo.
	 */
	private HashMap<String, String> orginfo;
	private ProgressDialog dialog;
	
	/**
	 * 防止重复提交
	 */
	protected boolean button_flage = true;

	    /**
	     * Key that baseParams passes to HttpPostUtil.getSignature.
	     */
	    public static final String secret_key = "YOUR_SECRET_KEY";
	    
	    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: initView reads tiaojian, initTitle loads bean, initFootView uses both
		// and sets checkResult, setData needs checkResult, and setView needs the map,
		// headerStrings and footer fields.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scqyzc_layout);
		initView();
		initTitle();
		initFootView();
		setData();
		setView();
		initEvent();
		
	}
	private void initEvent() {
		commit_btn.setOnClickListener(this);
		check_btn.setOnClickListener(this);
		selfcheckcommit_btn.setOnClickListener(this);
		scan_photo_btn.setOnClickListener(this);
		endtime_edt.setOnClickListener(this);
		zcsj_edt.setOnClickListener(this);
		hecha_sjedt.setOnClickListener(this);
		listView.setOnGroupClickListener(new MyGroupClickListner());
	}
	/**
	 * Hands out labels one per item across groups in order, so group 1 item 0 gets label[3]
	 * because group 0 holds three items. label needs at least 61 entries and map must contain a
	 * key for every header index, or the loop throws.
	 */
	private void initFirstRadiaGroup(String[] label) {
		int count = 0;
		for (int i = 0; i < headerStrings.length; i++) {
			Map<Integer, String> itemMap = new HashMap<Integer, String>();
			for (int j = 0; j < map.get(i).size(); j++) {
				itemMap.put(j, label[count]);
				count++;
			}
			firstRadioGroup_type.put(i, itemMap);
		}
	}
	/**
	 * Reads the mode, binds the main views, hides one submit button per mode, inflates the footer
	 * and prepares the upload dialog.
	 */
	private void initView() {
		intent = getIntent();
		tiaojian = intent.getStringExtra("tiaojian");
		scrollView = (ScrollView) findViewById(R.id.this_layout);
		scrollView.smoothScrollTo(0, 0);
		listView = (MyExpandbleListView) findViewById(R.id.scqyzc_explistview);
		commit_btn = (Button) findViewById(R.id.check_commit);
		check_btn = (Button) findViewById(R.id.check_photo_btn);
		check_btn.setVisibility(View.GONE);
		check_imageview = (ImageView) findViewById(R.id.check_imageview);
		selfcheckcommit_btn = (Button) findViewById(R.id.selfcheck_commit);
		scan_photo_btn = (Button) findViewById(R.id.scan_photo_btn);
		photo_path_edt = (EditText) findViewById(R.id.photopath_edt);
		 sent_photo_layout= (LinearLayout) findViewById(R.id.sent_photo_layout);
		//如果是自查，则隐藏复查提交按钮,反之，则隐藏自查提交按钮
		if(tiaojian.equals("zicha")){
			// In zicha only the self-check submit stays visible; in hecha only the review submit
			// stays visible.
			commit_btn.setVisibility(View.GONE);
		}else if(tiaojian.equals("hecha")){
			//如果是复查
			selfcheckcommit_btn.setVisibility(View.GONE);
		}
		// Inflated here so initFootView can bind its fields and setView can add it as the list
		// footer.
		footView = LayoutInflater.from(this)
				.inflate(R.layout.selfcheck_layout, null);
		listView.setGroupIndicator(null);
		//弹出框
		dialog = new ProgressDialog(this);
		// One dialog is shared by both submits: shown in onStart and dismissed in onFailure or
		// onSuccess.
		dialog.setTitle("信息提示");
		dialog.setMessage("正在上传核查记录！");
		dialog.setProgress(0);
	}
	private void initTitle() {
		title_tv = (TextView) findViewById(R.id.title);
		title_tv.setText("食品生产企业自查表");
		enter_name_edt = (EditText) findViewById(R.id.enter_name_edt);
		enter_faren_edt = (EditText) findViewById(R.id.enter_faren_edt);
		produce_address_edt= (EditText) findViewById(R.id.enter_dizhi_edt);
		xkzbh_zdt=(EditText) findViewById(R.id.enter_licno_edt);
		//设置编号
		bean = (ObjectBean) intent.getSerializableExtra("objectbean");
		checknum_tv = (TextView) findViewById(R.id.checknum);
		//复查从那里获取，自查从那里获取
		if (tiaojian.equals("hecha")) {
			// A review shows the stored check number, while a self-check lets MyHttpUtil fill
			// checknum_tv; commitzichaInfo later parses the number from this text.
			checknum_tv.setText("编号："+bean.getChecknum());
		}else
			//如果是自查，通过MyHttpUtil设置编号
			MyHttpUtil.setChecknum(checknum_tv, bean.getEnttype());
		enter_name_edt.setText(bean.getEntname());
		produce_address_edt.setText(bean.getAddress());
		//自查和复查许可证号和法人，不同的
		if (tiaojian.equals("zicha")) {
			// A self-check looks the licence up by the bean id, while a review uses fsuserid and
			// also sets the field from bean.getLicno().
			MyHttpUtil.getLicno(null, xkzbh_zdt,bean.getId()+"");
			//自查，获取机构信息
			 orginfo = MyHttpUtil.getOrgInfo(bean.getId()+"");
			enter_faren_edt.setText(bean.getFzr());
		}else{
			//复查，企业端填写的信息
			MyHttpUtil.getLicno(null, xkzbh_zdt,bean.getFsuserid()+"");
			enter_faren_edt.setText(bean.getFddbr());
			xkzbh_zdt.setText(bean.getLicno());
		}
	}
	private void initFootView() {
		bufuhex_edt = (EditText) footView.findViewById(R.id.zicha_bfh_edt);
		endtime_edt= (EditText) footView.findViewById(R.id.zicha_endtime_edt);
		endtime_edt.setText(BaseParm.getYYMMDD());
		zgcs_edt= (EditText) footView.findViewById(R.id.zicha_zgcs_edt);
		zcry_edt= (EditText) footView.findViewById(R.id.zicha_ry_edt);
		fzr_zdt= (EditText) footView.findViewById(R.id.zicha_fzr_edt);
		zcsj_edt= (EditText) footView.findViewById(R.id.zicha_shijian_edt);
		zcsj_edt.setText(BaseParm.getYYMMDD());
		//复查的内容
		hecha_bufuhex_edt= (EditText) footView.findViewById(R.id.hecha_bfh_edt);
		hecha_qkjl_edt= (EditText) footView.findViewById(R.id.hecha_qkjl_edt);
		hecha_jfqk_edt= (EditText) footView.findViewById(R.id.hecha_jfqk_edt);
		hecha_ry_edt= (EditText) footView.findViewById(R.id.hecha_hcry_edt);
		hecha_sjedt= (EditText) footView.findViewById(R.id.hecha_hcsj_edt);
		hecha_sjedt.setText(BaseParm.getYYMMDD());
		hecha_layout= (LinearLayout) footView.findViewById(R.id.hecha_layout);
		//设置自查的情况，如果是复查的情况下，还有填写复查的信息
		if (tiaojian.equals("hecha")) {
			// In review mode the stored self-check values are copied into the footer and disabled,
			// so only the review fields stay editable; checkResult comes from the stored record.
			bufuhex_edt.setText(bean.getCheckfailnum()+"");
			// Keeps only the text before the first space, dropping any time part; an empty stored
			// value leaves the field blank.
			if(!TextUtils.isEmpty(bean.getRectifytime()))
			endtime_edt.setText(bean.getRectifytime().split(" ")[0]);
			else
				endtime_edt.setText("");
			if(!TextUtils.isEmpty(bean.getChecktime()))
			zcsj_edt.setText(bean.getChecktime().split(" ")[0]);
			else
				zcsj_edt.setText("");
			zcry_edt.setText(bean.getChecker());
			zgcs_edt.setText(bean.getCheckremark());
			fzr_zdt.setText(bean.getFzr());
			zgcs_edt.setBackgroundResource(R.drawable.shape2);
			fzr_zdt.setBackgroundResource(R.drawable.shape2);
			zcry_edt.setBackgroundResource(R.drawable.shape2);
			checkResult = bean.getCheckresult();
			bufuhex_edt.setEnabled(false);
			endtime_edt.setEnabled(false);
			zgcs_edt.setEnabled(false);
			zcry_edt.setEnabled(false);
			fzr_zdt.setEnabled(false);
			zcsj_edt.setEnabled(false);
		}
		if (tiaojian.equals("zicha")) {
			//如果是自查，那么复查界面将隐藏
			hecha_layout.setVisibility(View.GONE);
			// Builds "1,1,…,1" with 61 entries and no trailing comma, one default result per
			// checklist item for a new self-check.
			StringBuilder charBuilder = new StringBuilder();
			for (int i = 1; i <= 61; i++) {
				if (i!=61) {
					charBuilder.append("1").append(",");
				}
				else
					charBuilder.append("1");
			}
			checkResult = charBuilder.toString();
		}
	}
	
	/**
	 * Splits on commas, so "1,0,1" gives ["1","0","1"]; String.split drops trailing empty entries,
	 * which would leave fewer labels than items.
	 */
	private String[] strToshuzu(String str) {
		return str.split(",");
	};
	/**
	 * Adds the header and footer and then sets the adapter; the adapter also gets both fail-count
	 * fields and the mode.
	 */
	private void setView() {
		//上面的视图
		View headerView = LayoutInflater.from(this).inflate(R.layout.scqyzcheader, null);
		listView.addHeaderView(headerView);
		listView.addFooterView(footView);
		adapter = new SCQYZCExpandbleAdapter(headerStrings, map,this,firstRadioGroup_type,hecha_bufuhex_edt,bufuhex_edt,tiaojian);
		listView.setAdapter(adapter);
		//设置不符合项显示
		if (tiaojian.equals("zicha")) {
			// Starts the fail count of the active mode at "0"; in review mode the self-check count
			// keeps its stored value.
			bufuhex_edt.setText("0");
		}else
			hecha_bufuhex_edt.setText("0");
		// Expands every group so all 61 items show at once inside the scroll view.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}
	}

	/**
	 * Splits the 61 items, indices 0–60, into 13 groups along the ranges noted below, for example
	 * items 3–9 as group 1.
	 */
	private void setData() {
		map = new HashMap<Integer, ArrayList<SCQYZCBean>>();
		//0-2,3-9,10-15,16-27,28-34,35-43,44-47,48-52,53-55,56-56,57-58,59-59,60-60
		resources = getResources();
		headerStrings = resources.getStringArray(R.array.foodproducehead_array);
		itemsStrings = resources.getStringArray(R.array.foodproduce_items_array);
		addItemtoMap(0, 2, 0);
		addItemtoMap(3, 9, 1);
		addItemtoMap(10, 15, 2);
		addItemtoMap(16, 27, 3);
		addItemtoMap(28, 34, 4);
		addItemtoMap(35, 43, 5);
		addItemtoMap(44, 47, 6);
		addItemtoMap(48, 52, 7);
		addItemtoMap(53, 55, 8);
		addItemtoMap(56, 56, 9);
		addItemtoMap(57, 58, 10);
		addItemtoMap(59, 59, 11);
		addItemtoMap(60, 60, 12);
		//设置checkresult
		initFirstRadiaGroup(strToshuzu(checkResult));
	}

	/**
	 * Both ends are inclusive and the item number is the index plus one, so addItemtoMap(56, 56,
	 * 9) puts one item numbered "57" into group 9.
	 */
	private void addItemtoMap(int start, int end, int i) {
		ArrayList<SCQYZCBean> list = new ArrayList<SCQYZCBean>();
		for (int j = start; j <= end; j++) {
			list.add(new SCQYZCBean((j+1)+"", itemsStrings[j], false, false));
		}
		map.put(i, list);
	}

	@Override
	public void onClick(View viewgroup) {
		// Dispatches on view id: photo pick, photo preview, the two submits and the three date
		// fields.
		if (viewgroup!=null) {
			switch (viewgroup.getId()) {
			case R.id.scan_photo_btn:
				//点击选择文件的时候，将路径清空
				if (!TextUtils.isEmpty(photo_path_edt.getText().toString())) 
				{
					// Clears the old path, hides the preview button and hides the image before a
					// new pick, so a stale photo cannot be previewed.
					check_btn.setVisibility(View.GONE);
					photo_path_edt.setText("");
					check_imageview.setVisibility(View.GONE);
				}
				// 选择照片
						Intent intent = new Intent();
						// Request code 2 is the one onActivityResult handles.
						intent.setType("image/*");// 图片
						intent.setAction(Intent.ACTION_GET_CONTENT);
						startActivityForResult(intent, 2);	
				break;
			case R.id.check_photo_btn:
				if (!TextUtils.isEmpty(photo_path_edt.getText().toString())) {
					//加载请求图片的路径
					String path = BaseParm.transPicpath(photo_path_edt.getText().toString());
					 Picasso.with(this.getApplicationContext()).load(path).into(check_imageview);  
					 check_imageview.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.check_commit:
				//提交食品企业复查
				if (button_flage) {
					// Checks run in order: licence number, then photo path, then required fields;
					// the first failure shows a toast and nothing is sent.
					if(TextUtils.isEmpty(xkzbh_zdt.getText().toString())){
						Toast.makeText(getApplicationContext(), "许可证编号为空，请输入！", Toast.LENGTH_SHORT).show();
					}else{
						if(TextUtils.isEmpty(photo_path_edt.getText().toString())){
							Toast.makeText(getApplicationContext(), "请先选择核查图片，再上传！", Toast.LENGTH_SHORT).show();
						}else{
							ArrayList<EditText> list = new ArrayList<EditText>();
							list.add(hecha_ry_edt);
							// For a review the only required field is the reviewer name.
							if(BaseParm.getBitianStation(list))
								//如果是复查
								commit();
							else
								Toast.makeText(getApplicationContext(), "你有必填项为提交红色边框为必填项！", Toast.LENGTH_SHORT).show();
						}
					}
				}else
					Toast.makeText(getApplicationContext(), "请勿重复提交！", Toast.LENGTH_SHORT).show();
				break;
			case R.id.selfcheck_commit:
				//提交食品生产自查
				if (button_flage) {
					if(TextUtils.isEmpty(xkzbh_zdt.getText().toString())){
						Toast.makeText(getApplicationContext(), "许可证编号为空，请输入！", Toast.LENGTH_SHORT).show();
					}else{
						if(TextUtils.isEmpty(photo_path_edt.getText().toString())){
							Toast.makeText(getApplicationContext(), "请先选择核查图片，再上传！", Toast.LENGTH_SHORT).show();
						}else{
							ArrayList<EditText> list = new ArrayList<EditText>();
							// For a self-check the rectification measures, checker and person in
							// charge are required.
							list.add(zgcs_edt);
							list.add(zcry_edt);
							list.add(fzr_zdt);
							if(BaseParm.getBitianStation(list))
								commitzichaInfo();
							else
								Toast.makeText(getApplicationContext(), "你有必填项为提交红色边框为必填项！", Toast.LENGTH_SHORT).show();
						}
					}
				}else
					Toast.makeText(getApplicationContext(), "请勿重复提交！", Toast.LENGTH_SHORT).show();
				break;
			case R.id.zicha_endtime_edt:
				DateUtil dateUtil = new DateUtil();
				// Each date field passes itself to DateUtil.getDate, which receives the field to
				// fill.
				dateUtil.getDate(this, null, endtime_edt);
				break;
			case R.id.zicha_shijian_edt:
				DateUtil dateUtil2 = new DateUtil();
				dateUtil2.getDate(this, null, zcsj_edt);
				break;
			case R.id.hecha_hcsj_edt:
				DateUtil dateUtil3 = new DateUtil();
				dateUtil3.getDate(this, null, hecha_sjedt);
				break;
			default:
				break;
			}
		}
	}
	 //公用系统参数和签名
	public RequestParams baseParams() {
		  //1、获取系统参数
	       String timestamp = HttpPostUtil.getUnixtime();
	       String nonce = HttpPostUtil.getRandomStr();
	       //2、系统参数签名
	       HashMap<String, String> signstr = new HashMap<>();
	       signstr.put("timestamp", timestamp);
	       signstr.put("nonce",nonce);
	       // The signature covers only timestamp and nonce, which are sent beside it as body
	       // parameters.
	       String signature = HttpPostUtil.getSignature(signstr, secret_key);
	       //3、封装所有请求参数
	       RequestParams rp = new RequestParams();
	       rp.addBodyParameter("timestamp", timestamp);
	       rp.addBodyParameter("nonce", nonce);
	       rp.addBodyParameter("signature", signature);
		return rp;
	}
	/**
	 * 提交复查
	 */
	private void commit() {
		// Builds the review record: self-check fields come from the stored bean, review fields
		// from the footer inputs.
		HashMap<String, String> task = new HashMap<String, String>();
		task.put("id", bean.getId()+"");
		task.put("checknum", bean.getChecknum());
		task.put("fsuserid", bean.getFsuserid());
		task.put("entname", bean.getEntname());
		task.put("licno", xkzbh_zdt.getText().toString());
		task.put("addr", bean.getAddress());
		task.put("fddbr", enter_faren_edt.getText().toString().trim());
		task.put("fzr", fzr_zdt.getText().toString().trim());
		task.put("enttype", bean.getEnttype());
		// checktime and reviewtime both come from the review date plus BaseParm.gethhmmss(); no
		// separator is added here.
		task.put("checktime", hecha_sjedt.getText().toString().trim()+BaseParm.gethhmmss());
		task.put("checkresult", bean.getCheckresult());
		task.put("checkfailnum", bean.getCheckfailnum()+"");
		task.put("checker", hecha_ry_edt.getText().toString());
		task.put("checkremark", bean.getCheckremark());
		task.put("checkpath", bean.getCheckpath());
		task.put("rectifytime", bean.getRectifytime());
		// User and organisation values are read from the "update" preferences and each is passed
		// through Encoder.decode with Constant.SERCRET_KEY.
		task.put("userid", Encoder.decode(Constant.SERCRET_KEY, getSharedPreferences("update", MODE_APPEND).getString("user_id", "")));
		task.put("reviewer", hecha_ry_edt.getText().toString().trim());
		task.put("orgid", Encoder.decode(Constant.SERCRET_KEY,getSharedPreferences("update", MODE_APPEND).getString("userorgid", "")));
		task.put("orgname", Encoder.decode(Constant.SERCRET_KEY,getSharedPreferences("update", MODE_APPEND).getString("userorgname", "")));
		task.put("orgcode", Encoder.decode(Constant.SERCRET_KEY,getSharedPreferences("update", MODE_APPEND).getString("orgcode", "")));
		task.put("reviewtime", hecha_sjedt.getText().toString().trim()+BaseParm.gethhmmss());
		// reviewresult comes from the adapter, while checkresult keeps the self-check's stored
		// value.
		task.put("reviewresult", adapter.getCheckResult());

		task.put("reviewremark", hecha_qkjl_edt.getText().toString().trim());
		task.put("handremark", hecha_jfqk_edt.getText().toString().trim());
		task.put("reviewfailnum", hecha_bufuhex_edt.getText().toString().trim());
		task.put("picpath", photo_path_edt.getText().toString());
		// Sends a fixed status of "2" with every review.
		task.put("status", 2+"");
		RequestParams rp = new RequestParams();
		Gson gson = new Gson();
		// Gson turns the whole map into one JSON string, sent as the single "strObject" parameter.
		rp.addBodyParameter("strObject", gson.toJson(task));
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://www.service.example/enforcement/api/v1/entcheck/check.do", rp, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				dialog.show();
				// 弹出对话框
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				 dialog.dismiss();// 删除对话框
				Toast.makeText(ProduceCompnySelfCheckActivity.this, "核查提交失败，请完善核查情况！", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> resp) {
				dialog.dismiss();// 删除对话框
				try {
					String result = resp.result;
					JSONObject object = new JSONObject(result);
					// getString throws when "msg" is missing; the catch below then only prints the
					// trace, so no toast shows and button_flage stays true.
					String msg = object.getString("msg");
					// optBoolean gives false when "status" is missing or not a boolean, which
					// shows the failure toast.
					boolean status = object.optBoolean("status");
					if (status) {
						// Blocks any later submit from this screen after a confirmed success.
						button_flage = false;
						Toast.makeText(ProduceCompnySelfCheckActivity.this, "提交核查成功！", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ProduceCompnySelfCheckActivity.this, "核查提交失败，请完善核查情况！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		}


	/**
	 * 提交自查
	 */
	public void commitzichaInfo(){
		HashMap<String, String> task = new HashMap<String, String>();
		// Takes the text after the first ":", so checknum_tv must hold that character or index 1
		// throws.
		task.put("checknum", checknum_tv.getText().toString().trim().split(":")[1]);
		// Here fsuserid is the bean id, whereas the review sends bean.getFsuserid().
		task.put("fsuserid", bean.getId()+"");
		task.put("entname", bean.getEntname());
		task.put("licno", xkzbh_zdt.getText().toString());//许可证号
		task.put("addr", bean.getAddress());
		task.put("fddbr", enter_faren_edt.getText().toString().trim());//法定代表人
		task.put("phone", bean.getPhone());
		task.put("enttype", bean.getEnttype());
		task.put("checktime", zcsj_edt.getText().toString().trim()+BaseParm.gethhmmss());//自查时间
		// The self-check result comes from the adapter, not from the 61-entry default string.
		task.put("checkresult",adapter.getselfCheckResult());
		task.put("checkfailnum", bufuhex_edt.getText().toString().trim());
		task.put("checker", zcry_edt.getText().toString().trim());
		task.put("fzr", fzr_zdt.getText().toString().trim());
		task.put("checkremark", zgcs_edt.getText().toString().trim());
		task.put("checkpath", photo_path_edt.getText().toString());
		task.put("orgid", orginfo.get("id"));
		task.put("orgname", orginfo.get("name"));
		task.put("orgcode", orginfo.get("code"));
		// An empty rectification date is sent as "" rather than as a time alone.
		if(TextUtils.isEmpty(endtime_edt.getText().toString().trim()))
			task.put("rectifytime", "");
		else
			task.put("rectifytime", endtime_edt.getText().toString().trim()+BaseParm.gethhmmss());//整改时间

		RequestParams rp = new RequestParams();
		Gson gson = new Gson();
		rp.addBodyParameter("strObject", gson.toJson(task));
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://www.service.example/enforcement/api/v1/entcheck/entCheckAdd.do", rp, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				dialog.show();
				// 弹出对话框
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				 dialog.dismiss();// 删除对话框
				Toast.makeText(ProduceCompnySelfCheckActivity.this, "提交自查提交失败，请重试！", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> resp) {
				//加载数据
				dialog.dismiss();// 删除对话框
				try {
					String result = resp.result;
					// Unlike the review callback, "msg" is not read, so only a JSON parse error
					// skips the toast.
					JSONObject object = new JSONObject(resp.result);
					boolean status = object.optBoolean("status");
					if (status) {
						// Blocks any later submit after a confirmed success.
						button_flage = false;
						Toast.makeText(ProduceCompnySelfCheckActivity.this, "提交自查成功！", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ProduceCompnySelfCheckActivity.this, "提交自查提交失败，请重试！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		}

	/**
	 * File-system path of the picked image, read from the MediaStore DATA column.
	 */
	private String srcPath;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick gives another result code and is ignored.
		if(resultCode==Activity.RESULT_OK){
			switch (requestCode) {
				case 2:
					Uri uri = data.getData();
					ContentResolver cr = this.getContentResolver();
					// Looks the picked URI up and reads the DATA column; if there is no cursor or
					// no such column, the method stops without a path.
					Cursor cursor = cr.query(uri, null, null, null, null);
					if (cursor == null)
						break;
					cursor.moveToFirst();
					int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					srcPath = column < 0 ? null : cursor.getString(column);
					cursor.close();
					// 没有文件路径的图片（如文档选择器给出的）无法上传
					if (srcPath == null)
						break;

					// Shrinks the image to a thumbnail bounded by 540 by 960 before encoding.
					Bitmap bitmap = MyPictureZipUtil.getImageThumbnail(srcPath, 540, 960);
					
					String target = MyPictureZipUtil.bitmap2Base64(bitmap);
					//封装图片数据
					Picture picture = new Picture();
					picture.setBase64(target);
					// The size recorded is the length of the Base64 string, not the image byte
					// count.
					picture.setSize(target.length());
					//目标字符串
					String json = JsonUtil.toJsonString(picture);
					// MYAsynTask gets the JSON together with the path field and the preview
					// button, which the submit checks and onClick rely on.
					MYAsynTask task = new MYAsynTask(json+"",photo_path_edt,check_btn);
					task.execute();
					break;
				default:
					break;
			}
		}

	}


}
