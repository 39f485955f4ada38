/*
 * Lets an inspector fill in a daily catering inspection form for one enterprise, passed in the
 * launching Intent as an Enter, and submit it. onCreate reads the decoded inspector identity from
 * local storage and stamps a flowid, then initView fills the header views and wires the listeners.
 * The 31 deduction fields share one TextWatcher that rewrites the running total in scoreTv32.
 * getTableData, getTotalScore and getData all read the same views to build the comma-joined items,
 * their sum and the JSON payload. postTable sends that payload through CaterTableTask and, on any
 * failure, saveLocal keeps it in local storage keyed by its sid.
 */
package com.sysavio.enforcement.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.sysavio.enforcement.task.CaterTableTask;
import com.sysavio.enforcement.task.TaskManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 餐饮类日常检查登记表
 */
public class DialyCaterTable extends Activity implements View.OnClickListener,View.OnTouchListener,RadioGroup.OnCheckedChangeListener{
	private ImageView backBtn,mainBtn,quitBtn;
	private TextView titleTv;
	
	private TextView legPerTv,enterAddrTv,phoneTv,dateTv;//企业信息(法人、地址、电话)
	private RadioGroup patrolGroup;//巡查类型
	private TextView registerEt,directorEt;//巡查信息(注册号、负责人)
	private TextView inspUnitEt,inspPerEt,inspEmpidEt,inspFlowidEt;
	/**
	 * scoreTv1 to scoreTv31 hold per-item deductions, scoreTv32 shows their sum, and scoreTv37 to
	 * scoreTv44 hold free text sent as cfsm1 to cfsm8.
	 */
	private EditText scoreTv1,scoreTv2,scoreTv3,scoreTv4,scoreTv5,scoreTv6,scoreTv7,scoreTv8,scoreTv9,scoreTv10,
	scoreTv11,scoreTv12,scoreTv13,scoreTv14,scoreTv15,scoreTv16,scoreTv17,scoreTv18,scoreTv19,scoreTv20,scoreTv21,
	scoreTv22,scoreTv23,scoreTv24,scoreTv25,scoreTv26,scoreTv27,scoreTv28,scoreTv29,scoreTv30,scoreTv31,scoreTv32,
	scoreTv37,scoreTv38,scoreTv39,scoreTv40,scoreTv41,scoreTv42,scoreTv43,scoreTv44;
	
	private Button saveBtn,cancelBtn;
	
	
	/**
	 * Set to today by showDialog just before the picker is built, so the picker always opens on
	 * the current day rather than on an earlier choice.
	 */
	private int mYear,mMonth,mDay;
	/**
	 * Milliseconds at activity creation; it stays fixed for the screen's life, unlike the sid made
	 * anew on each getData call.
	 */
	private long flowid;
	private String insOrg,insPer,insEmpid;//检查单位、检查人员、检查人员ID
	private Enter enter;
	private Context context;
	/**
	 * Sent as xclx; 6 when yes_0 is checked, else 7, and 6 before the user touches the group.
	 */
	private int radio0 = 6;
	
