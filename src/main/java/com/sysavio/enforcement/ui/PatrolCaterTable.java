/*
 * An activity that shows a scored inspection form for the enterprise passed in its intent,
 * prefills it with enterprise and inspector details, and sends the filled form through
 * CaterTableTask. The user enters up to 58 item scores, can tick a checkbox to exclude many of the
 * items, picks the inspection date and one radio option. Each checkbox enables or disables its
 * score field, and that enabled state drives both the blank-field check and the comma-joined score
 * string built from scoreArr. On save, getData builds the JSON record; a failed or rejected
 * submission stores that record locally under its sid.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
 * Acts as its own listener for touches on the date field, clicks on the save and cancel buttons,
 * the radio group and the score checkboxes; each handler switches on the view id and does nothing
 * for ids it does not list.
 */
public class PatrolCaterTable extends Activity implements View.OnTouchListener,
		View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Set to the activity itself in onCreate before any IOUtil read, and reused by toasts and by
	 * saveLocal inside the task callbacks.
	 */
	private Context context;

	private TextView titleTv, legPerTv, enterAddrTv, phoneTv, dateTv,
			registerEt, inspUnitEt, inspPerEt, inspEmpidEt, inspFlowidEt,
			directorEt;

	private ImageView backBtn, mainBtn, quitBtn;
	private RadioGroup patrolGroup;
	/**
	 * Sent as "xclx"; it starts at 6, the same value the radio handler assigns when yes_0 is
	 * checked, and becomes 7 for any other checked id.
	 */
	private int radio0 = 6;
	private Button saveBtn, cancelBtn;

	private EditText scoreTv1, scoreTv2, scoreTv3, scoreTv4, scoreTv5,
			scoreTv6, scoreTv7, scoreTv8, scoreTv9, scoreTv10, scoreTv11,
			scoreTv12, scoreTv13, scoreTv14, scoreTv15, scoreTv16, scoreTv17,
			scoreTv18, scoreTv19, scoreTv20, scoreTv21, scoreTv22, scoreTv23,
			scoreTv24, scoreTv25, scoreTv26, scoreTv27, scoreTv28, scoreTv29,
			scoreTv30, scoreTv31, scoreTv32, scoreTv33, scoreTv34, scoreTv35,
			scoreTv36, scoreTv37, scoreTv38, scoreTv39, scoreTv40, scoreTv41,
			scoreTv42, scoreTv43, scoreTv44, scoreTv45, scoreTv46, scoreTv47,
			scoreTv48, scoreTv49, scoreTv50, scoreTv51, scoreTv52, scoreTv53,
			scoreTv54, scoreTv55, scoreTv56, scoreTv57, scoreTv58;
	/**
	 * Index i holds the field for item i+1, so the array order fixes the position of every value
	 * in the comma-separated speinsitem string; reordering it changes which position each score
	 * takes in the sent data.
	 */
	private EditText scoreArr[];
	private EditText problem1, problem2, problem3, problem4, problem5,
			problem6, problem7, problem8, problem9;
	/**
	 * Read from the "enter" intent extra; initView and getData use it without a null check, so the
	 * activity needs this extra to be present.
	 */
	private Enter enter;

	/**
	 * Filled by showDialog with today's date just before the picker is built, and read by
	 * DatePickerFragment as the picker's starting date; mMonth is zero-based as Calendar returns
	 * it.
	 */
	private int mYear, mMonth, mDay;

	/**
	 * Decoded once in onCreate, shown in the inspector fields and sent again by getData.
	 */
	private String insEmpid, insPer, insOrg;

	/**
	 * Checkbox N controls scoreTvN. Items 1, 2, 8, 17, 26, 35, 42, 48, 50, 53 and 58 have no
	 * checkbox here, so no handler in this class disables their fields and they must always be
	 * filled.
	 */
	private CheckBox checbox3, checbox4, checbox5, checbox6, checbox7,
			checbox9, checbox10, checbox11, checbox12, checbox13, checbox14,
			checbox15, checbox16, checbox18, checbox19, checbox20, checbox21,
			checbox22, checbox23, checbox24, checbox25, checbox27, checbox28,
			checbox29, checbox30, checbox31, checbox32, checbox33, checbox34,
			checbox36, checbox37, checbox38, checbox39, checbox40, checbox41,
			checbox43, checbox44, checbox45, checbox46, checbox47, checbox49,
			checbox51, checbox52, checbox54, checbox55, checbox56, checbox57;

	/**
	 * Milliseconds at activity creation; unlike the per-submission sid it stays the same for every
	 * save attempt made from this screen, and it is also shown in inspFlowidEt.
	 */
	private long flowid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initTitle and initView, whose findViewById calls depend on
		// it.
		setContentView(R.layout.cater_links);
		context = this;
		enter = (Enter) getIntent().getSerializableExtra("enter");
		// Each stored value passes through Encoder.decode with Constant.SERCRET_KEY; all three
		// must be ready before initView copies them into the text views.
		insOrg = Encoder.decode(Constant.SERCRET_KEY, IOUtil.readString(context,
				"userOrgName"));
		insPer = Encoder.decode(Constant.SERCRET_KEY, IOUtil.readString(context,
				"userRealName"));
		insEmpid = Encoder.decode(Constant.SERCRET_KEY, IOUtil.readString(context,
				"empcode"));
		// Taken once here, so a repeated save after a failure keeps the same flowid but gets a new
		// sid.
		flowid = (new Date()).getTime();
		initTitle();
		initView();
	}

	private void initTitle() {
		titleTv = (TextView) findViewById(R.id.title_text);
		titleTv.setText(R.string.supervision_cater_table);
	}

	private void initView() {
		legPerTv = (TextView) findViewById(R.id.management);
		enterAddrTv = (TextView) findViewById(R.id.management_address);
		phoneTv = (TextView) findViewById(R.id.telephone);
		dateTv = (TextView) findViewById(R.id.checkout_time);

		// Uses the same yyyy-MM-dd shape that the picker writes back, and the text of dateTv is
		// what getData sends as insdate.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		dateTv.setText(df.format(new Date()));
		// A touch listener opens the picker from onTouch on ACTION_DOWN.
		dateTv.setOnTouchListener(this);
		
		legPerTv.setText(enter.getLegalPerson());
		enterAddrTv.setText(enter.getEnterAddr());
		phoneTv.setText(enter.getPhone());
		
		patrolGroup = (RadioGroup) findViewById(R.id.radio_0);
		registerEt = (TextView) findViewById(R.id.register_no);
		directorEt = (TextView) findViewById(R.id.director);
		registerEt.setText(enter.getRegno());
		// The director field is prefilled with the legal person as well, independent of legPerTv.
		directorEt.setText(enter.getLegalPerson());

		inspUnitEt = (TextView) findViewById(R.id.insp_unit_edittext);
		inspPerEt = (TextView) findViewById(R.id.insp_person_edittext);
		inspEmpidEt = (TextView) findViewById(R.id.insp_empcode_edittext);
		inspFlowidEt = (TextView) findViewById(R.id.insp_flowid_edittext);

		inspUnitEt.setText(insOrg);
		inspPerEt.setText(insPer);
		inspEmpidEt.setText(insEmpid);
		// Concatenating with an empty string turns the long into its decimal text.
		inspFlowidEt.setText("" + flowid);
		
		saveBtn = (Button) findViewById(R.id.table_save);
		cancelBtn = (Button) findViewById(R.id.table_cancel);
		saveBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		// Without this registration radio0 would keep its starting value of 6 whatever the user
		// picks.
		patrolGroup.setOnCheckedChangeListener(this);
		
		checbox3 = (CheckBox) findViewById(R.id.checbox3);
		checbox4 = (CheckBox) findViewById(R.id.checbox4);
		checbox5 = (CheckBox) findViewById(R.id.checbox5);
		checbox6 = (CheckBox) findViewById(R.id.checbox6);
		checbox7 = (CheckBox) findViewById(R.id.checbox7);
		checbox9 = (CheckBox) findViewById(R.id.checbox9);
		checbox10 = (CheckBox) findViewById(R.id.checbox10);
		checbox11 = (CheckBox) findViewById(R.id.checbox11);
		checbox12 = (CheckBox) findViewById(R.id.checbox12);
		checbox13 = (CheckBox) findViewById(R.id.checbox13);
		checbox14 = (CheckBox) findViewById(R.id.checbox14);
		checbox15 = (CheckBox) findViewById(R.id.checbox15);
		checbox16 = (CheckBox) findViewById(R.id.checbox16);
		checbox18 = (CheckBox) findViewById(R.id.checbox18);
		checbox19 = (CheckBox) findViewById(R.id.checbox19);
		checbox20 = (CheckBox) findViewById(R.id.checbox20);
		checbox21 = (CheckBox) findViewById(R.id.checbox21);
		checbox22 = (CheckBox) findViewById(R.id.checbox22);
		checbox23 = (CheckBox) findViewById(R.id.checbox23);
		checbox24 = (CheckBox) findViewById(R.id.checbox24);
		checbox25 = (CheckBox) findViewById(R.id.checbox25);
		checbox27 = (CheckBox) findViewById(R.id.checbox27);
		checbox28 = (CheckBox) findViewById(R.id.checbox28);
		checbox29 = (CheckBox) findViewById(R.id.checbox29);
		checbox30 = (CheckBox) findViewById(R.id.checbox30);
		checbox31 = (CheckBox) findViewById(R.id.checbox31);
		checbox32 = (CheckBox) findViewById(R.id.checbox32);
		checbox33 = (CheckBox) findViewById(R.id.checbox33);
		checbox34 = (CheckBox) findViewById(R.id.checbox34);
		checbox36 = (CheckBox) findViewById(R.id.checbox36);
		checbox37 = (CheckBox) findViewById(R.id.checbox37);
		checbox38 = (CheckBox) findViewById(R.id.checbox38);
		checbox39 = (CheckBox) findViewById(R.id.checbox39);
		checbox40 = (CheckBox) findViewById(R.id.checbox40);
		checbox41 = (CheckBox) findViewById(R.id.checbox41);
		checbox43 = (CheckBox) findViewById(R.id.checbox43);
		checbox44 = (CheckBox) findViewById(R.id.checbox44);
		checbox45 = (CheckBox) findViewById(R.id.checbox45);
		checbox46 = (CheckBox) findViewById(R.id.checbox46);
		checbox47 = (CheckBox) findViewById(R.id.checbox47);
		checbox49 = (CheckBox) findViewById(R.id.checbox49);
		checbox51 = (CheckBox) findViewById(R.id.checbox51);
		checbox52 = (CheckBox) findViewById(R.id.checbox52);
		checbox54 = (CheckBox) findViewById(R.id.checbox54);
		checbox55 = (CheckBox) findViewById(R.id.checbox55);
		checbox56 = (CheckBox) findViewById(R.id.checbox56);
		checbox57 = (CheckBox) findViewById(R.id.checbox57);

		// Registration is what links ticking to disabling; a checkbox left unregistered would
		// leave its score field required and counted.
		checbox3.setOnCheckedChangeListener(this);
		checbox4.setOnCheckedChangeListener(this);
		checbox5.setOnCheckedChangeListener(this);
		checbox6.setOnCheckedChangeListener(this);
		checbox7.setOnCheckedChangeListener(this);
		checbox9.setOnCheckedChangeListener(this);
		checbox10.setOnCheckedChangeListener(this);
		checbox11.setOnCheckedChangeListener(this);
		checbox12.setOnCheckedChangeListener(this);
		checbox13.setOnCheckedChangeListener(this);
		checbox14.setOnCheckedChangeListener(this);
		checbox15.setOnCheckedChangeListener(this);
		checbox16.setOnCheckedChangeListener(this);
		checbox18.setOnCheckedChangeListener(this);
		checbox19.setOnCheckedChangeListener(this);
		checbox20.setOnCheckedChangeListener(this);
		checbox21.setOnCheckedChangeListener(this);
		checbox22.setOnCheckedChangeListener(this);
		checbox23.setOnCheckedChangeListener(this);
		checbox24.setOnCheckedChangeListener(this);
		checbox25.setOnCheckedChangeListener(this);
		checbox27.setOnCheckedChangeListener(this);
		checbox28.setOnCheckedChangeListener(this);
		checbox29.setOnCheckedChangeListener(this);
		checbox30.setOnCheckedChangeListener(this);
		checbox31.setOnCheckedChangeListener(this);
		checbox32.setOnCheckedChangeListener(this);
		checbox33.setOnCheckedChangeListener(this);
		checbox34.setOnCheckedChangeListener(this);
		checbox36.setOnCheckedChangeListener(this);
		checbox37.setOnCheckedChangeListener(this);
		checbox38.setOnCheckedChangeListener(this);
		checbox39.setOnCheckedChangeListener(this);
		checbox40.setOnCheckedChangeListener(this);
		checbox41.setOnCheckedChangeListener(this);
		checbox43.setOnCheckedChangeListener(this);
		checbox44.setOnCheckedChangeListener(this);
		checbox45.setOnCheckedChangeListener(this);
		checbox46.setOnCheckedChangeListener(this);
		checbox47.setOnCheckedChangeListener(this);
		checbox49.setOnCheckedChangeListener(this);
		checbox51.setOnCheckedChangeListener(this);
		checbox52.setOnCheckedChangeListener(this);
		checbox54.setOnCheckedChangeListener(this);
		checbox55.setOnCheckedChangeListener(this);
		checbox56.setOnCheckedChangeListener(this);
		checbox57.setOnCheckedChangeListener(this);

		scoreTv1 = (EditText) findViewById(R.id.cater_cord01);
		scoreTv2 = (EditText) findViewById(R.id.cater_cord02);
		scoreTv3 = (EditText) findViewById(R.id.cater_cord03);
		scoreTv4 = (EditText) findViewById(R.id.cater_cord04);
		scoreTv5 = (EditText) findViewById(R.id.cater_cord05);
		scoreTv6 = (EditText) findViewById(R.id.cater_cord06);
		scoreTv7 = (EditText) findViewById(R.id.cater_cord07);
		scoreTv8 = (EditText) findViewById(R.id.cater_cord08);
		scoreTv9 = (EditText) findViewById(R.id.cater_cord09);
		scoreTv10 = (EditText) findViewById(R.id.cater_cord10);
		scoreTv11 = (EditText) findViewById(R.id.cater_cord11);
		scoreTv12 = (EditText) findViewById(R.id.cater_cord12);
		scoreTv13 = (EditText) findViewById(R.id.cater_cord13);
		scoreTv14 = (EditText) findViewById(R.id.cater_cord14);
		scoreTv15 = (EditText) findViewById(R.id.cater_cord15);
		scoreTv16 = (EditText) findViewById(R.id.cater_cord16);
		scoreTv17 = (EditText) findViewById(R.id.cater_cord17);
		scoreTv18 = (EditText) findViewById(R.id.cater_cord18);
		scoreTv19 = (EditText) findViewById(R.id.cater_cord19);
		scoreTv20 = (EditText) findViewById(R.id.cater_cord20);
		scoreTv21 = (EditText) findViewById(R.id.cater_cord21);
		scoreTv22 = (EditText) findViewById(R.id.cater_cord22);
		scoreTv23 = (EditText) findViewById(R.id.cater_cord23);
		scoreTv24 = (EditText) findViewById(R.id.cater_cord24);
		scoreTv25 = (EditText) findViewById(R.id.cater_cord25);
		scoreTv26 = (EditText) findViewById(R.id.cater_cord26);
		scoreTv27 = (EditText) findViewById(R.id.cater_cord27);
		scoreTv28 = (EditText) findViewById(R.id.cater_cord28);
		scoreTv29 = (EditText) findViewById(R.id.cater_cord29);
		scoreTv30 = (EditText) findViewById(R.id.cater_cord30);
		scoreTv31 = (EditText) findViewById(R.id.cater_cord31);
		scoreTv32 = (EditText) findViewById(R.id.cater_cord32);
		scoreTv33 = (EditText) findViewById(R.id.cater_cord33);
		scoreTv34 = (EditText) findViewById(R.id.cater_cord34);
		scoreTv35 = (EditText) findViewById(R.id.cater_cord35);
		scoreTv36 = (EditText) findViewById(R.id.cater_cord36);
		scoreTv37 = (EditText) findViewById(R.id.cater_cord37);
		scoreTv38 = (EditText) findViewById(R.id.cater_cord38);
		scoreTv39 = (EditText) findViewById(R.id.cater_cord39);
		scoreTv40 = (EditText) findViewById(R.id.cater_cord40);
		scoreTv41 = (EditText) findViewById(R.id.cater_cord41);
		scoreTv42 = (EditText) findViewById(R.id.cater_cord42);
		scoreTv43 = (EditText) findViewById(R.id.cater_cord43);
		scoreTv44 = (EditText) findViewById(R.id.cater_cord44);
		scoreTv45 = (EditText) findViewById(R.id.cater_cord45);
		scoreTv46 = (EditText) findViewById(R.id.cater_cord46);
		scoreTv47 = (EditText) findViewById(R.id.cater_cord47);
		scoreTv48 = (EditText) findViewById(R.id.cater_cord48);
		scoreTv49 = (EditText) findViewById(R.id.cater_cord49);
		scoreTv50 = (EditText) findViewById(R.id.cater_cord50);
		scoreTv51 = (EditText) findViewById(R.id.cater_cord51);
		scoreTv52 = (EditText) findViewById(R.id.cater_cord52);
		scoreTv53 = (EditText) findViewById(R.id.cater_cord53);
		scoreTv54 = (EditText) findViewById(R.id.cater_cord54);
		scoreTv55 = (EditText) findViewById(R.id.cater_cord55);
		scoreTv56 = (EditText) findViewById(R.id.cater_cord56);
		scoreTv57 = (EditText) findViewById(R.id.cater_cord57);
		scoreTv58 = (EditText) findViewById(R.id.cater_cord58);
		
		// Built only after every score field has been found; hasBlankField and getTableData
		// iterate this array alone, not the individual fields.
		scoreArr = new EditText[] { scoreTv1, scoreTv2, scoreTv3, scoreTv4,
				scoreTv5, scoreTv6, scoreTv7, scoreTv8, scoreTv9, scoreTv10,
				scoreTv11, scoreTv12, scoreTv13, scoreTv14, scoreTv15,
				scoreTv16, scoreTv17, scoreTv18, scoreTv19, scoreTv20,
				scoreTv21, scoreTv22, scoreTv23, scoreTv24, scoreTv25,
				scoreTv26, scoreTv27, scoreTv28, scoreTv29, scoreTv30,
				scoreTv31, scoreTv32, scoreTv33, scoreTv34, scoreTv35,
				scoreTv36, scoreTv37, scoreTv38, scoreTv39, scoreTv40,
				scoreTv41, scoreTv42, scoreTv43, scoreTv44, scoreTv45,
				scoreTv46, scoreTv47, scoreTv48, scoreTv49, scoreTv50,
				scoreTv51, scoreTv52, scoreTv53, scoreTv54, scoreTv55,
				scoreTv56, scoreTv57, scoreTv58 };
		
		// The nine problem fields are optional: no check reads them, and getData sends their text
		// as cfsm1 to cfsm9 even when empty.
		problem1 = (EditText) findViewById(R.id.problem_01);
		problem2 = (EditText) findViewById(R.id.problem_02);
		problem3 = (EditText) findViewById(R.id.problem_03);
		problem4 = (EditText) findViewById(R.id.problem_04);
		problem5 = (EditText) findViewById(R.id.problem_05);
		problem6 = (EditText) findViewById(R.id.problem_06);
		problem7 = (EditText) findViewById(R.id.problem_07);
		problem8 = (EditText) findViewById(R.id.problem_08);
		problem9 = (EditText) findViewById(R.id.problem_09);
	}

	/**
	 * Ticking a checkbox disables its score field, and unticking re-enables it. A disabled field
	 * is skipped by hasBlankField and serialised as empty by getTableData, so it adds nothing to
	 * the total; text typed before ticking stays in the field and counts again once the box is
	 * unticked.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Ids without a case here fall through with no effect.
		switch (buttonView.getId()) {
		case R.id.checbox3:
			if (isChecked == true) {
				scoreTv3.setEnabled(false);
			} else {
				scoreTv3.setEnabled(true);
			}
			break;
		case R.id.checbox4:
			if (isChecked == true) {
				scoreTv4.setEnabled(false);
			} else {
				scoreTv4.setEnabled(true);
			}
			break;
		case R.id.checbox5:
			if (isChecked == true) {
				scoreTv5.setEnabled(false);
			} else {
				scoreTv5.setEnabled(true);
			}
			break;
		case R.id.checbox6:
			if (isChecked == true) {
				scoreTv6.setEnabled(false);
			} else {
				scoreTv6.setEnabled(true);
			}
			break;
		case R.id.checbox7:
			if (isChecked == true) {
				scoreTv7.setEnabled(false);
			} else {
				scoreTv7.setEnabled(true);
			}
			break;
		case R.id.checbox9:
			if (isChecked == true) {
				scoreTv9.setEnabled(false);
			} else {
				scoreTv9.setEnabled(true);
			}
			break;
		case R.id.checbox10:
			if (isChecked == true) {
				scoreTv10.setEnabled(false);
			} else {
				scoreTv10.setEnabled(true);
			}
			break;
		case R.id.checbox11:
			if (isChecked == true) {
				scoreTv11.setEnabled(false);
			} else {
				scoreTv11.setEnabled(true);
			}
			break;
		case R.id.checbox12:
			if (isChecked == true) {
				scoreTv12.setEnabled(false);
			} else {
				scoreTv12.setEnabled(true);
			}
			break;
		case R.id.checbox13:
			if (isChecked == true) {
				scoreTv13.setEnabled(false);
			} else {
				scoreTv13.setEnabled(true);
			}
			break;
		case R.id.checbox14:
			if (isChecked == true) {
				scoreTv14.setEnabled(false);
			} else {
				scoreTv14.setEnabled(true);
			}
			break;
		case R.id.checbox15:
			if (isChecked == true) {
				scoreTv15.setEnabled(false);
			} else {
				scoreTv15.setEnabled(true);
			}
			break;
		case R.id.checbox16:
			if (isChecked == true) {
				scoreTv16.setEnabled(false);
			} else {
				scoreTv16.setEnabled(true);
			}
			break;
		case R.id.checbox18:
			if (isChecked == true) {
				scoreTv18.setEnabled(false);
			} else {
				scoreTv18.setEnabled(true);
			}
			break;
		case R.id.checbox19:
			if (isChecked == true) {
				scoreTv19.setEnabled(false);
			} else {
				scoreTv19.setEnabled(true);
			}
			break;
		case R.id.checbox20:
			if (isChecked == true) {
				scoreTv20.setEnabled(false);
			} else {
				scoreTv20.setEnabled(true);
			}
			break;
		case R.id.checbox21:
			if (isChecked == true) {
				scoreTv21.setEnabled(false);
			} else {
				scoreTv21.setEnabled(true);
			}
			break;
		case R.id.checbox22:
			if (isChecked == true) {
				scoreTv22.setEnabled(false);
			} else {
				scoreTv22.setEnabled(true);
			}
			break;
		case R.id.checbox23:
			if (isChecked == true) {
				scoreTv23.setEnabled(false);
			} else {
				scoreTv23.setEnabled(true);
			}
			break;
		case R.id.checbox24:
			if (isChecked == true) {
				scoreTv24.setEnabled(false);
			} else {
				scoreTv24.setEnabled(true);
			}
			break;
		case R.id.checbox25:
			if (isChecked == true) {
				scoreTv25.setEnabled(false);
			} else {
				scoreTv25.setEnabled(true);
			}
			break;
		case R.id.checbox27:
			if (isChecked == true) {
				scoreTv27.setEnabled(false);
			} else {
				scoreTv27.setEnabled(true);
			}
			break;
		case R.id.checbox28:
			if (isChecked == true) {
				scoreTv28.setEnabled(false);
			} else {
				scoreTv28.setEnabled(true);
			}
			break;
		case R.id.checbox29:
			if (isChecked == true) {
				scoreTv29.setEnabled(false);
			} else {
				scoreTv29.setEnabled(true);
			}
			break;
		case R.id.checbox30:
			if (isChecked == true) {
				scoreTv30.setEnabled(false);
			} else {
				scoreTv30.setEnabled(true);
			}
			break;
		case R.id.checbox31:
			if (isChecked == true) {
				scoreTv31.setEnabled(false);
			} else {
				scoreTv31.setEnabled(true);
			}
			break;
		case R.id.checbox32:
			if (isChecked == true) {
				scoreTv32.setEnabled(false);
			} else {
				scoreTv32.setEnabled(true);
			}
			break;
		case R.id.checbox33:
			if (isChecked == true) {
				scoreTv33.setEnabled(false);
			} else {
				scoreTv33.setEnabled(true);
			}
			break;
		case R.id.checbox34:
			if (isChecked == true) {
				scoreTv34.setEnabled(false);
			} else {
				scoreTv34.setEnabled(true);
			}
			
			break;
		case R.id.checbox36:
			if (isChecked == true) {
				scoreTv36.setEnabled(false);
			} else {
				scoreTv36.setEnabled(true);
			}
			break;
		case R.id.checbox37:
			if (isChecked == true) {
				scoreTv37.setEnabled(false);
			} else {
				scoreTv37.setEnabled(true);
			}
			break;
		case R.id.checbox38:
			if (isChecked == true) {
				scoreTv38.setEnabled(false);
			} else {
				scoreTv38.setEnabled(true);
			}
			break;
		case R.id.checbox39:
			if (isChecked == true) {
				scoreTv39.setEnabled(false);
			} else {
				scoreTv39.setEnabled(true);
			}
			break;
		case R.id.checbox40:
			if (isChecked == true) {
				scoreTv40.setEnabled(false);
			} else {
				scoreTv40.setEnabled(true);
			}
			break;
		case R.id.checbox41:
			if (isChecked == true) {
				scoreTv41.setEnabled(false);
			} else {
				scoreTv41.setEnabled(true);
			}
			break;
		case R.id.checbox43:
			if (isChecked == true) {
				scoreTv43.setEnabled(false);
			} else {
				scoreTv43.setEnabled(true);
			}
			break;
		case R.id.checbox44:
			if (isChecked == true) {
				scoreTv44.setEnabled(false);
			} else {
				scoreTv44.setEnabled(true);
			}
			break;
		case R.id.checbox45:
			if (isChecked == true) {
				scoreTv45.setEnabled(false);
			} else {
				scoreTv45.setEnabled(true);
			}
			break;
		case R.id.checbox46:
			if (isChecked == true) {
				scoreTv46.setEnabled(false);
			} else {
				scoreTv46.setEnabled(true);
			}
			break;
		case R.id.checbox47:
			if (isChecked == true) {
				scoreTv47.setEnabled(false);
			} else {
				scoreTv47.setEnabled(true);
			}
			break;
		case R.id.checbox49:
			if (isChecked == true) {
				scoreTv49.setEnabled(false);
			} else {
				scoreTv49.setEnabled(true);
			}
			break;
		case R.id.checbox51:
			if (isChecked == true) {
				scoreTv51.setEnabled(false);
			} else {
				scoreTv51.setEnabled(true);
			}
			break;
		case R.id.checbox52:
			if (isChecked == true) {
				scoreTv52.setEnabled(false);
			} else {
				scoreTv52.setEnabled(true);
			}
			break;
		case R.id.checbox54:
			if (isChecked == true) {
				scoreTv54.setEnabled(false);
			} else {
				scoreTv54.setEnabled(true);
			}
			break;
		case R.id.checbox55:
			if (isChecked == true) {
				scoreTv55.setEnabled(false);
			} else {
				scoreTv55.setEnabled(true);
			}
			break;
		case R.id.checbox56:
			if (isChecked == true) {
				scoreTv56.setEnabled(false);
			} else {
				scoreTv56.setEnabled(true);
			}
			break;
		case R.id.checbox57:
			if (isChecked == true) {
				scoreTv57.setEnabled(false);
			} else {
				scoreTv57.setEnabled(true);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Save validates and submits; cancel closes the screen without validating or storing
		// anything.
		switch (v.getId()) {
		case R.id.table_save:
			postTable();
			break;
		case R.id.table_cancel:
			finish();
			break;
		}
	}

	/**
	 * Builds the record under "list" with a copy of sid at the top level. sid is the current time
	 * in milliseconds, so each call yields a new sid and the outer and inner copies are equal. If
	 * a put throws JSONException, the trace is printed and param is returned partly filled,
	 * possibly without "list".
	 */
	private JSONObject getData() {
		JSONObject param = new JSONObject();
		
		
		String sid = String.valueOf((new Date()).getTime());
		JSONObject object = new JSONObject();
		try {
			object.put("insdate", dateTv.getText().toString());
			object.put("sid", sid);
			object.put("cfsm1", problem1.getText().toString());
			object.put("cfsm2", problem2.getText().toString());
			object.put("cfsm3", problem3.getText().toString());
			object.put("cfsm4", problem4.getText().toString());
			object.put("cfsm5", problem5.getText().toString());
			object.put("cfsm6", problem6.getText().toString());
			object.put("cfsm7", problem7.getText().toString());
			object.put("cfsm8", problem8.getText().toString());
			object.put("cfsm9", problem9.getText().toString());
			object.put("insper", insPer);
			object.put("insdep", insOrg);
			object.put("empcode", insEmpid);
			object.put("flowid", flowid);
			// speinsitem is the comma-joined score string from getTableData, one position per item
			// in scoreArr order.
			object.put("speinsitem", getTableData());
			object.put("regno", enter.getRegno());
			object.put("fzr", enter.getLegalPerson());
			object.put("tel", enter.getPhone());
			object.put("entname", enter.getEnterName());
			object.put("addr", enter.getEnterAddr());
			// Unlike the inspector name and organisation, the inspector id and organisation id are
			// read and decoded at submit time rather than in onCreate.
			object.put("insid",
					Encoder.decode(
							Constant.SERCRET_KEY,
							IOUtil.readString(context, "empid")));
			object.put("insdepid",
					Encoder.decode(Constant.SERCRET_KEY,
							IOUtil.readString(context, "userOrgId")));
			object.put("xclx", radio0);
			// getTotalScore runs twice, once for each key, and both calls read the same field
			// text, so they agree; with a total of 20, marking is 175 and score is 20.
			object.put("marking", 195 - getTotalScore());
			object.put("score", getTotalScore());
			
			param.put("sid", sid);
			param.put("list", object);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return param;
	}

	/**
	 * Sums the pieces of the getTableData string, skipping empty ones. Example: "3,,5" splits into
	 * "3", "" and "5" and gives 8. String.split drops trailing empty strings, so disabled items at
	 * the end produce no pieces. Each non-empty piece must be a plain int with no surrounding
	 * spaces, because Integer.valueOf throws NumberFormatException otherwise.
	 */
	private int getTotalScore() {
		String[] str = getTableData().split(",");
		int score = 0;
		for (int i = 0; i < str.length; i++) {
			if (str[i] != null && !str[i].equals("")) {
				score += Integer.valueOf(str[i]);
			}
		}
		return score;
	}

	private void postTable() {
		// Only the fields that can be filled are checked: a field ticked as not applicable is
		// disabled and sent empty.
		if (hasBlankField()) {
			Toast.makeText(context, R.string.str_table_has_null,
					Toast.LENGTH_SHORT).show();
		} else {
			// Built only after validation passes; the reference is final so both callbacks can
			// hand the same record to saveLocal.
			final JSONObject object = getData();
			String loadingMsg = getString(R.string.str_submit_table_info);
			String failMsg = getString(R.string.str_submit_table_info_failed);
			// The loading and failure texts are passed into the task.
			CaterTableTask mTask = new CaterTableTask(this, loadingMsg,
					failMsg);
			TaskManager.getInstance().addTask(mTask);
			
			
			// The listener is attached before execute is called.
			mTask.setTaskListener(new BaseTask.TaskListener<SubmitTableResult>() {

				@Override
				public void onSucess(SubmitTableResult result) {
					// A result that is not ok is handled like a task failure: a toast is shown and
					// the record is stored locally, while the screen stays open.
					if (result.isOk()) {
						Toast.makeText(context,
								R.string.str_submit_table_info_success,
								Toast.LENGTH_LONG).show();
						// Only an accepted submission closes the screen.
						finish();
					} else {
						Toast.makeText(context,
								R.string.str_submit_table_info_failed,
								Toast.LENGTH_LONG).show();
						saveLocal(object);
					}
				}

				@Override
				public void onFailed() {
					Toast.makeText(context,
							R.string.str_submit_table_info_failed,
							Toast.LENGTH_LONG).show();
					saveLocal(object);
				}
			});
			// The task receives "1" and the text of a JSON array holding just the inner list
			// object; the outer sid is not part of that payload. If "list" is missing, get throws,
			// the trace is printed, and the task is neither executed nor saved locally.
			try {
				JSONArray array = new JSONArray();
				array.put(object.get("list"));
				mTask.execute("1",array.toString());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Returns true at the first enabled field whose trimmed text is empty, so a field holding only
	 * spaces counts as blank; disabled, that is ticked-out, fields are never checked.
	 */
	private boolean hasBlankField() {
		for (EditText field : scoreArr) {
			if (field.isEnabled() && field.getText().toString().trim().length() == 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Joins all 58 entries with commas and no trailing comma, so the result always has 57 commas;
	 * a disabled field contributes an empty entry. With three fields holding 3, a disabled one and
	 * 5, the result would be "3,,5". Text is taken as typed, without trimming.
	 */
	private String getTableData() {
		StringBuffer strs = new StringBuffer();
		for (int i = 0; i < scoreArr.length; i++) {
			String str = scoreArr[i].isEnabled() ? scoreArr[i].getText()
					.toString() : "";
			if (i == scoreArr.length - 1) {
				strs.append(str);
			} else {
				strs.append(str).append(",");
			}
		}
		return new String(strs);
	}

	/**
	 * Stores the list JSON under its own sid, then appends that sid and a trailing "@" to the
	 * "cater_sids" index. After two saves the index ends in "sidA@sidB@". The entry is written
	 * before the index is updated.
	 */
	private void saveLocal(JSONObject object) {
		try {
			// getString on "list" yields the nested object as JSON text. If either key is missing,
			// the JSONException is caught and nothing is written.
			String sid = object.getString("sid");
			String tableInfo = object.getString("list");
			IOUtil.writeString(context, sid, tableInfo);
			StringBuffer buffer = new StringBuffer(IOUtil.readString(context, "cater_sids"));
			IOUtil.writeString(context, "cater_sids", buffer.append(sid).append("@").toString());
		} catch (JSONException e) {
			e.printStackTrace();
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
		}
		return false;
	}

	@SuppressLint("NewApi")
	private void showDialog() {
		//日期选择框默认显示当天
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		// mYear, mMonth and mDay must be set before onCreateDialog reads them; since they are
		// reset here on every call, reopening the picker starts from today rather than from the
		// date chosen last time.
		DialogFragment newFragment = new DatePickerFragment();
		// An inner fragment can't be added on Android 8 and later, so its dialog is shown directly.
		newFragment.onCreateDialog(null).show();
	}

	/**
	 * Only its onCreateDialog is used; the dialog's listener writes the chosen date into dateTv,
	 * which getData later sends as insdate.
	 */
	@SuppressLint({ "ValidFragment", "NewApi" })
	private class DatePickerFragment extends DialogFragment 
    {
		@Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new DatePickerDialog(PatrolCaterTable.this,
                     new DatePickerDialog.OnDateSetListener() {
             public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) 
             {
            	 // monthOfYear is zero-based, so one is added; an index above 8 already gives two
            	 // digits and smaller ones get a leading 0, so index 2 becomes 03 and index 11
            	 // becomes 12. Days below 10 are padded too, so day 5 becomes 05. The year is
            	 // written as is, which keeps the yyyy-MM-dd shape set in initView.
            	 dateTv.setText((new StringBuilder().append(year).append("-")
            						  .append((monthOfYear > 8)?monthOfYear+1:("0"+(monthOfYear+1))).append("-")
                                      .append((dayOfMonth > 9)?dayOfMonth:("0"+dayOfMonth))));
             }
            }, mYear, mMonth, mDay);
        }
    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (group.getId()) {
		case R.id.radio_0:
			// Only the radio_0 group is handled; checking yes_0 gives 6 and any other button in
			// the group gives 7.
			radio0 = (checkedId == R.id.yes_0) ? 6 : 7;
			break;
		}
	}


}
