/*
 * Runs an on-screen inspection checklist for the enterprise passed in the intent under "bean", and
 * posts the filled-in record as JSON to a review endpoint. onCreate must run its steps in order:
 * initView binds the fields and fills them from the enterprise, initData builds the eleven item
 * groups from string arrays, and setView hands those groups to the expandable-list adapter and
 * expands them. The inspection and handling results (jcjg, cljg) come from two places: the
 * radio-group listener, and a text watcher that derives them from the adapter's counts. A commit
 * first checks the required fields and that at least 10 key items were inspected, and button_flage
 * stops a second submission.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * 保健品日常监督检查要点表
 *
 */
public class HealthyFoodCheckPointActivity extends Activity implements
		View.OnClickListener {
	private EditText enterprise_name_edt, title_lxr_edt, title_lxfs_edt,
			title_address_edt, title_jccs_edt, title_xkzbh_edt,
			jiandutip_other;

	private TextView table_name_tv, table_tipone_tv, table_tiptwo_tv;

	private EditText note_name_edt, note_lxr_edt, note_lxfs_edt,
			note_address_edt;

	private EditText note_licno_edt, note_checkcount_edt, note_jcsj_edt,

	note_jcdw_edt, note_jczxm_edt, note_zdcount_edt, note_zdxuhao_edt,
			note_zdwtxcount_edt, note_zdwtxxuhao_edt, note_ybcount_edt,
			note_ybxuhao_edt, note_ybwtxcount_edt, note_ybwtxxuhao_edt,
			note_shuom_edt, note_zfry_edt, note_zfsj_edt, note_dwyj_edt,
			note_frfzr_edt, note_dwsj_edt;
	TextView tip_one_tv, tip_two_tv, tip_three_tv, tip_four_tv, tip_five_tv;

	/**
	 * Summary fields for counts and item numbers; this list is given to the adapter in setView, so
	 * it must be filled in initView first.
	 */
	private ArrayList<EditText> editText_lisTexts = new ArrayList<EditText>();

	private RadioGroup jcjg_group, cljg_group;
	private RadioButton jcjg_RadioButton_one, jcjg_RadioButton_two,
			jcjg_RadioButton_three, cljg_RadioButton_one,
			cljg_RadioButton_two, cljg_RadioButton_three;
	/**
	 * Counts copied from the adapter's getSelectCount map: failed key items, key items, failed
	 * general items and general items.
	 */
	private int zdx_wt, zdx, normal_wt, normal;

	private MyExpandbleListView listView;
	/**
	 * Maps a group index (0 to 10) to its item rows; initData fills it and setView gives it to the
	 * adapter.
	 */
	private HashMap<Integer, ArrayList<JianDuBean>> map = new HashMap<Integer, ArrayList<JianDuBean>>();
	/**
	 * Group titles and the flat list of all item texts; addItemtoMap indexes item_array by global
	 * position, so the array needs at least 89 entries.
	 */
	private String[] headerStrings, item_array;
	private Resources resources;
	private JianDuExpandbleAdapter adapter;
	private TextView bianhao_tv;
	private Button commit_button;

	/**
	 * Sent as reportresult and handresult; they stay null until a radio button is picked or the
	 * text watcher assigns them.
	 */
	private String jcjg, cljg;
	private Button loadinfo_btn;
	private Intent intent;
	private Enterinfo enterinfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fdslcomselfcehck_layout);

		// Read before initView, which needs the enterprise bean carried in this intent.
		intent = getIntent();
		initView();
		initData();
		setView();
		iniEvent();
	}

	private void iniEvent() {
		commit_button.setOnClickListener(this);
		note_zfsj_edt.setOnClickListener(this);
		note_dwsj_edt.setOnClickListener(this);
		note_jcsj_edt.setOnClickListener(this);
		listView.setOnGroupClickListener(new MyGroupClickListner());
	}

	private void initView() {
		// Every later fill and the commit read this bean, so the screen needs the "bean" extra to
		// be present.
		enterinfo = (Enterinfo) intent.getSerializableExtra("bean");

		listView = (MyExpandbleListView) findViewById(R.id.foodsalecom_explistview);

		ScrollView scrollView = (ScrollView) findViewById(R.id.this_layout);
		scrollView.smoothScrollTo(0, 0);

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
		note_shuom_edt = (EditText) findViewById(R.id.note_shuom_edt);
		note_zfry_edt = (EditText) findViewById(R.id.note_zfry_edt);
		note_zfsj_edt = (EditText) findViewById(R.id.note_zfsj_edt);
		note_dwyj_edt = (EditText) findViewById(R.id.note_dwyj_edt);
		note_frfzr_edt = (EditText) findViewById(R.id.note_frfzr_edt);
		note_dwsj_edt = (EditText) findViewById(R.id.note_dwsj_edt);

		title_lxr_edt = (EditText) findViewById(R.id.title_lianxiren_edt);
		title_lxfs_edt = (EditText) findViewById(R.id.title_lxfs);
		title_xkzbh_edt = (EditText) findViewById(R.id.title_xkzbh);
		title_jccs_edt = (EditText) findViewById(R.id.title_checknum);
		title_address_edt = (EditText) findViewById(R.id.title_address_edt);

		title_lxr_edt.setText(enterinfo.getFzr());
		title_lxfs_edt.setText(enterinfo.getPhone());
		title_address_edt.setText(enterinfo.getAddress());
		// Loads the inspection count for this enterprise into the title field; the same call later
		// fills the note field.
		BaseParm.getCheckNum(enterinfo.getId() + "", title_jccs_edt, this);

		bianhao_tv = (TextView) findViewById(R.id.bianhao_tv);
		// Fills the record number shown in bianhao_tv; "4" is the same type value that commit
		// sends as reviewtype.
		MyHttpUtil.setBianhao(bianhao_tv, "4");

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
		jcjg_group.setOnCheckedChangeListener(byHand);
		cljg_group.setOnCheckedChangeListener(byHand);

		jcjg_RadioButton_one = (RadioButton) findViewById(R.id.note_jcjg_radioone);
		jcjg_RadioButton_two = (RadioButton) findViewById(R.id.note_jcjg_radiotwo);
		jcjg_RadioButton_three = (RadioButton) findViewById(R.id.note_jcjg_radiothree);

		cljg_RadioButton_one = (RadioButton) findViewById(R.id.note_cljg_radione);
		cljg_RadioButton_two = (RadioButton) findViewById(R.id.note_cljg_radiotwo);
		cljg_RadioButton_three = (RadioButton) findViewById(R.id.note_cljg_radiothree);

		editText_lisTexts.add(note_jczxm_edt);
		editText_lisTexts.add(note_zdcount_edt);
		editText_lisTexts.add(note_zdxuhao_edt);
		editText_lisTexts.add(note_zdwtxcount_edt);

		editText_lisTexts.add(note_zdwtxxuhao_edt);
		editText_lisTexts.add(note_ybcount_edt);
		editText_lisTexts.add(note_ybxuhao_edt);

		editText_lisTexts.add(note_ybwtxcount_edt);
		editText_lisTexts.add(note_ybwtxxuhao_edt);

		enterprise_name_edt = (EditText) findViewById(R.id.enterprise_name_edt);
		loadinfo_btn = (Button) findViewById(R.id.load_info_btn);

		table_name_tv = (TextView) findViewById(R.id.table_name_tv);
		table_tipone_tv = (TextView) findViewById(R.id.table_tipone_tv);
		table_tiptwo_tv = (TextView) findViewById(R.id.table_tiptwo_tv);

		// The totals in the tip text match initData: 89 items (indexes 0 to 88), 34 of them marked
		// as key items.
		table_name_tv.setText("保健品日常监督检查要点表");
		table_tipone_tv.setText("重点项（*）34项，一般项55项 ，共89项。 ");
		table_tiptwo_tv.setVisibility(View.GONE);
		commit_button = (Button) findViewById(R.id.point_commit);

		// 检查次数
		BaseParm.getCheckNum(enterinfo.getId() + "", note_checkcount_edt, this);

		// Only the enterprise name field is also copied into the inspecting-unit field; the three
		// date fields default to today.
		note_name_edt.setText(enterinfo.getEntname());
		enterprise_name_edt.setText(enterinfo.getEntname());
		note_jcdw_edt.setText(enterinfo.getEntname());
		note_address_edt.setText(enterinfo.getAddress());
		note_lxr_edt.setText(enterinfo.getFzr());
		note_lxfs_edt.setText(enterinfo.getPhone());
		note_jcsj_edt.setText(BaseParm.getYYMMDD());
		note_zfsj_edt.setText(BaseParm.getYYMMDD());
		note_dwsj_edt.setText(BaseParm.getYYMMDD());

		// Fills the licence number into both the note field and the title field for this
		// enterprise id.
		MyHttpUtil.getLicno(null, note_licno_edt, enterinfo.getId() + "");
		MyHttpUtil.getLicno(null, title_xkzbh_edt, enterinfo.getId() + "");
	}

	/**
	 * Builds the list from the data prepared in initData, so it must run after both initView and
	 * initData.
	 */
	private void setView() {
		View header = LayoutInflater.from(this).inflate(R.layout.jiandu_header,
				null);
		View footView = LayoutInflater.from(this).inflate(R.layout.jiandu_tip, null);

		// Header and footer are added before setAdapter, which older ListView versions require.
		listView.addFooterView(footView);

		initTip(footView);

		listView.setGroupIndicator(null);

		listView.addHeaderView(header);

		adapter = new JianDuExpandbleAdapter(headerStrings, map, this,
				editText_lisTexts);

		listView.setAdapter(adapter);

		// Only the key-item count field gets the watcher, so results are re-derived each time its
		// text changes.
		note_zdcount_edt.addTextChangedListener(getTextWatcher());

		// Expands every group so all items are visible at once.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}

	}

	/**
	 * Binds the footer tips; jiandutip_other holds the free remark that commit sends as
	 * reviewremark.
	 */
	private void initTip(View footView) {
		tip_one_tv = (TextView) footView.findViewById(R.id.jiandutip_one);
		tip_two_tv = (TextView) footView.findViewById(R.id.jiandutip_two);
		tip_three_tv = (TextView) footView.findViewById(R.id.jiandutip_three);

		tip_four_tv = (TextView) footView.findViewById(R.id.jiandutip_four);
		tip_five_tv = (TextView) footView.findViewById(R.id.jiandutip_five);
		jiandutip_other = (EditText) footView.findViewById(R.id.jiandutip_other);

		tip_one_tv.setText("说明：1.上表中打*号的为重点项，其他为一般项。");
		tip_two_tv.setText("2.每次检查重点项不应少于10项。");
		tip_three_tv
				.setText("3.以抽查形式检查的项目等，在备注栏中要填写必要的检查记录信息，评价仅针对本次抽查内容。 ");
	}

	/**
	 * Slices the flat item array into eleven groups; the first two arguments of each call are
	 * inclusive indexes into item_array.
	 */
	private void initData() {
		resources = getResources();
		headerStrings = resources
				.getStringArray(R.array.healthy_checkpoint_header);
		item_array = resources.getStringArray(R.array.healthy_checkpoint_items);
		// For example, items 0 to 6 become group 1, with positions 0, 2, 3 and 4 starred: *1.1,
		// 1.2, *1.3, *1.4, *1.5, 1.6, 1.7.
		addItemtoMap(0, 6, 0, new int[] { 0, 2, 3, 4 });
		addItemtoMap(7, 18, 1, new int[] { 1, 4 });
		addItemtoMap(
				19,
				46,
				2,
				new int[] { 0, 1, 2, 11, 13, 15, 17, 20, 22, 26, 27, });// 重点项
		addItemtoMap(47, 59, 3, new int[] { 3, 8, 10 });
		addItemtoMap(60, 61, 4, new int[] { 0, 1 });
		addItemtoMap(62, 67, 5, new int[] { 4 });

		addItemtoMap(68, 71, 6, new int[] { 1, 2 });
		addItemtoMap(72, 78, 7, new int[] { 5, 6 });
		addItemtoMap(79, 83, 8, new int[] { 0, 1, 2, 3 });// 重点项
		// new int[1] holds a single 0, so only the first item of group 10 is starred.
		addItemtoMap(84, 86, 9, new int[1]);
		addItemtoMap(87, 88, 10, new int[] { 0, 1 });

	}

	/**
	 * Adds items start to end (inclusive) as group position, numbering them position+1 then a
	 * 1-based index, and stars the entries whose 0-based place appears in start_lable.
	 */
	private void addItemtoMap(int start, int end, int position, int[] start_lable) {
		ArrayList<JianDuBean> arrayList = new ArrayList<JianDuBean>();
		int x = 1;
		for (int i = start; i <= end; i++) {
			boolean flage = false;
			for (int j = 0; j < start_lable.length; j++) {
				// x is 1-based, so x - 1 compares against the 0-based marks in start_lable.
				if (x - 1 == start_lable[j]) {
					flage = true;
					break;
				}

			}
			if (flage) {
				arrayList.add(new JianDuBean("*" + (position + 1) + "." + x,
						item_array[i], "true", "", "3"));
			} else {
				arrayList.add(new JianDuBean((position + 1) + "." + x,
						item_array[i], "true", "", "3"));
			}

			x++;
		}
		// A second call with the same position would replace that group's list.
		map.put(position, arrayList);
	}

	/**
	 * Handles the commit button and the three date fields; any other view falls through without
	 * action.
	 */
	@Override
	public void onClick(View view) {
		if (view != null) {
			switch (view.getId()) {
			case R.id.point_commit:// 提交
				// button_flage is false while a submission is pending and after a successful one,
				// so repeat clicks only show a toast.
				if (button_flage) {
					// Required fields, checked in this order; the first empty one stops the check
					// with a single toast.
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
							Toast.makeText(getApplicationContext(),
									"您有必填项目未选择，红色边框为必填项目！", Toast.LENGTH_SHORT)
									.show();
							break;

						}
					}
					if (flage) {
						// If the adapter returns null, nothing is submitted and no message is
						// shown.
						HashMap<String, Integer> hashMap = adapter
								.getSelectCount();
						if (hashMap != null) {
							zdx_wt = hashMap.get("imp_bhg");
							normal_wt = hashMap.get("nor_bhg");
							zdx = hashMap.get("import");
							normal = hashMap.get("normal");
							// Matches the second footer tip: fewer than 10 inspected key items
							// blocks the submission, and this break leaves the switch.
							if (zdx < 10) {
								Toast.makeText(getApplicationContext(),
										"重点项检查数目小于 10项", Toast.LENGTH_SHORT)
										.show();
								break;
							}

							commit();
						}
					}
				} else {
					Toast.makeText(getApplicationContext(), "请勿重复提交！",
							Toast.LENGTH_SHORT).show();
				}
				break;

			// Each date field is handed to DateUtil together with this activity, which then fills
			// that field.
			case R.id.note_date_edt:// 日期节
				new DateUtil().getDate(HealthyFoodCheckPointActivity.this,
						null, note_jcsj_edt);
				break;

			case R.id.note_zfsj_edt:// 日期节
				new DateUtil().getDate(HealthyFoodCheckPointActivity.this,
						null, note_zfsj_edt);
				break;

			case R.id.note_dwsj_edt: // 日期节
				new DateUtil().getDate(HealthyFoodCheckPointActivity.this,
						null, note_dwsj_edt);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Submission guard shared by onClick and the request callbacks; it starts true so the first
	 * commit goes through.
	 */
	protected boolean button_flage = true;

	/**
	 * Builds one flat map of the record from the form, the enterprise bean and the stored login
	 * values, serialises it with Gson, and posts it as the single body field "strObject".
	 */
	private void commit() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// An empty number still lets the record go out, with an empty reviewno and a warning
		// toast.
		if (TextUtils.isEmpty(bianhao_tv.getText().toString())) {
			map.put("reviewno", "");
			Toast.makeText(getApplicationContext(), "编号为空",
					Toast.LENGTH_SHORT).show();
		} else {
			// Keeps the text after the first colon, so a label such as "No: 12" sends "12".
			map.put("reviewno", bianhao_tv.getText().toString().split(":")[1]
					.trim());
		}

		map.put("reviewnum",
				note_checkcount_edt.getText().toString().trim() + "");
		map.put("reviewtype", "4");
		map.put("fsuserid", enterinfo.getId() + "");
		// 企业名称
		map.put("entname", enterinfo.getEntname().trim());
		// 许可证号
		map.put("licno", note_licno_edt.getText().toString().trim());
		// 企业地址
		map.put("addr", enterinfo.getAddress().trim());
		// 电话、手机号码
		map.put("phone", enterinfo.getPhone().trim());
		// 检查对象类型
		map.put("enttype", enterinfo.getEnttype().trim());
		// 负责人
		if (!TextUtils.isEmpty(enterinfo.getFzr())) {
			map.put("fzr", enterinfo.getFzr());
		} else {
			map.put("fzr", "");
		}

		// 法定代表人
		map.put("fddbr", note_frfzr_edt.getText().toString().trim());
		// The date text gets a time of day appended from BaseParm.gethhmmss.
		map.put("reviewtime", note_jcsj_edt.getText().toString().trim()
				+ BaseParm.gethhmmss());
		map.put("reviewresult", adapter.getCheckResult());
		map.put("remarks", adapter.getBeizhuResult());
		// 一般项不合格数
		map.put("lightfailnum", note_ybwtxcount_edt.getText().toString().trim()
				+ "");
		// 一般项不合格序号
		map.put("lightfailno", note_ybwtxxuhao_edt.getText().toString().trim()
				+ "");
		// 重点项不合格数
		map.put("gravefailnum", note_zdwtxcount_edt.getText().toString().trim()
				+ "");
		// 重点项不合格序号
		map.put("gravefailno", note_zdwtxxuhao_edt.getText().toString().trim()
				+ "");

		// 监督人员
		map.put("reviewer", note_zfry_edt.getText().toString().trim() + "");
		// 机构id
		SharedPreferences preferences = getSharedPreferences("update",
				Activity.MODE_APPEND);
		// The organisation and user values are stored encoded in the "update" preferences and are
		// decoded with the shared key before sending.
		String org_id = Encoder.decode(Constant.SERCRET_KEY, preferences.getString("userorgid", ""));
		map.put("orgid", org_id);
		String org_name = Encoder.decode(Constant.SERCRET_KEY, preferences.getString("userorgname", ""));
		map.put("orgname", org_name);
		String local_id = Encoder.decode(Constant.SERCRET_KEY, preferences.getString("orgcode", ""));
		map.put("orgcode", local_id);
		// These values come from whichever ran last: the radio listener or the key-count text
		// watcher.
		map.put("reportresult", jcjg);
		map.put("handresult", cljg);
		map.put("reviewpath", "null");
		map.put("userid", Encoder.decode(Constant.SERCRET_KEY, preferences.getString("user_id", "")));

		if (TextUtils.isEmpty(jiandutip_other.getText().toString())) {
			map.put("reviewremark", "");
		} else {
			map.put("reviewremark", jiandutip_other.getText().toString().trim()
					+ "");
		}

		if (TextUtils.isEmpty(note_shuom_edt.getText().toString())) {
			map.put("reportremark", "");
		} else {
			map.put("reportremark", note_shuom_edt.getText().toString().trim()
					+ "");
		}

		if (TextUtils.isEmpty(note_dwyj_edt.getText().toString())) {
			map.put("entopinion", "");
		} else {
			map.put("entopinion", note_dwyj_edt.getText().toString().trim() + "");
		}

		// An empty signing date falls back to BaseParm.getTime; otherwise it is the entered date
		// plus the current time of day. The enterprise signing date below works the same way.
		if (TextUtils.isEmpty(note_zfsj_edt.getText().toString())) {
			map.put("resigntime", BaseParm.getTime());
		} else {
			map.put("resigntime", note_zfsj_edt.getText().toString().trim()
					+ BaseParm.gethhmmss());
		}

		if (TextUtils.isEmpty(note_dwsj_edt.getText().toString())) {
			map.put("fssigntime", BaseParm.getTime());
		} else {
			map.put("fssigntime", note_dwsj_edt.getText().toString().trim()
					+ BaseParm.gethhmmss());
		}

		RequestParams params = new RequestParams();
		System.out.println("-------------" + new Gson().toJson(map));
		// Gson is run twice on the same map, once for the console and once for the body, so both
		// copies hold the same JSON.
		params.addBodyParameter("strObject", new Gson().toJson(map));
		Log.i("params", params.toString());
		HttpUtils utils = new HttpUtils();
		// No second record is sent while this one waits for its reply; a failure allows a retry.
		button_flage = false;
		// utils.send returns at once; the guard is reset only in the callbacks below.
		utils.send(HttpRequest.HttpMethod.POST,
				"http://enforcement.example/billyexjg/api/v1/entreview/entReviewAdd.do",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						button_flage = true;
						Toast.makeText(HealthyFoodCheckPointActivity.this,
								"添加不成功！请重试！", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.i("url", responseInfo.toString());
						try {
							JSONObject jo = new JSONObject(responseInfo.result);
							// optBoolean gives false when the "status" key is missing, so such a
							// reply counts as a failure and enables a retry.
							boolean status = jo.optBoolean("status");
							if (status) {
								button_flage = false;
								Toast.makeText(
										HealthyFoodCheckPointActivity.this,
										"添加成功！", Toast.LENGTH_SHORT).show();
							} else {
								button_flage = true;
								Toast.makeText(
										HealthyFoodCheckPointActivity.this,
										"添加不成功！请重试！", Toast.LENGTH_SHORT)
										.show();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
	}

	/**
	 * Derives both results from the adapter's counts; the three checks run in order and a later
	 * match overrides an earlier one.
	 */
	private TextWatcher getTextWatcher() {
		return new TextWatcher() {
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
				// The counts come from the adapter, not from the edited text itself.
				HashMap<String, Integer> hashMap = adapter.getSelectCount();
				if (hashMap != null) {
					zdx_wt = hashMap.get("imp_bhg");
					normal_wt = hashMap.get("nor_bhg");
					zdx = hashMap.get("import");
					normal = hashMap.get("normal");
					// No failures at all picks the first option of each radio group.
					if (zdx_wt == 0 && normal_wt == 0) {
						jcjg_RadioButton_one.setChecked(true);
						cljg_RadioButton_one.setChecked(true);
						jcjg = "符合";
						cljg = "通过";
					}
					// For example, 3 failed general items and no failed key items give the second
					// option, 基本符合 with 书面限期整改.
					if (normal_wt > 0 && normal_wt < 8) {
						jcjg_RadioButton_two.setChecked(true);
						cljg_RadioButton_two.setChecked(true);
						jcjg = "基本符合";
						cljg = "书面限期整改";
					}
					// This check wins over the previous one: 1 failed key item with 3 failed
					// general items, or 8 or more failed general items, picks the third option.
					if (zdx_wt >= 1 || normal_wt >= 8) {
						jcjg_RadioButton_three.setChecked(true);
						cljg_RadioButton_three.setChecked(true);
						jcjg = "不符合";
						cljg = "食品生产经营者立即停止食品生产经营活动 ";
					}
				}
			}
		};
	}

}
