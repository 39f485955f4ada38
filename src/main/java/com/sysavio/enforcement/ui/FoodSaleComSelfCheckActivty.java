/*
 * Shows the self-check form for a food-selling business and sends it to the server, in one of two
 * modes given by the "tiaojian" extra. In "zicha" mode the business fills in and submits its own
 * check; in "hecha" mode an inspector reviews a saved self-check and submits the review. onCreate
 * builds the views, fills the header from the passed ObjectBean, and builds 24 groups of check
 * items from string resources. It then attaches a FoodSaleComExpandbleAdapter that reads and
 * writes the result strings and the non-conformance counts. A picked photo is compressed and
 * passed to MYAsynTask, and the submit buttons post the form as JSON over HTTP.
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
import com.sysavio.enforcement.model.FoodSaleComSCBean;
import com.sysavio.enforcement.model.MyGroupClickListner;
import com.sysavio.enforcement.model.MyHttpUtil;
import com.sysavio.enforcement.model.ObjectBean;
import com.sysavio.enforcement.picture.JsonUtil;
import com.sysavio.enforcement.picture.MYAsynTask;
import com.sysavio.enforcement.picture.MyPictureZipUtil;
import com.sysavio.enforcement.picture.Picture;
import com.sysavio.enforcement.ui.adapter.FoodSaleComExpandbleAdapter;
import com.squareup.picasso.Picasso;
import com.zxing.view.MyExpandbleListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 食品销售企业自查表（自查与核查）
 */
