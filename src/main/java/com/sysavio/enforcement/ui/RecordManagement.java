/*
 * Lets the user tick items from five lists headed 12, 6, 3, 2 and 1 for the enterprise whose name
 * and registration number are cached in the "register" preferences, then submits the picks.
 * Tapping a list header shows that list's ScrollView and hides the other four, while ticking or
 * unticking any of the forty-five checkboxes sets or clears a four-digit code in its matching
 * string field. On commit, postScores joins the non-empty codes through getTableData, wraps them
 * with enterprise and user details in getData, and runs a ScoresTask with the result. When the
 * task reports a not-ok result or fails, saveLocal writes the record to local storage under its
 * sid and appends that sid to a "scores_sids" index string.
 */
package com.sysavio.enforcement.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.common.Encoder;
import com.sysavio.enforcement.common.IOUtil;
import com.sysavio.enforcement.common.StringUtils;
import com.sysavio.enforcement.common.Utils;
import com.sysavio.enforcement.model.SubmitScoresResult;
import com.sysavio.enforcement.task.BaseTask;
import com.sysavio.enforcement.task.ScoresTask;
import com.sysavio.enforcement.task.TaskManager;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordManagement extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    /******定义成员变量*******/
    private String strEmpid;//用户empid
    
    /**
     * Read once in onCreate; they fill the two header TextViews in initView and the "regno" and
     * "entername" entries of the payload built by getData.
     */
    private String strRegName;//企业注册号
    private String strComName ;//企业名称
    private TextView tvComName;//企业名称
    private TextView tvComRegNum;//企业注册号
    
    /**
     * Held so the anonymous task listener in postScores and the IOUtil calls in saveLocal can
     * reach this activity.
     */
    private Context context;
    /**
     * Each scores field is either "" or its fixed code, set only by onCheckedChanged; the digits
     * in the name give list and item, so scores_6_4 holds "0604" while record_cb_6_4 is ticked.
     * getTableData reads all forty-five of them.
     */
    private String scores_12_1="";
    private String scores_12_2="";
    private String scores_12_3="";
    private String scores_12_4="";
    private String scores_12_5="";
    private String scores_12_6="";
    private String scores_12_7="";
    private String scores_12_8="";
    private String scores_6_1="";
    private String scores_6_2="";
    private String scores_6_3="";
    private String scores_6_4="";
    private String scores_6_5="";
    private String scores_6_6="";
    private String scores_6_7="";
    private String scores_6_8="";
    private String scores_3_1="";
    private String scores_3_2="";
    private String scores_3_3="";
    private String scores_3_4="";
    private String scores_3_5="";
    private String scores_3_6="";
    private String scores_3_7="";
    private String scores_2_1="";
    private String scores_2_2="";
    private String scores_2_3="";
    private String scores_2_4="";
    private String scores_2_5="";
    private String scores_2_6="";
    private String scores_2_7="";
    private String scores_2_8="";
    private String scores_2_9="";
    private String scores_1_1="";
    private String scores_1_2="";
    private String scores_1_3="";
    private String scores_1_4="";
    private String scores_1_5="";
    private String scores_1_6="";
    private String scores_1_7="";
    private String scores_1_8="";
    private String scores_1_9="";
    private String scores_1_10="";
    private String scores_1_11="";
    private String scores_1_12="";
    private String scores_1_13="";
    
    /**
     * Filled in onCreate by decoding the "userinfo" preference values with Encoder.decode and
     * Constant.SERCRET_KEY.
     */
    private String insOrg = "";
	private String insOrgID = "";
	private String insRealName = "";
	private String insOrgCode = "";
    
    /**
     * Five list headers plus the commit and cancel buttons, all routed to onClick.
     */
    private TextView tvTwelve;
    private TextView tvSix;
    private TextView tvThr;
    private TextView tvTwo;
    private TextView tvOne;
    private Button tvSave;
    private Button tvCancel;
    
    /**
     * The five list containers; initView and listSelected leave exactly one of them VISIBLE at a
     * time.
     */
    private ScrollView linearLayout_12;
    private ScrollView linearLayout_6;
    private ScrollView linearLayout_3;
    private ScrollView linearLayout_2;
    private ScrollView linearLayout_1;
    
    /**
     * Items of the 12 list; onCheckedChanged tells them apart by their ids record_cb_12_1 to
     * record_cb_12_8.
     */
    private CheckBox cbTwel_1;
    private CheckBox cbTwel_2;
    private CheckBox cbTwel_3;
    private CheckBox cbTwel_4;
    private CheckBox cbTwel_5;
    private CheckBox cbTwel_6;
    private CheckBox cbTwel_7;
    private CheckBox cbTwel_8;
    
    /**
     * Items of the 6 list, ids record_cb_6_1 to record_cb_6_8.
     */
    private CheckBox cbSix_1;
    private CheckBox cbSix_2;
    private CheckBox cbSix_3;
    private CheckBox cbSix_4;
    private CheckBox cbSix_5;
    private CheckBox cbSix_6;
    private CheckBox cbSix_7;
    private CheckBox cbSix_8;
    
    /**
     * Items of the 3 list, ids record_cb_3_1 to record_cb_3_7.
     */
    private CheckBox cbThr_1;
    private CheckBox cbThr_2;
    private CheckBox cbThr_3;
    private CheckBox cbThr_4;
    private CheckBox cbThr_5;
    private CheckBox cbThr_6;
    private CheckBox cbThr_7;
    
    /**
     * Items of the 2 list, ids record_cb_2_1 to record_cb_2_9.
     */
    private CheckBox cbTwo_1;
    private CheckBox cbTwo_2;
    private CheckBox cbTwo_3;
    private CheckBox cbTwo_4;
    private CheckBox cbTwo_5;
    private CheckBox cbTwo_6;
    private CheckBox cbTwo_7;
    private CheckBox cbTwo_8;
    private CheckBox cbTwo_9;
    
    /**
     * Items of the 1 list, ids record_cb_1_1 to record_cb_1_13.
     */
    private CheckBox cbOne_1;
    private CheckBox cbOne_2;
    private CheckBox cbOne_3;
    private CheckBox cbOne_4;
    private CheckBox cbOne_5;
    private CheckBox cbOne_6;
    private CheckBox cbOne_7;
    private CheckBox cbOne_8;
    private CheckBox cbOne_9;
    private CheckBox cbOne_10;
    private CheckBox cbOne_11;
    private CheckBox cbOne_12;
    private CheckBox cbOne_13;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.records_activity);
        // Assigned before initView and before any listener can fire, so every later toast and IO
        // call has a context.
        context=this;
        // 获取缓存的企业信息
        SharedPreferences register = getSharedPreferences("register",
                Context.MODE_PRIVATE);
        // A missing key falls back to "", so the header shows blank text and getData sends empty
        // strings rather than failing.
        strRegName = register.getString("regno", "");
        strComName = register.getString("entername", "");
        strEmpid = register.getString("empid", "");
        
        SharedPreferences spUserInfo = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // The stored values are encoded, so each one is passed through Encoder.decode with
        // Constant.SERCRET_KEY before use.
        insOrg =  Encoder.decode(Constant.SERCRET_KEY, spUserInfo.getString("userorgname", ""));
		insOrgID = Encoder.decode(Constant.SERCRET_KEY, spUserInfo.getString("userorgid", ""));
		insRealName = Encoder.decode(Constant.SERCRET_KEY, spUserInfo.getString("userrealname", ""));
		insOrgCode = Encoder.decode(Constant.SERCRET_KEY, spUserInfo.getString("orgcode", ""));
        
        // Must run after the preferences are read, because initView writes strComName and
        // strRegName into the header views.
        initTitle();
        initView();
      
    }
    private void initTitle() {
    }
    
    /**
     * Binds every view, writes the cached enterprise details into the header, shows the 12 list
     * first and registers this activity as the click and checked-change listener for all views it
     * binds.
     */
    private void initView() {
        // 获取企业注册号
        tvComName = (TextView) findViewById(R.id.enterprise_name);//企业名称
        tvComRegNum = (TextView) findViewById(R.id.enterprise_reg_num);//企业注册号
        
        // Shows the values onCreate read; both are "" when the "register" preferences lack them.
        tvComName.setText(strComName);
        tvComRegNum.setText(strRegName);
        
        tvTwelve = (TextView) findViewById(R.id.num_12);//12分
        tvSix = (TextView) findViewById(R.id.num_6);//6分
        tvThr = (TextView) findViewById(R.id.num_3);//3分
        tvTwo = (TextView) findViewById(R.id.num_2);//2分
        tvOne = (TextView) findViewById(R.id.num_1);//1分
        tvSave = (Button) findViewById(R.id.record_commit);//保存
        tvCancel = (Button) findViewById(R.id.record_cancel);//取消
        
        // All seven clickable views share onClick, which tells them apart by view id.
        tvSave.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvTwelve.setOnClickListener(this);
        tvSix.setOnClickListener(this);
        tvThr.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
        tvOne.setOnClickListener(this);
        
        linearLayout_12 = (ScrollView) findViewById(R.id.record_list_12);
        linearLayout_6 = (ScrollView) findViewById(R.id.record_list_6);
        linearLayout_3 = (ScrollView) findViewById(R.id.record_list_3);
        linearLayout_2 = (ScrollView) findViewById(R.id.record_list_2);
        linearLayout_1 = (ScrollView) findViewById(R.id.record_list_1);
        // The 12 list is the starting view, matching what listSelected(12) would produce.
        linearLayout_12.setVisibility(View.VISIBLE);
        linearLayout_6.setVisibility(View.GONE);
        linearLayout_3.setVisibility(View.GONE);
        linearLayout_2.setVisibility(View.GONE);
        linearLayout_1.setVisibility(View.GONE);
        
        // A checkbox whose listener is not registered would never update its scores field, so its
        // tick would be left out of the submission.
        cbTwel_1 = (CheckBox) findViewById(R.id.record_cb_12_1);
        cbTwel_2 = (CheckBox) findViewById(R.id.record_cb_12_2);
        cbTwel_3 = (CheckBox) findViewById(R.id.record_cb_12_3);
        cbTwel_4 = (CheckBox) findViewById(R.id.record_cb_12_4);
        cbTwel_5 = (CheckBox) findViewById(R.id.record_cb_12_5);
        cbTwel_6 = (CheckBox) findViewById(R.id.record_cb_12_6);
        cbTwel_7 = (CheckBox) findViewById(R.id.record_cb_12_7);
        cbTwel_8 = (CheckBox) findViewById(R.id.record_cb_12_8);
        cbTwel_1.setOnCheckedChangeListener(this);
        cbTwel_2.setOnCheckedChangeListener(this);
        cbTwel_3.setOnCheckedChangeListener(this);
        cbTwel_4.setOnCheckedChangeListener(this);
        cbTwel_5.setOnCheckedChangeListener(this);
        cbTwel_6.setOnCheckedChangeListener(this);
        cbTwel_7.setOnCheckedChangeListener(this);
        cbTwel_8.setOnCheckedChangeListener(this);
        
        cbSix_1 = (CheckBox) findViewById(R.id.record_cb_6_1);
        cbSix_2 = (CheckBox) findViewById(R.id.record_cb_6_2);
        cbSix_3 = (CheckBox) findViewById(R.id.record_cb_6_3);
        cbSix_4 = (CheckBox) findViewById(R.id.record_cb_6_4);
        cbSix_5 = (CheckBox) findViewById(R.id.record_cb_6_5);
        cbSix_6 = (CheckBox) findViewById(R.id.record_cb_6_6);
        cbSix_7 = (CheckBox) findViewById(R.id.record_cb_6_7);
        cbSix_8 = (CheckBox) findViewById(R.id.record_cb_6_8);
        cbSix_1.setOnCheckedChangeListener(this);
        cbSix_2.setOnCheckedChangeListener(this);
        cbSix_3.setOnCheckedChangeListener(this);
        cbSix_4.setOnCheckedChangeListener(this);
        cbSix_5.setOnCheckedChangeListener(this);
        cbSix_6.setOnCheckedChangeListener(this);
        cbSix_7.setOnCheckedChangeListener(this);
        cbSix_8.setOnCheckedChangeListener(this);
        
        cbThr_1 = (CheckBox) findViewById(R.id.record_cb_3_1);
        cbThr_2 = (CheckBox) findViewById(R.id.record_cb_3_2);
        cbThr_3 = (CheckBox) findViewById(R.id.record_cb_3_3);
        cbThr_4 = (CheckBox) findViewById(R.id.record_cb_3_4);
        cbThr_5 = (CheckBox) findViewById(R.id.record_cb_3_5);
        cbThr_6 = (CheckBox) findViewById(R.id.record_cb_3_6);
        cbThr_7 = (CheckBox) findViewById(R.id.record_cb_3_7);
        cbThr_1.setOnCheckedChangeListener(this);
        cbThr_2.setOnCheckedChangeListener(this);
        cbThr_3.setOnCheckedChangeListener(this);
        cbThr_4.setOnCheckedChangeListener(this);
        cbThr_5.setOnCheckedChangeListener(this);
        cbThr_6.setOnCheckedChangeListener(this);
        cbThr_7.setOnCheckedChangeListener(this);
        
        cbTwo_1 = (CheckBox) findViewById(R.id.record_cb_2_1);
        cbTwo_2 = (CheckBox) findViewById(R.id.record_cb_2_2);
        cbTwo_3 = (CheckBox) findViewById(R.id.record_cb_2_3);
        cbTwo_4 = (CheckBox) findViewById(R.id.record_cb_2_4);
        cbTwo_5 = (CheckBox) findViewById(R.id.record_cb_2_5);
        cbTwo_6 = (CheckBox) findViewById(R.id.record_cb_2_6);
        cbTwo_7 = (CheckBox) findViewById(R.id.record_cb_2_7);
        cbTwo_8 = (CheckBox) findViewById(R.id.record_cb_2_8);
        cbTwo_9 = (CheckBox) findViewById(R.id.record_cb_2_9);
        cbTwo_1.setOnCheckedChangeListener(this);
        cbTwo_2.setOnCheckedChangeListener(this);
        cbTwo_3.setOnCheckedChangeListener(this);
        cbTwo_4.setOnCheckedChangeListener(this);
        cbTwo_5.setOnCheckedChangeListener(this);
        cbTwo_6.setOnCheckedChangeListener(this);
        cbTwo_7.setOnCheckedChangeListener(this);
        cbTwo_8.setOnCheckedChangeListener(this);
        cbTwo_9.setOnCheckedChangeListener(this);
        
        // The 1 list has thirteen items, the most of any list, and its two-digit item numbers
        // still fit the four-digit code format.
        cbOne_1 = (CheckBox) findViewById(R.id.record_cb_1_1);
        cbOne_2 = (CheckBox) findViewById(R.id.record_cb_1_2);
        cbOne_3 = (CheckBox) findViewById(R.id.record_cb_1_3);
        cbOne_4 = (CheckBox) findViewById(R.id.record_cb_1_4);
        cbOne_5 = (CheckBox) findViewById(R.id.record_cb_1_5);
        cbOne_6 = (CheckBox) findViewById(R.id.record_cb_1_6);
        cbOne_7 = (CheckBox) findViewById(R.id.record_cb_1_7);
        cbOne_8 = (CheckBox) findViewById(R.id.record_cb_1_8);
        cbOne_9 = (CheckBox) findViewById(R.id.record_cb_1_9);
        cbOne_10 = (CheckBox) findViewById(R.id.record_cb_1_10);
        cbOne_11 = (CheckBox) findViewById(R.id.record_cb_1_11);
        cbOne_12 = (CheckBox) findViewById(R.id.record_cb_1_12);
        cbOne_13 = (CheckBox) findViewById(R.id.record_cb_1_13);
        cbOne_1.setOnCheckedChangeListener(this);
        cbOne_2.setOnCheckedChangeListener(this);
        cbOne_3.setOnCheckedChangeListener(this);
        cbOne_4.setOnCheckedChangeListener(this);
        cbOne_5.setOnCheckedChangeListener(this);
        cbOne_6.setOnCheckedChangeListener(this);
        cbOne_7.setOnCheckedChangeListener(this);
        cbOne_8.setOnCheckedChangeListener(this);
        cbOne_9.setOnCheckedChangeListener(this);
        cbOne_10.setOnCheckedChangeListener(this);
        cbOne_11.setOnCheckedChangeListener(this);
        cbOne_12.setOnCheckedChangeListener(this);
        cbOne_13.setOnCheckedChangeListener(this);
        
        
    }
    @Override
    public void onClick(View v) {
        // Commit starts the submission, cancel closes the screen without sending or saving, and
        // each list header switches the visible list; any other id is ignored.
        switch (v.getId()) {
        case R.id.record_commit:
            postScores();
            break;
            
        case R.id.record_cancel:
            finish();
            break;

        // The number passed matches the header's list, so listSelected(12) is reached from the
        // num_12 header.
        case R.id.num_12:
            listSelected(12);
            break;

        case R.id.num_6:
            listSelected(6);
            break;

        case R.id.num_3:
            listSelected(3);
            break;

        case R.id.num_2:
            listSelected(2);
            break;

        case R.id.num_1:
            listSelected(1);
            break;
        default:
            
            break;
        }
    }
    /**
     * Shows the list named by the argument and hides the other four; for example listSelected(3)
     * leaves only record_list_3 VISIBLE. A value other than 12, 6, 3, 2 or 1 matches no case and
     * leaves all visibility unchanged.
     */
    private void listSelected(int list){
        
        switch(list){
        case 12:
            
            linearLayout_12.setVisibility(View.VISIBLE);
            linearLayout_6.setVisibility(View.GONE);
            linearLayout_3.setVisibility(View.GONE);
            linearLayout_2.setVisibility(View.GONE);
            linearLayout_1.setVisibility(View.GONE);
            
            break;
            
        case 6:
            linearLayout_12.setVisibility(View.GONE);
            linearLayout_6.setVisibility(View.VISIBLE);
            linearLayout_3.setVisibility(View.GONE);
            linearLayout_2.setVisibility(View.GONE);
            linearLayout_1.setVisibility(View.GONE);
            
            break;
            
        case 3:
            linearLayout_12.setVisibility(View.GONE);
            linearLayout_6.setVisibility(View.GONE);
            linearLayout_3.setVisibility(View.VISIBLE);
            linearLayout_2.setVisibility(View.GONE);
            linearLayout_1.setVisibility(View.GONE);
            
            break;
            
        case 2:
            linearLayout_12.setVisibility(View.GONE);
            linearLayout_6.setVisibility(View.GONE);
            linearLayout_3.setVisibility(View.GONE);
            linearLayout_2.setVisibility(View.VISIBLE);
            linearLayout_1.setVisibility(View.GONE);
            
            break;
            
        case 1:
            linearLayout_12.setVisibility(View.GONE);
            linearLayout_6.setVisibility(View.GONE);
            linearLayout_3.setVisibility(View.GONE);
            linearLayout_2.setVisibility(View.GONE);
            linearLayout_1.setVisibility(View.VISIBLE);
            
            break;
        }
    }

    /**
     * A ticked checkbox writes a fixed code, which unticking clears: the list number in two
     * digits, then the item number in two digits. For example, record_cb_12_3 gives "1203" and
     * record_cb_1_10 gives "0110". Codes stay unique as long as neither part exceeds 99.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // An id with no case falls to default and changes no field.
        switch (buttonView.getId()) {
        case R.id.record_cb_1_1:
            scores_1_1 = isChecked ? "0101" : "";
            break;
            
        case R.id.record_cb_1_2:
            scores_1_2 = isChecked ? "0102" : "";
            break;

        case R.id.record_cb_1_3:
            scores_1_3 = isChecked ? "0103" : "";
            break;

        case R.id.record_cb_1_4:
            scores_1_4 = isChecked ? "0104" : "";
            break;

        case R.id.record_cb_1_5:
            scores_1_5 = isChecked ? "0105" : "";
            break;

        case R.id.record_cb_1_6:
            scores_1_6 = isChecked ? "0106" : "";
            break;

        case R.id.record_cb_1_7:
            scores_1_7 = isChecked ? "0107" : "";
            break;

        case R.id.record_cb_1_8:
            scores_1_8 = isChecked ? "0108" : "";
            break;

        case R.id.record_cb_1_9:
            scores_1_9 = isChecked ? "0109" : "";
            break;

        case R.id.record_cb_1_10:
            scores_1_10 = isChecked ? "0110" : "";
            break;

        case R.id.record_cb_1_11:
            scores_1_11 = isChecked ? "0111" : "";
            break;

        case R.id.record_cb_1_12:
            scores_1_12 = isChecked ? "0112" : "";
            break;

        case R.id.record_cb_1_13:
            scores_1_13 = isChecked ? "0113" : "";
            break;

        case R.id.record_cb_6_1:
            scores_6_1 = isChecked ? "0601" : "";
            break;

        case R.id.record_cb_6_2:
            scores_6_2 = isChecked ? "0602" : "";
            break;

        case R.id.record_cb_6_3:
            scores_6_3 = isChecked ? "0603" : "";
            break;

        case R.id.record_cb_6_4:
            scores_6_4 = isChecked ? "0604" : "";
            break;

        case R.id.record_cb_6_5:
            scores_6_5 = isChecked ? "0605" : "";
            break;

        case R.id.record_cb_6_6:
            scores_6_6 = isChecked ? "0606" : "";
            break;

        case R.id.record_cb_6_7:
            scores_6_7 = isChecked ? "0607" : "";
            break;

        case R.id.record_cb_6_8:
            scores_6_8 = isChecked ? "0608" : "";
            break;

        case R.id.record_cb_3_1:
            scores_3_1 = isChecked ? "0301" : "";
            break;

        case R.id.record_cb_3_2:
            scores_3_2 = isChecked ? "0302" : "";
            break;

        case R.id.record_cb_3_3:
            scores_3_3 = isChecked ? "0303" : "";
            break;

        case R.id.record_cb_3_4:
            scores_3_4 = isChecked ? "0304" : "";
            break;

        case R.id.record_cb_3_5:
            scores_3_5 = isChecked ? "0305" : "";
            break;

        case R.id.record_cb_3_6:
            scores_3_6 = isChecked ? "0306" : "";
            break;

        case R.id.record_cb_3_7:
            scores_3_7 = isChecked ? "0307" : "";
            break;

        case R.id.record_cb_12_1:
            scores_12_1 = isChecked ? "1201" : "";
            break;

        case R.id.record_cb_12_2:
            scores_12_2 = isChecked ? "1202" : "";
            break;

        case R.id.record_cb_12_3:
            scores_12_3 = isChecked ? "1203" : "";
            break;

        case R.id.record_cb_12_4:
            scores_12_4 = isChecked ? "1204" : "";
            break;

        case R.id.record_cb_12_5:
            scores_12_5 = isChecked ? "1205" : "";
            break;

        case R.id.record_cb_12_6:
            scores_12_6 = isChecked ? "1206" : "";
            break;

        case R.id.record_cb_12_7:
            scores_12_7 = isChecked ? "1207" : "";
            break;

        case R.id.record_cb_12_8:
            scores_12_8 = isChecked ? "1208" : "";
            break;

        case R.id.record_cb_2_1:
            scores_2_1 = isChecked ? "0201" : "";
            break;

        case R.id.record_cb_2_2:
            scores_2_2 = isChecked ? "0202" : "";
            break;

        case R.id.record_cb_2_3:
            scores_2_3 = isChecked ? "0203" : "";
            break;

        case R.id.record_cb_2_4:
            scores_2_4 = isChecked ? "0204" : "";
            break;

        case R.id.record_cb_2_5:
            scores_2_5 = isChecked ? "0205" : "";
            break;

        case R.id.record_cb_2_6:
            scores_2_6 = isChecked ? "0206" : "";
            break;

        case R.id.record_cb_2_7:
            scores_2_7 = isChecked ? "0207" : "";
            break;

        case R.id.record_cb_2_8:
            scores_2_8 = isChecked ? "0208" : "";
            break;

        case R.id.record_cb_2_9:
            scores_2_9 = isChecked ? "0209" : "";
            break;

        default:
            
            break;
    }
    }
    /**
     * Validates the joined selection, then either warns and stays on screen, or builds the payload
     * once and sends it through a ScoresTask whose listener finishes the activity on success or
     * stores the record locally otherwise.
     */
    private void postScores(){
        
        // When StringUtils.hasNull reports true for the joined codes, only a short toast is shown
        // and no task is created.
        if(StringUtils.hasNull(getTableData())){
            Toast.makeText(context, R.string.str_table_has_null, Toast.LENGTH_SHORT).show();
        }else{
            // Declared final because the anonymous listener below uses the same object, so a
            // locally saved record carries the same sid as the one sent.
            final JSONObject object = getData();
            String loadingMsg = getString(R.string.str_submit_scores_info);
            String failMsg = getString(R.string.str_submit_scores_info_failed);
            // The loading and failure strings are handed to the task itself, separate from the
            // toasts the listener shows.
            ScoresTask mTask = new ScoresTask(RecordManagement.this, loadingMsg, failMsg);
            // The task is registered with the shared TaskManager before its listener is attached
            // and before execute is called.
            TaskManager.getInstance().addTask(mTask);
            mTask.setTaskListener(new BaseTask.TaskListener<SubmitScoresResult>() {

                @Override
                public void onSucess(SubmitScoresResult result) {
                    // Only an ok result closes the screen; a result that is not ok keeps the user
                    // here and falls back to local storage like a failed call.
                    if (result.isOk()) {
                        Toast.makeText(context, R.string.str_submit_scores_info, Toast.LENGTH_LONG).show();
                        // Logs the full payload, including the sid and the joined codes, under the
                        // tag "socro".
                        Log.i("socro", object.toString());
                        finish();
                    } else {
                        Toast.makeText(context, R.string.str_submit_scores_info_failed, Toast.LENGTH_LONG).show();
                        saveLocal(object);
                    }
                }

                @Override
                public void onFailed() {
                    // A failed call shows a different message string from the not-ok branch but
                    // saves the record the same way.
                    Toast.makeText(context, R.string.str_submit_table_info_failed, Toast.LENGTH_LONG).show();
                    saveLocal(object);
                }
            });
            try {
                // Only the inner "list" object is sent, wrapped as the single element of a JSON
                // array and passed to execute together with "1"; the top-level sid is not part of
                // the request.
                JSONArray array = new JSONArray();
                // If getData hit a JSONException before storing "list", this get throws, the catch
                // below logs it, and the task stays registered but is never executed.
                array.put(object.get("list"));
                mTask.execute("1",array.toString());
                
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
        }
        
    }
    /**
     * Writes the inner "list" object as a string under a key equal to its sid, then appends that
     * sid plus "@" to the "scores_sids" index, so two saved records give an index like
     * "1700000000000@1700000000123@".
     */
    private void saveLocal(JSONObject object){
        try {
            // Both getString calls throw JSONException if getData left the key out; the catch then
            // skips both writes, so nothing is stored.
            String sid = object.getString("sid");
            String scoresInfo = object.getString("list");
            IOUtil.writeString(context, sid, scoresInfo);
            // The record is written before the index is updated, so a sid only enters the index
            // after its data has been written.
            StringBuffer buffer = new StringBuffer(IOUtil.readString(context, "scores_sids"));
            IOUtil.writeString(context, "scores_sids",
                    buffer.append(sid).append("@").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
     
    }
    
    /**
     * Builds a two-level object: a top-level "sid" plus a "list" object holding enterprise, user
     * and selection details, which reuses that same sid.
     */
    private JSONObject getData() {
        JSONObject param = new JSONObject();
        // The sid is the current time in milliseconds, taken once and shared by both levels of the
        // payload.
        final String sid = String.valueOf(new Date().getTime());// 本地唯一标示
        JSONObject object = new JSONObject();
        try {
            object.put("regno", strRegName);
            object.put("entername", strComName);
            object.put("sid", sid);
            // User details here come from Utils.read under their own keys, each decoded with the
            // same key as in onCreate, rather than from the fields onCreate filled.
            object.put("empid", Encoder.decode(Constant.SERCRET_KEY, Utils.read(context, "user_id")));
            object.put("userRealName", Encoder.decode(Constant.SERCRET_KEY, Utils.read(context, "userrealname")));
            object.put("userOrgId", Encoder.decode(Constant.SERCRET_KEY, Utils.read(context, "userorgid")));
            object.put("userOrgName", Encoder.decode(Constant.SERCRET_KEY, Utils.read(context, "userorgname")));
            object.put("orgcode", Encoder.decode(Constant.SERCRET_KEY, Utils.read(context, "orgcode")));
            
            
            // Calls getTableData again; the selection has not changed since postScores checked it,
            // so the string is the same one that passed the check.
            object.put("speinsitem", getTableData());
            // Storing sid at the top level lets saveLocal name the stored record without reading
            // inside "list".
            param.put("sid", sid);
            // A JSONException on any put jumps to the catch, so keys after the failing one are
            // missing from the returned object.
            param.put("list", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }
    /**
     * The annotation only silences lint's API-level check for the String.isEmpty calls in this
     * method.
     */
    @SuppressLint("NewApi") 
    private String getTableData() {
    // Appends each non-empty code followed by "@", in fixed order: the 12 list, then 6, 3, 2 and
    // 1, each by item number. With record_cb_12_3 and record_cb_1_10 ticked the result is
    // "1203@0110@"; with nothing ticked it is "".
    StringBuffer strs=new StringBuffer();
    	if (!scores_12_1.isEmpty()) {
        strs.append(scores_12_1).append("@");}
    	if (!scores_12_2.isEmpty()) {
        strs.append(scores_12_2).append("@");}
    	if (!scores_12_3.isEmpty()) {
        strs.append(scores_12_3).append("@");}
    	if (!scores_12_4.isEmpty()) {
        strs.append(scores_12_4).append("@");}
    	if (!scores_12_5.isEmpty()) {
        strs.append(scores_12_5).append("@");}
    	if (!scores_12_6.isEmpty()) {
        strs.append(scores_12_6).append("@");}
    	if (!scores_12_7.isEmpty()) {
        strs.append(scores_12_7).append("@");}
    	if (!scores_12_8.isEmpty()) {
        strs.append(scores_12_8).append("@");}
        
    	// The 6 list follows all eight 12 list checks, so a 6 code always comes after any 12 code
    	// regardless of tick order.
    	if (!scores_6_1.isEmpty()) {
        strs.append(scores_6_1).append("@");}
    	if (!scores_6_2.isEmpty()) {
        strs.append(scores_6_2).append("@");}
    	if (!scores_6_3.isEmpty()) {
        strs.append(scores_6_3).append("@");}
    	if (!scores_6_4.isEmpty()) {
        strs.append(scores_6_4).append("@");}
    	if (!scores_6_5.isEmpty()) {
        strs.append(scores_6_5).append("@");}
    	if (!scores_6_6.isEmpty()) {
        strs.append(scores_6_6).append("@");}
    	if (!scores_6_7.isEmpty()) {
        strs.append(scores_6_7).append("@");}
    	if (!scores_6_8.isEmpty()) {
        strs.append(scores_6_8).append("@");}
    	
    	// The 3 list codes come next, items 1 to 7.
    	if (!scores_3_1.isEmpty()) {
        strs.append(scores_3_1).append("@");}
    	if (!scores_3_2.isEmpty()) {
        strs.append(scores_3_2).append("@");}
    	if (!scores_3_3.isEmpty()) {
        strs.append(scores_3_3).append("@");}
    	if (!scores_3_4.isEmpty()) {
        strs.append(scores_3_4).append("@");}
    	if (!scores_3_5.isEmpty()) {
        strs.append(scores_3_5).append("@");}
    	if (!scores_3_6.isEmpty()) {
        strs.append(scores_3_6).append("@");}
    	if (!scores_3_7.isEmpty()) {
        strs.append(scores_3_7).append("@");}
    	
    	// The 2 list codes come next, items 1 to 9.
    	if (!scores_2_1.isEmpty()) {
        strs.append(scores_2_1).append("@");}
    	if (!scores_2_2.isEmpty()) {
        strs.append(scores_2_2).append("@");}
    	if (!scores_2_3.isEmpty()) {
        strs.append(scores_2_3).append("@");}
    	if (!scores_2_4.isEmpty()) {
        strs.append(scores_2_4).append("@");}
    	if (!scores_2_5.isEmpty()) {
        strs.append(scores_2_5).append("@");}
    	if (!scores_2_6.isEmpty()) {
        strs.append(scores_2_6).append("@");}
    	if (!scores_2_7.isEmpty()) {
        strs.append(scores_2_7).append("@");}
    	if (!scores_2_8.isEmpty()) {
        strs.append(scores_2_8).append("@");}
    	if (!scores_2_9.isEmpty()) {
        strs.append(scores_2_9).append("@");}
    	
    	// The 1 list codes come last, items 1 to 13, so "0113" would be the final entry when
    	// ticked.
    	if (!scores_1_1.isEmpty()) {
        strs.append(scores_1_1).append("@");}
    	if (!scores_1_2.isEmpty()) {
        strs.append(scores_1_2).append("@");}
    	if (!scores_1_3.isEmpty()) {
        strs.append(scores_1_3).append("@");}
    	if (!scores_1_4.isEmpty()) {
        strs.append(scores_1_4).append("@");}
    	if (!scores_1_5.isEmpty()) {
        strs.append(scores_1_5).append("@");}
    	if (!scores_1_6.isEmpty()) {
        strs.append(scores_1_6).append("@");}
    	if (!scores_1_7.isEmpty()) {
        strs.append(scores_1_7).append("@");}
    	if (!scores_1_8.isEmpty()) {
        strs.append(scores_1_8).append("@");}
    	if (!scores_1_9.isEmpty()) {
        strs.append(scores_1_9).append("@");}
    	if (!scores_1_10.isEmpty()) {
        strs.append(scores_1_10).append("@");}
    	if (!scores_1_11.isEmpty()) {
        strs.append(scores_1_11).append("@");}
    	if (!scores_1_12.isEmpty()) {
        strs.append(scores_1_12).append("@");}
    	if (!scores_1_13.isEmpty()) {
        strs.append(scores_1_13).append("@");}
    
    	// Every code, including the last, ends with "@", so the string has a trailing separator
    	// whenever at least one box is ticked.
    	return new String(strs);
   }

}
