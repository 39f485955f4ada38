/*
 * Lists special-campaign items across four tabs, with paging through a "load more" footer. The
 * state shared by the handlers is pageType (the tab, 1 to 4), currentPage, a fixed page size of
 * 10, and the accumulated listData. onCreate decodes the stored org id, level and code and loads
 * page 1 of tab 1. Changing tab resets to page 1, relabels the column headers through tabTitle and
 * reloads; the footer advances the page. Each request runs a SpecialTableTask whose success result
 * goes to loadData(SpecialInfoResult), which either replaces or appends to the list and rebinds
 * the adapter.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.common.Encoder;
import com.sysavio.enforcement.common.Utils;
import com.sysavio.enforcement.model.Special;
import com.sysavio.enforcement.model.SpecialInfoResult;
import com.sysavio.enforcement.task.BaseTask;
import com.sysavio.enforcement.task.SpecialTableTask;
import com.sysavio.enforcement.task.TaskManager;
import com.sysavio.enforcement.ui.adapter.SpecialListAdapter;

import java.util.List;

/**
 * 专项整治
 * 
 */
public class SpecialRenovateActivity extends Activity implements RadioGroup.OnCheckedChangeListener,View.OnClickListener{
	
	/**
	 * Values 1 to 4 correspond to tab_one through tab_four; the value is sent as the first request
	 * parameter and also passed to the adapter.
	 */
	private int pageType = 1;
	private RadioGroup tab_group;
	
	private ListView special_lv;
	private View listFooter;
	private TextView loadMoreBtn;
	/**
	 * Accumulates rows across pages: a first-page result replaces it and later pages are appended
	 * to it.
	 */
	private List<Special> listData;
	private SpecialListAdapter mAdapter;
	
	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	private TextView tv4;
	private TextView tv5;
	private TextView tv6;
	private TextView tv7;
	
