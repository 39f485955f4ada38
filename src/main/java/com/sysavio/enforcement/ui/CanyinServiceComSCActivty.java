/*
 * Drives a checklist form for catering-service enterprises in two modes chosen by the "tiaojian"
 * intent extra: "zicha" fills in and submits a self-check, and "hecha" shows a saved self-check
 * read-only and submits a review of it. onCreate binds widgets and fills the header from the
 * ObjectBean extra. It builds nine groups holding 55 numbered items, turns a comma-separated
 * result string into per-item selections, and hands both to FoodSaleComExpandbleAdapter. A picked
 * image is passed through MyPictureZipUtil, Base64-encoded and given to MYAsynTask with the path
 * field. Either submit button then posts the form as one JSON "strObject" field with xUtils
 * HttpUtils, and button_flage blocks further submits after a reported success.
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
import android.widget.ExpandableListView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CanyinServiceComSCActivty extends Activity implements
		View.OnClickListener {
	private Resources resources;// 填充数据数组
	/**
	 * Group titles; initFirstRadiaGroup loops over this length and looks up map for each index, so
	 * it must not hold more than the nine groups initData builds.
	 */
	private String[] headerStrings;
	/**
	 * Item texts indexed from 0; addItemtoMap reads indexes 0 to 54, so the array needs at least
	 * 55 entries.
	 */
	private String[] item_array;
	// 第几个分组 对应 里面有多少个数据
	private HashMap<Integer, ArrayList<FoodSaleComSCBean>> map = new HashMap<Integer, ArrayList<FoodSaleComSCBean>>();
	/**
	 * Created in setView; both submit methods read their result string from it.
	 */
	private FoodSaleComExpandbleAdapter adapter;
	// 类型为3的条目序号
	private int item_label[] = { 9, 19, 33, 45, 46, 47, 48, 49, 50, 51, 52, 53,
			54 };
	// 每组各子项的选中状态
	private HashMap<Integer, Map<Integer, String>> firstRadioGroup_type = new HashMap<Integer, Map<Integer, String>>();
	private Intent intent;
	/**
	 * Mode switch read first in initView; "zicha" and "hecha" are compared throughout, and a
	 * missing extra makes those equals calls throw.
	 */
	private String tiaojian;
	private ScrollView scrollView;
	private Button check_btn;
	private Button commit_btn;// 提交核查 按钮
	private Button selfcheckcommit_btn;// 自查的提交自查按钮
	private Button scan_photo_btn;// 扫一扫图片按钮
	private View footView;
	private ExpandableListView listView;
	private TextView title_tv;// 名称
	private ProgressDialog dialog;
	// 标题
	private EditText enter_name_edt;// 企业名称
	private EditText enter_faren_edt;// 法人
	private EditText produce_address_edt;// 经营地址
	private EditText xkzbh_zdt;// 经营权证编号
	private TextView checknum_tv;// 检查编号
	private EditText photo_path_edt;// 高拍仪路径
	private ImageView check_imageview;
	private ObjectBean bean;// 传来的对象
	private LinearLayout hecha_layout;
	/**
	 * Comma-separated per-item values: in "hecha" mode the saved self-check result, otherwise 55
	 * ones built in initFootView; it must be set before initData parses it.
	 */
	private String checkResult;// 检查结果
	// foot
	private EditText bufuhex_edt;// 不符合项
	private EditText endtime_edt;// 整改时间
	private EditText zgcs_edt;// 整改措施
	private EditText zcry_edt;// 自查人员
	private EditText fzr_zdt;// 法人
	private EditText zcsj_edt;// 时间
	private LinearLayout sent_photo_layout;
	private EditText hecha_bufuhex_edt;// 核查不符合项
	private EditText hecha_qkjl_edt;// 核查情况记录
	private EditText hecha_jfqk_edt;// 处理措施
	private EditText hecha_ry_edt;// 核查人员
	private EditText hecha_sjedt;// 核查时间

	/**
	 * The call order matters: initView reads tiaojian and inflates footView, initTitle loads bean,
	 * initFootView needs both and sets checkResult, initData parses checkResult, setView builds
	 * the adapter from that data, and initEvent attaches listeners to the widgets found earlier.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scqyzc_layout);
		initView();
		initTitle();
		initFootView();
		initData();
		setView();
		initEvent();
	}

	/**
	 * The activity handles clicks for the buttons and the three date fields; a button hidden with
	 * GONE keeps its listener but receives no taps.
	 */
	private void initEvent() {
		commit_btn.setOnClickListener(this);
		endtime_edt.setOnClickListener(this);
		zcsj_edt.setOnClickListener(this);
		hecha_sjedt.setOnClickListener(this);
		listView.setOnGroupClickListener(new MyGroupClickListner());
		check_btn.setOnClickListener(this);
		selfcheckcommit_btn.setOnClickListener(this);
		scan_photo_btn.setOnClickListener(this);
	}

	// 初始化 第一中RADIO 数据
	private void initFirstRadiaGroup(String[] label) {
		// x keeps counting across group boundaries, so group 0 takes label entries 0-5, group 1
		// entries 6-9 and so on; label needs one entry per item (55 here) or reading past its end
		// throws.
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

	// 字符串转 数组
	private String[] strToshuzu(String str) {
		// Example: "1,0,1" yields three entries, one per item, in item order.
		return str.split(",");
	}

	private void initView() {
		intent = getIntent();
		tiaojian = intent.getStringExtra("tiaojian");

		scrollView = (ScrollView) findViewById(R.id.this_layout);
		check_btn = (Button) findViewById(R.id.check_photo_btn);
		// The view-photo button stays hidden until a picture path exists; the scan handler hides
		// it again when a new pick starts.
		check_btn.setVisibility(View.GONE);
		check_imageview = (ImageView) findViewById(R.id.check_imageview);
		sent_photo_layout = (LinearLayout) findViewById(R.id.sent_photo_layout);
		scrollView.smoothScrollTo(0, 0);
		listView = (ExpandableListView) findViewById(R.id.scqyzc_explistview);
		commit_btn = (Button) findViewById(R.id.check_commit);
		selfcheckcommit_btn = (Button) findViewById(R.id.selfcheck_commit);
		scan_photo_btn = (Button) findViewById(R.id.scan_photo_btn);
		photo_path_edt = (EditText) findViewById(R.id.photopath_edt);
		// Each mode shows only its own submit button; any other value leaves both visible.
		if (tiaojian.equals("zicha")) {
			commit_btn.setVisibility(View.GONE);
		} else if (tiaojian.equals("hecha")) {
			selfcheckcommit_btn.setVisibility(View.GONE);
		}
		listView.setGroupIndicator(null);
		// footView is inflated here but attached in setView, after initFootView has bound its
		// fields.
		footView = LayoutInflater.from(this).inflate(R.layout.selfcheck_layout,
				null);
		// One dialog serves both uploads: it is shown in each request's onStart and dismissed in
		// both callbacks.
		dialog = new ProgressDialog(this);
		dialog.setTitle("信息提示");
		dialog.setMessage("正在上传核查记录！");
		dialog.setProgress(0);
	}

	private void initTitle() {
		title_tv = (TextView) findViewById(R.id.title);
		title_tv.setText("餐饮服务企业自查表");
		enter_name_edt = (EditText) findViewById(R.id.enter_name_edt);
		enter_faren_edt = (EditText) findViewById(R.id.enter_faren_edt);
		produce_address_edt = (EditText) findViewById(R.id.enter_dizhi_edt);
		xkzbh_zdt = (EditText) findViewById(R.id.enter_licno_edt);
		// bean must be present, since every branch below reads from it.
		bean = (ObjectBean) intent.getSerializableExtra("objectbean");
		checknum_tv = (TextView) findViewById(R.id.checknum);
		// A review shows the number already given to the self-check; a self-check lets MyHttpUtil
		// fill a number for this enterprise type.
		if (tiaojian.equals("hecha")) {
			checknum_tv.setText("编号：" + bean.getChecknum());
		} else {
			MyHttpUtil.setChecknum(checknum_tv, bean.getEnttype());
		}
		enter_name_edt.setText(bean.getEntname());
		produce_address_edt.setText(bean.getAddress());
		// For a self-check the licence number and organisation info come from MyHttpUtil by
		// enterprise id; orginfo is read later by commitzichaInfo, so that submit depends on this
		// branch having run.
		if (tiaojian.equals("zicha")) {
			MyHttpUtil
					.getLicno(null, xkzbh_zdt, bean.getId() + "");
			orginfo = MyHttpUtil.getOrgInfo(bean.getId()
					+ "");
			enter_faren_edt.setText(bean.getFzr());
		} else {
			// In review mode the saved licence number and legal representative come straight from
			// bean.
			xkzbh_zdt.setText(bean.getLicno());
			enter_faren_edt.setText(bean.getFddbr());
		}

	}

	private void initFootView() {
		bufuhex_edt = (EditText) footView.findViewById(R.id.zicha_bfh_edt);// 主要是不符合项
		endtime_edt = (EditText) footView.findViewById(R.id.zicha_endtime_edt);
		// Default dates come from BaseParm.getYYMMDD; the review branch below replaces the
		// self-check ones with saved values.
		endtime_edt.setText(BaseParm.getYYMMDD());
		zgcs_edt = (EditText) footView.findViewById(R.id.zicha_zgcs_edt);
		zcry_edt = (EditText) footView.findViewById(R.id.zicha_ry_edt);
		fzr_zdt = (EditText) footView.findViewById(R.id.zicha_fzr_edt);
		zcsj_edt = (EditText) footView.findViewById(R.id.zicha_shijian_edt);
		zcsj_edt.setText(BaseParm.getYYMMDD());
		hecha_bufuhex_edt = (EditText) footView.findViewById(R.id.hecha_bfh_edt);
		hecha_qkjl_edt = (EditText) footView.findViewById(R.id.hecha_qkjl_edt);
		hecha_jfqk_edt = (EditText) footView.findViewById(R.id.hecha_jfqk_edt);
		hecha_ry_edt = (EditText) footView.findViewById(R.id.hecha_hcry_edt);
		hecha_sjedt = (EditText) footView.findViewById(R.id.hecha_hcsj_edt);
		hecha_sjedt.setText(BaseParm.getYYMMDD());
		hecha_layout = (LinearLayout) footView.findViewById(R.id.hecha_layout);
		// 核查
		if (tiaojian.equals("hecha")) {
			bufuhex_edt.setText(bean.getCheckfailnum() + "");
			if (!TextUtils.isEmpty(bean.getRectifytime())) {
				// Only the text before the first space is kept, so a stored "date time" value
				// shows as the date alone.
				endtime_edt.setText(bean.getRectifytime().split(" ")[0]);
			} else {
				endtime_edt.setText("");
			}
			zgcs_edt.setBackgroundResource(R.drawable.shape2);
			fzr_zdt.setBackgroundResource(R.drawable.shape2);
			zcry_edt.setBackgroundResource(R.drawable.shape2);
			zcry_edt.setText(bean.getChecker());
			zgcs_edt.setText(bean.getCheckremark());
			fzr_zdt.setText(bean.getFzr());
			if (!TextUtils.isEmpty(bean.getChecktime())) {
				zcsj_edt.setText(bean.getChecktime().split(" ")[0]);

			} else {
				zcsj_edt.setText("");
			}
			checkResult = bean.getCheckresult();
			bufuhex_edt.setEnabled(false);
			endtime_edt.setEnabled(false);
			zgcs_edt.setEnabled(false);
			zcry_edt.setEnabled(false);
			fzr_zdt.setEnabled(false);
			zcsj_edt.setEnabled(false);
		}
		// Self-check mode hides the review section and starts every item at "1"; the loop writes
		// 55 values with a comma after all but the last, matching the 55 items built in initData.
		if (tiaojian.equals("zicha")) {
			hecha_layout.setVisibility(View.GONE);
			StringBuilder builder = new StringBuilder();
			for (int i = 1; i <= 55; i++) {
				if (i != 55) {
					builder.append("1");
					builder.append(",");
				} else {
					builder.append("1");
				}

			}
			checkResult = builder.toString();
		}
	}

	/**
	 * Header and footer are added before setAdapter, which older ListView versions require. The
	 * adapter receives both non-conformity count fields and tiaojian; the field of the active mode
	 * is seeded with "0" here. Every group is expanded at the end so all items show at once.
	 */
	private void setView() {
		View layout = LayoutInflater.from(this).inflate(
				R.layout.scqyzcheader, null);
		listView.setGroupIndicator(null);
		listView.addHeaderView(layout);
		listView.addFooterView(footView);
		adapter = new FoodSaleComExpandbleAdapter(headerStrings, map, this,
				firstRadioGroup_type, hecha_bufuhex_edt, bufuhex_edt, tiaojian);
		listView.setAdapter(adapter);
		if (tiaojian.equals("zicha")) {
			bufuhex_edt.setText("0");
		} else {
			hecha_bufuhex_edt.setText("0");
		}

		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}
	}

	/**
	 * The nine calls cover indexes 0-54 without gaps or overlap (6, 4, 7, 9, 13, 6, 4, 3 and 3
	 * items), which is the 55 values checkResult must supply; changing a range means changing that
	 * count too.
	 */
	private void initData() {
		resources = this.getResources();
		headerStrings = resources
				.getStringArray(R.array.canyinserviceselfcheck_header);
		item_array = resources
				.getStringArray(R.array.canyinserviceselfcheck_items_array);
		addItemtoMap(0, 5, 0, 2);
		addItemtoMap(6, 9, 1, 2);
		addItemtoMap(10, 16, 2, 2);
		addItemtoMap(17, 25, 3, 2);
		addItemtoMap(26, 38, 4, 3);
		addItemtoMap(39, 44, 5, 3);
		addItemtoMap(45, 48, 6, 3);
		addItemtoMap(49, 51, 7, 3);
		addItemtoMap(52, 54, 8, 3);

		initFirstRadiaGroup(strToshuzu(checkResult));
	}

	/**
	 * Builds the items from start to end inclusive for group position; the shown number is index
	 * plus one, and an index listed in item_label gets type 3, any other type 2. Example: index 9
	 * becomes item "10" with type 3, index 8 becomes item "9" with type 2. A later call with the
	 * same position replaces that group's list.
	 */
	private void addItemtoMap(int start, int end, int position, int item_num) {
		ArrayList<FoodSaleComSCBean> list = new ArrayList<FoodSaleComSCBean>();
		for (int i = start; i <= end; i++) {
			boolean flage = false;
			for (int j = 0; j < item_label.length; j++) {
				if (i == item_label[j]) {
					flage = true;
					break;
				}
			}
			if (flage) {
				list.add(new FoodSaleComSCBean(String.valueOf(i + 1),
						item_array[i], "true", "true", 3));
			} else {
				list.add(new FoodSaleComSCBean(String.valueOf(i + 1),
						item_array[i], "true", "true", 2));
			}

		}
		map.put(position, list);
	}

	@Override
	public void onClick(View v) {
		// Date fields open a picker through DateUtil; the two submit cases validate first and then
		// send.
		if (v != null) {
			switch (v.getId()) {
			case R.id.scan_photo_btn:// 选择照片，扫一扫
				// Starting a new pick clears the old path and hides its preview and view button;
				// request code 2 is matched in onActivityResult.
				if (!TextUtils.isEmpty(photo_path_edt.getText().toString())) {
					check_btn.setVisibility(View.GONE);
					photo_path_edt.setText("");
					check_imageview.setVisibility(View.GONE);
				}
				Intent pickIntent = new Intent();
				pickIntent.setType("image/*");
				pickIntent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(pickIntent, 2);
				break;
			case R.id.check_photo_btn:// 查看图片
				if (!TextUtils.isEmpty(photo_path_edt.getText().toString())) {

					// The stored path is turned into an address by BaseParm.transPicpath and
					// loaded with Picasso.
					String imageUrl = BaseParm.transPicpath(photo_path_edt.getText().toString());
					Picasso.with(getApplicationContext()).load(imageUrl).into(check_imageview);
					check_imageview.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.check_commit:// 核查提交
				// Checks run in order: flag, licence number, photo path, then required fields; the
				// first failure shows a toast and stops.
				if (button_flage) {
					if (TextUtils.isEmpty(xkzbh_zdt.getText().toString())) {
						Toast.makeText(getApplicationContext(),
								"许可证编号为空，请输入！", Toast.LENGTH_SHORT).show();
						return;
					}
					if (TextUtils.isEmpty(photo_path_edt.getText().toString())) {
						Toast.makeText(getApplicationContext(), "请先选择核查图片，再上传！",
								Toast.LENGTH_SHORT).show();
						return;
					}
					ArrayList<EditText> textList2 = new ArrayList<EditText>();
					textList2.add(hecha_ry_edt);
					// Only the reviewer field is required here; the self-check case requires three
					// fields.
					if (!BaseParm.getBitianStation(textList2)) {
						Toast.makeText(getApplicationContext(),
								"你有必填项为提交红色边框为必填项！", Toast.LENGTH_SHORT)
								.show();
						return;
					} else {
						commit();
					}
				} else {
					// Reached once a successful submit has cleared button_flage.
					Toast.makeText(getApplicationContext(), "请勿重复提交！",
							Toast.LENGTH_SHORT).show();
				}

				break;
			case R.id.selfcheck_commit:// 自查提交
				if (button_flage) {
					if (TextUtils.isEmpty(xkzbh_zdt.getText().toString())) {
						Toast.makeText(getApplicationContext(),
								"许可证编号为空，请输入！", Toast.LENGTH_SHORT).show();
						return;
					}
					if (TextUtils.isEmpty(photo_path_edt.getText().toString())) {
						Toast.makeText(getApplicationContext(), "请先选择核查图片，再上传！",
								Toast.LENGTH_SHORT).show();
						return;
					}
					ArrayList<EditText> textList = new ArrayList<EditText>();
					textList.add(zgcs_edt);
					textList.add(zcry_edt);
					textList.add(fzr_zdt);
					if (!BaseParm.getBitianStation(textList)) {
						Toast.makeText(getApplicationContext(),
								"你有必填项为提交红色边框为必填项！", Toast.LENGTH_SHORT)
								.show();
						return;
					} else {
						commitzichaInfo();
					}
				} else {
					Toast.makeText(getApplicationContext(), "请勿重复提交！",
							Toast.LENGTH_SHORT).show();
				}

				break;
			case R.id.zicha_endtime_edt:
				new DateUtil().getDate(this, null, endtime_edt);
				break;
			case R.id.zicha_shijian_edt:
				new DateUtil().getDate(this, null, zcsj_edt);
				break;
			case R.id.hecha_hcsj_edt:
				new DateUtil().getDate(this, null, hecha_sjedt);
				break;
			default:
				break;
			}
		}

	}

	// 防止重复点击
	protected boolean button_flage = true;

	// 核查提交
	private void commit() {
		// Most values echo the saved self-check from bean, while the review fields come from the
		// footer, the chosen photo and adapter.getCheckResult(); status is sent as "2".
		HashMap<String, String> mapInfo2 = new HashMap<String, String>();
		mapInfo2.put("id", bean.getId() + "");
		mapInfo2.put("checknum", bean.getChecknum());
		mapInfo2.put("fsuserid", bean.getFsuserid());
		mapInfo2.put("entname", bean.getEntname());
		mapInfo2.put("licno", xkzbh_zdt.getText().toString());
		mapInfo2.put("addr", bean.getAddress());
		mapInfo2.put("fddbr", enter_faren_edt.getText().toString().trim());
		mapInfo2.put("enttype", bean.getEnttype());
		// Both checktime and reviewtime are the review date followed by the time from
		// BaseParm.gethhmmss.
		mapInfo2.put("checktime", hecha_sjedt.getText().toString().trim()
				+ BaseParm.gethhmmss());
		mapInfo2.put("checkresult", bean.getCheckresult());
		mapInfo2.put("checkfailnum", bean.getCheckfailnum() + "");
		mapInfo2.put("checker", hecha_ry_edt.getText().toString());
		mapInfo2.put("fzr", fzr_zdt.getText().toString().trim());
		mapInfo2.put("checkremark", bean.getCheckremark());
		mapInfo2.put("checkpath", bean.getCheckpath());
		mapInfo2.put("rectifytime", bean.getRectifytime());
		// User and organisation values are kept encoded under the "update" preferences and decoded
		// with Encoder before sending.
		mapInfo2.put("userid", Encoder.decode(Constant.SERCRET_KEY, getSharedPreferences("update", MODE_APPEND).getString("user_id", "")));
		
		mapInfo2.put("reviewer", hecha_ry_edt.getText().toString().trim());
		mapInfo2.put("orgid", Encoder.decode(Constant.SERCRET_KEY, getSharedPreferences("update", MODE_APPEND).getString("userorgid", "")));
		mapInfo2.put("orgname", Encoder.decode(Constant.SERCRET_KEY, getSharedPreferences("update", MODE_APPEND).getString("userorgname", "")));
		mapInfo2.put("orgcode", Encoder.decode(Constant.SERCRET_KEY, getSharedPreferences("update", MODE_APPEND).getString("orgcode", "")));
		mapInfo2.put("reviewtime", hecha_sjedt.getText().toString().trim()
				+ BaseParm.gethhmmss());
		mapInfo2.put("reviewresult", adapter.getCheckResult());
		mapInfo2.put("reviewremark", hecha_qkjl_edt.getText().toString()
				.trim());
		mapInfo2.put("handremark", hecha_jfqk_edt.getText().toString().trim());// 处理措施
		mapInfo2.put("reviewfailnum", hecha_bufuhex_edt.getText().toString()
				.trim());
		mapInfo2.put("picpath", photo_path_edt.getText().toString());
		mapInfo2.put("status", "2");

		RequestParams requestParams = new RequestParams();
		Gson gson = new Gson();
		// The whole map is sent as one JSON string in the "strObject" body parameter.
		requestParams.addBodyParameter("strObject", gson.toJson(mapInfo2));
		HttpUtils utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.POST, "http://food-check.example/api/v1/entcheck/check.do",
				requestParams, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						dialog.show();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						dialog.dismiss();
						Toast.makeText(CanyinServiceComSCActivty.this,
								"核查提交失败，请完善核查情况！", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						dialog.dismiss();
						try {
							String string = arg0.result;
							// getString("msg") throws when the body lacks "msg", so such a reply
							// only logs the exception, as does a body that is not JSON.
							JSONObject object = new JSONObject(arg0.result);
							String msg = object.getString("msg");
							// Only a true "status" clears button_flage; a false status or a
							// network failure leaves the button usable for a retry.
							if (object.optBoolean("status")) {
								button_flage = false;
								Toast.makeText(CanyinServiceComSCActivty.this,
										"提交核查成功！", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(CanyinServiceComSCActivty.this,
										"核查提交失败，请完善核查情况！", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});

	}

	private HashMap<String, String> orginfo;

	// 自查第提交
	public void commitzichaInfo() {
		// 下面这些传入网络
		HashMap<String, String> mapInfo = new HashMap<String, String>();
		// The check number is the second segment when the text is split on ":", so the text must
		// contain one.
		mapInfo.put("checknum", checknum_tv.getText().toString().trim()
				.split(":")[1]);
		mapInfo.put("fsuserid", bean.getId() + "");
		mapInfo.put("entname", bean.getEntname());
		mapInfo.put("licno", xkzbh_zdt.getText().toString());
		mapInfo.put("addr", bean.getAddress());
		mapInfo.put("fddbr", enter_faren_edt.getText().toString().trim());
		mapInfo.put("phone", bean.getPhone());
		mapInfo.put("enttype", bean.getEnttype());
		mapInfo.put("checktime", zcsj_edt.getText().toString().trim()
				+ BaseParm.gethhmmss());
		// Result and count come from the adapter and the footer as the user left them.
		mapInfo.put("checkresult", adapter.getselfCheckResult());
		mapInfo.put("checkfailnum", bufuhex_edt.getText().toString().trim());
		mapInfo.put("checker", zcry_edt.getText().toString().trim());
		mapInfo.put("fzr", fzr_zdt.getText().toString().trim());
		mapInfo.put("checkremark", zgcs_edt.getText().toString().trim());
		mapInfo.put("checkpath", photo_path_edt.getText().toString());
		// orginfo is filled only in initTitle's self-check branch.
		mapInfo.put("orgid", orginfo.get("id"));
		mapInfo.put("orgname", orginfo.get("name"));
		mapInfo.put("orgcode", orginfo.get("code"));
		// An empty end date is sent as an empty string rather than a bare time.
		if (TextUtils.isEmpty(endtime_edt.getText().toString().trim())) {
			mapInfo.put("rectifytime", "");
		} else {
			mapInfo.put("rectifytime", endtime_edt.getText().toString().trim()
					+ BaseParm.gethhmmss());
		}
		RequestParams requestParams = new RequestParams();
		Gson gson = new Gson();
		requestParams.addBodyParameter("strObject", gson.toJson(mapInfo));
		HttpUtils utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.POST,
				"http://food-check.example/api/v1/entcheck/entCheckAdd.do", requestParams,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						dialog.show();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						dialog.dismiss();
						Toast.makeText(CanyinServiceComSCActivty.this,
								"提交失败，请重试！", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						dialog.dismiss();
						try {
							String string = arg0.result;
							JSONObject object = new JSONObject(arg0.result);
							// As in commit, only a true "status" blocks further submissions.
							if (object.optBoolean("status")) {
								button_flage = false;
								Toast.makeText(CanyinServiceComSCActivty.this,
										"提交自查成功！", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(CanyinServiceComSCActivty.this,
										"提交自查提交失败，请重试！", Toast.LENGTH_SHORT)
										.show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});

	}

	/**
	 * File path of the last picked image, set in onActivityResult.
	 */
	private String srcPath; 

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks are ignored; case 2 matches the request code used by the scan button.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			 
			case 2:
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
				// The returned URI is resolved through the content resolver; a null cursor ends
				// handling.
				Cursor c = cr.query(uri, null, null, null, null);
				if (c == null)
					break;
				c.moveToFirst();
				// The DATA column gives a file path only when the provider supplies one; a missing
				// column leaves srcPath null.
				int column = c.getColumnIndex(MediaStore.Video.Media.DATA);
				srcPath = column < 0 ? null : c.getString(column);
				c.close();
				// 没有文件路径的图片（如文档选择器给出的）无法上传
				if (srcPath == null)
					break;
				// The image goes through MyPictureZipUtil at 540 by 960 and is Base64-encoded; the
				// Picture JSON carries the string and its length.
				Bitmap bitmap = MyPictureZipUtil.getImageThumbnail(srcPath, 540, 960);
				String string = MyPictureZipUtil.bitmap2Base64(bitmap);
				Picture p=new Picture();
				p.setBase64(string);
				p.setSize(string.length());
				String s=JsonUtil.toJsonString(p);
				// MYAsynTask receives the JSON with the path field and the view button; both
				// submit handlers require that path field to be non-empty.
				MYAsynTask myAsynTask=new MYAsynTask(s+"",photo_path_edt, check_btn);
				myAsynTask.execute();
				break;
			default:
				break;
			}
		}
	}
}
