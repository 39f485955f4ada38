/*
 * Shows one goods record with its licence list and lets the user look up another by barcode, typed
 * or scanned, without leaving the screen. The text fields start blank and the list starts empty.
 * They fill only when a GetGoodsInfoByBarTask succeeds and setView copies the returned goods into
 * the text views and hands its licence list to the adapter. A refused request or a failed task
 * leaves the current display as it is and shows a toast.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.IOUtil;
import com.sysavio.enforcement.model.Goods;
import com.sysavio.enforcement.model.GoodsInfoResult;
import com.sysavio.enforcement.model.Licence;
import com.sysavio.enforcement.task.BaseTask;
import com.sysavio.enforcement.task.GetGoodsInfoByBarTask;
import com.sysavio.enforcement.task.TaskManager;
import com.sysavio.enforcement.ui.adapter.LicenceListAdapter;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;

public class GoodsDetailActivity extends Activity implements View.OnClickListener {
	private TextView nameTv;
	private TextView barcodeTv;
	private TextView proAddrTv;
	private TextView brandTv;
	private TextView validTv;
	private TextView spfTv;
	private ImageView backBtn;
	private ImageView quitBtn;
	private ImageView mainBtn;
	private TextView titleTv;
	private LinearLayout scanLayout;
	private EditText barcodeEt;
	private Button scanBtn;
	private Button queryBtn;
	private ListView licenceLv;
	private Context context;
	/**
	 * Starts as an empty Goods, so the field is not null before the first query.
	 */
	private Goods goods = new Goods();
	private LicenceListAdapter adapter;
	/**
	 * Initial empty list given to the adapter; setView later swaps in the goods' own list.
	 */
	private ArrayList<Licence> list = new ArrayList<Licence>();
	private String barcode = "";
	private String source = "";
	/**
	 * Nothing in this class assigns this field, so it stays 0 and every query sends "0".
	 */
	private int queryType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_info_detail_layout);
		context = this;
		initTitle();
		initView();
	}

	private void initTitle() {
		titleTv = (TextView) findViewById(R.id.title_text);
		titleTv.setText(R.string.str_goods_record_info);
	}
	
	private void initView() {
		nameTv = (TextView) findViewById(R.id.goods_name);
		barcodeTv = (TextView) findViewById(R.id.goods_barcode);
		proAddrTv = (TextView) findViewById(R.id.goods_proadd);
		brandTv = (TextView) findViewById(R.id.goods_brand);
		validTv = (TextView) findViewById(R.id.goods_valid);
		spfTv = (TextView) findViewById(R.id.goods_typespf);
		barcodeEt = (EditText) findViewById(R.id.food_barcode);
		scanBtn = (Button) findViewById(R.id.scan_btn);
		queryBtn = (Button) findViewById(R.id.food_query_button);
		scanLayout = (LinearLayout) findViewById(R.id.food_scan_layout);
		// The scan row is made visible in code, whatever its visibility in the layout.
		scanLayout.setVisibility(View.VISIBLE);
		licenceLv = (ListView) findViewById(R.id.goods_list_view);
		adapter = new LicenceListAdapter(context, list);
		licenceLv.setAdapter(adapter);
		scanBtn.setOnClickListener(this);
		queryBtn.setOnClickListener(this);
	}

	private void setView(Goods goods) {
		// Rebinds the field rather than filling the old list, so the adapter only sees the new
		// list through setData, before notifyDataSetChanged redraws it.
		list = goods.getLicenceList();
		nameTv.setText(goods.getName());
		barcodeTv.setText(goods.getBarcode());
		proAddrTv.setText(goods.getProadd());
		brandTv.setText(goods.getBrand());
		// Shelf life is shown in days, e.g. a saveDate of 180 displays "180天".
		validTv.setText(goods.getSaveDate() + "天");
		spfTv.setText(goods.getTypeSpf());
		adapter.setData(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.scan_btn:
				scan();
				break;
			case R.id.food_query_button:
				barcode = barcodeEt.getText().toString();
				if (!IOUtil.isEmpty(barcode)) {					
					foodQuery(barcode);		
				} else {
					Toast.makeText(context, R.string.str_get_goods_info_tips, Toast.LENGTH_LONG).show();
				}
				break;
		}
		
	}
	
	private void scan() {
		Intent openCameraIntent = new Intent(getApplicationContext(),
				CaptureActivity.class);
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
		String loadingMsg = getString(R.string.str_get_goods_info_by_barcode);
		String failMsg = getString(R.string.str_get_goods_info_by_barcode_failed);
		GetGoodsInfoByBarTask mTask = new GetGoodsInfoByBarTask(this, loadingMsg, failMsg);
		TaskManager.getInstance().addTask(mTask);
		mTask.setTaskListener(new BaseTask.TaskListener<GoodsInfoResult>() {
			
			@Override
			public void onSucess(GoodsInfoResult result) {
				if (result.isRequestFlag()) {
					// Keeps the latest result in the field, so the stored goods matches what
					// setView displays.
					goods = result.getGoods();
					setView(goods);
				} else {
					Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_LONG).show();
				}
				
			}
			
			@Override
			public void onFailed() {
				Toast.makeText(context, R.string.str_get_goods_info_failed, Toast.LENGTH_LONG).show();
				
			}
		});
		// Unlike the enterprise query, no employee id is sent: the parameters are the barcode,
		// then the query type.
		mTask.execute(barcode, queryType + "");
	}
}