	private String orgid;
	private String orglevel;
	private String orgcode;
	/**
	 * Rows requested per page, sent along with every query.
	 */
	private int size = 10;
	/**
	 * Pages are numbered from 1; tab changes reset to 1 and each footer tap adds 1.
	 */
	private int currentPage = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.special_renovate_activity);
		initView();
		// Stored values are encoded with Constant.SERCRET_KEY and must be decoded before the first
		// request uses them.
		orgid = Encoder.decode(Constant.SERCRET_KEY, Utils.read(this, "userorgid"));
		orglevel = Encoder.decode(Constant.SERCRET_KEY, Utils.read(this, "orglevel"));
		orgcode = Encoder.decode(Constant.SERCRET_KEY, Utils.read(this, "orgcode"));
		loadData(pageType,orgid,orglevel,orgcode,size,currentPage);
	}
	
	private void initView(){
		tab_group = (RadioGroup)findViewById(R.id.tab_group);
		tab_group.setOnCheckedChangeListener(this);
		
		special_lv = (ListView)findViewById(R.id.special_lv);
		listFooter = View.inflate(this, R.layout.listview_footer, null);
		// The footer carries the load-more button and sits below all rows.
		special_lv.addFooterView(listFooter);
		loadMoreBtn = (TextView) listFooter.findViewById(R.id.ask_for_more); 
		loadMoreBtn.setOnClickListener(this);
		
		tv1 = (TextView)findViewById(R.id.tv1);
		tv2 = (TextView)findViewById(R.id.tv2);
		tv3 = (TextView)findViewById(R.id.tv3);
		tv4 = (TextView)findViewById(R.id.tv4);
		tv5 = (TextView)findViewById(R.id.tv5);
		tv6 = (TextView)findViewById(R.id.tv6);
		tv7 = (TextView)findViewById(R.id.tv7);
		tv1.setText("专项整治文号");
		tv2.setText("专项整治名称");
		tv3.setText("开始日期");
		tv4.setText("结束日期");
		tv5.setText("状态");
		// These initial labels are the same as tabTitle(1), matching the default pageType.
		tv6.setVisibility(View.GONE);
	}
	

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId)
		{
			case R.id.tab_one :
				pageType = 1;
				// Going back to page 1 makes the result replace listData instead of being
				// appended.
				currentPage = 1;
				tabTitle(pageType);
				loadData(pageType,orgid,orglevel,orgcode,size,currentPage);
				break;
				
			case R.id.tab_two :
				pageType = 2;
				currentPage = 1;
				tabTitle(pageType);
				loadData(pageType,orgid,orglevel,orgcode,size,currentPage);
				break;
			case R.id.tab_three:
				pageType = 3;
				currentPage = 1;
				tabTitle(pageType);
				loadData(pageType,orgid,orglevel,orgcode,size,currentPage);
				break;
			case R.id.tab_four:
				pageType = 4;
				currentPage = 1;
				tabTitle(pageType);
				loadData(pageType,orgid,orglevel,orgcode,size,currentPage);
				break;
		}
		
	}
	//点击加载更多
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.ask_for_more:
				// currentPage is advanced before the request; for example, after page 1 a tap
				// requests page 2, and because currentPage is then no longer 1, the rows are
				// appended.
				currentPage++;
				loadData(pageType,orgid,orglevel,orgcode,size,currentPage);
				break;
		}
	}
	

	/**
	 * The parameters shadow the fields of the same names; the method is overloaded with the result
	 * handler below.
	 */
	private void loadData(int pageType,String orgid,String orglevel,String orgcode,int size,int currentPage){
		String loadingMsg = "提交查询信息";
		String failMsg = "查询失败";
		SpecialTableTask mTask = new SpecialTableTask(this,loadingMsg,failMsg);
		TaskManager.getInstance().addTask(mTask);
		mTask.setTaskListener(new BaseTask.TaskListener<SpecialInfoResult>() {
			
			@Override
			public void onSucess(SpecialInfoResult result) {
				if(result.isOk()){
					// Results that are not ok are ignored, so the current list stays on screen.
					loadData(result);
				}
			}
			
			@Override
			public void onFailed() {
				Toast.makeText(SpecialRenovateActivity.this, "查询失败！", Toast.LENGTH_LONG).show();
			}
		});
		// Every value is sent as text in this order; for example, tab 2 on page 3 sends "2",
		// orgid, orglevel, orgcode, "10", "3".
		mTask.execute(pageType+"",orgid,orglevel,orgcode,size+"",currentPage+"");
	}

	private void loadData(SpecialInfoResult result) {
		
		// Reads the currentPage field when the result arrives, not when it was requested; listData
		// is also null before the first success.
		if(currentPage==1||listData==null){
			listData = result.getSpecialList();
		}else if(result.getSpecialList()!=null){
			// Appends each returned item in order onto the existing list.
			for(int i=0;i<result.getSpecialList().size();i++){
				listData.add(result.getSpecialList().get(i));
			}
		}
		
		if(listData!=null&&listData.size()>0){
			
			// The adapter is created once and later given the new list and pageType, so its
			// columns follow the current tab.
			if(mAdapter==null){
				mAdapter = new SpecialListAdapter(SpecialRenovateActivity.this,listData,pageType);
				special_lv.setAdapter(mAdapter);
			}else{
				mAdapter.setData(listData,pageType);
				special_lv.setAdapter(mAdapter);
			}
		
		}else{
			// With no rows at all, the adapter is cleared.
			special_lv.setAdapter(null);
		}
	}
	
	/**
	 * Sets the header labels for a tab: tv6 is shown only for tab 3, and tv7 is never touched. A
	 * value outside 1 to 4 leaves the labels unchanged.
	 */
	private void tabTitle(int pageType){
		if(pageType==1){
			tv1.setText("专项整治文号");
			tv2.setText("专项整治名称");
			tv3.setText("开始日期");
			tv4.setText("结束日期");
			tv5.setText("状态");
			tv6.setVisibility(View.GONE);
		}else if(pageType==2){
			tv1.setText("专项整治文号");
			tv2.setText("专项整治名称");
			tv3.setText("发起单位");
			tv4.setText("分派单位");
			tv5.setText("状态");
			tv6.setVisibility(View.GONE);
		}else if(pageType==3){
			tv1.setText("专项整治文号");
			tv2.setText("专项整治名称");
			tv3.setText("发起部门");
			tv4.setText("反馈部门");
			tv5.setText("反馈日期");
			tv6.setVisibility(View.VISIBLE);
			tv6.setText("反馈人员");
		}else if(pageType==4){
			tv1.setText("反馈项编号");
			tv2.setText("反馈项名称");
			tv3.setText("反馈项属性");
			tv4.setText("反馈项词组");
			tv5.setText("状态");
			tv6.setVisibility(View.GONE);
		}
	}
	
}