public class FoodSaleComSelfCheckActivty extends Activity implements
		View.OnClickListener {
	/**
	 * Footer inflated in initView from selfcheck_layout; initFootView looks up every self-check
	 * and review field inside it, and setView adds it below the list.
	 */
	private View footView;
	private EditText bufuhex_edt, enter_name_edt, enter_faren_edt,
			produce_address_edt, endtime_edt, zgcs_edt, fzr_zdt,
			zcry_edt, zcsj_edt, xkzbh_zdt;
	/**
	 * headerStrings holds one title per group and item_array the item texts, indexed 0 to 99 by
	 * addItemtoMap.
	 */
	private String[] headerStrings, item_array;
	private Button commit_btn, selfcheckcommit_btn, check_btn, scan_photo_btn;
	private TextView title_tv, checknum_tv;
	private Resources resources;
	private MyExpandbleListView listView;
	private ObjectBean bean;
	/**
	 * Comma-separated per-item results; in zicha mode it is 100 "1" values, in hecha mode it is
	 * the saved result from the bean. initFirstRadiaGroup splits it to seed each item.
	 */
	private String checkResult;
	private ImageView check_imageview;
	private LinearLayout hecha_layout,sent_photo_layout;
	private ScrollView scrollView;
	private ProgressDialog dialog;
	private EditText hecha_bufuhex_edt, hecha_qkjl_edt, hecha_jfqk_edt,
			hecha_ry_edt, hecha_sjedt,photo_path_edt;
	private FoodSaleComExpandbleAdapter adapter;
	// 定义item_label的值
	private int[] item_label = { 0, 2, 3, 5, 6, 7, 8, 10, 11, 12, 19, 23, 26,
			27, 37, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95,
			96, 97, 98, 99 };
	private Intent intent;
	private String tiaojian;
	
	// 各分组的检查条目
	private                 HashMap<Integer, ArrayList<FoodSaleComSCBean>> map = new                                            HashMap<Integer, ArrayList<FoodSaleComSCBean>>();
	/**
	 * For each group index, maps item position within the group to its starting result value taken
	 * from checkResult.
	 */
	private HashMap<Integer, Map<Integer, String>> firstRadioGroup_type = new HashMap<Integer, Map<Integer, String>>();
	/**
	 * File path of the last picked image, read from the "_data" column in onActivityResult; null
	 * when the picker gave no such column.
	 */
	private String srcPath;
	/**
	 * Set to false only after the server answers with status true, so a failed or rejected submit
	 * can be retried.
	 */
	protected boolean button_flage=true;//全局变量，提交按钮是否可以使用
	/**
	 * Filled only in zicha mode by initTitle, and read by commitzichaInfo for the org fields.
	 */
	private     HashMap<String,String> orginfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scqyzc_layout);
		// The order matters: initView reads tiaojian and inflates footView, and initTitle loads
		// bean. initFootView uses both and sets checkResult, and initData needs checkResult to
		// seed the groups. setView needs the map, headers and footer fields to build the adapter.
		initView();
		initTitle();
		initFootView();
		initData();
		setView();
		initEvent();

	}

	/**
	 * All date fields and submit buttons share this activity's onClick. Group clicks go to
	 * MyGroupClickListner, whose behaviour is defined there.
	 */
	private void initEvent() {
		selfcheckcommit_btn.setOnClickListener(this);
		scan_photo_btn.setOnClickListener(this);
		check_btn.setOnClickListener(this);
		commit_btn.setOnClickListener(this);
		endtime_edt.setOnClickListener(this);
		zcsj_edt.setOnClickListener(this);
		hecha_sjedt.setOnClickListener(this);
		listView.setOnGroupClickListener(new MyGroupClickListner());
	}

	/**
	 * Walks the groups in order and hands out label entries one per item, using a running index x.
	 * Example: group 0 holds items 0–1, so it gets label[0] and label[1], and group 1 (items 2–3)
	 * gets label[2] and label[3]. label needs at least as many entries as there are items in total
	 * (100), and map needs an entry for every header index.
	 */
	private void initFirstRadiaGroup(String[] label) {
		int x = 0;
		for (int i = 0; i < headerStrings.length; i++) {
			Map<Integer, String> groupLabels = new HashMap<Integer, String>();
			for (int j = 0; j < map.get(i).size(); j++) {
				groupLabels.put(j, label[x]);
				x++;
			}
			firstRadioGroup_type.put(i, groupLabels);
		}
	}

	/**
	 * tiaojian must be non-null, since it is compared with equals here and in every later init
	 * step.
	 */
	private void initView() {
		intent = getIntent();
		tiaojian = intent.getStringExtra("tiaojian");
		scrollView = (ScrollView) findViewById(R.id.this_layout);
		sent_photo_layout=(LinearLayout) findViewById(R.id.sent_photo_layout);
		scrollView.smoothScrollTo(0, 0);
		check_btn=(Button) findViewById(R.id.check_photo_btn);
		check_btn.setVisibility(View.GONE);
		check_imageview = (ImageView) findViewById(R.id.check_imageview);
		scan_photo_btn = (Button) findViewById(R.id.scan_photo_btn);
		photo_path_edt = (EditText) findViewById(R.id.photopath_edt);
		listView = (MyExpandbleListView) findViewById(R.id.scqyzc_explistview);
		commit_btn = (Button) findViewById(R.id.check_commit);
		selfcheckcommit_btn=(Button) findViewById(R.id.selfcheck_commit);
		
		// Only one submit button stays visible: the review button is hidden for self-check and the
		// self-check button for review.
		if(tiaojian.equals("zicha")){
			commit_btn.setVisibility(View.GONE);
		}else if(tiaojian.equals("hecha")){
			selfcheckcommit_btn.setVisibility(View.GONE);
		}
		listView.setGroupIndicator(null);
		// Inflated here, before initFootView and setView, which both use it.
		footView = LayoutInflater.from(this).inflate(R.layout.selfcheck_layout,
				null);
		dialog=new ProgressDialog(this);
		dialog.setTitle("信息提示");
		dialog.setMessage("正在上传核查记录！");
		dialog.setProgress(0);
	}

	// 头部标题信息
	private void initTitle() {
		title_tv = (TextView) findViewById(R.id.title);
		title_tv.setText("食品销售企业自查表");
		enter_name_edt = (EditText) findViewById(R.id.enter_name_edt);
		enter_faren_edt = (EditText) findViewById(R.id.enter_faren_edt);
		produce_address_edt = (EditText) findViewById(R.id.enter_dizhi_edt);
		xkzbh_zdt=(EditText) findViewById(R.id.enter_licno_edt);
		// The enterprise record passed by the caller; every header field and the hecha footer
		// values come from it.
		bean = (ObjectBean) intent.getSerializableExtra("objectbean");
		checknum_tv = (TextView) findViewById(R.id.checknum);// 编号
		// A review shows the saved check number, while a self-check gets a number set by
		// MyHttpUtil from the enterprise type.
		if(tiaojian.equals("hecha")){
			checknum_tv.setText("编号："+bean.getChecknum());
		}else{
			MyHttpUtil.setChecknum(checknum_tv,bean.getEnttype());
		}
		// 核查对象表
		enter_name_edt.setText(bean.getEntname());
		produce_address_edt.setText(bean.getAddress());
		// For a self-check the enterprise id keys the licence and org lookups. For a review,
		// fsuserid keys the licence lookup and the saved licence number is also written into the
		// same field.
		if(tiaojian.equals("zicha")){
			MyHttpUtil.getLicno(null, xkzbh_zdt, bean.getId()+"");
			enter_faren_edt.setText(bean.getFzr());
			//orginfo={id=, name=, code=}
			orginfo=MyHttpUtil.getOrgInfo(bean.getId()+"");
		}else{
			MyHttpUtil.getLicno(null, xkzbh_zdt, bean.getFsuserid()+"");
			enter_faren_edt.setText(bean.getFddbr());
			xkzbh_zdt.setText(bean.getLicno());
		}
	}

	// 按逗号切割字符串
	private String[] strToshuzu(String value) {

		// An empty input gives a one-element array holding "", which initFirstRadiaGroup would run
		// past on its second item.
		String[] newString = value.split(",");
		return newString;
	}
	/**
	 * Every date field defaults to today's date from BaseParm.getYYMMDD, and the review branch
	 * then overwrites those fields from the bean.
	 */
	private void initFootView() {
		bufuhex_edt = (EditText) footView.findViewById(R.id.zicha_bfh_edt);// 不符合项
																			// 小计
		endtime_edt = (EditText) footView.findViewById(R.id.zicha_endtime_edt);// 限期整改完成日期
		endtime_edt.setText(BaseParm.getYYMMDD() );
		zgcs_edt = (EditText) footView.findViewById(R.id.zicha_zgcs_edt);// 整改措施
		zcry_edt = (EditText) footView.findViewById(R.id.zicha_ry_edt);// 自查人员
		fzr_zdt = (EditText) footView.findViewById(R.id.zicha_fzr_edt);// 负责人
		zcsj_edt = (EditText) footView.findViewById(R.id.zicha_shijian_edt);
		zcsj_edt.setText(BaseParm.getYYMMDD());
		hecha_bufuhex_edt = (EditText) footView.findViewById(R.id.hecha_bfh_edt);
		hecha_qkjl_edt = (EditText) footView.findViewById(R.id.hecha_qkjl_edt);
		hecha_jfqk_edt = (EditText) footView.findViewById(R.id.hecha_jfqk_edt);
		hecha_ry_edt = (EditText) footView.findViewById(R.id.hecha_hcry_edt);
		hecha_sjedt = (EditText) footView.findViewById(R.id.hecha_hcsj_edt);
		hecha_sjedt.setText(BaseParm.getYYMMDD());
		hecha_layout = (LinearLayout) footView.findViewById(R.id.hecha_layout);
		// In review mode the saved self-check is shown read-only. Times are cut at the first
		// space, so "2020-01-02 10:00:00" shows as "2020-01-02", and a missing time clears the
		// field.
		if (tiaojian.equals("hecha")) {
			bufuhex_edt.setText(bean.getCheckfailnum()+"");
			if(!TextUtils.isEmpty(bean.getRectifytime())){
				endtime_edt.setText(bean.getRectifytime().split(" ")[0]);
				zgcs_edt.setBackgroundResource(R.drawable.shape2);
				fzr_zdt.setBackgroundResource(R.drawable.shape2);
				zcry_edt.setBackgroundResource(R.drawable.shape2);
			}else{
				endtime_edt.setText("");
			}
			
			if(!TextUtils.isEmpty(bean.getChecktime())){
				zcsj_edt.setText(bean.getChecktime().split(" ")[0]);
			}else{
				zcsj_edt.setText("");
			}
			zcry_edt.setText(bean.getChecker());
			zgcs_edt.setText(bean.getCheckremark());
			fzr_zdt.setText(bean.getFzr());
			checkResult = bean.getCheckresult();
			// 自查内容不可编辑
			bufuhex_edt.setEnabled(false);
			endtime_edt.setEnabled(false);
			zgcs_edt.setEnabled(false);
			zcry_edt.setEnabled(false);
			fzr_zdt.setEnabled(false);
			zcsj_edt.setEnabled(false);
		}
		// A new self-check starts with 100 comma-separated "1" values, one per item, which
		// initData splits to seed each item.
		if (tiaojian.equals("zicha")) {
			hecha_layout.setVisibility(View.GONE);
			StringBuilder builder = new StringBuilder();
			for (int i = 1; i <= 100; i++) {
				if (i != 100) {
					builder.append("1").append(",");
				} else {
					builder.append("1");
				}

			}
			checkResult = builder.toString();
		} 
	}

	/**
	 * The adapter receives both non-conformance count fields and the mode, so it can update the
	 * count that belongs to the current mode.
	 */
	private void setView() {
		View layout = LayoutInflater.from(this).inflate(
				R.layout.scqyzcheader, null);
		listView.setGroupIndicator(null);
		listView.addHeaderView(layout);
		listView.addFooterView(footView);
		adapter = new FoodSaleComExpandbleAdapter(headerStrings,
				map, this, firstRadioGroup_type,
				hecha_bufuhex_edt,bufuhex_edt,tiaojian);
		listView.setAdapter(adapter);
		// Only the count being edited in this mode is reset to "0"; in review mode the self-check
		// count loaded from the bean stays.
		if(tiaojian.equals("zicha")){
			bufuhex_edt.setText("0");
		}else{
			hecha_bufuhex_edt.setText("0");
		}
		// Every group is expanded at start so the whole form shows without tapping headers.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}
	}

	// 初始化数据
	private void initData() {
		// Each call below maps an inclusive range of item_array indices to one group position. The
		// ranges run with no gap from 0 to 99 across groups 0 to 23.
		resources = getResources();
		headerStrings = resources
				.getStringArray(R.array.foodsalecomselfcheck_array);
		item_array = resources.getStringArray(R.array.foodsalecehck_item_array);

		addItemtoMap(0, 1, 0, 3);
		addItemtoMap(2, 3, 1, 3);
		addItemtoMap(4, 4, 2, 3);
		addItemtoMap(5, 10, 3, 3);
		addItemtoMap(11, 18, 4, 3);
		addItemtoMap(19, 25, 5, 3);
		addItemtoMap(26, 31, 6, 3);
		addItemtoMap(32, 35, 7, 3);
		addItemtoMap(36, 39, 8, 3);
		addItemtoMap(40, 45, 9, 3);
		addItemtoMap(46, 47, 10, 3);
		addItemtoMap(48, 51, 11, 3);
		addItemtoMap(52, 57, 12, 3);
		addItemtoMap(58, 61, 13, 3);
		addItemtoMap(62, 65, 14, 3);
		addItemtoMap(66, 68, 15, 3);
		addItemtoMap(69, 70, 16, 3);
		addItemtoMap(71, 74, 17, 3);
		addItemtoMap(75, 79, 18, 3);
		addItemtoMap(80, 91, 19, 2);
		addItemtoMap(92, 94, 20, 2);
		addItemtoMap(95, 95, 21, 2);
		addItemtoMap(96, 98, 22, 2);
		addItemtoMap(99, 99, 23, 2);
		// Must run after initFootView, which sets checkResult, and after all groups are put into
		// map.
		initFirstRadiaGroup(strToshuzu(checkResult));
	}

	/**
	 * 将自查表条目添加到map中 参数start代表起始值 end代表结束值 position代表
	 * 分组的位置 条目在item_label中时级别为2，否则为3
	 */
	private void addItemtoMap(int start, int end, int position, int item_num) {

		// Each bean's number is the 1-based index as text, and both flag strings start as "true".
		// Example: for addItemtoMap(0, 1, 0, 3), index 0 is in item_label and becomes level 2 item
		// "1", while index 1 becomes level 3 item "2".
		ArrayList<FoodSaleComSCBean> list = new ArrayList<FoodSaleComSCBean>();
		for (int i = start; i <= end; i++) {
			boolean flage = false;
			// Linear scan of item_label; a match marks the item as level 2.
			for (int j = 0; j < item_label.length; j++) {
				if (i == item_label[j]) {
					flage = true;
					break;
				}
			}

			if (flage == true) {
				list.add(new FoodSaleComSCBean((i + 1) + "", item_array[i],
						"true", "true", 2));
			} else {
				list.add(new FoodSaleComSCBean((i + 1) + "", item_array[i],
						"true", "true", 3));
			}

		}
		// Put replaces any list already at this position, so each group index must be used by one
		// call only.
		map.put(position, list);
	}

	/**
	 * Handles the photo buttons, both submit buttons and the three date fields, which open a
	 * DateUtil picker that writes into the tapped field.
	 */
	@Override
	public void onClick(View v) {

		if (v != null) {
			switch (v.getId()) {
			case R.id.scan_photo_btn://选择照片
				// Choosing a new photo first clears the old path and hides the view button and
				// preview, so a stale image can't be viewed or submitted.
				if(!TextUtils.isEmpty(photo_path_edt.getText().toString())){
					check_btn.setVisibility(View.GONE);
					photo_path_edt.setText("");
					check_imageview.setVisibility(View.GONE);
				}
				Intent  pickIntent=new Intent();
				pickIntent.setType("image/*");
				pickIntent.setAction(Intent.ACTION_GET_CONTENT);
				// Request code 2 is the only code that onActivityResult handles.
				startActivityForResult(pickIntent, 2);
				break;
			case R.id.check_photo_btn://查看照片
				//拼接图片url
				if(!TextUtils.isEmpty(photo_path_edt.getText().toString())){
					// BaseParm.transPicpath turns the stored path into a URL, and Picasso loads
					// that URL into the preview.
					String imageUrl=BaseParm.transPicpath(photo_path_edt.getText().toString());
					Picasso.with(getApplicationContext()).load(imageUrl).into(check_imageview);
					check_imageview.setVisibility(View.VISIBLE);
				}
				
				break;
			case R.id.check_commit://提交核查内容
				// A review submit requires a licence number, an uploaded photo path and the
				// reviewer name field checked by BaseParm.getBitianStation, in that order; each
				// failure shows a toast and returns.
				if(button_flage){
					if(TextUtils.isEmpty(xkzbh_zdt.getText().toString())){
						Toast.makeText(getApplicationContext(), "许可证编号为空，请输入！", Toast.LENGTH_SHORT).show();
						return;
					}
					if(TextUtils.isEmpty(photo_path_edt.getText().toString())){
						Toast.makeText(getApplicationContext(), "请先选择核查图片，再上传！", Toast.LENGTH_SHORT).show();
						return;
					}
					
					ArrayList<EditText> list=new ArrayList<EditText>();
					list.add(hecha_ry_edt);
					// getBitianStation decides whether the listed required fields pass; only then
					// is the request sent.
					if(BaseParm.getBitianStation(list)){
						commit();
					}else{
						Toast.makeText(getApplicationContext(), "你有必填项为提交红色边框为必填项！", Toast.LENGTH_SHORT).show();
						return;
					}
					
				}else{
					Toast.makeText(getApplicationContext(), "请勿重复提交！", Toast.LENGTH_SHORT).show();
				}
				
				break;
			case R.id.selfcheck_commit:
				// A self-check submit requires the rectification measures, checker and
				// responsible-person fields as well as the licence number and photo path.
				if(button_flage){
					if(TextUtils.isEmpty(xkzbh_zdt.getText().toString())){
						Toast.makeText(getApplicationContext(), "许可证编号为空，请输入！", Toast.LENGTH_SHORT).show();
						return;
					}
					if(TextUtils.isEmpty(photo_path_edt.getText().toString())){
						Toast.makeText(getApplicationContext(), "请先选择核查图片，再上传！", Toast.LENGTH_SHORT).show();
						return;
					}
					
					ArrayList<EditText> list=new ArrayList<EditText>();
					list.add(zgcs_edt);
					list.add(zcry_edt);
					list.add(fzr_zdt);
					if(BaseParm.getBitianStation(list)){
						commitzichaInfo();
					}else{
						Toast.makeText(getApplicationContext(), "你有必填项为提交红色边框为必填项！", Toast.LENGTH_SHORT).show();
						return;
					}
					
				}else{
					Toast.makeText(getApplicationContext(), "请勿重复提交！", Toast.LENGTH_SHORT).show();
				}
				
				
				break;
			// Each date field opens a DateUtil picker bound to itself; the review date case then
			// drops into default, which only breaks.
			case R.id.zicha_endtime_edt:
				DateUtil dateUtil=new DateUtil();
				dateUtil.getDate(FoodSaleComSelfCheckActivty.this, null, endtime_edt);
				break;
			case R.id.zicha_shijian_edt:
				
				DateUtil dateUtil1=new DateUtil();
				dateUtil1.getDate(FoodSaleComSelfCheckActivty.this, null, zcsj_edt);
				break;
			case R.id.hecha_hcsj_edt:
				
				DateUtil dateUtil2=new DateUtil();
				dateUtil2.getDate(FoodSaleComSelfCheckActivty.this, null, hecha_sjedt);
			default:
				break;
			}
		}
	}  
	
	/**
	 * Posts the review with status "2", reusing the saved self-check values from the bean and
	 * adding the reviewer's inputs and the adapter's review results.
	 */
	private void commit() {
		// 提交路径
		String url = "http://www.inspection.example/billyexjg/api/v1/entcheck/check.do";
		HashMap<String, String> hashMap=new HashMap<String, String>();
		hashMap.put("id", bean.getId()+"");
		hashMap.put("checknum", bean.getChecknum());
		hashMap.put("fsuserid", bean.getFsuserid());
		hashMap.put("entname", bean.getEntname());
		hashMap.put("licno", xkzbh_zdt.getText().toString());//许可证号码
		hashMap.put("addr", bean.getAddress());
		hashMap.put("fddbr", enter_faren_edt.getText().toString().trim());
		hashMap.put("enttype", bean.getEnttype());
		// checktime and reviewtime both use the review date from the footer with
		// BaseParm.gethhmmss appended.
		hashMap.put("checktime",
				hecha_sjedt.getText().toString().trim()
								+ BaseParm.gethhmmss());// 现场核查日期
		// The self-check result and count are sent back unchanged from the bean, alongside the new
		// review values below.
		hashMap.put("checkresult", bean.getCheckresult());// 现场核查问题
		hashMap.put("checkfailnum", bean.getCheckfailnum()+"");// 现场核查不符合项
		
		hashMap.put("checker", hecha_ry_edt.getText().toString());
		hashMap.put("fzr", fzr_zdt.getText().toString().trim());
		hashMap.put("checkremark", bean.getCheckremark());
		hashMap.put("checkpath",bean.getCheckpath());
		hashMap.put("rectifytime", bean.getRectifytime());
		// User and org values are read from the "update" preferences and passed through
		// Encoder.decode with Constant.SERCRET_KEY; a missing key gives "" to decode.
		hashMap.put("userid", Encoder.decode(Constant.SERCRET_KEY, getSharedPreferences("update", MODE_APPEND).getString("user_id", "")));//用户id
		//复查人
		hashMap.put("reviewer", hecha_ry_edt.getText().toString().trim());
		hashMap.put("orgid",Encoder.decode(Constant.SERCRET_KEY, getSharedPreferences("update", MODE_APPEND).getString("userorgid", "")));
		hashMap.put("orgname",Encoder.decode(Constant.SERCRET_KEY, getSharedPreferences("update", MODE_APPEND).getString("userorgname", "")));
		//orgcode--机构代码
		hashMap.put("orgcode", Encoder.decode(Constant.SERCRET_KEY, getSharedPreferences("update", MODE_APPEND).getString("orgcode", "")));
		hashMap.put("reviewtime",
				hecha_sjedt.getText().toString().trim()
							+ BaseParm.gethhmmss());//复查时间
		// The review results come from the adapter's current state, not from checkResult.
		hashMap.put("reviewresult", adapter.getCheckResult());// 现场核查内容
		hashMap.put("reviewremark", hecha_qkjl_edt.getText().toString().trim());
		hashMap.put("handremark", hecha_jfqk_edt.getText().toString().trim());
		
		// The review count is the text the adapter keeps in hecha_bufuhex_edt, sent as a string.
		hashMap.put("reviewfailnum", hecha_bufuhex_edt.getText().toString().trim());
		hashMap.put("picpath", photo_path_edt.getText().toString());//图片路径
		hashMap.put("status", "2");
		RequestParams params=new RequestParams();
		String account_info=new Gson().toJson(hashMap);
		// The whole map is sent as one JSON string in the "strObject" form field of a POST body.
		params.addBodyParameter("strObject",new Gson().toJson(hashMap));
		HttpUtils httpUtils=new HttpUtils();
		// The progress dialog shows when the request starts and closes on both success and
		// failure.
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				dialog.show();
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				dialog.dismiss();
				Toast.makeText(FoodSaleComSelfCheckActivty.this, "核查提交失败，请完善核查情况！", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> bak) {
				dialog.dismiss();
				try {
					    String res=bak.result;
						// The reply must be JSON with a "msg" key; without it getString throws and
						// the catch only prints the trace, so no toast appears.
						JSONObject jsonObject=new JSONObject(bak.result);
						String message=jsonObject.getString("msg");
						// optBoolean returns false when "status" is missing, so that case shows
						// the failure toast.
						if(jsonObject.optBoolean("status")){
							button_flage=false;//点击过一次后，就不能再点击第二次
							Toast.makeText(FoodSaleComSelfCheckActivty.this, "提交核查成功！", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(FoodSaleComSelfCheckActivty.this, "核查提交失败，请完善核查情况！", Toast.LENGTH_SHORT).show();
						}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
		
	}
	//提交自查的内容
	public void commitzichaInfo() {
		// 提交路径
		String url = "http://www.inspection.example/billyexjg/api/v1/entcheck/entCheckAdd.do";
		// Builds the self-check record from the form fields, the adapter's self-check results and
		// the org info loaded in initTitle.
		HashMap<String, String> mapInfo=new HashMap<String, String>();
		// Takes the text after the first ASCII colon in the check number label; a label without
		// one makes index 1 out of range.
		mapInfo.put("checknum", checknum_tv.getText().toString().trim().split(":")[1]);
		mapInfo.put("fsuserid", bean.getId()+"");
		mapInfo.put("entname", bean.getEntname());
		mapInfo.put("licno", xkzbh_zdt.getText().toString());//许可证号码
		mapInfo.put("addr", bean.getAddress());
		mapInfo.put("fddbr", enter_faren_edt.getText().toString().trim());
		mapInfo.put("phone", bean.getPhone());
		mapInfo.put("enttype", bean.getEnttype());
		mapInfo.put("checktime",
				zcsj_edt.getText().toString().trim()
								+ BaseParm.gethhmmss());// 自查时间
		// The adapter supplies the item results for the self-check.
		mapInfo.put("checkresult", adapter.getselfCheckResult());// 自查内容
		mapInfo.put("checkfailnum", bufuhex_edt.getText().toString().trim());// 自查不符合项
		mapInfo.put("checker", zcry_edt.getText().toString().trim());//自查人
		mapInfo.put("fzr", fzr_zdt.getText().toString().trim());//负责人
		mapInfo.put("checkremark", zgcs_edt.getText().toString().trim());
		mapInfo.put("checkpath",photo_path_edt.getText().toString());
		// orginfo is filled only in zicha mode; this method is reached only from the self-check
		// button, which initView hides in review mode.
		mapInfo.put("orgid", orginfo.get("id"));
		mapInfo.put("orgname",orginfo.get("name"));
		mapInfo.put("orgcode", orginfo.get("code"));
		// An empty deadline is sent as "", otherwise the date with BaseParm.gethhmmss appended.
		if(TextUtils.isEmpty(endtime_edt.getText().toString().trim())){
			mapInfo.put("rectifytime", "");
		}else{
			mapInfo.put("rectifytime",endtime_edt.getText().toString().trim()+BaseParm.gethhmmss());
		}
		RequestParams params=new RequestParams();
		String account_info=new Gson().toJson(mapInfo);
		params.addBodyParameter("strObject",new Gson().toJson(mapInfo));
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				dialog.show();
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				dialog.dismiss();
				Toast.makeText(FoodSaleComSelfCheckActivty.this, "failure提交失败，请重试！", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> bak) {
				dialog.dismiss();
				try {
						String res=bak.result;
						JSONObject  jsonObject=new JSONObject(bak.result);
						if(jsonObject.optBoolean("status")){
							button_flage=false;//点击过一次后，就不能再点击第二次
							Toast.makeText(FoodSaleComSelfCheckActivty.this, "提交自查成功！", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(FoodSaleComSelfCheckActivty.this, "提交自查提交失败，请重试！", Toast.LENGTH_SHORT).show();
						}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
		
	}
	
	/**
	 * 选择图片之后获得照片
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks return early, so data is non-null for the cases handled below.
		if(resultCode!=RESULT_OK)
			return;
		switch (requestCode) {
			case 2:
				//由MediaStore封装好的数据库保存的图片路径
				 Uri  uri=data.getData();//获得封装好的uri
				 ContentResolver   contentResolver=getContentResolver();
				 Cursor	  cusorer=contentResolver.query(uri, null, null, null, null);
				 if(cusorer==null)
					 break;
				 cusorer.moveToFirst();
				 // Uses the MediaStore "_data" column for the file path; a URI that has no such
				 // column gives srcPath null and nothing is uploaded.
				 int column=cusorer.getColumnIndex("_data");
				 srcPath=column<0?null:cusorer.getString(column);
				 cusorer.close();
				 //没有文件路径的图片（如文档选择器给出的）无法上传
				 if(srcPath==null)
					 break;
					// The image is scaled to a 540 x 960 thumbnail and Base64 encoded. The size
					// sent is the length of that Base64 text, not the file size.
					Bitmap bitmap1=MyPictureZipUtil.getImageThumbnail(srcPath, 540, 960);
					String base64= MyPictureZipUtil.bitmap2Base64(bitmap1);
					Picture picture=new Picture();
					picture.setBase64(base64);
					picture.setSize(base64.length());
					String json=JsonUtil.toJsonString(picture);
					// MYAsynTask gets the JSON, the path field and the view button; the submit
					// handlers read that same field, and the view-photo case uses that button.
					new MYAsynTask(""+json,photo_path_edt,check_btn).execute();
			 break;
		}
		
		
	};
}
