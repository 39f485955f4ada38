/*
 * Shows a 30-item catering inspection checklist for one enterprise, lets the inspector mark items
 * and fill sign-off fields, and posts the finished record as one JSON string. onCreate calls
 * initView, initData, setView and iniEvent in that order. The enterprise from the launching Intent
 * fills the header fields, string resources are split into nine item groups keyed by position, and
 * those groups plus a list of summary EditTexts go to the expandable-list adapter. A watcher on
 * the key-item count field reads the adapter's tallies and pre-selects both result radio groups.
 * The commit button checks required fields and minimum counts before commit sends the request, and
 * the counts, jcjg, cljg and button_flage fields are shared by these paths.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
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
import com.sysavio.enforcement.ui.adapter.CanyinPointExpandbleAdapter;
import com.zxing.view.MyExpandbleListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：餐饮服务环节检查要点表
 */
public class CanyinServicePointActivity extends Activity implements View.OnClickListener {

    /**
     * Enterprise passed in under the "bean" extra; initView and commit dereference it with no null
     * check, so the launching Intent must supply it.
     */
    private Enterinfo enterinfo;
    /**
     * Kept because commit reads the "type" extra again when it builds the record.
     */
    private Intent intent;
    private MyExpandbleListView listView;
    /**
     * Built in setView from headerStrings, map and editText_lisTexts; onClick and the watcher read
     * its tallies, and commit reads its per-item results and remarks.
     */
    private CanyinPointExpandbleAdapter adapter;

    private EditText title_lxr_edt;//联系人
    private EditText title_lxfs_edt;//电话
    private EditText title_xkzbh_edt;//许可证
    private EditText title_jccs_edt;//检查次数
    private EditText title_address_edt;//地址

    private EditText note_name_edt;
    private EditText note_address_edt;
    private EditText note_lxr_edt;
    private EditText note_lxfs_edt;
    private EditText note_licno_edt;
    private EditText note_checkcount_edt;
    private EditText note_jcdw_edt;
    private EditText note_jcsj_edt;
    private EditText note_jczxm_edt;
    private EditText note_zdcount_edt;
    private EditText note_zdxuhao_edt;
    private EditText note_zdwtxcount_edt;
    private EditText note_zdwtxxuhao_edt;


    private EditText note_ybcount_edt;
    private EditText note_ybxuhao_edt;
    private EditText note_ybwtxcount_edt;
    private EditText note_ybwtxxuhao_edt;
    private EditText note_shuom_edt;
    private EditText note_zfry_edt;
    private EditText note_zfsj_edt;
    private EditText note_dwyj_edt;
    private EditText note_frfzr_edt;
    private EditText note_dwsj_edt;

    private EditText enterprise_name_edt;//顶部企业名称
    private Button loadinfo_btn;//顶部查询按钮
    private TextView table_name_tv;
    private TextView table_tipone_tv;
    private TextView table_tiptwo_tv;
    private TextView bianhao_tv;

    private Button commit_button;

    private RadioGroup cljg_group;
    private RadioGroup jcjg_group;

    private RadioButton jcjg_RadioButton_one;
    private RadioButton jcjg_RadioButton_two;
    private RadioButton jcjg_RadioButton_three;
    private RadioButton cljg_RadioButton_one;
    private RadioButton cljg_RadioButton_two;
    private RadioButton cljg_RadioButton_three;


    /**
     * Sent as reportresult and handresult. They are set by the radio listener or overwritten by
     * the watcher, and stay null until one of them runs.
     */
    private String jcjg;
    private String cljg;

    private EditText jiandutip_other;

    TextView tip_one_tv;
    TextView tip_two_tv;
    TextView tip_three_tv;
    TextView tip_four_tv;
    TextView tip_five_tv;

    private String[] headerStrings;
    private String[] item_array;
    /**
     * Maps a group position (0 to 8) to that group's checklist rows. initData fills it through
     * addItemtoMap before the adapter is created.
     */
    private HashMap<Integer, ArrayList<JianDuBean>> map = new HashMap<Integer, ArrayList<JianDuBean>>();
    private Resources resources;
    //定义分组为重点项的下标
    private int[] start_lable = {4, 5, 6, 7, 14, 26, 29};

