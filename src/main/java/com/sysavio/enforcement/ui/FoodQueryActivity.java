/*
 * Shows the details of the enterprise passed in by the launching intent and looks up a goods
 * record by barcode, either typed in or filled in from the scanner screen. A query click reads the
 * text field. A non-empty barcode starts a GetGoodsInfoTask whose listener either opens
 * GoodsDetailActivity with the returned goods or shows a toast. The enterprise's employee id and
 * the queryType extra go with each query, so onCreate must set both before any click.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.IOUtil;
import com.sysavio.enforcement.model.Enter;
import com.sysavio.enforcement.model.Goods;
import com.sysavio.enforcement.model.GoodsInfoResult;
import com.sysavio.enforcement.task.BaseTask;
import com.sysavio.enforcement.task.GetGoodsInfoTask;
import com.sysavio.enforcement.task.TaskManager;
import com.zxing.activity.CaptureActivity;

public class FoodQueryActivity extends Activity implements View.OnClickListener {
	private TextView nameTv;
	private TextView regnoTv;
	private TextView fzrTv;
	private TextView telTv;
	private TextView addrTv;
	private ImageView backBtn;
	private ImageView quitBtn;
	private ImageView mainBtn;
	private Context context;
	private EditText barcodeEt;
	private Button queryBtn;
	private Button scanBtn;
	private String barcode;
	/**
	 * Enterprise taken from the "enter" extra; initView and foodQuery both dereference it, so the
	 * launching intent must carry one.
	 */
	private Enter enter;
	/**
	 * Query type from the intent, 0 when the extra is absent; it is sent as text with every query.
	 */
	private int queryType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.food_query);
		context = this;
		enter = (Enter) getIntent().getSerializableExtra("enter");
		queryType = getIntent().getIntExtra("queryType", 0);
		initTitle();
		initView();
	}

	private void initTitle() {
	}
	
	private void initView() {
		nameTv = (TextView) findViewById(R.id.comp_name);
		regnoTv = (TextView) findViewById(R.id.comp_reg_no);
		fzrTv = (TextView) findViewById(R.id.comp_person);
		telTv = (TextView) findViewById(R.id.comp_person_contact);
		addrTv = (TextView) findViewById(R.id.comp_addr);
		nameTv.setText(enter.getEnterName());
		regnoTv.setText(enter.getRegno());
		fzrTv.setText(enter.getLegalPerson());
		telTv.setText(enter.getPhone());
		addrTv.setText(enter.getEnterAddr());
		barcodeEt = (EditText) findViewById(R.id.commodities_barcode);
		scanBtn = (Button) findViewById(R.id.scan_btn);
		queryBtn = (Button) findViewById(R.id.food_query_button);
		scanBtn.setOnClickListener(this);
		queryBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.scan_btn:
				scan();
				break;
			case R.id.food_query_button:
				// The field is read at click time, so a barcode filled in by onActivityResult and
				// then edited is sent as edited.
				barcode = barcodeEt.getText().toString();
				if (!IOUtil.isEmpty(barcode)) {					
					foodQuery(barcode);		
				} else {
					Toast.makeText(context, R.string.str_get_goods_info_tips, Toast.LENGTH_LONG).show();
				}
				break;
		}
		
	}
	/**
	 * 开启扫描界面
	 */
	private void scan() {
		Intent openCameraIntent = new Intent(getApplicationContext(),
				CaptureActivity.class);
		// Request code 0; onActivityResult does not check it and relies on the result code alone.
		startActivityForResult(openCameraIntent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 处理扫描结果（在界面上显示）
		if (resultCode == 1) {
			Bundle bundle = data.getExtras();
			String barcode = bundle.getString("result");
			if(IOUtil.isEmpty(barcode)){
				barcodeEt.setText("");
			}
			barcodeEt.setText(barcode);
		}
	}
	
	private void foodQuery(String barcode) {
		String loadingMsg = getString(R.string.str_get_goods_info);
		String failMsg = getString(R.string.str_get_goods_info_failed);
		GetGoodsInfoTask mTask = new GetGoodsInfoTask(this, loadingMsg, failMsg);
		TaskManager.getInstance().addTask(mTask);
		mTask.setTaskListener(new BaseTask.TaskListener<GoodsInfoResult>() {
			
			@Override
			public void onSucess(GoodsInfoResult result) {
				// A completed request can still be refused: when requestFlag is false the server's
				// error message is shown instead of opening the detail screen.
				if (result.isRequestFlag()) {
					startGoodsInfoActivity(result.getGoods());
				} else {
					Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_LONG).show();
				}
				
			}
			
			@Override
			public void onFailed() {
				Toast.makeText(context, R.string.str_get_goods_info_failed, Toast.LENGTH_LONG).show();
				
			}
		});
		// Parameters go in this order: employee id, barcode, then query type as a string, e.g.
		// queryType 2 becomes "2".
		mTask.execute(enter.getEmpid(), barcode, queryType + "");
	}
	
	private void startGoodsInfoActivity(Goods goods) {
		Intent intent = new Intent(context, GoodsDetailActivity.class);
		// Goods travels as an intent extra, so it must be Serializable or Parcelable for this call
		// to compile.
		intent.putExtra("goodsInfo", goods);
		startActivity(intent);
	}
	
}
