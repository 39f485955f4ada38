/*
 * Lists notices of sort "02" page by page. Each page's results are appended to noticesList, which
 * is handed to the adapter and redrawn. The footer's "ask for more" button raises pageIndex and
 * requests the next page. Tapping a notice opens NoticeItemDetailActivity with that notice's id,
 * sort and organisation name.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.model.Notice;
import com.sysavio.enforcement.model.NoticeInfoResult;
import com.sysavio.enforcement.task.BaseTask;
import com.sysavio.enforcement.task.NoticeTask;
import com.sysavio.enforcement.task.TaskManager;
import com.sysavio.enforcement.ui.adapter.NoticeListAdapter;

import java.util.ArrayList;

public class NoticeActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private TextView titleTv;
	private ListView listView;
	/**
	 * Number of the last page requested, starting at 1. It rises by one on each footer tap, even
	 * if that request then fails.
	 */
	public int pageIndex = 1;
	private View mListFooter;
	private TextView loadMoreBtn;
	private ArrayList<Notice> noticesList = new ArrayList<Notice>();
	private NoticeListAdapter adapter;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.notice_activity);
       initTitle();
       listView = (ListView) findViewById(R.id.listview);
       listView.setOnItemClickListener(this);
		// The footer is added before setAdapter, so the list is built with it already attached.
		initFootView();		
	    getNewsList("02",Constant.PAGE_SIZE,pageIndex);
	    adapter=new NoticeListAdapter(this);
	    listView.setAdapter(adapter);
	   
    }   
	private void initTitle() {
    	titleTv = (TextView) findViewById(R.id.title_text);
    	titleTv.setText(R.string.announcement);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ask_for_more:
			pageIndex++;
			Log.d("debug","pageIndex="+pageIndex);
			getNewsList("02", Constant.PAGE_SIZE, pageIndex);
			break;		
		default:
			break;
		}
	}
	private void getNewsList(String sort,int size,int currentPage) {
		String loadingMsg="获取通知公告信息";
		String failMsg ="信息获取失败，请稍后再试！";
		final NoticeTask mTask = new NoticeTask(NoticeActivity.this, loadingMsg, failMsg);
		TaskManager.getInstance().addTask(mTask);
		mTask.setTaskListener(new BaseTask.TaskListener<NoticeInfoResult>() {
			@Override
			public void onSucess(NoticeInfoResult result) {
				if (result.isOk()) {
			          // Results are appended, not replaced. noticesList therefore holds every page
			          // loaded so far, and its indexes match list positions above the footer.
			          noticesList.addAll(result.getNoticesList());
			          adapter.setData(noticesList);
			          adapter.notifyDataSetChanged();
				 } 
			}
			@Override
			public void onFailed() {
				
			}
		});
		// The task receives all parameters as strings, in the order sort, size, page.
		mTask.execute(sort,size+"",currentPage+"");
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		 // 点击底部“加载更多”条目时没有对应的公告
		 if (position >= noticesList.size()) {
			 return;
		 }
		 Intent intent = new Intent(NoticeActivity.this,NoticeItemDetailActivity.class);
		 intent.putExtra("newsid", noticesList.get(position).getNewsID());
		 intent.putExtra("sort", noticesList.get(position).getSort());
		 intent.putExtra("orgname", noticesList.get(position).getOrgname());
		 startActivity(intent);
		
	}

	private void initFootView(){
		mListFooter = View.inflate(NoticeActivity.this, R.layout.listview_footer, null);
		// Registered as selectable, so taps on the footer row reach onItemClick with a position
		// equal to noticesList.size().
		listView.addFooterView(mListFooter,null, true);
		loadMoreBtn = (TextView)mListFooter.findViewById(R.id.ask_for_more);
		loadMoreBtn.setOnClickListener(this);
	}
}
