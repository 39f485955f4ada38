/*
 * Searches certificate holders by licence, phone and company name and pages through the matches in
 * a list. The search button and the list's scroll-to-footer both call search, which posts the
 * three fields with the current page and, on success, replaces or extends mList. The shared page
 * counter is reset to 1 by a new search, raised before each load-more and lowered again if that
 * load fails. A scan launched for result fills the licence field, and tapping a row opens
 * AdminListActivity with that row's id.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.common.IOUtil;
import com.sysavio.enforcement.model.AdminCompanyBean;
import com.sysavio.enforcement.ui.adapter.AdminListAdapter;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttps.IBeanCallBack;
import okhttps.OKHttp3Task;

public class AdminCertificateActivity extends Activity implements View.OnClickListener {

	private Context mContext;
	private Button zxing_btn, goto_btn, search_btn;
	private EditText license_edt, phone_edt, entername_edt;
	private ListView mListView;
	private TextView textRefrush;
	private AdminListAdapter mAdapter;
	private List<AdminCompanyBean.ListObjectBean> mList;
	/**
	 * Request code for the scanner launch, matched again in onActivityResult.
	 */
	private int ZXING_RESULT_CODE = 7;// 扫描二维码返回码
	private int SEARCH_RESULT_CODE = 1;
	private String phone;// 电话
	private String name;// 企业名称
	private String license;// 证件
	/**
	 * Page sent by search; shared by the scroll listener, search and both response callbacks.
	 */
	private int page = 1; // 页码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_search_activity);
		mContext = this;
		initView();
		initAdapter();
		initListener();

	}

	private void initAdapter() {
		mList = new ArrayList<AdminCompanyBean.ListObjectBean>();
		mAdapter = new AdminListAdapter(mContext, mList);
		// Added before setAdapter, the footer counts in getCount and sits at the last index, which
		// the scroll check below relies on.
		mListView.addFooterView(getfootView(), null, false);// 上拉加载更多，页脚不是可选的条目
		mListView.setFooterDividersEnabled(false);// 去线
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads more only when scrolling stops with the footer in view: with 10 rows plus
				// the footer getCount() is 11, so the check passes once getLastVisiblePosition()
				// reaches 10.
				if (scrollState == SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view.getCount() - 1) {
					page++;
					search(true);// 搜索结果 true
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
			}
		});
		mListView.setAdapter(mAdapter);

	}

	private void initListener() {
		zxing_btn.setOnClickListener(this);
		goto_btn.setOnClickListener(this);
		search_btn.setOnClickListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent = new Intent(mContext, AdminListActivity.class);
				// The footer is not selectable, so position indexes a row of mList; the id is sent
				// as a string under the key AdminListActivity reads.
				intent.putExtra("id", mList.get(position).getId() + "");

				startActivity(intent);

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.zxing_admin_btn:
				Intent intent1 = new Intent(this, CaptureActivity.class);
				startActivityForResult(intent1, ZXING_RESULT_CODE);
				break;
			case R.id.admin_search_btn:
				search(false); //搜索结果 false 表示点击搜索

				break;
			// Refresh only clears the three search fields; the list and page are left as they are.
			case R.id.admin_refresh_btn:
				phone_edt.setText("");
				entername_edt.setText("");
				license_edt.setText("");
				break;
			default:
				break;
		}

	}

	private void initView() {
		zxing_btn = (Button) findViewById(R.id.zxing_admin_btn);
		goto_btn = (Button) findViewById(R.id.admin_refresh_btn);
		search_btn = (Button) findViewById(R.id.admin_search_btn);
		license_edt = (EditText) findViewById(R.id.admin_licno_edt);
		phone_edt = (EditText) findViewById(R.id.admin_phone_edt);
		entername_edt = (EditText) findViewById(R.id.admin_entername_edt);
		mListView = (ListView) findViewById(R.id.admin_list_lv);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The scanner answers result code 1 to the ZXING_RESULT_CODE request. The scanned text
		// under "result" then replaces the licence field.
		if (requestCode == ZXING_RESULT_CODE && resultCode == 1) {
			String barcode = data.getExtras().getString("result");
			if (IOUtil.isEmpty(barcode)) {
				license_edt.setText("");
			}
			license_edt.setText(barcode);
		}
	}

	/**
	 * 搜索结果openStr 是否加载更多
	 *
	 * @param openStr
	 */
	private void search(Boolean openStr) {

		final String URL = Constant.URL_ADMIN_CRET;
		// The fields are reread on every call, so a load-more request uses their current text, not
		// what the first search sent.
		phone = phone_edt.getText().toString().trim();
		name = entername_edt.getText().toString().trim();
		license = license_edt.getText().toString().trim();
		// 新的搜索从第一页开始
		if (!openStr) {
			page = 1;
		}
		String timestamp = "1490691261";
		String nonce = "JISNC";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("name", name); // 企业名字
		params.put("license", license);// 证件
		params.put("mobile", phone); // 手机号
		params.put("pageno", page + ""); // 页码
		params.put("nonce", nonce); // 随机码
		params.put("timestamp", timestamp); // 时间戳
		String signature = "1";
		params.put("signature", signature);// 签名  数字

		// Both callbacks capture openStr, so each response knows whether it came from a new search
		// or a load-more.
		OKHttp3Task.newInstance(params, this.getMainLooper()).test().responseBean(URL, new IBeanCallBack<AdminCompanyBean>() {
			@Override
			public void success(String result, AdminCompanyBean bean) {
				// A response whose flag is false is ignored and the list keeps its rows.
				if (bean.isTerminalExistFlag()) {
					// A new search replaces the rows; a load-more appends them, so 10 shown rows
					// plus a second page of 10 gives 20.
					if (!openStr) {
						mList.clear();
						page = 1;
					}

					Log.i("ddsfec",result);
					mList.addAll(bean.getListObject());
					mAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void fail(String result) {
				Toast.makeText(AdminCertificateActivity.this,
						R.string.str_get_enterinfo_by_regno_failed,
						Toast.LENGTH_LONG).show();
				// 加载更多失败时页码退回，下次仍取这一页
				if (openStr) {
					page--;
				}

			}
		});
	}

	/**
	 * 获取上拉获取更多View
	 * @return
	 */
	private View getfootView() {
		// Inflated without a parent and attached in initAdapter as a non-selectable footer;
		// tapping its text shows a toast instead of loading.
		View view = LayoutInflater.from(mContext).inflate(R.layout.footview,
				null);
		textRefrush = (TextView) view.findViewById(R.id.footview_tv);
		textRefrush.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(mContext, "没有更多了亲", Toast.LENGTH_SHORT).show();

			}
		});
		return view;
	}
}
