/*
 * Shows an enterprise's record details fetched from the server by organisation code and query
 * type. onCreate reads both values from the intent, builds the views, and calls loadRecord.
 * loadRecord registers a RecordTableTask with TaskManager, attaches a listener and executes it. On
 * an ok result, loadInfo writes the basic and permission fields into the list's header view and
 * binds the aptitude entries through AptitudeListAdapter.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.model.RecordInfoResult;
import com.sysavio.enforcement.task.BaseTask;
import com.sysavio.enforcement.task.RecordTableTask;
import com.sysavio.enforcement.task.TaskManager;
import com.sysavio.enforcement.ui.adapter.AptitudeListAdapter;

public class RecordTable extends Activity implements RadioGroup.OnCheckedChangeListener{
	
	private RadioGroup tab_group;
	
	private View tab_one_info;
	/**
	 * Inflated once in initView and added as the list header; loadInfo looks up every basic and
	 * permission text view inside it, so it must exist before any result arrives.
	 */
	private View viewHeader;
	
	private ListView aptitude_lv;
	
	private AptitudeListAdapter mAdapter;
	
	
	/**
	 * Both values come from intent extras and are sent unchanged as the task parameters.
	 */
	private String queryType;
	private String orgCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recordtable_activity);
		Intent intent = getIntent();
		queryType = intent.getStringExtra("queryType");
		orgCode = intent.getStringExtra("orgCode");
		// initView must come first, because the success callback writes into viewHeader and
		// aptitude_lv.
		initView();
		loadRecord(orgCode,queryType);
	}
	
	private void initView(){
		tab_group = (RadioGroup)findViewById(R.id.tab_group);
		tab_group.setOnCheckedChangeListener(this);
		
		tab_one_info = findViewById(R.id.tab_one_info);
		aptitude_lv= (ListView)tab_one_info.findViewById(R.id.aptitude_lv);
		
		// Inflated with no parent and attached with addHeaderView, so the enterprise details
		// scroll above the aptitude rows.
		viewHeader = LayoutInflater.from(this).inflate(R.layout.basic_head, null);
	    aptitude_lv.addHeaderView(viewHeader);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only tab_one is handled; any other checked id leaves visibility as it is.
		switch (checkedId)
		{
		case R.id.tab_one :
			tab_one_info.setVisibility(View.VISIBLE);
			break;
		}
		
	}
	
	private void loadRecord(String orgCode,String queryType){
		String loadingMsg = "提交查询信息";
		String failMsg = "查询失败";
		RecordTableTask mTask = new RecordTableTask(this,loadingMsg,failMsg);
		// The task is registered with TaskManager, given its listener, and only then executed.
		TaskManager.getInstance().addTask(mTask);
		mTask.setTaskListener(new BaseTask.TaskListener<RecordInfoResult>() {
			
			@Override
			public void onSucess(RecordInfoResult result) {
				// A result that is not ok is dropped without a message, so the header keeps its
				// layout defaults.
				if(result.isOk()){
					loadInfo(result);
				}
			}
			
			@Override
			public void onFailed() {
				// Shown only when the task reports failure, as a long toast.
				Toast.makeText(RecordTable.this, "查询失败！", Toast.LENGTH_LONG).show();
			}
		});
		// Concatenating with "" turns a missing queryType extra into the text "null" rather than
		// passing null.
		mTask.execute(orgCode,queryType+"");
	}

	private void loadInfo(RecordInfoResult result) {
		
		TextView basic_name = (TextView) viewHeader.findViewById(R.id.basic_name);
		TextView basic_regno = (TextView) viewHeader.findViewById(R.id.basic_regno);
		TextView basic_addr = (TextView) viewHeader.findViewById(R.id.basic_addr);
		TextView basic_fzr = (TextView) viewHeader.findViewById(R.id.basic_fzr);
		TextView basic_tel = (TextView) viewHeader.findViewById(R.id.basic_tel);
		TextView basic_way = (TextView) viewHeader.findViewById(R.id.basic_way);
		TextView basic_range = (TextView) viewHeader.findViewById(R.id.basic_range);
		TextView basic_time = (TextView) viewHeader.findViewById(R.id.basic_time);
		TextView basic_pinless = (TextView) viewHeader.findViewById(R.id.basic_pinless);
		
		// Every header field reads from result.getBasic() without a null check, so an ok result
		// must carry a basic record.
		basic_name.setText(result.getBasic().getEnterName());
		basic_regno.setText(result.getBasic().getRegno());
		basic_addr.setText(result.getBasic().getEnterAddr());
		basic_fzr.setText(result.getBasic().getLegalPerson());
		basic_tel.setText(result.getBasic().getPinlessTel());
		basic_way.setText(result.getBasic().getManageType());
		basic_range.setText(result.getBasic().getRang());
		basic_time.setText(result.getBasic().getCreateTime());
		basic_pinless.setText(result.getBasic().getPhone());
		
		TextView permission_operator = (TextView) viewHeader.findViewById(R.id.permission_operator);
		TextView permission_addr = (TextView) viewHeader.findViewById(R.id.permission_addr);
		TextView permission_no = (TextView) viewHeader.findViewById(R.id.permission_no);
		TextView permission_validity = (TextView) viewHeader.findViewById(R.id.permission_validity);
		TextView permission_papers_validity = (TextView) viewHeader.findViewById(R.id.permission_papers_validity);
		TextView permission_fzr = (TextView) viewHeader.findViewById(R.id.permission_fzr);
		
		// Permission details come from the same basic record as the fields above.
		permission_operator.setText(result.getBasic().getPermissionName());
		permission_addr.setText(result.getBasic().getPermissionAddr());
		permission_no.setText(result.getBasic().getPermissionNo());
		permission_validity.setText(result.getBasic().getPermissionValidity());
		permission_fzr.setText(result.getBasic().getPermissionFzr());
		
		// An adapter is built only for a non-null, non-empty aptitude list; otherwise the adapter
		// is cleared, leaving just the header.
		if(result.getListAptitude()!=null&&result.getListAptitude().size()>0){
			mAdapter = new AptitudeListAdapter(this,result.getListAptitude());
			aptitude_lv.setAdapter(mAdapter);
		}else{
			aptitude_lv.setAdapter(null);
		}
	}
	
}
