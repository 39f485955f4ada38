/*
 * Shows one purchase or sales record passed in as the Serializable billInfo extra. onCreate reads
 * the extra, binds the title and views, then loadData fills the buyer, supplier and goods
 * sections, skipping any section the BillInfo lacks. The goods list gets a SellerListAdapter only
 * when it has at least one entry.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.model.BillInfo;
import com.sysavio.enforcement.model.PurchaseInfo;
import com.sysavio.enforcement.model.SellerInfo;
import com.sysavio.enforcement.model.SupplyInfo;
import com.sysavio.enforcement.ui.adapter.SellerListAdapter;

import java.util.ArrayList;

/**
 * 
 * <p>Description : 采购、销售记录详情页. </p>
 */
public class BillDetailActivity extends Activity implements View.OnClickListener {

	private TextView titleTv;
	private TextView purNameTv, purAddrTv, purTelTv, purDateTv; //购货方
	private TextView supNameTv, supAddrTv, supTelTv; 			//供货方
	private ListView sellerLv;									//采购的货物
	private SellerListAdapter adapter;
	private BillInfo billinfo;									//订单基本信息
	private ArrayList<SellerInfo> sellerList;					//包含的商品列表
	private SupplyInfo supInfo;
	private PurchaseInfo purchInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_info_detail_layout);
		
		// billinfo must be present; loadData calls its getters without checking it for null.
		billinfo = (BillInfo) getIntent().getSerializableExtra("billInfo");
		
		initTitle();
		initView();
		// loadData must follow initView, since it writes into the views initView looks up.
		loadData();
	}

	private void loadData() {
		
		// The date shown in the buyer section comes from BillInfo itself, not PurchaseInfo, and is
		// set only when PurchaseInfo exists.
		if (billinfo.getPurchaseInfo() != null) {
			purchInfo = billinfo.getPurchaseInfo();
			purNameTv.setText(purchInfo.getName());
			purAddrTv.setText(purchInfo.getAddr());
			purTelTv.setText(purchInfo.getTel());
			// Only the first ten characters of getRegDate are shown. For a 19 character value this
			// keeps characters 0 to 9, and a value shorter than ten throws
			// StringIndexOutOfBoundsException.
			purDateTv.setText(billinfo.getRegDate().substring(0, 10));
		}
		// Supplier fields fill independently of the buyer section, so either can show while the
		// other stays blank.
		if (billinfo.getSupplyInfo() != null) {
			supInfo = billinfo.getSupplyInfo();
			supNameTv.setText(supInfo.getName());
			supAddrTv.setText(supInfo.getAddr());
			supTelTv.setText(supInfo.getTel());
		}
		// A null or empty seller list leaves the ListView without an adapter, so it shows no rows.
		if (billinfo.getSellerList() != null && billinfo.getSellerList().size() > 0) {
			sellerList = billinfo.getSellerList();
			adapter = new SellerListAdapter(getApplicationContext(), sellerList);
			sellerLv.setAdapter(adapter);
		}
		
	}

	private void initTitle() {
		titleTv = (TextView) findViewById(R.id.title_text);
		titleTv.setText(R.string.str_bill_info_title);
	}

	private void initView() {
		purNameTv = (TextView) findViewById(R.id.purchase_name);
		purAddrTv = (TextView) findViewById(R.id.purchase_addr);
		purTelTv = (TextView) findViewById(R.id.purchase_tel);
		purDateTv = (TextView) findViewById(R.id.purchase_date);
		supNameTv = (TextView) findViewById(R.id.supply_name);
		supAddrTv = (TextView) findViewById(R.id.supply_addr);
		supTelTv = (TextView) findViewById(R.id.supply_tel);
		sellerLv = (ListView) findViewById(R.id.seller_list_view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

}
