/*
 * Shows a daily inspection form for one business, passed in the intent as "enter", and fills it
 * with the inspector's decoded stored details and a flow id taken from the creation time. Each of
 * the 18 radio groups reports to onCheckedChanged, which stores a numeric code for its question in
 * a field. The save button calls postTable, which joins seventeen of those codes into a comma
 * list, builds a JSON payload with getData and sends it through a CirculaTableTask registered with
 * TaskManager. If the task fails or the result is not ok, the payload is kept locally under its
 * sid and the sid is added to an index string. Touching the date field opens a date picker that
 * rewrites the date text as yyyy-MM-dd.
 */
package com.sysavio.enforcement.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.common.Encoder;
import com.sysavio.enforcement.common.IOUtil;
import com.sysavio.enforcement.common.StringUtils;
import com.sysavio.enforcement.model.Enter;
import com.sysavio.enforcement.model.SubmitTableResult;
import com.sysavio.enforcement.task.BaseTask;
import com.sysavio.enforcement.task.CirculaTableTask;
import com.sysavio.enforcement.task.TaskManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialyCirculationTable extends Activity implements View.OnClickListener,
			RadioGroup.OnCheckedChangeListener,View.OnTouchListener{

	/**
	 * Key passed to every Encoder.decode call here, for values read through IOUtil.
	 */
	private static final String ENCODER_KEY = Constant.SERCRET_KEY;

	private Context context;
	private TextView titleTv,legPerTv,enterAddrTv,phoneTv;
	private TextView inspUnitEt,inspPerEt,inspEmpidEt,inspFlowidEt,dateTv;
	private TextView registerEt,directorEt;
	
	private EditText scoreTv1,scoreTv2,scoreTv3,scoreTv4;
	private RadioGroup patrolGroup,group1,group2,group3,group4,group5,
						group6,group7,group8,group9,group10,group11,group12,
						group13,group14,group15,group16,group17;
	private Button saveBtn,cancelBtn;
	
	/**
	 * Code sent as "xclx". It starts at 6, the same value that checking yes_0 sets, so an
	 * untouched patrolGroup still sends 6.
	 */
	private int radio0 = 6;
	/**
	 * One code per question: 1 when that group's yes button is checked and 2 otherwise. A group
	 * never touched keeps 0, and that 0 then appears in the list built by getTableData.
	 */
	private int radio1,radio2,radio3,radio4,radio5,radio6,radio7,radio8,radio9,radio10,
				radio11,radio12,radio13,radio14,radio15,radio16,radio17;
	
	private Enter enter;
	private ImageView backBtn,mainBtn,quitBtn;
	/**
	 * Set once in onCreate from the clock in milliseconds, shown in the form and sent as "flowid".
	 * Unlike sid, it stays the same across repeated save attempts on this screen.
	 */
	private long flowid;
	private String insOrg,insPer,insEmpid;
	
	/**
	 * Set by showDialog and used as the picker's starting date. mMonth is 0-based, as Calendar
	 * returns it.
	 */
	private int mYear, mMonth, mDay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intermediate_links);
		context = this;
		// The intent must carry enter, because initView and getData call its getters without null
		// checks.
		enter = (Enter) getIntent().getSerializableExtra("enter");
		insOrg = Encoder.decode(
				ENCODER_KEY, 
				IOUtil.readString(context, "userOrgName"));
		insPer = Encoder.decode(
				ENCODER_KEY, 
				IOUtil.readString(context, "userRealName"));
		insEmpid = Encoder.decode(
				ENCODER_KEY, 
				IOUtil.readString(context, "empcode"));
		flowid = new Date().getTime();
		
		// Both run after setContentView and after enter and the inspector fields are loaded, since
		// initView reads all of them.
		initTitle();
		initView();
	}

	private void initTitle() {
		titleTv = (TextView) findViewById(R.id.title_text);
		titleTv.setText(R.string.supervision_circulate_table);
	}
	
	private void initView(){
		legPerTv = (TextView) findViewById(R.id.management);
		enterAddrTv = (TextView) findViewById(R.id.management_address);
		phoneTv = (TextView) findViewById(R.id.telephone);
		dateTv = (TextView) findViewById(R.id.checkout_time);
		// Today's date in yyyy-MM-dd is the default, and onDateSet writes the same pattern, so
		// insdate is sent in one format.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		dateTv.setText(df.format(new Date()));
		// A touch listener is used rather than a click listener; onTouch opens the picker on
		// ACTION_DOWN.
		dateTv.setOnTouchListener(this);
		
		legPerTv.setText(enter.getLegalPerson());
		enterAddrTv.setText(enter.getEnterAddr());
		phoneTv.setText(enter.getPhone());
		
		inspUnitEt = (TextView) findViewById(R.id.insp_unit_edittext);
		inspPerEt = (TextView) findViewById(R.id.insp_person_edittext);
		inspEmpidEt = (TextView) findViewById(R.id.insp_empcode_edittext);
		inspFlowidEt = (TextView) findViewById(R.id.insp_flowid_edittext);
		
		inspUnitEt.setText(insOrg);
		inspPerEt.setText(insPer);
		inspEmpidEt.setText(insEmpid);
		inspFlowidEt.setText(String.valueOf(flowid));
		
		registerEt = (TextView) findViewById(R.id.register_no);
		directorEt = (TextView) findViewById(R.id.director);
		
		registerEt.setText(enter.getRegno());
		// The director field shows the legal person, the same value as the manager field.
		directorEt.setText(enter.getLegalPerson());
		
		scoreTv1 = (EditText) findViewById(R.id.problem_01);
		scoreTv2 = (EditText) findViewById(R.id.problem_02);
		scoreTv3 = (EditText) findViewById(R.id.problem_03);
		scoreTv4 = (EditText) findViewById(R.id.problem_04);
		
		patrolGroup = (RadioGroup) findViewById(R.id.radio_0);
		group1 = (RadioGroup) findViewById(R.id.radio_1);
		group2 = (RadioGroup) findViewById(R.id.radio_2);
		group3 = (RadioGroup) findViewById(R.id.radio_3);
		group4 = (RadioGroup) findViewById(R.id.radio_4);
		group5 = (RadioGroup) findViewById(R.id.radio_5);
		group6 = (RadioGroup) findViewById(R.id.radio_6);
		group7 = (RadioGroup) findViewById(R.id.radio_7);
		group8 = (RadioGroup) findViewById(R.id.radio_8);
		group9 = (RadioGroup) findViewById(R.id.radio_9);
		group10 = (RadioGroup) findViewById(R.id.radio_10);
		group11 = (RadioGroup) findViewById(R.id.radio_11);
		group12 = (RadioGroup) findViewById(R.id.radio_12);
		group13 = (RadioGroup) findViewById(R.id.radio_13);
		group14 = (RadioGroup) findViewById(R.id.radio_14);
		group15 = (RadioGroup) findViewById(R.id.radio_15);
		group16 = (RadioGroup) findViewById(R.id.radio_16);
		group17 = (RadioGroup) findViewById(R.id.radio_17);
		
		// All 18 groups share this activity as listener, and onCheckedChanged tells them apart by
		// group id.
		patrolGroup.setOnCheckedChangeListener(this);
		group1.setOnCheckedChangeListener(this);
		group2.setOnCheckedChangeListener(this);
		group3.setOnCheckedChangeListener(this);
		group4.setOnCheckedChangeListener(this);
		group5.setOnCheckedChangeListener(this);
		group6.setOnCheckedChangeListener(this);
		group7.setOnCheckedChangeListener(this);
		group8.setOnCheckedChangeListener(this);
		group9.setOnCheckedChangeListener(this);
		group10.setOnCheckedChangeListener(this);
		group11.setOnCheckedChangeListener(this);
		group12.setOnCheckedChangeListener(this);
		group13.setOnCheckedChangeListener(this);
		group14.setOnCheckedChangeListener(this);
		group15.setOnCheckedChangeListener(this);
		group16.setOnCheckedChangeListener(this);
		group17.setOnCheckedChangeListener(this);
		
		saveBtn = (Button) findViewById(R.id.table_save);
		cancelBtn = (Button) findViewById(R.id.table_cancel);
		saveBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}
	
	/**
	 * The payload is built once and kept final, so both failure paths save the exact object, with
	 * the same sid, that was sent. If hasNull reports a null in the answer list, only a toast is
	 * shown and nothing is sent.
	 */
	private void postTable(){
		if(!StringUtils.hasNull(getTableData())){
			final JSONObject object = getData();
			String loadingMsg = getString(R.string.str_submit_table_info);
			String failMsg = getString(R.string.str_submit_table_info_failed);
			CirculaTableTask mTask = new CirculaTableTask(this,loadingMsg,failMsg);
			TaskManager.getInstance().addTask(mTask);
			mTask.setTaskListener(new BaseTask.TaskListener<SubmitTableResult>() {

				@Override
				public void onSucess(SubmitTableResult result) {
					// A result that is not ok is handled like a failed task: a toast, a local
					// save, and the screen stays open. Only success finishes the activity.
					if(result.isOk()){
						Toast.makeText(context, R.string.str_submit_table_info_success, Toast.LENGTH_LONG).show();
						finish();
					}else{
						Toast.makeText(context, R.string.str_submit_table_info_failed, Toast.LENGTH_LONG).show();
						saveLocal(object);
					}
				}

				@Override
				public void onFailed() {
					Toast.makeText(context, R.string.str_submit_table_info_failed, Toast.LENGTH_LONG).show();
					saveLocal(object);
				}
			});
			try {
				JSONArray array = new JSONArray();
				// The task receives "1" and a JSON array holding only the inner "list" object, so
				// the outer sid wrapper is not sent.
				array.put(object.get("list"));
				mTask.execute("1",
						array.toString());
			} catch (JSONException e) {
				// If get throws here, execute is skipped and only the stack trace is printed.
				e.printStackTrace();
			}
		}else{
			Toast.makeText(context, R.string.str_table_has_null, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Stores the inner list JSON text under its sid as the key, then appends the sid and "@" to
	 * the "circula_sids" index. For example, an index of "100@" and a sid of 200 give "100@200@".
	 */
	private void saveLocal(JSONObject object){
		try {
			String sid = object.getString("sid");
			String tableInfo = object.getString("list");
			IOUtil.writeString(context, sid, tableInfo);
			StringBuffer buffer = new StringBuffer(IOUtil.readString(context, "circula_sids"));
			IOUtil.writeString(context, "circula_sids", buffer.append(sid).append("@").toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each call takes a new sid from the current millisecond time, so two saves get two sids while
	 * flowid stays the same. The result has two keys: "sid", and "list", which holds the form
	 * fields, the inspector and enter details, the joined answers as "speinsitem" and radio0 as
	 * "xclx".
	 */
	private JSONObject getData(){
		JSONObject param = new JSONObject();
		String sid = String.valueOf(new Date().getTime());
		
		JSONObject object = new JSONObject();
		try {
			
			object.put("insdate", dateTv.getText().toString());
			object.put("sid", sid);
			object.put("wfjl1", scoreTv1.getText().toString());
			object.put("wfjl2", scoreTv2.getText().toString());
			object.put("wfjl3", scoreTv3.getText().toString());
			object.put("wfjl4", scoreTv4.getText().toString());
			
			object.put("insper",insPer);
			object.put("insdep", insOrg);
			object.put("empcode", insEmpid);
			object.put("flowid", flowid);
			object.put("speinsitem", getTableData());
			object.put("regno", enter.getRegno());
			object.put("fzr", enter.getLegalPerson());
			object.put("tel", enter.getPhone());
			object.put("entname", enter.getEnterName());
			object.put("addr", enter.getEnterAddr());
			// insid and insdepid are read and decoded at submit time rather than in onCreate.
			object.put("insid", Encoder.decode(
					ENCODER_KEY, 
					IOUtil.readString(context, "empid")));
			object.put("insdepid", Encoder.decode(
					ENCODER_KEY, 
					IOUtil.readString(context, "userOrgId")));
			object.put("resulttype", "1");
			object.put("xclx",radio0);
			
			param.put("sid", sid);
			param.put("list", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return param;
	}
	
	/**
	 * Joins radio1 to radio17 in order with commas and no trailing comma, giving 17 values and 16
	 * commas. If every question is answered yes, the text is "1,1,...,1". If only question 2 is
	 * answered, with no, the text is "0,2,0,...,0".
	 */
	private String getTableData(){
		StringBuffer strs = new StringBuffer();
		strs.append(radio1)
			.append(",").append(radio2).append(",").append(radio3)
			.append(",");
		strs.append(radio4).append(",").append(radio5).append(",").append(radio6)
			.append(",").append(radio7).append(",");
		strs.append(radio8).append(",").append(radio9).append(",").append(radio10)
			.append(",");
		strs.append(radio11).append(",").append(radio12).append(",").append(radio13)
			.append(",");
		strs.append(radio14).append(",").append(radio15).append(",").append(radio16)
			.append(",").append(radio17);
		
		return new String(strs);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.table_save:
				postTable();
				break;
			case R.id.table_cancel:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// For radio_0, yes_0 gives 6 and any other checked id gives 7. For radio_1 to radio_17,
		// the matching yes id gives 1 and any other id gives 2.
		switch (group.getId()) {
			case R.id.radio_0:
				if(checkedId==R.id.yes_0){
					radio0 = 6;
				}else{
					radio0 = 7;
				}
				break;
			case R.id.radio_1:
				if(checkedId==R.id.yes_01){
					radio1 = 1;
				}else{
					radio1 = 2;
				}
				break;
			case R.id.radio_2:
				if(checkedId==R.id.yes_02){
					radio2 = 1;
				}else{
					radio2 = 2;
				}
				break;
			case R.id.radio_3:
				if(checkedId==R.id.yes_03){
					radio3 = 1;
				}else{
					radio3 = 2;
				}
				break;
			case R.id.radio_4:
				if(checkedId==R.id.yes_04){
					radio4 = 1;
				}else{
					radio4 = 2;
				}
				break;
			case R.id.radio_5:
				if(checkedId==R.id.yes_05){
					radio5 = 1;
				}else{
					radio5 = 2;
				}
				break;
			case R.id.radio_6:
				if(checkedId==R.id.yes_06){
					radio6= 1;
				}else{
					radio6= 2;
				}
				break;
			case R.id.radio_7:
				if(checkedId==R.id.yes_07){
					radio7 = 1;
				}else{
					radio7 = 2;
				}
				break;
			case R.id.radio_8:
				if(checkedId==R.id.yes_08){
					radio8 = 1;
				}else{
					radio8 = 2;
				}
				break;
			case R.id.radio_9:
				if(checkedId==R.id.yes_09){
					radio9 = 1;
				}else{
					radio9 = 2;
				}
				break;
			case R.id.radio_10:
				if(checkedId==R.id.yes_10){
					radio10 = 1;
				}else{
					radio10 = 2;
				}
				break;
			case R.id.radio_11:
				if(checkedId==R.id.yes_11){
					radio11 = 1;
				}else{
					radio11 = 2;
				}
				break;
			case R.id.radio_12:
				if(checkedId==R.id.yes_12){
					radio12 = 1;
				}else{
					radio12 = 2;
				}
				break;
			case R.id.radio_13:
				if(checkedId==R.id.yes_13){
					radio13 = 1;
				}else{
					radio13 = 2;
				}
				break;
			case R.id.radio_14:
				if(checkedId==R.id.yes_14){
					radio14 = 1;
				}else{
					radio14 = 2;
				}
				break;
			case R.id.radio_15:
				if(checkedId==R.id.yes_15){
					radio15 = 1;
				}else{
					radio15 = 2;
				}
				break;
			case R.id.radio_16:
				if(checkedId==R.id.yes_16){
					radio16 = 1;
				}else{
					radio16 = 2;
				}
				break;
			case R.id.radio_17:
				if(checkedId==R.id.yes_17){
					radio17 = 1;
				}else{
					radio17 = 2;
				}
				break;
			default:
				break;
		}
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
			case R.id.checkout_time:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					showDialog();
				}
				break;
			default:
				break;
		}
		return false;
	}
	
	@SuppressLint("NewApi")
	private void showDialog(){
		//日期选择框默认显示当天
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		DatePickerFragment dp = new DatePickerFragment();
		// An inner fragment can't be added on Android 8 and later, so its dialog is shown directly.
		dp.onCreateDialog(null).show();
	}
	
	/**
	 * The fragment is never attached. Only its onCreateDialog is used, to build a DatePickerDialog
	 * tied to this activity.
	 */
	@SuppressLint({ "ValidFragment", "NewApi" }) 
	private class DatePickerFragment extends DialogFragment{
		@Override
    	public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new DatePickerDialog(DialyCirculationTable.this, new DatePickerDialog.OnDateSetListener() {
                     
                    @Override
                    public void onDateSet(DatePicker view, int year,
                      int monthOfYear, int dayOfMonth) {
                    	// monthOfYear is 0-based, so 1 is added, and indexes up to 8 give a
                    	// one-digit month that gets a leading zero. Month index 2 with day 5 gives
                    	// "-03-05"; index 11 with day 25 gives "-12-25".
                    	dateTv.setText(new StringBuilder().append(year)
        	                    .append("-").append(monthOfYear > 8 ? (monthOfYear + 1) : ("0" + (monthOfYear + 1))).append("-")
        	                    .append((dayOfMonth > 9 ? dayOfMonth : "0" + dayOfMonth)));
        				
                    }
                   }, mYear, mMonth, mDay);
    	}
    }

}