	private TextWatcher watcher = new TextWatcher(){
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
			// Only fields 1 to 31 carry this watcher, so writing the total into scoreTv32 does not
			// fire it again.
			scoreTv32.setText(getTotalScore() + "");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.catering_links);
		context = this;
		// Must be non-null: initView and getData call its getters without a check.
		enter = (Enter) getIntent().getSerializableExtra("enter");
		// Stored values are encoded, so each is decoded with the shared key before display or
		// upload; initView needs them, so they are read first.
		insOrg = Encoder.decode(Constant.SERCRET_KEY, IOUtil.readString(context, "userOrgName"));
		insPer = Encoder.decode(Constant.SERCRET_KEY, IOUtil.readString(context, "userRealName"));
		insEmpid = Encoder.decode(Constant.SERCRET_KEY, IOUtil.readString(context, "empcode"));
		flowid = new Date().getTime();
		initTitle();
		initView();
	}

	/** 初始化Title */
	private void initTitle(){
		titleTv = (TextView)findViewById(R.id.title_text);
		titleTv.setText(R.string.supervision_cater_table);
	}

	/** 初始化页面组件 */
	private void initView(){
		legPerTv = (TextView)findViewById(R.id.management);//法人（被检查单位法人）
		enterAddrTv = (TextView)findViewById(R.id.management_address);//地址（企业地址）

		phoneTv = (TextView)findViewById(R.id.telephone);//电话（被检查单位负责人电话）
		dateTv = (TextView)findViewById(R.id.checkout_time);//巡查日期
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// Defaults the inspection date to today in the same yyyy-MM-dd form that onDateSet writes.
		dateTv.setText(df.format(new Date()));
		// A touch listener rather than a click listener opens the picker; see onTouch.
		dateTv.setOnTouchListener(this);

		legPerTv.setText(enter.getLegalPerson());
		enterAddrTv.setText(enter.getEnterAddr());
		phoneTv.setText(enter.getPhone());

		//巡查情况
		patrolGroup = (RadioGroup)findViewById(R.id.radio_0);//巡查情况（巡查类型）

		registerEt = (TextView)findViewById(R.id.register_no);
		directorEt = (TextView)findViewById(R.id.director);

		registerEt.setText(enter.getRegno());//注册号
		directorEt.setText(enter.getLegalPerson());//负责人

		//巡查人员信息
		inspUnitEt = (TextView)findViewById(R.id.insp_unit_edittext);
		inspPerEt = (TextView)findViewById(R.id.insp_person_edittext);
		inspEmpidEt = (TextView)findViewById(R.id.insp_empcode_edittext);
		inspFlowidEt = (TextView)findViewById(R.id.insp_flowid_edittext);
		inspUnitEt.setText(insOrg);
		inspPerEt.setText(insPer);
		inspEmpidEt.setText(insEmpid);
		// The same flowid is shown here and later sent in getData.
		inspFlowidEt.setText(String.valueOf(flowid));
		
		scoreTv1 = (EditText)findViewById(R.id.cater_cord01);
		scoreTv2 = (EditText)findViewById(R.id.cater_cord02);
		scoreTv3 = (EditText)findViewById(R.id.cater_cord03);
		scoreTv4 = (EditText)findViewById(R.id.cater_cord04);
		scoreTv5 = (EditText)findViewById(R.id.cater_cord05);
		scoreTv6 = (EditText)findViewById(R.id.cater_cord06);
		scoreTv7 = (EditText)findViewById(R.id.cater_cord07);
		scoreTv8 = (EditText)findViewById(R.id.cater_cord08);
		scoreTv9 = (EditText)findViewById(R.id.cater_cord09);
		scoreTv10 = (EditText)findViewById(R.id.cater_cord10);
		scoreTv11 = (EditText)findViewById(R.id.cater_cord11);
		scoreTv12 = (EditText)findViewById(R.id.cater_cord12);
		scoreTv13 = (EditText)findViewById(R.id.cater_cord13);
		scoreTv14 = (EditText)findViewById(R.id.cater_cord14);
		scoreTv15 = (EditText)findViewById(R.id.cater_cord15);
		scoreTv16 = (EditText)findViewById(R.id.cater_cord16);
		scoreTv17 = (EditText)findViewById(R.id.cater_cord17);
		scoreTv18 = (EditText)findViewById(R.id.cater_cord18);
		scoreTv19 = (EditText)findViewById(R.id.cater_cord19);
		scoreTv20 = (EditText)findViewById(R.id.cater_cord20);
		scoreTv21 = (EditText)findViewById(R.id.cater_cord21);
		scoreTv22 = (EditText)findViewById(R.id.cater_cord22);
		scoreTv23 = (EditText)findViewById(R.id.cater_cord23);
		scoreTv24 = (EditText)findViewById(R.id.cater_cord24);
		scoreTv25 = (EditText)findViewById(R.id.cater_cord25);
		scoreTv26 = (EditText)findViewById(R.id.cater_cord26);
		scoreTv27 = (EditText)findViewById(R.id.cater_cord27);
		scoreTv28 = (EditText)findViewById(R.id.cater_cord28);
		scoreTv29 = (EditText)findViewById(R.id.cater_cord29);
		scoreTv30 = (EditText)findViewById(R.id.cater_cord30);
		scoreTv31 = (EditText)findViewById(R.id.cater_cord31);
		scoreTv32 = (EditText)findViewById(R.id.cater_cord32);
		
		scoreTv37 = (EditText)findViewById(R.id.problem_01);
		scoreTv38 = (EditText)findViewById(R.id.problem_02);
		scoreTv39 = (EditText)findViewById(R.id.problem_03);
		scoreTv40 = (EditText)findViewById(R.id.problem_04);
		scoreTv41 = (EditText)findViewById(R.id.problem_05);
		scoreTv42 = (EditText)findViewById(R.id.problem_06);
		scoreTv43 = (EditText)findViewById(R.id.problem_07);
		scoreTv44 = (EditText)findViewById(R.id.problem_08);
		
		saveBtn = (Button)findViewById(R.id.table_save);
		cancelBtn = (Button)findViewById(R.id.table_cancel);
		
		saveBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		patrolGroup.setOnCheckedChangeListener(this);
		
		//监听所有文本框，在任一文本框变化时更新评分
		scoreTv1.addTextChangedListener(watcher);
		scoreTv2.addTextChangedListener(watcher);
		scoreTv3.addTextChangedListener(watcher);
		scoreTv4.addTextChangedListener(watcher);
		scoreTv5.addTextChangedListener(watcher);
		scoreTv6.addTextChangedListener(watcher);
		scoreTv7.addTextChangedListener(watcher);
		scoreTv8.addTextChangedListener(watcher);
		scoreTv9.addTextChangedListener(watcher);
		
		scoreTv10.addTextChangedListener(watcher);
		scoreTv11.addTextChangedListener(watcher);
		scoreTv12.addTextChangedListener(watcher);
		scoreTv13.addTextChangedListener(watcher);
		scoreTv14.addTextChangedListener(watcher);
		scoreTv15.addTextChangedListener(watcher);
		scoreTv16.addTextChangedListener(watcher);
		scoreTv17.addTextChangedListener(watcher);
		scoreTv18.addTextChangedListener(watcher);
		
		scoreTv19.addTextChangedListener(watcher);
		scoreTv20.addTextChangedListener(watcher);
		scoreTv21.addTextChangedListener(watcher);
		scoreTv22.addTextChangedListener(watcher);
		scoreTv23.addTextChangedListener(watcher);
		scoreTv24.addTextChangedListener(watcher);
		scoreTv25.addTextChangedListener(watcher);
		scoreTv26.addTextChangedListener(watcher);
		scoreTv27.addTextChangedListener(watcher);
		
		scoreTv28.addTextChangedListener(watcher);
		scoreTv29.addTextChangedListener(watcher);
		scoreTv30.addTextChangedListener(watcher);
		scoreTv31.addTextChangedListener(watcher);
	}
	
	/**
	 * 获取表单数据
	 * @return json object format of datas
	 */
	private JSONObject getData() {
		JSONObject param = new JSONObject();
		String sid = String.valueOf(new Date().getTime());
		JSONObject object = new JSONObject();
		try {
			object.put("insdate", dateTv.getText().toString());
			object.put("sid",sid );
			object.put("cfsm1",scoreTv37.getText().toString() );
			object.put("cfsm2",scoreTv38.getText().toString() );
			object.put("cfsm3",scoreTv39.getText().toString() );
			object.put("cfsm4", scoreTv40.getText().toString());
			object.put("cfsm5",scoreTv41.getText().toString() );
			object.put("cfsm6",scoreTv42.getText().toString() );
			object.put("cfsm7",scoreTv43.getText().toString() );
			object.put("cfsm8", scoreTv44.getText().toString());
			object.put("cfsm9", "");
			object.put("insper",insPer);
			object.put("insdep", insOrg);
			object.put("empcode",insEmpid);
			object.put("flowid", flowid);
			object.put("speinsitem", getTableData());
			object.put("regno", enter.getRegno());
			object.put("fzr", enter.getLegalPerson());
			object.put("tel", enter.getPhone());
			object.put("entname", enter.getEnterName());
			object.put("addr", enter.getEnterAddr());
			object.put("insid", Encoder.decode(Constant.SERCRET_KEY, IOUtil.readString(context, "empid")));
			object.put("insdepid", Encoder.decode(Constant.SERCRET_KEY, IOUtil.readString(context, "userOrgId")));
			object.put("resulttype", "1");
			object.put("xclx", radio0);
			// marking is 195 minus the summed deductions, e.g. deductions totalling 20 give
			// marking 175 and score 20.
			object.put("marking", 195-getTotalScore());
			object.put("score", getTotalScore());
			
			// The sid is kept at both levels: the outer copy keys local storage in saveLocal, the
			// inner one travels with the uploaded record.
			param.put("sid", sid);
			param.put("list", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return param;
	}
	
	/** 获取总的评分 */
	private int getTotalScore(){
		//总的分数
		int score = 0;
		// String.split drops trailing empty strings but keeps inner ones, so "3,,2" yields "3", ""
		// and "2"; blanks are skipped below and the sum is 5.
		String[] values = getTableData().split(",");
		for(int i=0;i<values.length;i++){
			if(values[i] != null &&!values[i].equals("")){
				// Each non-empty entry must parse as an int, otherwise Integer.valueOf throws
				// NumberFormatException.
				score += Integer.valueOf(values[i]);
			}
		}
		return score;
	}
	
	/** 获取各个扣分情况，并以逗号分隔组成一个字符串 */
	private String getTableData(){
		// Always 31 values joined by 30 commas in field order, with an empty slot for any blank
		// field; the upload and the total both depend on this order.
		StringBuffer strs =  new StringBuffer();
		strs.append(scoreTv1.getText().toString()).append(",").append(scoreTv2.getText().toString()).append(",").append(scoreTv3.getText().toString()).append(",");
		strs.append(scoreTv4.getText().toString()).append(",").append(scoreTv5.getText().toString()).append(",").append(scoreTv6.getText().toString()).append(",");
		strs.append(scoreTv7.getText().toString()).append(",").append(scoreTv8.getText().toString()).append(",").append(scoreTv9.getText().toString()).append(",");
		strs.append(scoreTv10.getText().toString()).append(",").append(scoreTv11.getText().toString()).append(",").append(scoreTv12.getText().toString()).append(",");
		strs.append(scoreTv13.getText().toString()).append(",").append(scoreTv14.getText().toString()).append(",").append(scoreTv15.getText().toString()).append(",");
		strs.append(scoreTv16.getText().toString()).append(",").append(scoreTv17.getText().toString()).append(",").append(scoreTv18.getText().toString()).append(",");
		strs.append(scoreTv19.getText().toString()).append(",").append(scoreTv20.getText().toString()).append(",").append(scoreTv21.getText().toString()).append(",");
		strs.append(scoreTv22.getText().toString()).append(",").append(scoreTv23.getText().toString()).append(",").append(scoreTv24.getText().toString()).append(",");
		strs.append(scoreTv25.getText().toString()).append(",").append(scoreTv26.getText().toString()).append(",").append(scoreTv27.getText().toString()).append(",");
		strs.append(scoreTv28.getText().toString()).append(",").append(scoreTv29.getText().toString()).append(",").append(scoreTv30.getText().toString()).append(",");
		strs.append(scoreTv31.getText().toString());
		
		return new String(strs);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.table_save:
			postTable();
			break;
		case R.id.table_cancel:
			this.finish();
			break;
		}
	}
	
	/** 将表单数据提交到服务器 */
	private void postTable(){
		//判断表格是否有空项
		if(StringUtils.hasNull(getTableData())){
			Toast.makeText(context, R.string.str_table_has_null, Toast.LENGTH_SHORT).show();
		}else{
			// Built once and captured by the listener, so a failed upload saves exactly the
			// payload that was sent.
			final JSONObject object = getData();
			String mMsgInfo = getString(R.string.str_submit_table_info);
			String mFailedMsgInfo = getString(R.string.str_submit_table_info_failed);
			
			CaterTableTask mTask = new CaterTableTask(this, mMsgInfo, mFailedMsgInfo);
			// The listener is attached before execute, so any result the task reports reaches it.
			TaskManager.getInstance().addTask(mTask);
			mTask.setTaskListener(new BaseTask.TaskListener<SubmitTableResult>() {

				@Override
				public void onSucess(SubmitTableResult result) {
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
				// The server receives a JSON array holding the single inner record, not the outer
				// object with its sid.
				array.put(object.get("list"));
				// The first argument "1" is passed with the array text as the task's parameters.
				mTask.execute(new String[]{"1",array.toString()});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/** 
	 * 保存表单数据
	 * 以sid为键对表单内容进行保存，同时将键追加保存在cater_sids中
	 */
	private void saveLocal(JSONObject object){
		try {
			// On Android's org.json, getString on a nested object returns its JSON text, so the
			// record is stored as a string.
			String sid = object.getString("sid");
			String tableInfo = object.getString("list");
			IOUtil.writeString(context, sid, tableInfo);
			
			// The previous list is read first so that earlier unsent sids are kept rather than
			// overwritten.
			StringBuffer buffer = new StringBuffer(IOUtil.readString(context, "cater_sids"));//获取已经保存的信息，并追加写入
			// The key list grows as "sid@sid@", as MainActivity splits it.
			IOUtil.writeString(context, "cater_sids", buffer.append(sid).append("@").toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.checkout_time:
			// Acting only on ACTION_DOWN opens one dialog per touch, not one for each event of the
			// gesture.
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				showDialog();
			}
			break;
		}
		
		// Returning false leaves the event unconsumed, so the view still gets its normal touch
		// handling.
		return false;
	}
	
	/** 选择巡查日期 */
	@SuppressLint("NewApi")
	private void showDialog(){
		//日期选择框默认显示当天
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		DatePickerFragment fragment = new DatePickerFragment();
		// An inner fragment can't be added on Android 8 and later, so its dialog is shown directly.
		fragment.onCreateDialog(null).show();
	}
	
	@SuppressLint("ValidFragment")
	private class DatePickerFragment extends DialogFragment  
	{
		@SuppressLint("NewApi")
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			DatePickerDialog pickerDialog = new DatePickerDialog(DialyCaterTable.this, new DatePickerDialog.OnDateSetListener(){

				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// monthOfYear is 0-based, so one is added and a zero is padded below 10:
					// monthOfYear 2 and dayOfMonth 5 give "-03-05" after the year, while
					// monthOfYear 10 gives "-11".
					dateTv.setText(year+"-"+(monthOfYear>8?(monthOfYear+1):"0" + (monthOfYear+1))
							+"-" + (dayOfMonth>9?dayOfMonth:("0"+dayOfMonth)));
				}
			},mYear, mMonth, mDay);
			return pickerDialog;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (group.getId()) {
		case R.id.radio_0:
			// Only the group with id radio_0 is handled; any checked id other than yes_0 counts as
			// the second choice.
			if(checkedId == R.id.yes_0){
				radio0 = 6;
			}else{
				radio0 = 7;
			}
			break;

		default:
			break;
		}
	}

}
