/*
 * Searches for one company and sends the user on to the screen chosen by the source extra. A
 * registration number is looked up directly by a task. Otherwise a phone number or company name
 * opens the list screen, which returns the chosen company with result code 2, and for "mark" that
 * company is first completed by a detail task. Both tasks report to the one enterListener, and
 * toTarget saves the company before starting the target screen.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.common.Encoder;
import com.sysavio.enforcement.common.StringUtils;
import com.sysavio.enforcement.common.Utils;
import com.sysavio.enforcement.model.Enter;
import com.sysavio.enforcement.model.EnterInfoResult;
import com.sysavio.enforcement.task.BaseTask;
import com.sysavio.enforcement.task.DetailEnterInfoTask;
import com.sysavio.enforcement.task.EnterInfoByRegnoTask;
import com.sysavio.enforcement.task.TaskManager;

/**
 * 企业查询：按注册号，或按电话、企业名称在企业列表中选取一户，再按来源（source）进入日常监管、一户一档、
 * 食品巡查、位置标注或积分管理。
 */
public class DialyVisionQueryActivity extends Activity implements View.OnClickListener {

	private Context context;
	private String source;
	private int queryType;
	private String orgcode;
	private String orglevel;

	private EditText regnoEt;
	private EditText phoneEt;
	private EditText enternameEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialy_vision_query);
		context = this;
		source = getIntent().getStringExtra("source");
		queryType = getIntent().getIntExtra("queryType", 0);
		// orgcode and orglevel are read encrypted from the "update" preferences; a missing or
		// undecryptable value becomes "".
		orgcode = Encoder.decode(Constant.SERCRET_KEY, Utils.read(this, "orgcode"));
		orglevel = Encoder.decode(Constant.SERCRET_KEY, Utils.read(this, "orglevel"));

		((TextView) findViewById(R.id.title_text)).setText(R.string.str_query_enter);
		regnoEt = (EditText) findViewById(R.id.query_regno);
		phoneEt = (EditText) findViewById(R.id.query_phone);
		enternameEt = (EditText) findViewById(R.id.query_entername);
		((Button) findViewById(R.id.query_btn)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String regno = regnoEt.getText().toString().trim();
		String phone = phoneEt.getText().toString().trim();
		String entername = enternameEt.getText().toString().trim();
		// A registration number takes priority over phone and name. Fields are trimmed, so spaces
		// alone count as empty.
		if (!StringUtils.isEmpty(regno)) {
			getEnterInfoByRegno(regno);
		} else if (!StringUtils.isEmpty(phone) || !StringUtils.isEmpty(entername)) {
			Intent intent = new Intent(this, EntersListActivity.class);
			intent.putExtra("phone", phone);
			intent.putExtra("entername", entername);
			// queryType goes as a String here but as an int to FoodInspection, so each receiver
			// must read the matching type.
			intent.putExtra("queryType", String.valueOf(queryType));
			intent.putExtra("orgCode", orgcode);
			intent.putExtra("orgLevel", orglevel);
			startActivityForResult(intent, 0);
		} else {
			Toast.makeText(this, R.string.str_query_enter_tip, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2 carries a chosen company, and data must be non-null then; other codes
		// are ignored.
		if (resultCode == 2) {
			Enter enter = (Enter) data.getSerializableExtra("result");
			// 位置标注需要企业的完整信息
			if ("mark".equals(source)) {
				getDetailEnterInfo(enter);
			} else {
				toTarget(enter);
			}
		}
	}

	private void getEnterInfoByRegno(String regno) {
		EnterInfoByRegnoTask mTask = new EnterInfoByRegnoTask(this, getString(R.string.str_get_enterinfo_by_regno),
				getString(R.string.str_get_enterinfo_by_regno_failed));
		// The task goes to TaskManager and gets its listener before execute, so its result is not
		// missed.
		TaskManager.getInstance().addTask(mTask);
		mTask.setTaskListener(enterListener);
		mTask.execute(regno, queryType + "", orgcode, orglevel);
	}

	private void getDetailEnterInfo(Enter enter) {
		DetailEnterInfoTask mTask = new DetailEnterInfoTask(this, getString(R.string.str_get_enterinfo_by_regno),
				getString(R.string.str_get_enterinfo_by_regno_failed));
		TaskManager.getInstance().addTask(mTask);
		mTask.setTaskListener(enterListener);
		// Sends regno, phone and queryType, and its result goes through the same enterListener on
		// to toTarget.
		mTask.execute(enter.getRegno(), enter.getPhone(), queryType + "");
	}

	/**
	 * Shared by both tasks. When isOk is true it continues with the returned company; otherwise it
	 * shows the server message or, if that is empty, the lookup-failed text.
	 */
	private final BaseTask.TaskListener<EnterInfoResult> enterListener = new BaseTask.TaskListener<EnterInfoResult>() {
		@Override
		public void onSucess(EnterInfoResult result) {
			if (result.isOk()) {
				toTarget(result.getEnter());
			} else {
				Toast.makeText(context, StringUtils.isEmpty(result.getErrMsg())
						? getString(R.string.str_get_enterinfo_by_regno_failed) : result.getErrMsg(), Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onFailed() {
		}
	};

	/** 记下所选企业，并进入来源对应的界面 */
	private void toTarget(Enter enter) {
		// The chosen company's regno, name and empid go to the "register" preferences and are
		// committed before the next screen starts.
		SharedPreferences.Editor editor = getSharedPreferences("register", MODE_PRIVATE).edit();
		editor.putString("regno", enter.getRegno());
		editor.putString("entername", enter.getEnterName());
		editor.putString("empid", enter.getEmpid());
		editor.commit();

		Intent intent = new Intent();
		if ("dialyVision".equals(source)) {
			// queryType 1 opens DialyProduceTable, 2 opens DialyCirculationTable, and any other
			// value opens PatrolCaterTable.
			intent.setClass(this, queryType == 1 ? DialyProduceTable.class
					: queryType == 2 ? DialyCirculationTable.class : PatrolCaterTable.class);
			intent.putExtra("enter", enter);
		} else if ("recordFiles".equals(source)) {
			intent.setClass(this, RecordTable.class);
			// RecordTable receives the registration number under the key orgCode.
			intent.putExtra("orgCode", enter.getRegno());
			intent.putExtra("queryType", String.valueOf(queryType));
		} else if ("food".equals(source)) {
			intent.setClass(this, FoodInspection.class);
			intent.putExtra("queryType", queryType);
		} else if ("mark".equals(source)) {
			intent.setClass(this, EnterMarkActivity.class);
			intent.putExtra("enter", enter);
		} else {
			// Any other source, null included, opens RecordManagement with no extras.
			intent.setClass(this, RecordManagement.class);
		}
		startActivity(intent);
	}
}
