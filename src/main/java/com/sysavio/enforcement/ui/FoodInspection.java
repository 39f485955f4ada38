package com.sysavio.enforcement.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.common.Encoder;
import com.sysavio.enforcement.common.IOUtil;
import com.sysavio.enforcement.common.StringUtils;
import com.sysavio.enforcement.model.FoodInfoResult;
import com.sysavio.enforcement.model.InspectResult;
import com.sysavio.enforcement.task.BaseTask;
import com.sysavio.enforcement.task.FoodInfoTask;
import com.sysavio.enforcement.task.FoodInspectTask;
import com.sysavio.enforcement.task.TaskManager;
import com.zxing.activity.CaptureActivity;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新检查处理
 * 
 *
 */
public class FoodInspection extends Activity implements View.OnClickListener,
		View.OnTouchListener {

	private TextView edtCheckoutTime, edtInspectionType, edtInspectionSource,
			edtInspectionResult, edtIsIllegal;
	private EditText edtInspectionPerson, edtInspectionUnit, edtCompName,
			edtCompRegisNo, edtCommoditiesBarcode, edtCommoditiesName,
			edtCommoditiesBatchNo, edtRemark;
	private ImageView quitBtn, mainBtn, backBtn;
	private TextView tvScan, tvQuery;
	private Button btnSave, btnCancal;

	private static final int DIALOG_LIST_1 = 0;
	private static final int DIALOG_LIST_2 = 1;
	private static final int DIALOG_LIST_3 = 2;
	private static final int DIALOG_LIST_4 = 3;
	private String userName;
	private String userId;
	private String userOrgId;
	private String userOrgName;
	private String regno;
	private String entername;
	private int queryType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.food_inspection);

		SharedPreferences sp = getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		userName = Encoder.decode(Constant.SERCRET_KEY,
				sp.getString("username", ""));
		userId = Encoder.decode(Constant.SERCRET_KEY,
				sp.getString("empid", ""));
		userOrgName = Encoder.decode(Constant.SERCRET_KEY, sp.getString(
				"userorgname", ""));
		userOrgId = Encoder
				.decode(Constant.SERCRET_KEY,
						sp.getString("userorgid",
								""));
		SharedPreferences regsp = getSharedPreferences("register",
				Context.MODE_PRIVATE);
		regno = regsp.getString("regno", "");
		entername = regsp.getString("entername", "");
		queryType = getIntent().getIntExtra("queryType", 0);

		initTitle();
		initView();
	}

	private void initView() {
		edtInspectionPerson = (EditText) findViewById(R.id.str_insp_per);
		edtInspectionPerson.setText(userName);
		edtInspectionUnit = (EditText) findViewById(R.id.str_insp_unit);
		edtInspectionUnit.setText(userOrgName);
		edtCheckoutTime = (TextView) findViewById(R.id.str_checkout_time);
		edtCheckoutTime.setText(IOUtil.currentTimeString());
		edtInspectionType = (TextView) findViewById(R.id.str_insp_type);
		edtInspectionSource = (TextView) findViewById(R.id.str_insp_source);
		edtInspectionResult = (TextView) findViewById(R.id.str_insp_result);
		Log.i("afa", "edtInspectionResult===>>"
				+ edtInspectionResult.getText().toString());
		edtIsIllegal = (TextView) findViewById(R.id.str_is_illegal);
		edtInspectionType.setOnClickListener(this);
		edtInspectionSource.setOnClickListener(this);
		edtInspectionResult.setOnClickListener(this);
		edtIsIllegal.setOnClickListener(this);

		edtCompName = (EditText) findViewById(R.id.comp_name);
		edtCompName.setText(entername);
		edtCompRegisNo = (EditText) findViewById(R.id.str_comp_regis_no);
		edtCompRegisNo.setText(regno);

		edtCommoditiesBarcode = (EditText) findViewById(R.id.commodities_barcode);
		edtCommoditiesName = (EditText) findViewById(R.id.commodities_name);
		edtCommoditiesBatchNo = (EditText) findViewById(R.id.commodities_batch_no);
		edtCommoditiesBatchNo.setText(IOUtil.currentTimeString().substring(0,
				10));
		edtRemark = (EditText) findViewById(R.id.remarks);

		tvScan = (TextView) findViewById(R.id.scan_btn);
		tvQuery = (TextView) findViewById(R.id.query);
		btnSave = (Button) findViewById(R.id.inspect_save);
		btnCancal = (Button) findViewById(R.id.inspect_cancel);
		tvScan.setOnClickListener(this);
		tvQuery.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		btnCancal.setOnClickListener(this);

		edtCommoditiesBatchNo.setOnTouchListener(this);
	}

	private void initTitle() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scan_btn:
			scan();
			break;
		case R.id.str_insp_type:
			showDialog(DIALOG_LIST_1);
			break;
		case R.id.query:
			String barcode = edtCommoditiesBarcode.getText().toString();
			Log.i("afa", "barcode===>>" + barcode);
			getFoodsInfo(barcode);
			break;
		case R.id.str_insp_source:
			showDialog(DIALOG_LIST_2);
			break;
		case R.id.str_insp_result:
			showDialog(DIALOG_LIST_3);
			break;
		case R.id.str_is_illegal:
			showDialog(DIALOG_LIST_4);
			break;
		case R.id.inspect_cancel:
			this.finish();
			break;
		case R.id.inspect_save:
			postInspectData();
			break;
		default:
			break;
		}
	}

	private void postInspectData() {
		if (StringUtils.isEmpty(edtRemark.getText().toString().trim())
				|| StringUtils.isEmpty(edtCommoditiesBarcode.getText()
						.toString().trim())
				|| StringUtils.isEmpty(edtInspectionPerson.getText().toString()
						.trim())
				|| StringUtils.isEmpty(edtInspectionUnit.getText().toString()
						.trim())
				|| StringUtils.isEmpty(edtCommoditiesName.getText().toString()
						.trim())
				|| StringUtils.isEmpty(edtCompName.getText().toString().trim())
				|| StringUtils.isEmpty(edtCompRegisNo.getText().toString()
						.trim())
				|| StringUtils.isEmpty(edtInspectionResult.getText().toString()
						.trim())
				|| StringUtils.isEmpty(edtInspectionSource.getText().toString()
						.trim())) {
			Toast.makeText(getApplicationContext(), R.string.str_table_has_null,
					Toast.LENGTH_SHORT).show();
			return;
		} else {
			final JSONObject object = saveData();
			String msg = getString(R.string.str_insp_data_info);
			String failmsg = getString(R.string.str_insp_data_info_failed);
			FoodInspectTask mTask = new FoodInspectTask(this, msg, failmsg);
			TaskManager.getInstance().addTask(mTask);
			mTask.setTaskListener(new BaseTask.TaskListener<InspectResult>() {

				@Override
				public void onSucess(InspectResult result) {
					if (result.isRequestFlag()) {
						Toast.makeText(getApplicationContext(),
								R.string.str_insp_data_info, Toast.LENGTH_LONG)
								.show();
						finish();
					} else {
						Toast.makeText(getApplicationContext(),
								R.string.str_insp_data_info_failed,
								Toast.LENGTH_LONG).show();
						saveLocal(object);
					}
				}

				@Override
				public void onFailed() {
					Toast.makeText(getApplicationContext(),
							R.string.str_submit_table_info_failed,
							Toast.LENGTH_LONG).show();
					saveLocal(object);
				}
			});
			try {
				JSONArray array = new JSONArray();
				array.put(object.get("listObject"));
				mTask.execute("1", array.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void saveLocal(JSONObject object) {
		try {
			String sid = object.getString("sid");
			String inspectInfo = object.getString("listObject");
			IOUtil.writeString(getApplicationContext(), sid, inspectInfo);
			StringBuffer sb = new StringBuffer(IOUtil.readString(
					getApplicationContext(), "food_inspect_sids"));
			IOUtil.writeString(getApplicationContext(),
					"food_inspect_sids", sb.append(sid).append("@")
							.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("SimpleDateFormat")
	private JSONObject saveData() {
		JSONObject param = new JSONObject();
		String sid = String.valueOf(System.currentTimeMillis());
		JSONObject object = new JSONObject();
		try {
			String isillegal = edtIsIllegal.getText().toString();
			if ("是".equals(isillegal)) {
				isillegal = "Y";
			} else {
				isillegal = "N";
			}
			object.put("ISILLEGAL", isillegal);
			object.put("PATROLERORG", edtInspectionUnit.getText().toString());
			object.put("PATROLERID", Integer.parseInt(userId));
			object.put("PATROLER", edtInspectionPerson.getText().toString());

			object.put("REMARK", "N".equals(isillegal)?"未发现违法":edtRemark.getText()
					.toString());
			source = 0x0000;
			String fromsource = edtInspectionSource.getText().toString();
			if (fromsource.startsWith("食品")) {
				source = '\u0001';
			}
			if (fromsource.startsWith("销货")) {
				source = '\u0002';
			}
			if (fromsource.startsWith("进货")) {
				source = '\u0003';
			}
			if (fromsource.startsWith("库存")) {
				source = '\u0004';
			}
			object.put("FROMSOURCE", source);
			object.put("SID", sid);
			object.put("PATROLMDSENAME", edtCommoditiesName.getText()
					.toString());
			object.put("PATROLTIME", edtCheckoutTime.getText().toString());
			char mPatrolType = 0x0000;
			String patrolType = edtInspectionType.getText().toString();
			if ("初期检查".equals(patrolType)) {
				mPatrolType = '\u0001';
			}
			if ("复查".equals(patrolType)) {
				mPatrolType = '\u0002';
			}
			if ("年检".equals(patrolType)) {
				mPatrolType = '\u0003';
			}
			if ("抽查".equals(patrolType)) {
				mPatrolType = '\u0004';
			}
			if ("其他".equals(patrolType)) {
				mPatrolType = '\u0005';
			}
			if ("日常巡查".equals(patrolType)) {
				mPatrolType = '\u0006';
			}
			if ("专项检查".equals(patrolType)) {
				mPatrolType = '\u0007';
			}
			object.put("PATROLTYPE", mPatrolType);
			object.put("PATROLLOTNUMBER", edtCommoditiesBatchNo.getText()
					.toString());
			result = 0x0000;
			String patrolresult = edtInspectionResult.getText().toString();
			if ("退市".equals(patrolresult)) {
				result = '\u0001';
			}
			if ("下架".equals(patrolresult)) {
				result = '\u0002';
			}
			if ("无害化处理".equals(patrolresult)) {
				result = '\u0003';
			}
			if ("立案".equals(patrolresult)) {
				result = '\u0004';
			}
			if ("其他".equals(patrolresult)) {
				result = '\u0005';
			}

			object.put("PATROLRESULT", result);
			object.put("BARCODE", edtCommoditiesBarcode.getText().toString());
			object.put("PATROLERORGID", userOrgId);
			object.put("PATROLENTER", edtCompName.getText().toString());
			object.put("PATENTREGNO", edtCompRegisNo.getText().toString());
			param.put("sid", sid);
			param.put("listObject", object);
			Log.i("afa", "object===>>>" + object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return param;
	}

	char result;
	char source;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_LIST_1:
			dialog = new AlertDialog.Builder(this)
					.setTitle("选择巡查类型")
					.setItems(R.array.str_insp_type_item,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									String[] provinceName = getResources()
											.getStringArray(
													R.array.str_insp_type_item);

									edtInspectionType
											.setText(provinceName[which]);
								}
							}).create();

			break;
		case DIALOG_LIST_2:
			dialog = new AlertDialog.Builder(this)
					.setTitle("选择巡查来源类型")
					.setItems(R.array.str_insp_source_item,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									String[] provinceName = getResources()
											.getStringArray(
													R.array.str_insp_source_item);

									edtInspectionSource
											.setText(provinceName[which]);
								}
							}).create();

			break;
		case DIALOG_LIST_3:
			dialog = new AlertDialog.Builder(this)
					.setTitle("选择巡查结果类型")
					.setItems(R.array.str_insp_result_item,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									String[] provinceName = getResources()
											.getStringArray(
													R.array.str_insp_result_item);

									edtInspectionResult
											.setText(provinceName[which]);
								}
							}).create();

			break;
		case DIALOG_LIST_4:
			dialog = new AlertDialog.Builder(this)
					.setTitle("选择是否违法")
					.setItems(R.array.str_is_illegal,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									String[] provinceName = getResources()
											.getStringArray(
													R.array.str_is_illegal);

									edtIsIllegal.setText(provinceName[which]);
								}
							}).create();
			break;
		default:
			break;
		}

		return dialog;
	}

	private void scan() {
		Intent openCameraIntent = new Intent(getApplicationContext(),
				CaptureActivity.class);
		startActivityForResult(openCameraIntent, 0);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1) {
			Bundle bundle = data.getExtras();
			String result = bundle.getString("result");
			if (edtCommoditiesBarcode != null) {
				edtCommoditiesBarcode.setText("");
			}
			edtCommoditiesBarcode.setText(result);
			Log.i("afa", "barcode===>>" + result);
			getFoodsInfo(result);
		}
	}

	private void getFoodsInfo(String barcode) {
		String msg = getString(R.string.str_get_enterinfo_by_regno);
		String failmsg = getString(R.string.str_get_enterinfo_by_regno_failed);
		FoodInfoTask mTask = new FoodInfoTask(this, msg, failmsg);
		TaskManager.getInstance().addTask(mTask);
		mTask.setTaskListener(new BaseTask.TaskListener<FoodInfoResult>() {

			@Override
			public void onSucess(FoodInfoResult result) {
				if (result.isRequestFlag()) {
					System.out.println("-----食品名称-----" + result.getFood().getFoodname());
					edtCommoditiesName.setText(result.getFood().getFoodname());
				} else {
					Toast.makeText(getApplicationContext(),
							R.string.food_info_failed, Toast.LENGTH_LONG)
							.show();
				}
			}

			@Override
			public void onFailed() {

			}
		});
		mTask.execute(barcode + "", queryType + "");
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View view = View.inflate(this, R.layout.date_time_dialog, null);
			final DatePicker datePicker = (DatePicker) view
					.findViewById(R.id.date_picker);
			builder.setView(view);
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
					cal.get(Calendar.DAY_OF_MONTH), null);
			if (v.getId() == R.id.commodities_batch_no) {
				int inType = edtCommoditiesBatchNo.getInputType();
				edtCommoditiesBatchNo.setInputType(InputType.TYPE_NULL);
				edtCommoditiesBatchNo.onTouchEvent(event);
				edtCommoditiesBatchNo.setInputType(inType);
				edtCommoditiesBatchNo.setSelection(edtCommoditiesBatchNo
						.getText().length());
				builder.setTitle("请选择食品出厂日期");
				builder.setPositiveButton("确  定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								StringBuffer sb = new StringBuffer();
								sb.append(String.format("%d-%02d-%02d",
										datePicker.getYear(),
										datePicker.getMonth() + 1,
										datePicker.getDayOfMonth()));
								edtCommoditiesBatchNo.setText(sb);
								edtCommoditiesBatchNo.requestFocus();
								dialog.cancel();
							}
						});
			}
			Dialog dialog = builder.create();
			dialog.show();
		}
		return true;
	}
}
