/*
 * Shows a food-sale inspection checklist for one enterprise taken from the launching intent, keeps
 * its summary fields in step with the answers, and posts the finished record to a server. onCreate
 * runs initView, initData, setData and iniEvent in that order. initView reads the enterprise and
 * fills the header fields. initData builds the two item tables from string arrays, and setData
 * hands them to two expandable-list adapters along with the shared summary field list and the
 * handler. The adapters message the handler, which recounts the items and picks the result
 * buttons; the commit button validates the form, then commit() serializes every field to JSON and
 * posts it, one request at a time, guarded by button_flage.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.sysavio.enforcement.ui.adapter.FoodSale2ExpandbleAdapter;
import com.sysavio.enforcement.ui.adapter.FoodSaleExpandbleAdapter;
import com.zxing.view.MyExpandbleListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FoodSaleCheckPointActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Drives the first table (groups numbered 1 to 6, with key and general items); adapter2 drives
	 * the second table, whose groups are numbered from 7.
	 */
	private FoodSaleExpandbleAdapter adapter;
	private FoodSale2ExpandbleAdapter adapter2;
	/**
	 * Maps a zero-based group index to that group's item beans; map holds the first table and map2
	 * the second, both filled by initData and read by the handler.
	 */
	private HashMap<Integer, ArrayList<JianDuBean>> map = new HashMap<Integer, ArrayList<JianDuBean>>();
	private HashMap<Integer, ArrayList<JianDuBean>> map2 = new HashMap<Integer, ArrayList<JianDuBean>>();
	private Resources resources;
	String[] list_header1;
	String[] list_header2;
	String[] list_content1;
	String[] list_content2;
	private Enterinfo enterinfo;
	private EditText note_lxfs_edt, note_licno_edt, note_checkcount_edt,
			note_jcdw_edt, note_jcsj_edt, note_jczxm_edt, note_zdcount_edt,
			note_zdxuhao_edt, note_ybcount_edt, note_ybxuhao_edt,
			note_shuom_edt, note_zfry_edt, note_zfsj_edt, note_dwyj_edt,
			note_frfzr_edt, note_dwsj_edt, title_lxr_edt, title_lxfs_edt,
			title_xkzbh_edt, title_jccs_edt, title_address_edt,
			note_ybwtxxuhao_edt, note_ybwtxcount_edt, note_zdwtxcount_edt,
			note_zdwtxxuhao_edt, jiandutip_other;
	private Button loadinfo_btn, commit_button;
	private EditText enterprise_name_edt;
	private TextView table_name_tv, table_tipone_tv, table_tiptwo_tv,
			bianhao_tv;
	private RadioGroup jcjg_group, cljg_group;
	private RadioButton jcjg_RadioButton_one, jcjg_RadioButton_two,
			jcjg_RadioButton_three, cljg_RadioButton_one,
			cljg_RadioButton_two, cljg_RadioButton_three;
	private EditText note_name_edt;
	private Intent intent;
	private EditText note_address_edt, note_lxr_edt;
	/**
	 * Nine summary fields that the handler writes by index, so the add order in initView matters.
	 * 0 is total checked, 1 is key items checked and 2 their numbers, 3 and 4 are key problems, 5
	 * and 6 are general items checked, 7 and 8 are general problems.
	 */
	private ArrayList<EditText> editText_lisTexts = new ArrayList<EditText>();
	/**
	 * Per-group maps from item index to answer string, preset to "true" for every item by initMap.
	 */
	private HashMap<Integer, Map<Integer, String>> secondTable_map = new HashMap<Integer, Map<Integer, String>>();
	private HashMap<Integer, Map<Integer, String>> firstTable_map = new HashMap<Integer, Map<Integer, String>>();
	private MyExpandbleListView listView1, listView2;
	/**
	 * Text sent as reportresult and handresult; written by the handler's automatic grading and
	 * overwritten when the inspector picks a radio button.
	 */
	private String jcjg, cljg;

	// Recomputes the summary counts, item numbers and results whenever the adapters report a change
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Answers come from the adapters as one string per item; every item in map must have
			// an entry, because equals is called on it.
			HashMap<Integer, Map<Integer, String>> firstTable = adapter
					.getHashMap();
			HashMap<Integer, Map<Integer, String>> secondTable = adapter2
					.getHashMap();
			HashMap<String, Boolean> checkonemap = adapter.getCheckMap();
			ArrayList<String> impor_list = new ArrayList<String>();
			ArrayList<String> normal_list = new ArrayList<String>();
			ArrayList<String> impor_wenti_list = new ArrayList<String>();
			ArrayList<String> normal_wenti_list = new ArrayList<String>();

			// Item numbers are group+1 "." item+1, so group 2 item 4 becomes "3.5"; a key item is
			// recognised by the "*" that addItemtoMap puts in its label.
			for (int i = 0; i < list_header1.length; i++) {

				Map<Integer, String> groupAnswers = firstTable.get(i);
				for (int j = 0; j < map.get(i).size(); j++) {
					JianDuBean bean = map.get(i).get(j);
					String lable_xuhao = bean.getXunhao();
					boolean flage = lable_xuhao.contains("*");
					String lable = groupAnswers.get(j);
					// An answer of "false" is a problem, counted as a key or general problem by
					// the star flag.
					if (lable.equals("false") && flage) {
						impor_wenti_list.add((i + 1) + "." + (j + 1));
					} else if (lable.equals("false") && !flage) {
						normal_wenti_list.add((i + 1) + "." + (j + 1));
					}
					// A non-key item counts as checked when it is answered "true" or "false"; any
					// other answer leaves it out. Checked key items are counted separately from
					// the adapter's check map below.
					if (!flage && (lable.equals("true") || lable.equals("false")))
						normal_list.add((i + 1) + "." + (j + 1));
				}
			}
			// Key item numbers are taken straight from the check map's keys whose value is true;
			// the printed line only logs each entry.
			for (Map.Entry<String, Boolean> entry : checkonemap.entrySet()) {
				if (entry.getValue()) {
					impor_list.add(entry.getKey());
				}
				System.out.println("Key = " + entry.getKey() + ", Value = "
						+ entry.getValue());
			}
			// The second table has no key items, so every "false" is a general problem; the offset
			// is 7 because the first table has six groups, so group 0 item 2 becomes "7.3".
			for (int i = 0; i < list_header2.length; i++) {
				Map<Integer, String> groupAnswers = secondTable.get(i);
				for (int j = 0; j < map2.get(i).size(); j++) {
					String lable = groupAnswers.get(j);
					if (lable.equals("false")) {
						normal_wenti_list.add((i + 7) + "." + (j + 1));
					}
				}
			}

			// Collects checked second-table items; both loops read keys 0 to size-1, so each level
			// must be keyed contiguously from 0.
			HashMap<Integer, HashMap<Integer, Boolean>> booleanMap = adapter2
					.getCheckHashMap();
			for (int i = 0; i < booleanMap.size(); i++) {
				HashMap<Integer, Boolean> map = booleanMap.get(i);
				for (int j = 0; j < map.size(); j++) {
					if (map.get(j)) {
						normal_list.add((i + 7) + "." + (j + 1));
					}
				}
			}
			// The total checked is key items checked plus general items checked, first and second
			// table together.
			editText_lisTexts.get(0).setText(
					impor_list.size() + normal_list.size() + "");
			editText_lisTexts.get(1).setText(impor_list.size() + "");
			editText_lisTexts.get(2).setText(getXuhaoString(impor_list));
			editText_lisTexts.get(3).setText(impor_wenti_list.size() + "");
			editText_lisTexts.get(4).setText(getXuhaoString(impor_wenti_list));
			editText_lisTexts.get(5).setText(normal_list.size() + "");
			editText_lisTexts.get(6).setText(getXuhaoString(normal_list));
			editText_lisTexts.get(7).setText(normal_wenti_list.size() + "");
			editText_lisTexts.get(8).setText(getXuhaoString(normal_wenti_list));
			// The three checks run in order and the last match wins. No problems selects the first
			// buttons. One to seven general problems selects the second. Any key problem or eight
			// or more general problems selects the third. For example, 0 key and 3 general gives
			// the second, while 1 key and 3 general sets the second and is then overridden by the
			// third.
			int zdx_wt = impor_wenti_list.size();
			int normal_wt = normal_wenti_list.size();
			if (zdx_wt == 0 && normal_wt == 0) {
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

		// Joins the numbers with commas and no trailing comma, so ["1.1","3.2"] gives "1.1,3.2";
		// an empty list gives "".
		private String getXuhaoString(ArrayList<String> list) {
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < list.size(); i++) {
				if (i != list.size() - 1) {
					builder.append(list.get(i)).append(",");
				} else {
					builder.append(list.get(i));
				}
			}
			return builder.toString();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: intent is read before initView uses its "bean" extra, and initData fills
		// the maps and headers before setData hands them to the adapters. iniEvent comes last
		// because it needs commit_button and the list views to exist.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foodsclaepoint_layout);
		intent = getIntent();
		initView();
		initData();
		setData();
		iniEvent();
	}

	/**
	 * The three date fields open a picker through onClick instead of being typed into.
	 */
	private void iniEvent() {
		commit_button.setOnClickListener(this);
		note_zfsj_edt.setOnClickListener(this);
		note_dwsj_edt.setOnClickListener(this);
		note_jcsj_edt.setOnClickListener(this);
		listView1.setOnGroupClickListener(new MyGroupClickListner());
		listView2.setOnGroupClickListener(new MyGroupClickListner());

	}

	private void initView() {
		ScrollView scrollView = (ScrollView) findViewById(R.id.this_layout);
		scrollView.smoothScrollTo(0, 0);
		// Every header field and most of the posted record come from this enterprise object.
		enterinfo = (Enterinfo) intent.getSerializableExtra("bean");
		listView1 = (MyExpandbleListView) findViewById(R.id.foodsalepoint_explistview1);
		listView2 = (MyExpandbleListView) findViewById(R.id.foodsalepoint_explistview2);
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
		BaseParm.getCheckNum(enterinfo.getId() + "", title_jccs_edt, this);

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
		enterprise_name_edt = (EditText) findViewById(R.id.enterprise_name_edt);
		loadinfo_btn = (Button) findViewById(R.id.load_info_btn);
		table_name_tv = (TextView) findViewById(R.id.table_name_tv);
		table_tipone_tv = (TextView) findViewById(R.id.table_tipone_tv);
		table_tiptwo_tv = (TextView) findViewById(R.id.table_tiptwo_tv);
		table_name_tv.setText("食品销售日常监督检查要点表");
		table_tipone_tv.setText("食品通用检查项目：重点项（*）12项，一般项22项，共34项。");
		table_tiptwo_tv.setText("特殊场所和特殊食品检查项目：共19项。");
		bianhao_tv = (TextView) findViewById(R.id.bianhao_tv);
		// Fills the record-number label from the "type" extra; commit later sends the part of this
		// text after ":".
		MyHttpUtil.setBianhao(bianhao_tv, intent.getStringExtra("type"));
		// The add order here fixes the indices the handler writes to.
		editText_lisTexts.add(note_jczxm_edt);
		editText_lisTexts.add(note_zdcount_edt);
		editText_lisTexts.add(note_zdxuhao_edt);
		editText_lisTexts.add(note_zdwtxcount_edt);
		editText_lisTexts.add(note_zdwtxxuhao_edt);
		editText_lisTexts.add(note_ybcount_edt);
		editText_lisTexts.add(note_ybxuhao_edt);
		editText_lisTexts.add(note_ybwtxcount_edt);
		editText_lisTexts.add(note_ybwtxxuhao_edt);

		BaseParm.getCheckNum(enterinfo.getId() + "", note_checkcount_edt, this);
		note_name_edt.setText(enterinfo.getEntname());
		commit_button = (Button) findViewById(R.id.point_commit);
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

	private void setData() {
		// Header views are added before setAdapter, which older Android ListView versions require.
		View layout = LayoutInflater.from(this).inflate(R.layout.jiandu_header,
				null);
		listView1.setGroupIndicator(null);
		listView1.addHeaderView(layout);
		adapter = new FoodSaleExpandbleAdapter(list_header1, map, this,
				editText_lisTexts, handler);
		listView1.setAdapter(adapter);
		// Expands every group so that all items are shown at once.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listView1.expandGroup(i);
		}

		listView2.setGroupIndicator(null);
		listView2.addHeaderView(LayoutInflater.from(this).inflate(R.layout.jiandu_header, null));
		View footView = LayoutInflater.from(this).inflate(
				R.layout.jiandusalepoint_tip, null);
		// The footer's free-text field is sent as reviewremark.
		jiandutip_other = (EditText) footView
				.findViewById(R.id.other_question_edt);
		listView2.addFooterView(footView);
		// Both adapters share the same summary field list and handler, so either one can trigger a
		// recount.
		adapter2 = new FoodSale2ExpandbleAdapter(list_header2, map2, this,
				editText_lisTexts, handler);
		listView2.setAdapter(adapter2);
		for (int i = 0; i < adapter2.getGroupCount(); i++) {
			listView2.expandGroup(i);
		}

	}

	private void initData() {
		resources = getResources();
		list_header1 = resources.getStringArray(R.array.foodsale_checkheader1);
		list_header2 = resources.getStringArray(R.array.foodsale_checkheader2);
		list_content1 = resources
				.getStringArray(R.array.foodsale_checkcontent1);
		list_content2 = resources
				.getStringArray(R.array.foodsale_checkcontent2);
		// Ranges into list_content1 are inclusive, one group per call, giving 2, 3, 11, 3, 4 and
		// 11 items, 34 in all. The listed indices make 7 key items in group 3 and 5 in group 6, 12
		// in all, matching the tip text and the at-least-12 check in onClick.
		addItemtoMap(0, 1, 0, list_content1, map);
		addItemtoMap(2, 4, 1, list_content1, map);
		addItemtoMap(5, 15, 2, list_content1, map, 0, 1, 2, 4, 6, 9, 10);
		addItemtoMap(16, 18, 3, list_content1, map);
		addItemtoMap(19, 22, 4, list_content1, map);
		addItemtoMap(23, 33, 5, list_content1, map, 0, 2, 5, 6, 7);
		// The second table gets 2, 2, 3, 2 and 10 items, 19 in all, none of them key items.
		addItemtoMap2(0, 1, 0, list_content2, map2);
		addItemtoMap2(2, 3, 1, list_content2, map2);
		addItemtoMap2(4, 6, 2, list_content2, map2);
		addItemtoMap2(7, 8, 3, list_content2, map2);
		addItemtoMap2(9, 18, 4, list_content2, map2);
		initMap();
	}

	// Items whose zero-based index within the group is listed in start_lable are key items (marked "*")
	private void addItemtoMap(int start, int end, int position,
			String[] array, HashMap<Integer, ArrayList<JianDuBean>> map,
			int... start_lable) {
		// x numbers the items from 1 within the group. With (5, 15, 2, 0, 1, 2, 4, 6, 9, 10) the
		// labels run "*3.1", "*3.2", "*3.3", "3.4", "*3.5" and so on up to "*3.11". Key items get
		// "2" as their last argument and the others get "3".
		ArrayList<JianDuBean> list = new ArrayList<JianDuBean>();
		int x = 1;
		for (int i = start; i <= end; i++) {
			boolean flage = false;
			for (int j = 0; j < start_lable.length; j++) {
				if (x - 1 == start_lable[j]) {
					flage = true;
					break;
				}
			}
			if (flage)
				list.add(new JianDuBean("*" + (position + 1) + "." + x,
						array[i], "true", "", "2"));
			else
				list.add(new JianDuBean((position + 1) + "." + x, array[i],
						"true", "", "3"));
			x++;
		}
		map.put(position, list);
	}

	/**
	 * Like addItemtoMap but without key marking: start_lable is ignored, labels start from group 7
	 * and each bean starts with an empty answer. For example, position 4 over indices 9 to 18
	 * gives "11.1" to "11.10".
	 */
	private void addItemtoMap2(int start, int end, int position,
			String[] array, HashMap<Integer, ArrayList<JianDuBean>> map,
			int... start_lable) {
		ArrayList<JianDuBean> list = new ArrayList<JianDuBean>();
		int x = 1;
		for (int i = start; i <= end; i++) {
			list.add(new JianDuBean((position + 7) + "." + x, array[i], "",
					"", "2"));
			x++;
		}
		map.put(position, list);
	}

	/**
	 * Presets an answer of "true" for every item of both tables, keyed the same way as the
	 * adapters' answer maps.
	 */
	public void initMap() {
		for (int i = 0; i < list_header1.length; i++) {
			Map<Integer, String> groupAnswers = new HashMap<Integer, String>();
			for (int j = 0; j < map.get(i).size(); j++) {
				groupAnswers.put(j, "true");
			}
			firstTable_map.put(i, groupAnswers);
		}

		for (int i = 0; i < list_header2.length; i++) {
			Map<Integer, String> groupAnswers = new HashMap<Integer, String>();
			for (int j = 0; j < map2.get(i).size(); j++) {
				groupAnswers.put(j, "true");
			}
			secondTable_map.put(i, groupAnswers);
		}
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			switch (v.getId()) {
			case R.id.point_commit:
				// button_flage is false while a post is pending and after a successful one, so a
				// repeat tap only shows the duplicate warning.
				if (button_flage) {
					// Six required fields are checked; the first empty one stops the commit with a
					// toast.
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
									"您有必填项目未选择，红色边框为必填项目！", Toast.LENGTH_SHORT).show();
							break;
						}
					}
					if (flage) {
						// After the required fields, the second table must be complete according
						// to adapter2. Then the key-checked count in note_zdcount_edt (summary
						// index 1, written by the handler) must reach 12.
						if (adapter2.getCheckJieguo()) {
							if (Integer.parseInt(note_zdcount_edt.getText()
									.toString().trim()) >= 12) {
								commit();
							} else {
								Toast.makeText(getApplicationContext(),
										"重点项必须全部检测", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(getApplicationContext(),
									"特殊场所和特殊食品检查项目（19项）必须全部检测", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					Toast.makeText(getApplicationContext(), "请勿重复提交！", Toast.LENGTH_SHORT)
							.show();
				}
				break;
			case R.id.note_date_edt:
				// Each date field opens a picker that writes into that same field.
				new DateUtil().getDate(this, null, note_jcsj_edt);
				break;
			case R.id.note_zfsj_edt:
				new DateUtil().getDate(this, null, note_zfsj_edt);
				break;
			case R.id.note_dwsj_edt:
				new DateUtil().getDate(this, null, note_dwsj_edt);
				break;
			default:
				break;
			}
		}
	}

	private void commit() {
		HashMap<String, Object> objectMap = new HashMap<String, Object>();
		// reviewno is the trimmed text after the first ":" of the label, so "No: 0012" gives
		// "0012"; an empty label sends "" and shows a toast, but the commit still goes on.
		if (TextUtils.isEmpty(bianhao_tv.getText().toString())) {
			objectMap.put("reviewno", "");
			Toast.makeText(getApplicationContext(), "编号为空", Toast.LENGTH_SHORT).show();
		} else {
			objectMap.put("reviewno", bianhao_tv.getText().toString()
					.split(":")[1].trim());
		}
		objectMap.put("reviewnum",
				note_checkcount_edt.getText().toString().trim());
		objectMap.put("reviewtype", intent.getStringExtra("type"));
		objectMap.put("fsuserid", enterinfo.getId() + "");
		objectMap.put("entname", enterinfo.getEntname().trim());
		objectMap.put("licno", note_licno_edt.getText().toString().trim());
		objectMap.put("addr", enterinfo.getAddress().trim());
		objectMap.put("phone", enterinfo.getPhone().trim());
		objectMap.put("enttype", enterinfo.getEnttype().trim());
		if (!TextUtils.isEmpty(enterinfo.getFzr())) {
			objectMap.put("fzr", enterinfo.getFzr());
		} else {
			objectMap.put("fzr", "");
		}
		objectMap.put("fddbr", note_frfzr_edt.getText().toString().trim());
		// Times are sent as the picked date with BaseParm.gethhmmss() appended.
		objectMap.put("reviewtime",
				note_jcsj_edt.getText().toString().trim() + BaseParm.gethhmmss());
		// The first table's result and the second table's result, joined by a comma.
		objectMap.put("reviewresult", adapter.getCheckResult() + ","
				+ adapter2.getCheckResult());
		objectMap.put("remarks", getRemrks());
		objectMap.put("lightfailnum", note_ybwtxcount_edt.getText().toString()
				.trim());
		objectMap.put("lightfailno", note_ybwtxxuhao_edt.getText().toString()
				.trim());
		objectMap.put("gravefailnum", note_zdwtxcount_edt.getText().toString()
				.trim());
		objectMap.put("gravefailno", note_zdwtxxuhao_edt.getText().toString()
				.trim());
		objectMap.put("reviewer", note_zfry_edt.getText().toString().trim());
		// Org id, org name, org code and user id are read from the "update" preferences,
		// defaulting to "", and passed through Encoder.decode with Constant.SERCRET_KEY before
		// sending.
		objectMap.put("orgid",
				Encoder.decode(Constant.SERCRET_KEY, getSharedPreferences("update", MODE_APPEND).getString(
						"userorgid", "")));
		objectMap.put("orgname",
				Encoder.decode(Constant.SERCRET_KEY, getSharedPreferences("update", MODE_APPEND).getString(
						"userorgname", "")));
		objectMap.put("orgcode",
				Encoder.decode(Constant.SERCRET_KEY, getSharedPreferences("update", MODE_APPEND).getString(
						"orgcode", "")));
		// These are whatever the handler's grading or the inspector's last radio choice left.
		objectMap.put("reportresult", jcjg);
		objectMap.put("handresult", cljg);
		objectMap.put("reviewpath", "null");
		objectMap.put("userid",
				Encoder.decode(Constant.SERCRET_KEY, getSharedPreferences("update", MODE_APPEND).getString(
						"user_id", "")));
		if (TextUtils.isEmpty(jiandutip_other.getText().toString())) {
			objectMap.put("reviewremark", "");
		} else {
			objectMap.put("reviewremark", jiandutip_other.getText().toString()
					.trim());
		}
		if (TextUtils.isEmpty(note_shuom_edt.getText().toString())) {
			objectMap.put("reportremark", "");
		} else {
			objectMap.put("reportremark", note_shuom_edt.getText().toString()
					.trim());
		}
		if (TextUtils.isEmpty(note_dwyj_edt.getText().toString())) {
			objectMap.put("entopinion", "");
		} else {
			objectMap.put("entopinion", note_dwyj_edt.getText().toString()
					.trim());
		}
		// An empty signing date falls back to BaseParm.getTime() instead of a date plus time.
		if (TextUtils.isEmpty(note_zfsj_edt.getText().toString())) {
			objectMap.put("resigntime", BaseParm.getTime());
		} else {
			objectMap.put("resigntime", note_zfsj_edt.getText().toString()
					.trim() + BaseParm.gethhmmss());
		}
		if (TextUtils.isEmpty(note_dwsj_edt.getText().toString())) {
			objectMap.put("fssigntime", BaseParm.getTime());
		} else {
			objectMap.put("fssigntime", note_dwsj_edt.getText().toString()
					.trim() + BaseParm.gethhmmss());
		}
		RequestParams params = new RequestParams();
		// The whole map goes out as one JSON string in the form field "strObject".
		String json = new Gson().toJson(objectMap);
		System.out.println("-------------" + json);
		params.addBodyParameter("strObject", json);
		Log.i("params", params.toString());
		HttpUtils httpUtils = new HttpUtils();
		// No second record is sent while this one waits for its reply; a failure allows a retry.
		button_flage = false;
		httpUtils.send(
				HttpRequest.HttpMethod.POST,
				"http://www.enforcement.example/billyexjg/api/v1/entreview/entReviewAdd.do",
				params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// A failed request allows the commit button to be used again.
						button_flage = true;
						Toast.makeText(FoodSaleCheckPointActivity.this,
								"添加不成功！请重试！", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						Log.i("url", arg0.toString());
						JSONObject response;
						try {
							response = new JSONObject(arg0.result);
							boolean status = response.optBoolean("status");
							if (status) {
								// After a confirmed success the flag stays false, so the same
								// record cannot be posted twice from this screen.
								button_flage = false;
								Toast.makeText(FoodSaleCheckPointActivity.this,
										"添加成功！", Toast.LENGTH_SHORT).show();
							} else {
								button_flage = true;
								Toast.makeText(FoodSaleCheckPointActivity.this,
										"添加不成功！请重试！", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}

	/**
	 * Remarks from the first table come first, then those from the second, returned as an array
	 * that Gson writes as a JSON array.
	 */
	private String[] getRemrks() {
		ArrayList<String> list = new ArrayList<String>();
		ArrayList<String> list2 = adapter.getBeizhuResult();
		ArrayList<String> list3 = adapter2.getBeizhuResult();
		list.addAll(list2);
		list.addAll(list3);
		String[] strings = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			strings[i] = list.get(i);
		}
		return strings;
	}

	/**
	 * True when a commit may start; it is set when the object is created, like the other field
	 * initializers, so it already holds true before the first click.
	 */
	private boolean button_flage = true;
}
