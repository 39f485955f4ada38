/*
 * Shows one certificate holder's details fetched by id. onCreate reads the id extra sent by
 * AdminCertificateActivity, binds the EditText fields, then calls search. A successful response
 * copies the bean into the fields, turning sex codes into text and splitting condate into two
 * dates; a false flag shows the server message and closes the screen, and a failed request only
 * shows a toast.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.model.AdminMessageBean;

import java.util.HashMap;

import okhttps.IBeanCallBack;
import okhttps.OKHttp3Task;

public class AdminListActivity extends Activity implements View.OnClickListener {

	private Context mContext;
	private EditText name, license, phone, inden, sex, belong_org, create_time,
			issue_unit, on_the_job, continuing_record, continuing_education1,
			continuing_education2;
	private int ZXING_RESULT_CODE = 7;// 扫描二维码返回码
	private int SEARCH_RESULT_CODE = 1;
	private String ID;
	private AdminMessageBean.LiceBean mBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_message_activity);
		mContext = this;
		// Order matters: initData sets ID before search sends it, and initView binds the fields
		// the callback writes into.
		initData();
		initView();
		search(ID);

	}

	private void initData() {
		// Null if the activity is started without the id extra; search then puts that null into
		// the request.
		ID = getIntent().getStringExtra("id");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default:
				return;
		}

	}

	private void initView() {
		name = (EditText) findViewById(R.id.admin_name_tv);
		license = (EditText) findViewById(R.id.admin_license_tv);
		phone = (EditText) findViewById(R.id.admin_phone_tv);
		inden = (EditText) findViewById(R.id.admin_inden_tv);
		sex = (EditText) findViewById(R.id.admin_sex_tv);
		create_time = (EditText) findViewById(R.id.admin_create_time_tv);
		belong_org = (EditText) findViewById(R.id.admin_belong_org_tv);
		issue_unit = (EditText) findViewById(R.id.admin_issue_unit_tv);
		on_the_job = (EditText) findViewById(R.id.admin_on_the_job_tv);
		continuing_record = (EditText) findViewById(R.id.admin_continuing_record_tv);
		continuing_education1 = (EditText) findViewById(R.id.admin_continuing_education1_tv);
		continuing_education2 = (EditText) findViewById(R.id.admin_continuing_education2_tv);
	}

	private void search(String id) {
		final String URL = Constant.URL_ADMIN_MESSES;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", id);

		OKHttp3Task.newInstance(params, this.getMainLooper()).test().responseBean(URL, new IBeanCallBack<AdminMessageBean>() {
			@Override
			public void success(String result, AdminMessageBean bean) {
				if (bean.isTerminalExistFlag()) {
					mBean = bean.getLice();
					name.setText(mBean.getName());
					license.setText(mBean.getLicense());
					phone.setText(mBean.getMobile());
					inden.setText(mBean.getIdentitycard());
					// Only F and M are translated; null or any other code leaves the sex field
					// unchanged.
					if (mBean.getSex() != null && mBean.getSex().equals("F")) {
						sex.setText("女");
					}
					if (mBean.getSex() != null && mBean.getSex().equals("M")) {
						sex.setText("男");
					}
					create_time.setText(mBean.getCreatetime());
					belong_org.setText(mBean.getOrgname());
					issue_unit.setText(mBean.getIssueorg());
					on_the_job.setText(mBean.getJob());
					continuing_record.setText(mBean.getRemarks());
					if (mBean.getCondate() != null) {
						// condate is comma-separated: for a,b the first education field gets b and
						// the second gets a; a lone a fills only the second field, later entries
						// are ignored, and a value of only commas splits to nothing.
						String[] times = mBean.getCondate().split(",");
						if (times.length != 0) {
							if (times.length != 1) {
								continuing_education1.setText(times[1]);
							}
							continuing_education2.setText(times[0]);
						}
					}
				} else {
					// The "" + turns a null message into the text null; the screen then closes,
					// having nothing to show.
					Toast.makeText(mContext, "" + bean.getErrMessage(),
							Toast.LENGTH_SHORT).show();
					finish();
				}
			}

			@Override
			public void fail(String result) {
				// On a failed request the activity stays open with its fields empty.
				Toast.makeText(AdminListActivity.this,
						R.string.str_get_enterinfo_by_regno_failed,
						Toast.LENGTH_LONG).show();
			}
		});
	}
}
