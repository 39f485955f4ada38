/*
 * Builds a daily production inspection form for one enterprise, sends it to the server and keeps a
 * local copy when sending fails. onCreate reads the enterprise from the "enter" extra and the
 * inspector's organisation, name and employee code from stored values, then initView fills the
 * read-only fields and wires the listeners. Radio groups and the date picker write into fields
 * (radio0, radio1, radio2, dateTv) that getData and getTableData read only at save time. postTable
 * checks the joined checklist answers, builds the JSON through getData and runs a
 * ProduceTableTask; a rejected or failed submission goes to saveLocal, which stores the payload
 * under its sid.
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
import android.widget.RadioButton;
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
import com.sysavio.enforcement.task.ProduceTableTask;
import com.sysavio.enforcement.task.TaskManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for both buttons, the touch listener for the date field and the
 * change listener for the patrol-type group; the two checklist radio groups get their own
 * anonymous listeners in initView.
 */
public class DialyProduceTable extends Activity implements View.OnClickListener, View.OnTouchListener, RadioGroup.OnCheckedChangeListener{
	
	private ImageView backBtn;
	private ImageView mainBtn;
	private ImageView quitBtn;
	private TextView titleTv;
	private Context context;

	private Enter enter;
	private TextView legPerTv;
	private TextView enterAddrTv;
	private TextView phoneTv;
	private TextView dateTv;
	private TextView inspUnitEt;
	private TextView inspPerEt;
	private TextView inspEmpidEt;
	private TextView inspFlowidEt;
	private RadioGroup patrolGroup;
	private TextView registerEt;
	private TextView directorEt;
	private EditText scoreTv1;
	private EditText scoreTv2;
	private EditText scoreTv3;
	private EditText scoreTv4;
	private EditText scoreTv5;
	private EditText scoreTv6;
	private EditText scoreTv7;
	private EditText scoreTv8;
	private EditText scoreTv9;
	private EditText scoreTv10;
	private EditText scoreTv11;
	private EditText scoreTv12;
	private EditText scoreTv13;
	private EditText scoreTv14;
	private EditText scoreTv15;
	private EditText scoreTv16;
	private EditText scoreTv17;
	private EditText scoreTv18;
	private EditText scoreTv19;
	private EditText scoreTv20;
	private EditText scoreTv21;
	private EditText scoreTv22;
	private EditText scoreTv23;
	private EditText scoreTv24;
	private EditText scoreTv25;
	private EditText scoreTv26;
	private EditText scoreTv27;
	private EditText scoreTv28;
	private EditText scoreTv29;
	private EditText scoreTv30;
	private EditText scoreTv31;
	private EditText scoreTv32;
	private EditText scoreTv33;
	private RadioGroup score34;
	private RadioGroup score35;
	private RadioButton ok_but1;
	private RadioButton ok_but2;
	private Button saveBtn;
	private Button cancelBtn;
	
	/**
	 * Answers for checklist items 34 and 35: 0 while the first (yes) button is checked, 1 once the
	 * other is, and 0 if the user never touches the group.
	 */
	private Integer radio1=0;
	private Integer radio2=0;
	
	/**
	 * Millisecond timestamp fixed once in onCreate, so every submission from this screen carries
	 * the same flowid even though each gets a fresh sid.
	 */
	private long flowid;
	/**
	 * Decoded inspector details, shown in the form and copied into the payload by getData.
	 */
	private String insOrg;
	private String insPer;
	private String insEmpid;
	