    /**
     * Last tallies taken from adapter.getSelectCount: failed key items, failed general items,
     * checked key items and checked general items. Both onClick and the watcher overwrite them.
     */
    private int zdx_wt;
    private int normal_wt;
    private int zdx;
    private int normal;

    /**
     * Summary fields handed to the adapter, in the order initView adds them.
     */
    private ArrayList<EditText> editText_lisTexts = new ArrayList<EditText>();

    /**
     * True while a submit may start. commit clears it before sending, and the reply decides
     * whether it becomes true again.
     */
    private boolean button_flage = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fdslcomselfcehck_layout);
        intent = getIntent();
        // The order matters: initData must fill headerStrings and map before setView builds the
        // adapter, and initView must find commit_button and the date fields before iniEvent
        // attaches listeners to them.
        initView();
        initData();
        setView();
        iniEvent();
    }

    /**
     * The three date fields share this activity's onClick with the commit button, and onClick
     * tells them apart by view id.
     */
    private void iniEvent() {
        commit_button.setOnClickListener(this);//提交按钮
        note_zfsj_edt.setOnClickListener(this);
        note_dwsj_edt.setOnClickListener(this);
        note_jcsj_edt.setOnClickListener(this);
        listView.setOnGroupClickListener(new MyGroupClickListner());

    }

    private void initView() {
        // Without a "bean" extra, enterinfo is null and the setText calls below throw.
        enterinfo = (Enterinfo) intent.getSerializableExtra("bean");

        ScrollView scrollView = (ScrollView) this.findViewById(R.id.this_layout);
        scrollView.smoothScrollTo(0, 0);
        listView = (MyExpandbleListView) this.findViewById(R.id.foodsalecom_explistview);
        note_name_edt = (EditText) this.findViewById(R.id.note_name_edt);
        note_address_edt = (EditText) this.findViewById(R.id.note_address_edt);
        note_lxr_edt = (EditText) this.findViewById(R.id.note_lianxiren_edt);
        note_lxfs_edt = (EditText) this.findViewById(R.id.note_lxfs);
        note_licno_edt = (EditText) this.findViewById(R.id.note_xkzbh);
        note_checkcount_edt = (EditText) this.findViewById(R.id.note_checknum);
        note_jcdw_edt = (EditText) this.findViewById(R.id.note_jigou_edt);
        note_jcsj_edt = (EditText) this.findViewById(R.id.note_date_edt);
        note_jczxm_edt = (EditText) this.findViewById(R.id.note_tiaomu_edt);
        note_zdcount_edt = (EditText) this.findViewById(R.id.note_impornum_edt);
        note_zdxuhao_edt = (EditText) this.findViewById(R.id.note_imporxuhao_edt);
        note_zdwtxcount_edt = (EditText) this.findViewById(R.id.impor_wtcount_edt);
        note_zdwtxxuhao_edt = (EditText) this.findViewById(R.id.impor_wtxuhaos_edt);

        note_ybcount_edt = (EditText) this.findViewById(R.id.note_normalnum_edt);
        note_ybxuhao_edt = (EditText) this.findViewById(R.id.note_normalxuhao_edt);
        note_ybwtxcount_edt = (EditText) this.findViewById(R.id.note_normalcount_edt);
        note_ybwtxxuhao_edt = (EditText) this.findViewById(R.id.normal_wtxunhaos_edt);
        note_shuom_edt = (EditText) this.findViewById(R.id.note_shuom_edt);
        note_zfry_edt = (EditText) this.findViewById(R.id.note_zfry_edt);
        note_zfsj_edt = (EditText) this.findViewById(R.id.note_zfsj_edt);
        note_dwyj_edt = (EditText) this.findViewById(R.id.note_dwyj_edt);
        note_frfzr_edt = (EditText) this.findViewById(R.id.note_frfzr_edt);
        note_dwsj_edt = (EditText) this.findViewById(R.id.note_dwsj_edt);
        jcjg_group = (RadioGroup) this.findViewById(R.id.note_jcjg_radiogp);
        cljg_group = (RadioGroup) this.findViewById(R.id.note_cljg_radiogp);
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
        // The same listener object is attached to both groups, so its onReport and onHandling
        // callbacks are how a manual pick reaches jcjg and cljg.
        jcjg_group.setOnCheckedChangeListener(byHand);
        cljg_group.setOnCheckedChangeListener(byHand);

        jcjg_RadioButton_one = (RadioButton) this.findViewById(R.id.note_jcjg_radioone);
        jcjg_RadioButton_two = (RadioButton) this.findViewById(R.id.note_jcjg_radiotwo);
        jcjg_RadioButton_three = (RadioButton) this.findViewById(R.id.note_jcjg_radiothree);
        cljg_RadioButton_one = (RadioButton) this.findViewById(R.id.note_cljg_radione);
        cljg_RadioButton_two = (RadioButton) this.findViewById(R.id.note_cljg_radiotwo);
        cljg_RadioButton_three = (RadioButton) this.findViewById(R.id.note_cljg_radiothree);


        title_lxr_edt = (EditText) this.findViewById(R.id.title_lianxiren_edt);
        title_lxfs_edt = (EditText) this.findViewById(R.id.title_lxfs);
        title_xkzbh_edt = (EditText) this.findViewById(R.id.title_xkzbh);
        title_jccs_edt = (EditText) this.findViewById(R.id.title_checknum);
        title_address_edt = (EditText) this.findViewById(R.id.title_address_edt);


        // The title and note sections both show the same enterprise data; the check count and
        // licence number are filled into each section by separate calls.
        title_lxr_edt.setText(enterinfo.getFzr());
        title_lxfs_edt.setText(enterinfo.getPhone());
        title_address_edt.setText(enterinfo.getAddress());
        BaseParm.getCheckNum(enterinfo.getId() + "", title_jccs_edt, this);
        enterprise_name_edt = (EditText) this.findViewById(R.id.enterprise_name_edt);
        loadinfo_btn = (Button) this.findViewById(R.id.load_info_btn);


        table_name_tv = (TextView) this.findViewById(R.id.table_name_tv);
        table_tipone_tv = (TextView) this.findViewById(R.id.table_tipone_tv);
        table_tiptwo_tv = (TextView) this.findViewById(R.id.table_tiptwo_tv);
        table_name_tv.setText("餐饮日常监督检查要点表");
        table_tipone_tv.setText("重点项(*) 7项,一般项23项,共30项。");
        table_tiptwo_tv.setVisibility(View.GONE);
        bianhao_tv = (TextView) this.findViewById(R.id.bianhao_tv);
        // Nine summary fields in a fixed order go to the adapter; setView puts the result watcher
        // on the second of them.
        editText_lisTexts.add(note_jczxm_edt);
        editText_lisTexts.add(note_zdcount_edt);
        editText_lisTexts.add(note_zdxuhao_edt);
        editText_lisTexts.add(note_zdwtxcount_edt);
        editText_lisTexts.add(note_zdwtxxuhao_edt);
        editText_lisTexts.add(note_ybcount_edt);
        editText_lisTexts.add(note_ybxuhao_edt);
        editText_lisTexts.add(note_ybwtxcount_edt);
        editText_lisTexts.add(note_ybwtxxuhao_edt);
        // commit later splits this text on a colon, so when it is not empty it must contain one.
        MyHttpUtil.setBianhao(bianhao_tv, intent.getStringExtra("type"));
        BaseParm.getCheckNum(enterinfo.getId() + "", note_checkcount_edt, this);
        commit_button = (Button) this.findViewById(R.id.point_commit);

        //设置没要进行编辑的EditText
        note_name_edt.setText(enterinfo.getEntname());
        enterprise_name_edt.setText(enterinfo.getEntname());

        note_jcdw_edt.setText(enterinfo.getEntname());
        note_address_edt.setText(enterinfo.getAddress());
        note_lxr_edt.setText(enterinfo.getFzr());
        note_lxfs_edt.setText(enterinfo.getPhone());
        // The check, reviewer-sign and enterprise-sign dates default to today; commit appends the
        // current time of day to each.
        note_jcsj_edt.setText(BaseParm.getYYMMDD());
        note_zfsj_edt.setText(BaseParm.getYYMMDD());
        note_dwsj_edt.setText(BaseParm.getYYMMDD());

        //通过id获取许可证号
        MyHttpUtil.getLicno(null, note_licno_edt, (enterinfo.getId()) + "");

        MyHttpUtil.getLicno(null, title_xkzbh_edt, (enterinfo.getId()) + "");
    }


    private void setView() {
        //设置顶部的布局信息
        View layout = LayoutInflater.from(this).inflate(R.layout.jiandu_header, null);
        //设置tip信息

        View footView = LayoutInflater.from(this).inflate(R.layout.jiandu_tip, null);
        // The tip views and the free-text remark field live in the footer, so initTip must run
        // before commit reads jiandutip_other.
        initTip(footView);
        // The header and footer are added before setAdapter, which older Android list views
        // require.
        listView.addFooterView(footView);
        listView.setGroupIndicator(null);
        listView.addHeaderView(layout);
        adapter = new CanyinPointExpandbleAdapter(headerStrings, map, this, editText_lisTexts);
        listView.setAdapter(adapter);
        //给重点项添加监听，自动得到最后的状态
        note_zdcount_edt.addTextChangedListener(getTextWatcher());
        // Every group starts expanded.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }


    /**
     * Fills the footer's fixed explanation texts; tip_five_tv is looked up but given no text here.
     */
    private void initTip(View footView) {
        tip_one_tv = (TextView) footView.findViewById(R.id.jiandutip_one);
        tip_two_tv = (TextView) footView.findViewById(R.id.jiandutip_two);
        tip_three_tv = (TextView) footView.findViewById(R.id.jiandutip_three);
        tip_four_tv = (TextView) footView.findViewById(R.id.jiandutip_four);
        tip_five_tv = (TextView) footView.findViewById(R.id.jiandutip_five);
        jiandutip_other = (EditText) footView.findViewById(R.id.jiandutip_other);

        tip_one_tv.setText("说明：1.表中*号项目为重点项，其他项目为一般项。每次检查的重点项应不少于3项，一般项应不少于7项。");
        tip_two_tv.setText("2.检查结果判定方法：①符合：未发现检查的重点项和一般项存在问题；②基本符合：发现检查的重点项存在1项及以下不合格且70%≤一般项合格率＜100%；" +
                "③不符合：发现检查的重点项存在2项及以上不合格，或一般项合格率＜70%。");
        tip_three_tv.setText("3．当次检查发现的不合格项目，应列入下次检查必查项目。");
        tip_four_tv.setText("4．存在合理缺项时，一般项合格率的计算方法为：合格项目数/（检查的项目数－合理缺项的项目数）×100%。");

    }


    //初始化
    private void initData() {
        // headerStrings supplies one title per group. item_array must hold at least 30 entries,
        // because indices up to 29 are read.
        resources = getResources();
        headerStrings = resources.getStringArray(R.array.canyin_checkpoint_header);
        item_array = resources.getStringArray(R.array.canyin_checkpoint_items);

        // Consecutive inclusive ranges cover item indices 0 to 29 with no gaps: the groups hold 1,
        // 3, 2, 4, 4, 3, 6, 4 and 3 items, 30 in all.
        addItemtoMap(0, 0, 0);
        addItemtoMap(1, 3, 1);
        addItemtoMap(4, 5, 2);
        addItemtoMap(6, 9, 3);
        addItemtoMap(10, 13, 4);
        addItemtoMap(14, 16, 5);
        addItemtoMap(17, 22, 6);
        addItemtoMap(23, 26, 7);

        addItemtoMap(27, 29, 8);


    }

    /**
     * Builds one group's rows for item indices start to end inclusive and stores them under
     * position, replacing any list already there. Each index is checked against start_lable by a
     * linear scan, and a match gets a leading asterisk. Labels are one-based, so index 4 becomes
     * "*5" and index 8 becomes "9".
     */
    private void addItemtoMap(int start, int end, int position) {

        ArrayList<JianDuBean> list = new ArrayList<JianDuBean>();
        for (int i = start; i <= end; i++) {
            boolean flage = false;
            for (int j = 0; j < start_lable.length; j++) {
                if (i == start_lable[j]) {
                    flage = true;
                    break;
                }
            }
            if (flage) {
                list.add(new JianDuBean("*" + (i + 1), item_array[i], "", "", "3"));
            } else {
                list.add(new JianDuBean((i + 1) + "", item_array[i], "", "", "3"));
            }
        }
        map.put(position, list);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.point_commit:

                // Taps while a request is pending, or after a successful save, reach the else
                // branch and only show a toast.
                if (button_flage) {
                    // Six header fields must not be empty; the first empty one stops the check
                    // with a single toast.
                    ArrayList<EditText> editTexts_list = new ArrayList<EditText>();
                    editTexts_list.add(note_address_edt);
                    editTexts_list.add(note_name_edt);
                    editTexts_list.add(note_lxfs_edt);
                    editTexts_list.add(note_licno_edt);
                    editTexts_list.add(note_checkcount_edt);
                    editTexts_list.add(note_jcsj_edt);

                    boolean flage = true;
                    for (int i = 0; i < editTexts_list.size(); i++) {
                        boolean value = TextUtils.isEmpty(editTexts_list.get(i).getText().toString());
                        if (value) {
                            flage = false;
                            Toast.makeText(getApplicationContext(), "您有必填项目未选择，红色边框为必填项目！", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    if (flage) {
                        // This local map shadows the group map field. All four keys must be
                        // present, since each Integer value is unboxed into an int.
                        HashMap<String, Integer> map = adapter.getSelectCount();
                        if (map != null) {

                            zdx_wt = map.get("imp_bhg");
                            normal_wt = map.get("nor_bhg");
                            zdx = map.get("import");
                            normal = map.get("normal");

                            // break leaves the switch, so commit is skipped. Example: 3 checked
                            // key items and 6 checked general items pass this test but stop at the
                            // next one.
                            if (zdx < 3) {
                                Toast.makeText(getApplicationContext(), "重点项检查数目小于 3 项",
                                        Toast.LENGTH_SHORT).show();
                                break;
                            }
                            if (normal < 7) {
                                Toast.makeText(getApplicationContext(), "一般项检查数目小于 7 项", Toast.LENGTH_SHORT)
                                        .show();
                                break;
                            }
                            if (zdx >= 3 && normal >= 7) {

                                commit();
                            }


                        }

                    }


                } else {
                    Toast.makeText(getApplicationContext(), "请勿重复提交！", Toast.LENGTH_SHORT).show();
                }
                break;
            // Each date field passes its own EditText to a new DateUtil.
            case R.id.note_date_edt:
                DateUtil dateUtil = new DateUtil();
                dateUtil.getDate(this, null, note_jcsj_edt);
                break;
            case R.id.note_zfsj_edt:
                DateUtil dateUtil1 = new DateUtil();
                dateUtil1.getDate(this, null, note_zfsj_edt);
                break;
            case R.id.note_dwsj_edt:
                DateUtil dateUtil2 = new DateUtil();
                dateUtil2.getDate(this, null, note_dwsj_edt);
                break;
        }
    }


    /**
     * 提交数据到服务器
     */
    private void commit() {

        // Collects header fields, enterprise data, adapter results, sign-off texts and decoded
        // user and organisation values into one map. It then serialises the map with Gson and
        // posts it as the single body parameter strObject.
        HashMap<String, Object> objectMap = new HashMap<String, Object>();
        // An empty number only shows a warning; the record is still sent with an empty reviewno.
        if (TextUtils.isEmpty(bianhao_tv.getText().toString())) {
            objectMap.put("reviewno", "");
            Toast.makeText(getApplicationContext(), "编号为空", Toast.LENGTH_SHORT).show();
        } else {

            // Keeps the part after the first colon, trimmed: the text "No:ABC" yields "ABC". The
            // text needs a colon, otherwise index 1 does not exist.
            objectMap.put("reviewno", bianhao_tv.getText().toString().split(":")[1].trim());
        }
        objectMap.put("reviewnum", note_checkcount_edt.getText().toString().trim() + "");//检查次数
        objectMap.put("reviewtype", intent.getStringExtra("type"));
        objectMap.put("fsuserid", enterinfo.getId() + "");
        // entname, address, phone and enttype are trimmed with no null check, so the enterprise
        // must carry all four; only fzr falls back to an empty string.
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
        // The date text and BaseParm.gethhmmss are joined here with no separator added.
        objectMap.put("reviewtime", note_jcsj_edt.getText().toString().trim() + BaseParm.gethhmmss());//检查时间

        objectMap.put("reviewresult", adapter.getCheckResult());
        objectMap.put("remarks", adapter.getBeizhuResult());
        objectMap.put("lightfailnum", note_ybwtxcount_edt.getText().toString().trim() + "");
        objectMap.put("lightfailno", note_ybwtxxuhao_edt.getText().toString().trim() + "");
        objectMap.put("gravefailnum", note_zdwtxcount_edt.getText().toString().trim() + "");
        objectMap.put("gravefailno", note_zdwtxxuhao_edt.getText().toString().trim() + "");
        objectMap.put("reviewer", note_zfry_edt.getText().toString().trim() + "");
        // The organisation id, name and code and the user id are read encoded from the "update"
        // preferences and decoded with Constant.SERCRET_KEY; a missing entry is decoded from an
        // empty string.
        objectMap.put("orgid", Encoder.decode(Constant.SERCRET_KEY, getSharedPreferences("update", MODE_APPEND).getString("userorgid", "")));
        objectMap.put("orgname", Encoder.decode(Constant.SERCRET_KEY, getSharedPreferences("update", MODE_APPEND).getString("userorgname", "")));
        objectMap.put("orgcode", Encoder.decode(Constant.SERCRET_KEY, getSharedPreferences("update", MODE_APPEND).getString("orgcode", "")));//所属部门
        // If neither a radio pick nor the watcher has set them, these are null, and Gson's default
        // settings leave null map values out of the JSON.
        objectMap.put("reportresult", jcjg);
        objectMap.put("handresult", cljg);
        objectMap.put("reviewpath", "null");
        objectMap.put("userid", Encoder.decode(Constant.SERCRET_KEY, getSharedPreferences("update", MODE_APPEND).getString("user_id", "")));
        // Blank optional texts are sent as empty strings; the others are trimmed.
        if (TextUtils.isEmpty(jiandutip_other.getText().toString())) {
            objectMap.put("reviewremark", "");
        } else {
            objectMap.put("reviewremark", jiandutip_other.getText().toString().trim() + "");
        }
        if (TextUtils.isEmpty(note_shuom_edt.getText().toString())) {
            objectMap.put("reportremark", "");
        } else {
            objectMap.put("reportremark", note_shuom_edt.getText().toString().trim() + "");
        }
        if (TextUtils.isEmpty(note_dwyj_edt.getText().toString())) {
            objectMap.put("entopinion", "");
        } else {
            objectMap.put("entopinion", note_dwyj_edt.getText().toString().trim() + "");
        }
        // An empty sign date falls back to BaseParm.getTime instead of the date plus the time of
        // day.
        if (TextUtils.isEmpty(note_zfsj_edt.getText().toString())) {
            objectMap.put("resigntime", BaseParm.getTime());
        } else {
            objectMap.put("resigntime", note_zfsj_edt.getText().toString().trim() + BaseParm.gethhmmss());
        }
        if (TextUtils.isEmpty(note_dwsj_edt.getText().toString())) {
            objectMap.put("fssigntime", BaseParm.getTime());
        } else {
            objectMap.put("fssigntime", note_dwsj_edt.getText().toString().trim() + BaseParm.gethhmmss());
        }


        RequestParams params = new RequestParams();

        System.out.println("-------------" + new Gson().toJson(objectMap));
        params.addBodyParameter("strObject", new Gson().toJson(objectMap));
        Log.i("params", params.toString());
        HttpUtils httpUtils = new HttpUtils();
        // No second record is sent while this one waits for its reply; a failure allows a retry.
        button_flage = false;
        // The callbacks run after send returns, so button_flage is already false when either
        // callback runs.
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://www.inspection.example/billyexjg/api/v1/entreview/entReviewAdd.do", params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String message) {
                // Any transport failure makes submitting possible again.
                button_flage = true;
                Toast.makeText(CanyinServicePointActivity.this, "添加不成功！请重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Log.i("url", arg0.toString());
                try {
                    JSONObject jsonObject = new JSONObject(arg0.result);
                    // A reply whose status is true keeps button_flage false, so later taps only
                    // warn about a repeat. A false or missing status makes submitting possible
                    // again.
                    if (jsonObject.optBoolean("status")) {
                        Toast.makeText(CanyinServicePointActivity.this, "添加成功！", Toast.LENGTH_SHORT).show();
                        button_flage = false;

                    } else {
                        button_flage = true;
                        Toast.makeText(CanyinServicePointActivity.this, "添加不成功！请重试！", Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed leaves button_flage false, so the button keeps
                    // refusing to submit.
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * 重点项数目变化时，根据选择结果自动判定检查结果和处理结果
     */
    private TextWatcher getTextWatcher() {
        // Works out both results again whenever the key-item count text changes, from whatever the
        // adapter's getSelectCount reports at that moment; changes to other fields do not start
        // it.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                HashMap<String, Integer> map = adapter.getSelectCount();
                if (map != null) {

                    zdx_wt = map.get("imp_bhg");
                    normal_wt = map.get("nor_bhg");
                    zdx = map.get("import");
                    normal = map.get("normal");

                    // Pass rate of the general items; no checked general items counts as 1.
                    // Example: 10 checked with 3 failed gives 0.7.
                    double ybx_gailv;
                    if (normal == 0) {
                        ybx_gailv = 1;
                    } else {
                        ybx_gailv = (normal * 1.0 - normal_wt * 1.0) / (normal * 1.0);
                    }

                    // The rules run in order, and a later match overwrites an earlier one. If none
                    // matches, the previous selection and strings stay as they were.
                    if (zdx_wt == 0 && normal_wt == 0) {
                        jcjg_RadioButton_one.setChecked(true);
                        cljg_RadioButton_one.setChecked(true);
                        // These are assigned after setChecked, so the literals are what jcjg and
                        // cljg hold afterwards even if the radio listener also fires.
                        jcjg = "符合";
                        cljg = "通过";
                    }
                    // Example: 1 failed key item and 10 checked general items with 3 failed gives
                    // a rate of 0.7 and the basic-compliance pair. With 4 failed, the rate is 0.6
                    // and the last rule applies instead.
                    if (normal != 0) {
                        if ((zdx_wt > 0 || normal_wt > 0) && zdx_wt <= 1 && ybx_gailv >= 0.7) {
                            jcjg_RadioButton_two.setChecked(true);
                            cljg_RadioButton_two.setChecked(true);
                            jcjg = "基本符合";
                            cljg = "书面限期整改";
                        }
                    } else {
                        // With no checked general items, a single failed key item is marked
                        // non-compliant here.
                        if (zdx_wt == 1) {
                            jcjg_RadioButton_three.setChecked(true);
                            cljg_RadioButton_three.setChecked(true);
                            jcjg = "不符合";
                            // The handling text ends with a space and is sent as it is.
                            cljg = "食品生产经营者立即停止食品生产经营活动 ";
                        }
                    }

                    // Runs last, so 2 failed key items with no general failures still end as
                    // non-compliant.
                    if (zdx_wt >= 2 || ybx_gailv < 0.7) {
                        jcjg_RadioButton_three.setChecked(true);
                        cljg_RadioButton_three.setChecked(true);
                        jcjg = "不符合";
                        cljg = "食品生产经营者立即停止食品生产经营活动 ";
                    }

                }

            }
        };
        return watcher;
    }

}
