/*
 * Shows the food-production daily supervision checklist for one enterprise, passed in as the
 * "bean" extra, and posts the filled record to the server. onCreate finds the views and prefills
 * header fields from the Enterinfo and from remote lookups. It builds nine groups of check items
 * from string arrays into map and hands them to JianDuExpandbleAdapter inside an expandable list.
 * The adapter reports checked and failing item counts; a text watcher turns them into result
 * buttons, and the commit button checks required fields and minimum counts before commit()
 * serialises everything with Gson and posts it. button_flage is shared by onClick and the HTTP
 * callbacks to stop repeat submission.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.common.Encoder;
import com.sysavio.enforcement.R;
import com.sysavio.enforcement.model.ResultChoiceListener;
import com.sysavio.enforcement.model.BaseParm;
import com.sysavio.enforcement.model.DateUtil;
import com.sysavio.enforcement.model.Enterinfo;
import com.sysavio.enforcement.model.JianDuBean;
import com.sysavio.enforcement.model.MyGroupClickListner;
import com.sysavio.enforcement.model.MyHttpUtil;
import com.sysavio.enforcement.ui.adapter.JianDuExpandbleAdapter;
import com.zxing.view.MyExpandbleListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 食品生产日常监督检查要点表页面
 */
public class FoodProduceCheckPointActivity extends Activity implements
		View.OnClickListener {
	private EditText enterprise_name_edt; // 商户名称
	private Button loadinfo_btn; // 加载信息按钮
	private EditText note_name_edt; // 被检查单位名称
	private EditText note_address_edt; // 被检查单位地址
	private EditText note_lxr_edt; // 联系人
	private EditText note_lxfs_edt; // 联系电话
	private EditText note_licno_edt; // 许可证/登记证/备案号号码
	private EditText note_checkcount_edt; // 抽查次数
	private EditText note_jcdw_edt; // 检查单位
	private EditText note_jcsj_edt; // 检查时间
	private EditText note_jczxm_edt; // 检查条目
	private EditText note_zdcount_edt; // 重点检查项目数
	private EditText note_zdxuhao_edt; // 重点检查项目项号
	private EditText note_zdwtxcount_edt; // 重点不合格项目数
	private EditText note_zdwtxxuhao_edt; // 重点不合格项次号
	private EditText note_ybcount_edt; // 一般检查项目数
	private EditText note_ybxuhao_edt; // 一般检查项目项号
	private EditText note_ybwtxcount_edt; // 一般不合格项目数
	private EditText note_ybwtxxuhao_edt; // 一般不合格项次号
	private EditText note_shuom_edt; // 说明
	private EditText note_zfry_edt; // 执法人员签字
	private EditText note_zfsj_edt; // 执法日期
	private EditText note_dwyj_edt; // 公司意见
	private EditText note_frfzr_edt; // 法人代表及负责人签字
	private EditText note_dwsj_edt; // 单位时间

	private RadioGroup jcjg_group; // 检查结果单选按钮组
	private RadioGroup cljg_group; // 行政处罚结果单选按钮组
	private RadioButton jcjg_RadioButton_one;
	private RadioButton jcjg_RadioButton_two;
	private RadioButton jcjg_RadioButton_three;

	private RadioButton cljg_RadioButton_one;
	private RadioButton cljg_RadioButton_two;
	private RadioButton cljg_RadioButton_three;

	private MyExpandbleListView listView; // 主 ListView

	private String[] headerStrings; // 表头的 项目数组
	private String[] item_array; // 内容 --》 去掉项 --》 包含 *1.1

	/**
	 * Group index 0 to 8 mapped to that group's rows; filled by addItemtoMap during initData and
	 * passed as is to the adapter in setView.
	 */
	private HashMap<Integer, ArrayList<JianDuBean>> map = new HashMap<Integer, ArrayList<JianDuBean>>(); // 每组
																											// item内容

	private JianDuExpandbleAdapter adapter;
	/**
	 * The nine summary fields, added in a fixed order in initView and handed to the adapter, so
	 * their order is the order the adapter receives.
	 */
	private ArrayList<EditText> editText_lisTexts = new ArrayList<EditText>();

	private Resources resources;
	private TextView bianhao_tv; // 编号
	private Intent intent;
	private Enterinfo enterinfo;
	private EditText title_lxr_edt;
	private EditText title_lxfs_edt; // 标题 的 联系电话
	private EditText title_jccs_edt;
	private EditText title_address_edt;
	private EditText title_xkzbh_edt; // 标题： 许可证编号

	TextView tip_one_tv;
	TextView tip_two_tv;
	TextView tip_three_tv;
	TextView tip_four_tv;
	TextView tip_five_tv;
	private EditText jiandutip_other;

	private TextView table_name_tv;
	private TextView table_tipone_tv;
	private TextView table_tiptwo_tv;

	/**
	 * Filled from the keys imp_bhg, nor_bhg, import and normal of adapter.getSelectCount(); both
	 * the text watcher and each commit tap overwrite them.
	 */
	private int zdx_wt, normal_wt, zdx, normal; // 重点项 不合格数 非 重点项不合格数

	/**
	 * Sent as reportresult and handresult; null until a radio button or the text watcher sets
	 * them.
	 */
	private String jcjg, cljg;
	
	public static final String secret_key = "SECRET_KEY_PLACEHOLDER";
	String result = "";
	
	/**
	 * Starts true so the first commit tap is allowed through.
	 */
	protected boolean button_flage = true;
	

	/**
	 * The order matters. initView reads intent and fills editText_lisTexts. initData fills
	 * headerStrings and map before setView hands them to the adapter. iniEvent runs last because
	 * commit_button is only assigned in initView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fdslcomselfcehck_layout);
		intent = getIntent();
		initView();
		initData();
		setView();
		iniEvent();
	}

	/**
	 * The three date fields are routed to onClick, which passes the tapped field to
	 * DateUtil.getDate.
	 */
	private void iniEvent() {
		commit_button.setOnClickListener(this);
		note_zfsj_edt.setOnClickListener(this);
		note_jcsj_edt.setOnClickListener(this);
		note_dwsj_edt.setOnClickListener(this);

		listView.setOnGroupClickListener(new MyGroupClickListner());
	}

	private Button commit_button;

	private void initView() {

		// Starts the form at its top.
		ScrollView scrollView = (ScrollView) findViewById(R.id.this_layout); // 滚动
																				// View
		scrollView.smoothScrollTo(0, 0);

		// Every later use of enterinfo dereferences it, so the activity relies on the caller
		// putting a "bean" extra in the intent.
		enterinfo = (Enterinfo) intent.getSerializableExtra("bean");

		/******************* 主数据 ************************************************/
		listView = (MyExpandbleListView) findViewById(R.id.foodsalecom_explistview);
		note_name_edt = (EditText) findViewById(R.id.note_name_edt);
		note_address_edt = (EditText) findViewById(R.id.note_address_edt);
		note_lxr_edt = (EditText) findViewById(R.id.note_lianxiren_edt);
		note_lxfs_edt = (EditText) findViewById(R.id.note_lxfs);
		note_licno_edt = (EditText) findViewById(R.id.note_xkzbh);
		note_checkcount_edt = (EditText) findViewById(R.id.note_checknum);
		note_jcdw_edt = (EditText) findViewById(R.id.note_jigou_edt);
		note_jcsj_edt = (EditText) findViewById(R.id.note_date_edt);
		note_jczxm_edt = (EditText) findViewById(R.id.note_tiaomu_edt);

		note_zdcount_edt = (EditText) findViewById(R.id.note_impornum_edt);
		note_zdxuhao_edt = (EditText) findViewById(R.id.note_imporxuhao_edt);
		note_zdwtxcount_edt = (EditText) findViewById(R.id.impor_wtcount_edt);
		note_zdwtxxuhao_edt = (EditText) findViewById(R.id.impor_wtxuhaos_edt);

		note_ybcount_edt = (EditText) findViewById(R.id.note_normalnum_edt);
		note_ybxuhao_edt = (EditText) findViewById(R.id.note_normalxuhao_edt);
		note_ybwtxcount_edt = (EditText) findViewById(R.id.note_normalcount_edt);
		note_ybwtxxuhao_edt = (EditText) findViewById(R.id.normal_wtxunhaos_edt);

		title_lxr_edt = (EditText) findViewById(R.id.title_lianxiren_edt);
		title_lxfs_edt = (EditText) findViewById(R.id.title_lxfs);
		title_xkzbh_edt = (EditText) findViewById(R.id.title_xkzbh);
		title_jccs_edt = (EditText) findViewById(R.id.title_checknum);
		title_address_edt = (EditText) findViewById(R.id.title_address_edt);

		title_lxr_edt.setText(this.enterinfo.getFzr());
		title_lxfs_edt.setText(this.enterinfo.getPhone());
		title_address_edt.setText(this.enterinfo.getAddress());
		// The enterprise id is turned into a string by concatenation with ""; the same lookup
		// fills note_checkcount_edt at the end of initView.
		BaseParm.getCheckNum(this.enterinfo.getId() + "", title_jccs_edt,
				FoodProduceCheckPointActivity.this);

		// Only the first nine summary fields go to the adapter; their order must stay as listed.
		editText_lisTexts.add(note_jczxm_edt);
		editText_lisTexts.add(note_zdcount_edt);
		editText_lisTexts.add(note_zdxuhao_edt);
		editText_lisTexts.add(note_zdwtxcount_edt);
		editText_lisTexts.add(note_zdwtxxuhao_edt);

		editText_lisTexts.add(note_ybcount_edt);
		editText_lisTexts.add(note_ybxuhao_edt);
		editText_lisTexts.add(note_ybwtxcount_edt);
		editText_lisTexts.add(note_ybwtxxuhao_edt);

		/****************** 检查结果 ***************************************************/
		note_shuom_edt = (EditText) findViewById(R.id.note_shuom_edt); // 说明
		note_zfry_edt = (EditText) findViewById(R.id.note_zfry_edt); // 执法人员
		note_zfsj_edt = (EditText) findViewById(R.id.note_zfsj_edt); // 执法时间
		note_dwyj_edt = (EditText) findViewById(R.id.note_dwyj_edt); // 单位意见
		note_frfzr_edt = (EditText) findViewById(R.id.note_frfzr_edt); // 法人代表
		note_dwsj_edt = (EditText) findViewById(R.id.note_dwsj_edt); // 单位时间;

		/******************************* 结果 **********************************************/

		jcjg_group = (RadioGroup) findViewById(R.id.note_jcjg_radiogp);
		cljg_group = (RadioGroup) findViewById(R.id.note_cljg_radiogp);
		// A result the inspector picks by hand is the one sent.
		ResultChoiceListener byHand = new ResultChoiceListener() {
			@Override
			protected void onReport(String result) {
				jcjg = result;
			}

			@Override
			protected void onHandling(String result) {
				cljg = result;
			}
		};
		// One listener object serves both groups; which field it sets depends on which callback
		// ResultChoiceListener invokes.
		jcjg_group.setOnCheckedChangeListener(byHand);
		cljg_group.setOnCheckedChangeListener(byHand);

		jcjg_RadioButton_one = (RadioButton) findViewById(R.id.note_jcjg_radioone);
		jcjg_RadioButton_two = (RadioButton) findViewById(R.id.note_jcjg_radiotwo);
		jcjg_RadioButton_three = (RadioButton) findViewById(R.id.note_jcjg_radiothree);

		cljg_RadioButton_one = (RadioButton) findViewById(R.id.note_cljg_radione);
		cljg_RadioButton_two = (RadioButton) findViewById(R.id.note_cljg_radiotwo);
		cljg_RadioButton_three = (RadioButton) findViewById(R.id.note_cljg_radiothree);

		/********************** 以下为自定义按钮 头部布局 **********************************************/
		enterprise_name_edt = (EditText) findViewById(R.id.enterprise_name_edt);
		loadinfo_btn = (Button) findViewById(R.id.load_info_btn);

		table_name_tv = (TextView) findViewById(R.id.table_name_tv);
		table_tipone_tv = (TextView) findViewById(R.id.table_tipone_tv);
		table_tiptwo_tv = (TextView) findViewById(R.id.table_tiptwo_tv);
		
		table_name_tv.setText("食品生产日常监督检查要点表");
		table_tipone_tv.setText("食品通用检查项目：重点项（*）21项，一般项30项，共51项。");
		table_tiptwo_tv.setText("食品添加剂通用检查项目：重点项（*）19项，一般项31项，共50项。");
		
		bianhao_tv = (TextView) findViewById(R.id.bianhao_tv);
		// The number shown here is parsed again in commit, which keeps the part after the first
		// colon as reviewno.
		MyHttpUtil.setBianhao(bianhao_tv, intent.getStringExtra("type"));

		note_name_edt.setText(this.enterinfo.getEntname());
		enterprise_name_edt.setText(this.enterinfo.getEntname());
		note_jcdw_edt.setText(this.enterinfo.getEntname());
		note_address_edt.setText(this.enterinfo.getAddress());
		note_lxr_edt.setText(this.enterinfo.getFzr());
		note_lxfs_edt.setText(this.enterinfo.getPhone());

		// All three date fields start with BaseParm.getYYMMDD(); commit appends a time to each.
		note_jcsj_edt.setText(BaseParm.getYYMMDD());
		note_zfsj_edt.setText(BaseParm.getYYMMDD());
		note_dwsj_edt.setText(BaseParm.getYYMMDD());

		// Both licence fields get the same lookup for this enterprise id; note_licno_edt is the
		// one checked as required and sent as licno.
		MyHttpUtil.getLicno(null, note_licno_edt,
				this.enterinfo.getId() + "");

		MyHttpUtil.getLicno(null, title_xkzbh_edt,
				this.enterinfo.getId() + "");
		
		commit_button = (Button) findViewById(R.id.point_commit);

		BaseParm.getCheckNum(this.enterinfo.getId() + "", note_checkcount_edt,
				FoodProduceCheckPointActivity.this);

	}

	/**
	 * Header and footer are added before setAdapter, then every group is expanded so all items
	 * show at once.
	 */
	private void setView() {
		final View layout = LayoutInflater.from(this).inflate(
				R.layout.jiandu_header, null);

		// Removes the default group indicator drawn beside each group row.
		listView.setGroupIndicator(null);
		View footView = LayoutInflater.from(this).inflate(R.layout.jiandu_tip,
				null);
		this.initTip(footView);
		listView.addFooterView(footView);

		listView.addHeaderView(layout);

		adapter = new JianDuExpandbleAdapter(headerStrings, map, this,
				editText_lisTexts);
		listView.setAdapter(adapter);
		// The result watcher is attached only to note_zdcount_edt. It checks the result buttons,
		// and jcjg and cljg follow the checked buttons; commit() sends them as they are.
		note_zdcount_edt.addTextChangedListener(this.getTextWatcher());
		// Runs after setAdapter, because getGroupCount comes from the adapter built from
		// headerStrings and map.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}
	}

	/**
	 * Binds the footer notes; jiandutip_other is the free-text field commit sends as reviewremark.
	 */
	private void initTip(View footView) {

		tip_one_tv = (TextView) footView.findViewById(R.id.jiandutip_one);
		tip_two_tv = (TextView) footView.findViewById(R.id.jiandutip_two);
		tip_three_tv = (TextView) footView.findViewById(R.id.jiandutip_three);
		tip_four_tv = (TextView) footView.findViewById(R.id.jiandutip_four);
		tip_five_tv = (TextView) footView.findViewById(R.id.jiandutip_five);
		jiandutip_other = (EditText) footView.findViewById(R.id.jiandutip_other);

		tip_one_tv.setText("说明：1.上表中打*号的为重点项，其他为一般项。");
		tip_two_tv.setText("2．每次检查抽查重点项不少于10个，总检查项目不少于20个。");
		tip_three_tv.setText("3．上表中除1.7、3.4、3.5、3.6项以及2.1项中关于“食品相关产品”的检查部分，其他项目均适用于食品添加剂生产者。");
		tip_four_tv.setText("4．对食品添加剂生产者每次检查，还需检查第9项，对食品生产者的检查不需检查第9项。");
		tip_five_tv.setText("5．如果检查项目存在合理缺项，该项无需勾选“是或否”，并在备注中说明，不计入不符合项数。 ");

	}

	/**
	 * Groups cover item_array indices 0 to 53 without gaps, so the item array needs at least 54
	 * entries; each int array lists zero-based offsets within its group that get a star.
	 */
	private void initData() {
		resources = getResources();
		headerStrings = resources
				.getStringArray(R.array.foodproduce_check_point_headarray);
		item_array = resources
				.getStringArray(R.array.foodproduce_check_point_itemarray);

		int[] one = { 1, 2 }; // 加粗项 *1 .1
		addItemtoMap(0, 6, 0, one);

		int[] two = { 0, 1, 2 }; // 加粗项 *2
		addItemtoMap(7, 9, 1, two);

		int[] three = { 1, 2, 3, 4, 6, 7, 8, 13 }; // 加粗项 *3

		addItemtoMap(10, 24, 2, three);

		int[] four = { 2, 3 }; // 加粗项 *4
		addItemtoMap(25, 29, 3, four);

		int[] five = { 0, 1 }; // 加粗项 *5
		addItemtoMap(30, 37, 4, five);

		int[] six = { 1, 2 }; // 加粗项 *6
		addItemtoMap(38, 41, 5, six);

		int[] seven = { 2, 4 }; // 加粗项 *7
		addItemtoMap(42, 47, 6, seven);

		int[] eight = { 2 }; // 加粗项 *8
		addItemtoMap(48, 50, 7, eight);

		int[] nine = { 0 }; // 加粗项 *9
		addItemtoMap(51, 53, 8, nine);
	}

	/**
	 * x counts rows from 1 inside the group while start_lable holds zero-based offsets, hence the
	 * x - 1 test. For start 0, end 6, position 0 and {1, 2}, the labels are 1.1, *1.2, *1.3, 1.4,
	 * 1.5, 1.6, 1.7, with item_array[0] to item_array[6] as text.
	 */
	private void addItemtoMap(int start, int end, int position,
			int[] start_lable) { // 按先后顺序

		ArrayList<JianDuBean> list = new ArrayList<JianDuBean>();

		int i, x = 1;
		for (i = start; i <= end; i++) {

			boolean flage = false;
			for (int j = 0; j < start_lable.length; j++) {
				if ((x - 1) == start_lable[j]) {
					flage = true;
					break;
				}
			}

			if (flage) {
				list.add(new JianDuBean("*" + (position + 1) + "." + x, item_array[i], "true", "", "3"));
			} else {
				list.add(new JianDuBean((position + 1) + "." + x,
						item_array[i], "true", "", "3"));
			}
			x++;
		}
		// A second call for the same position would replace that group's list.
		map.put(position, list);
	}

	/**
	 * Collects the header, counts, result and signature fields into objectMap, serialises it with
	 * Gson as the strObject body parameter and POSTs it to Constant.ADDRCJD; the reply's status
	 * decides whether another submit is allowed.
	 */
	private void commit() {
		HashMap<String, Object> objectMap = new HashMap<String, Object>();
		JSONObject mJsonObject = new JSONObject();
		JSONObject xxJsonObject = new JSONObject();
		
		try {
			// An empty number only shows a toast; the record is still built and sent with an empty
			// reviewno.
			if (TextUtils.isEmpty(bianhao_tv.getText().toString())) {
				objectMap.put("reviewno", "");
				Toast.makeText(
						getApplicationContext(),
						"编号为空", Toast.LENGTH_SHORT).show();
			} else {
				// With text like "编号: A01", split(":")[1].trim() gives "A01".
				objectMap.put("reviewno", bianhao_tv.getText().toString()
						.split(":")[1].trim());
			}
			objectMap.put("reviewnum", note_checkcount_edt.getText()
					.toString().trim() + "");
			objectMap.put("reviewtype", intent.getStringExtra("type"));
			objectMap.put("fsuserid", this.enterinfo.getId() + "");
			objectMap.put("entname", this.enterinfo.getEntname().trim());
			objectMap.put("licno", note_licno_edt.getText().toString()
					.trim());
			objectMap.put("addr", this.enterinfo.getAddress().trim());
			objectMap.put("phone", this.enterinfo.getPhone().trim());
			objectMap.put("enttype", this.enterinfo.getEnttype().trim());
			if (!TextUtils.isEmpty(this.enterinfo.getFzr())) {
				objectMap.put("fzr", this.enterinfo.getFzr());
			} else {
				objectMap.put("fzr", "");
			}
			objectMap.put("fddbr", note_frfzr_edt.getText().toString()
					.trim());
			// The date text and BaseParm.gethhmmss() are joined with no separator.
			objectMap.put("reviewtime", note_jcsj_edt.getText().toString()
					.trim() + BaseParm.gethhmmss());
			// Per-item answers and remarks come from the adapter as it holds them at submit time.
			objectMap.put("reviewresult", adapter.getCheckResult());
			objectMap.put("remarks", adapter.getBeizhuResult());
			objectMap.put("lightfailnum", note_ybwtxcount_edt.getText()
					.toString().trim() + "");
			objectMap.put("lightfailno", note_ybwtxxuhao_edt.getText()
					.toString().trim() + "");
			objectMap.put("gravefailnum", note_zdwtxcount_edt.getText()
					.toString().trim() + "");
			objectMap.put("gravefailno", note_zdwtxxuhao_edt.getText()
					.toString().trim() + "");
			objectMap.put("reviewer", note_zfry_edt.getText().toString()
					.trim() + "");

			// This branch decides the final reviewer value, replacing the one put just above.
			if (TextUtils.isEmpty(note_zfry_edt.getText().toString())) {
				objectMap.put("reviewer", "");
			} else {
				objectMap.put("reviewer", note_zfry_edt.getText().toString()
						.trim() + "");
			}

			// 执法机构
			objectMap.put(
					"orgid",
					Encoder.decode(Constant.SERCRET_KEY, this.getSharedPreferences("update",
							Context.MODE_APPEND).getString("userorgid",
							"")));
			objectMap.put(
					"orgname",
					Encoder.decode(Constant.SERCRET_KEY, this.getSharedPreferences("update",
							Context.MODE_APPEND).getString("userorgname",
							"")));
			objectMap.put(
					"orgcode",
					Encoder.decode(Constant.SERCRET_KEY, this.getSharedPreferences("update",
							Context.MODE_APPEND).getString("orgcode",
							"")));
			// These hold whatever the radio buttons or the watcher last set, or null if neither
			// ran.
			objectMap.put("reportresult", jcjg);
			objectMap.put("handresult", cljg);
			// The literal four-character string "null" is sent, not a JSON null.
			objectMap.put("reviewpath", "null");

			objectMap.put("userid", Encoder.decode(Constant.SERCRET_KEY, this.getSharedPreferences("update",
					Context.MODE_APPEND).getString("user_id", "")));

			if (TextUtils.isEmpty(jiandutip_other.getText().toString())) {
				objectMap.put("reviewremark", "");
			} else {
				objectMap.put("reviewremark", jiandutip_other.getText()
						.toString().trim() + "");
			}

			if (TextUtils.isEmpty(note_shuom_edt.getText().toString())) {
				objectMap.put("reportremark", "");
			} else {
				objectMap.put("reportremark", note_shuom_edt.getText()
						.toString().trim() + "");
			}

			if (TextUtils.isEmpty(note_dwyj_edt.getText().toString())) {
				objectMap.put("entopinion", "");
			} else {
				objectMap.put("entopinion", note_dwyj_edt.getText().toString()
						.trim() + "");
			}

			// An empty signing date falls back to BaseParm.getTime(); otherwise the date text gets
			// the current time appended.
			if (TextUtils.isEmpty(note_zfsj_edt.getText().toString())) {
				objectMap.put("resigntime", BaseParm.getTime());
			} else {
				objectMap.put("resigntime", note_zfsj_edt.getText().toString()
						.trim()
						+ BaseParm.gethhmmss() + "");
			}

			if (TextUtils.isEmpty(note_dwsj_edt.getText().toString())) {
				objectMap.put("fssigntime", BaseParm.getTime());
			} else {
				objectMap.put("fssigntime", note_dwsj_edt.getText().toString()
						.trim()
						+ BaseParm.gethhmmss() + "");
			}

			xxJsonObject.put("strObject", mJsonObject);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		RequestParams params = new RequestParams();
		Gson gson = new Gson();
		System.out.println("-------------" + gson.toJson(objectMap));
		params.addBodyParameter("strObject", gson.toJson(objectMap));
		
		Log.i("params", params.toString());

		HttpUtils httpUtils = new HttpUtils();
		// No second record is sent while this one waits for its reply; a failure allows a retry.
		button_flage = false;
		httpUtils
				.send(HttpRequest.HttpMethod.POST,
						Constant.ADDRCJD,
						params, new RequestCallBack<String>() {

							@Override
							public void onFailure(HttpException exception,
									String message) {
								button_flage = true;
								Toast.makeText(FoodProduceCheckPointActivity.this,
										"添加不成功！请重试！", Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {
								Log.i("url", responseInfo.toString());
								try {
									JSONObject jsonObject = new JSONObject(responseInfo.result);
									// optBoolean gives false when status is missing or not a
									// boolean, which counts as a failure and re-enables submit.
									boolean status = jsonObject
											.optBoolean("status");
									if (status) {
										// Left false after success, so the same record cannot be
										// sent twice from this screen.
										button_flage = false;
										Toast.makeText(FoodProduceCheckPointActivity.this,
												"添加成功！", Toast.LENGTH_SHORT).show();
									} else {
										button_flage = true;
										Toast.makeText(FoodProduceCheckPointActivity.this,
												"添加不成功！请重试！", Toast.LENGTH_SHORT).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
	}

	@Override
	public void onClick(View v) {
		if (v != null)
			switch (v.getId()) {
			case R.id.point_commit:
				// button_flage turns false when a record is sent, and back to true if it fails.
				// Meanwhile and after a success, a tap only shows the repeat-submit toast.
				if (button_flage) {
					// Required fields; the first empty one shows the red-border toast and ends the
					// check, so no counts are read.
					ArrayList<EditText> editTexts_list = new ArrayList<EditText>();
					editTexts_list.add(note_jcsj_edt);
					editTexts_list.add(note_address_edt);
					editTexts_list.add(note_name_edt);
					editTexts_list.add(note_lxfs_edt);
					editTexts_list.add(note_licno_edt);
					editTexts_list.add(note_checkcount_edt);

					boolean flage = true;

					for (int i = 0; i < editTexts_list.size(); i++) {
						boolean value = TextUtils.isEmpty(editTexts_list.get(i)
								.getText().toString());
						if (value) {
							flage = false;
							Toast.makeText(
									getApplicationContext(),
									"您有必填项目未选择，红色边框为必填项目！",
									Toast.LENGTH_SHORT).show();
							break;
						}
					}

					if (flage) {
						// This local map hides the field of the same name and holds only the
						// adapter's counts.
						HashMap<String, Integer> map = adapter
								.getSelectCount();
						if (map != null) {

							// The Integer values are unboxed, so each of the four keys must be
							// present.
							zdx_wt = map.get("imp_bhg");
							normal_wt = map.get("nor_bhg");
							zdx = map.get("import"); // 重点项检查项数
							normal = map.get("normal");

							// These breaks leave the switch, skipping commit. For example zdx 12
							// and normal 6 passes the first test but totals 18, so the second
							// toast shows.
							if (zdx < 10) {
								Toast.makeText(getApplicationContext(),
										"重点项检查数目小于 10 项",
										Toast.LENGTH_SHORT).show();
								break;
							}

							if ((normal + zdx) < 20) {
								Toast.makeText(getApplicationContext(),
										"总检查项目不少于20个", Toast.LENGTH_SHORT)
										.show();
								break;
							}

							if (zdx >= 10 && (normal + zdx) >= 7) {
								commit();
							}
						}
					}
				} else {
					Toast.makeText(getApplicationContext(), "请勿重复提交！",Toast.LENGTH_SHORT).show();
				}
				break;

			// Each date field hands itself to a new DateUtil, which fills that same field.
			case R.id.note_date_edt:
				DateUtil dateUtil = new DateUtil();
				dateUtil.getDate(this, null, note_jcsj_edt);
				break;
			case R.id.note_zfsj_edt:
				DateUtil dateUtil2 = new DateUtil();
				dateUtil2.getDate(this, null, note_zfsj_edt);
				break;
			case R.id.note_dwsj_edt:
				DateUtil dateUtil3 = new DateUtil();
				dateUtil3.getDate(this, null, note_dwsj_edt);
				break;
			default:
				break;
			}
	}

	/***************************************** 计算检查结果 ***************************************************/

	private TextWatcher getTextWatcher() {

		TextWatcher mTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// The three tests run in order and the last match wins. zdx_wt 0, normal_wt 0 picks
			// the first buttons; normal_wt 1 to 7 picks the second; any zdx_wt of 1 or more, or
			// normal_wt of 8 or more, picks the third. For zdx_wt 1 and normal_wt 3 the second
			// test matches, then the third overrides it.
			@Override
			public void afterTextChanged(Editable s) { // 计算 结果

				HashMap<String, Integer> map = adapter.getSelectCount();

				// A null map leaves the buttons, jcjg and cljg as they were.
				if (map != null) {
					zdx_wt = map.get("imp_bhg");
					normal_wt = map.get("nor_bhg");
					zdx = map.get("import");
					normal = map.get("normal");

					if (zdx_wt == 0 && normal_wt == 0) {

						// Checking a button also fires the group listener set in initView, and the
						// strings assigned just after then become the values sent.
						jcjg_RadioButton_one.setChecked(true);
						cljg_RadioButton_one.setChecked(true);
						jcjg = "符合";
						cljg = "通过";
					}

					if (normal_wt > 0 && normal_wt < 8) {
						jcjg_RadioButton_two.setChecked(true);
						cljg_RadioButton_two.setChecked(true);
						jcjg = "基本符合";
						cljg = "书面限期整改";
					}

					if (zdx_wt >= 1 || normal_wt >= 8) {
						jcjg_RadioButton_three.setChecked(true);
						cljg_RadioButton_three.setChecked(true);
						jcjg = "不符合";
						cljg = "食品生产经营者立即停止食品生产经营活动 ";
					}
				}
			}
		};
		return mTextWatcher;
	}
}