	/**
	 * Start date for the picker, refreshed to today on every showDialog call before the dialog is
	 * built.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Patrol type sent as "xclx": 6 while yes_0 is checked (the default), 7 for any other choice
	 * in radio_0.
	 */
	private int radio0 = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);    
        setContentView(R.layout.pro_links);  
        context = this;
        // The "enter" extra is required: initView and getData read its fields without a null
        // check.
        enter = (Enter) getIntent().getSerializableExtra("enter");
        insOrg = Encoder.decode(Constant.SERCRET_KEY, IOUtil.readString(context, "userOrgName"));
        insPer = Encoder.decode(Constant.SERCRET_KEY, IOUtil.readString(context, "userRealName"));
        insEmpid = Encoder.decode(Constant.SERCRET_KEY, IOUtil.readString(context, "empcode"));
        // e.g. opening the screen at epoch millisecond 1700000000000 shows that number in the
        // flow-id field and sends it as "flowid".
        flowid = new Date().getTime();
        initTitle(); 
        initView();
      }  
	
	private void initTitle(){
		titleTv = (TextView) findViewById(R.id.title_text);
		titleTv.setText(R.string.supervision_produce_table);
	}
	
	private void initView(){
		legPerTv = (TextView) findViewById(R.id.management);
		enterAddrTv = (TextView) findViewById(R.id.management_address);
		phoneTv = (TextView) findViewById(R.id.telephone);
		dateTv = (TextView) findViewById(R.id.checkout_time);
		// Today's date as yyyy-MM-dd; the picker callback writes the same layout, so "insdate"
		// keeps one format whichever path set it.
		SimpleDateFormat df= new SimpleDateFormat("yyyy-MM-dd");
		dateTv.setText(df.format(new Date()));
		// The date is changed by touch rather than typing; onTouch opens the picker.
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
		
		patrolGroup = (RadioGroup) findViewById(R.id.radio_0);
		registerEt = (TextView) findViewById(R.id.register_no);
		directorEt = (TextView) findViewById(R.id.director);
		registerEt.setText(enter.getRegno());
		// The director field shows the enterprise's legal person; it is display-only and getData
		// sends the legal person separately as "fzr".
		directorEt.setText(enter.getLegalPerson());
		
		scoreTv1 = (EditText) findViewById(R.id.cord01);
		scoreTv2 = (EditText) findViewById(R.id.cord02);
		scoreTv3 = (EditText) findViewById(R.id.cord03);
		scoreTv4 = (EditText) findViewById(R.id.cord04);
		scoreTv5 = (EditText) findViewById(R.id.cord05);
		scoreTv6 = (EditText) findViewById(R.id.cord06);
		scoreTv7 = (EditText) findViewById(R.id.cord07);
		scoreTv8 = (EditText) findViewById(R.id.cord08);
		scoreTv9 = (EditText) findViewById(R.id.cord09);
		scoreTv10 = (EditText) findViewById(R.id.cord10);
		scoreTv11 = (EditText) findViewById(R.id.cord11);
		scoreTv12 = (EditText) findViewById(R.id.cord12);
		scoreTv13 = (EditText) findViewById(R.id.cord13);
		scoreTv14 = (EditText) findViewById(R.id.cord14);
		scoreTv15 = (EditText) findViewById(R.id.cord15);
		scoreTv16 = (EditText) findViewById(R.id.cord16);
		scoreTv17 = (EditText) findViewById(R.id.cord17);
		scoreTv18 = (EditText) findViewById(R.id.cord18);
		scoreTv19 = (EditText) findViewById(R.id.cord19);
		scoreTv20 = (EditText) findViewById(R.id.cord20);
		scoreTv21 = (EditText) findViewById(R.id.cord21);
		scoreTv22 = (EditText) findViewById(R.id.cord22);
		scoreTv23 = (EditText) findViewById(R.id.cord23);
		scoreTv24 = (EditText) findViewById(R.id.cord24);
		scoreTv25 = (EditText) findViewById(R.id.cord25);
		scoreTv26 = (EditText) findViewById(R.id.cord26);
		scoreTv27 = (EditText) findViewById(R.id.cord27);
		scoreTv28 = (EditText) findViewById(R.id.cord28);
		scoreTv29 = (EditText) findViewById(R.id.cord29);
		// The four problem fields are free text sent as czwt1–czwt4; they are not part of
		// getTableData, so the empty-answer check does not cover them.
		scoreTv30 = (EditText) findViewById(R.id.problem_1);
		scoreTv31 = (EditText) findViewById(R.id.problem_2);
		scoreTv32 = (EditText) findViewById(R.id.problem_3);
		scoreTv33 = (EditText) findViewById(R.id.problem_4);
		score34 = (RadioGroup) findViewById(R.id.radio_core34); //34
		score35 = (RadioGroup) findViewById(R.id.radio_core35); //35
		patrolGroup.setOnCheckedChangeListener(this);
		ok_but1 = (RadioButton) findViewById(R.id.yes_1);
		ok_but2 = (RadioButton) findViewById(R.id.yes_2);
		saveBtn = (Button) findViewById(R.id.table_save);
		cancelBtn = (Button) findViewById(R.id.table_cancel);
		saveBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);

		// Items 34 and 35 are yes/no groups; their state is kept as 0/1 integers so getTableData
		// can append them after the 29 text answers.
		score34.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == ok_but1.getId()) {
					radio1=0;
				}else{
					radio1=1;
				}
			}
		});
		score35.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == ok_but2.getId()) {
					radio2=0;
				}else{
					radio2=1;
				}
			}
		});
	}
	
	public void onClick(View v) {  
        // Save submits the form; cancel closes the screen without storing anything.
        switch (v.getId()) {  
        case R.id.table_save:
			postTable();	
			break;
        case R.id.table_cancel:
			finish();
			break;
        }  
    }  
	
	private void postTable(){
		// The check runs on the joined answers from getTableData; when StringUtils.hasNull flags
		// them, only a toast is shown and no task is created.
		if(StringUtils.hasNull(getTableData())){
			Toast.makeText(context, R.string.str_table_has_null, Toast.LENGTH_SHORT).show();
		}else{
			// Built once and final so both callbacks store exactly the payload that was sent, with
			// the same sid.
			final JSONObject object =getData();
			String loadingMsg = getString(R.string.str_submit_table_info);
			String failMsg = getString(R.string.str_submit_table_info_failed);
			ProduceTableTask mTask = new ProduceTableTask(this, loadingMsg, failMsg);
			TaskManager.getInstance().addTask(mTask);
			// The listener is attached before execute below, so the task has it when its result
			// arrives.
			mTask.setTaskListener(new BaseTask.TaskListener<SubmitTableResult>() {
				public void onSucess(SubmitTableResult result) {
					// A reply that is not ok is handled like a network failure: the user is told
					// and the form is kept locally, but the screen stays open.
					if(result.isOk()){
						Toast.makeText(context, R.string.str_submit_table_info_success, Toast.LENGTH_LONG).show();
						finish();
					}else{
						Toast.makeText(context, R.string.str_submit_table_info_failed, Toast.LENGTH_LONG).show();
						saveLocal(object);
					}
				}
				
				public void onFailed() {
					Toast.makeText(context, R.string.str_submit_table_info_failed, Toast.LENGTH_LONG).show();
					saveLocal(object);
				}
			});
			
			try {
				// The server receives the form object wrapped in a one-element array; if "list" is
				// missing a JSONException is printed and no request is made.
				JSONArray array = new JSONArray();
				array.put(object.get("list"));
				// The task gets "1" followed by the serialized array, e.g. {"1",
				// "[{...form...}]"}.
				mTask.execute(new String[]{"1",array.toString()});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Keeps the table locally after a failed submission.
	 */
	private void saveLocal(JSONObject object){
		try {
			// The sid doubles as the storage key, so each failed form is stored under its own key
			// and a later failure never overwrites an earlier one.
			String sid = object.getString("sid");
			String tableInfo = object.getString("list");
			IOUtil.writeString(context, sid, tableInfo);
			// The sid index is a string of "@"-terminated keys: a stored "1700000000001@" becomes
			// "1700000000001@1700000000002@" after the next failure.
			StringBuffer buffer = new StringBuffer(IOUtil.readString(context, "produce_sids"));
			IOUtil.writeString(context, "produce_sids", buffer.append(sid).append("@").toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private JSONObject getData(){
		JSONObject param = new JSONObject();
		// A new timestamp on each call, so a second save attempt produces a new sid and a separate
		// local record.
		String sid = String.valueOf(new Date().getTime());
		JSONObject object = new JSONObject();
		try {
			object.put("insdate", dateTv.getText().toString());
			object.put("sid", sid);
			// czwt5 is always sent empty because the form has only four problem fields.
			object.put("czwt5", "");
			object.put("czwt4", scoreTv33.getText().toString());
			object.put("czwt3", scoreTv32.getText().toString());
			object.put("czwt2", scoreTv31.getText().toString());
			object.put("czwt1", scoreTv30.getText().toString());
			object.put("insper", insPer);
			object.put("insdep", insOrg);
			object.put("empcode", insEmpid);
			object.put("flowid", flowid);
			// The 31 comma-separated checklist answers go as one string under "speinsitem".
			object.put("speinsitem", getTableData());
			object.put("regno", enter.getRegno());
			object.put("fzr", enter.getLegalPerson());
			object.put("tel", enter.getPhone());
			object.put("entname", enter.getEnterName());
			object.put("addr", enter.getEnterAddr());
			// Inspector id and organisation id are decoded here from stored values; they are not
			// kept in fields like the other inspector details.
			object.put("insid", Encoder.decode(Constant.SERCRET_KEY, IOUtil.readString(context, "empid")));
			object.put("insdepid", Encoder.decode(Constant.SERCRET_KEY, IOUtil.readString(context, "userOrgId")));
			object.put("resulttype", "1");
			object.put("xclx", radio0);
			param.put("sid", sid);
			param.put("list", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return param;
	}
	/**
	 * Joins the checklist answers into a comma-separated string.
	 * @return
	 */
	private String getTableData(){
		// Order is fixed by position: items 1–29 from the text fields, then items 34 and 35 from
		// the radio groups, 31 values joined by 30 commas.
		StringBuffer strs = new StringBuffer();
		strs.append(scoreTv1.getText().toString()).append(",").append(scoreTv2.getText().toString()).append(",").append(scoreTv3.getText().toString()).append(",");
		strs.append(scoreTv4.getText().toString()).append(",").append(scoreTv5.getText().toString()).append(",").append(scoreTv6.getText().toString()).append(",");
		strs.append(scoreTv7.getText().toString()).append(",").append(scoreTv8.getText().toString()).append(",").append(scoreTv9.getText().toString()).append(",");
		strs.append(scoreTv10.getText().toString()).append(",").append(scoreTv11.getText().toString()).append(",").append(scoreTv12.getText().toString()).append(",");
		
		strs.append(scoreTv13.getText().toString()).append(",").append(scoreTv14.getText().toString()).append(",").append(scoreTv15.getText().toString()).append(",");
		strs.append(scoreTv16.getText().toString()).append(",").append(scoreTv17.getText().toString()).append(",").append(scoreTv18.getText().toString()).append(",");
		
		strs.append(scoreTv19.getText().toString()).append(",").append(scoreTv20.getText().toString()).append(",").append(scoreTv21.getText().toString()).append(",");
		strs.append(scoreTv22.getText().toString()).append(",").append(scoreTv23.getText().toString()).append(",").append(scoreTv24.getText().toString()).append(",");
		strs.append(scoreTv25.getText().toString()).append(",").append(scoreTv26.getText().toString()).append(",").append(scoreTv27.getText().toString()).append(",");
		strs.append(scoreTv28.getText().toString()).append(",").append(scoreTv29.getText().toString()).append(",");
		// e.g. all text answers "1" and both radio groups untouched give "1,1,…,1,0,0".
		strs.append(radio1).append(",").append(radio2);
		return new String(strs);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(v.getId()){
		case R.id.checkout_time:
			// Only ACTION_DOWN opens the picker, so one tap opens one dialog rather than one per
			// move or up event.
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				showDialog();
			}
			break;
		}
		// Returning false lets the view go on with its own touch handling.
		return false;
	}
	@SuppressLint("NewApi")
	private void showDialog(){
		//日期选择框默认显示当天
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		DatePickerFragment newFragment=new DatePickerFragment();
		// An inner fragment can't be added on Android 8 and later, so its dialog is shown directly.
		newFragment.onCreateDialog(null).show();
	}
	@SuppressLint({"ValidFragment", "NewApi"})
	private class DatePickerFragment extends DialogFragment{
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState){
			return new DatePickerDialog(DialyProduceTable.this,new DatePickerDialog.OnDateSetListener() {
				public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
					// monthOfYear is zero-based: 2 becomes "03" and 9 becomes "10"; days below 10
					// get a leading zero, so the text always reads yyyy-MM-dd.
					dateTv.setText(new StringBuilder().append(year).append("-")
							.append(monthOfYear > 8 ? (monthOfYear+1) : ("0" + (monthOfYear + 1))).append("-")
							.append(dayOfMonth > 9 ? dayOfMonth : ("0" + dayOfMonth)));
				}
			}, mYear, mMonth, mDay);
		}	
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (group.getId()) {
		case R.id.radio_0:
			// Only radio_0 is routed here; items 34 and 35 have their own listeners.
			if(checkedId==R.id.yes_0){
				radio0=6;
			}else{
				radio0=7;
			}
			break;
		}
	}
}
