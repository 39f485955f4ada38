/*
 * Shows one notice's name, time, body and issuing organisation. onCreate reads the id, sort and
 * organisation name from the intent, then starts a NoticeDetailTask. On success the body is
 * unescaped, URL-decoded and rendered as HTML. The organisation name shown comes from the intent,
 * not from the response.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.model.Notice;
import com.sysavio.enforcement.model.NoticeDetailsInfoResult;
import com.sysavio.enforcement.task.BaseTask;
import com.sysavio.enforcement.task.NoticeDetailTask;
import com.sysavio.enforcement.task.TaskManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class NoticeItemDetailActivity extends Activity implements View.OnClickListener {
	private TextView nameTv;
	private TextView timeTv;
	private TextView contextTv;
	private TextView organTv;
	private TextView titleTv;
	private  int newsid;
	private String sort;
	private String orgname;
	private Notice notice;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.notice_details_activity);
       Intent intent = getIntent();
       // Defaults to 0 when the extra is missing. It is passed to the task as a decimal string.
       newsid = intent.getIntExtra("newsid", 0);
       sort = intent.getStringExtra("sort");
       orgname = intent.getStringExtra("orgname");
       initTitle();
       initView();
       Log.d("debug",sort+","+newsid);
       
       getNewsInfoById(newsid+"",sort);
	
    }

	private void initView() {
		nameTv = (TextView) findViewById(R.id.tv_name);
		timeTv = (TextView) findViewById(R.id.tv_time);
		contextTv = (TextView) findViewById(R.id.tv_context);
		organTv = (TextView) findViewById(R.id.tv_organ);	
	}
	private void initTitle() {
	}
	@Override
	public void onClick(View v) {
	}

	private void getNewsInfoById(String newsid,String sort) {
		String loadingMsg="获取通知公告详情";
		String failMsg ="获取通知公告详情失败";
		NoticeDetailTask mTask=new NoticeDetailTask(NoticeItemDetailActivity.this,loadingMsg,failMsg );
		TaskManager.getInstance().addTask(mTask);
		mTask.setTaskListener(new BaseTask.TaskListener<NoticeDetailsInfoResult>() {
			@Override
			public void onFailed() {
			}
			@Override
			public void onSucess(NoticeDetailsInfoResult result) {
				if (result.isOk()) {
					notice = result.getNotice();
					nameTv.setText(notice.getName());
					timeTv.setText(notice.getTime());
					try {
						// The replacements run in order, so "&amp;" becomes "&" before any
						// remaining bare "amp;" is dropped; for example, "x&amp;y-;z" becomes
						// "x&yz". Each pattern is a regular expression, but none of these contains
						// special characters.
						String context = notice.getContext().replaceAll("-;", "").replaceAll("&amp;", "&").replaceAll("amp;", "").replaceAll("nbsp;", "")
								.replaceAll("quot;", "\"").replaceAll("lt;", "<").replaceAll("gt;", ">").replaceAll("&equal;", "=").replaceAll("&percent;", "%");
						// URLDecoder turns "+" into spaces and %xx escapes into UTF-8 characters,
						// and Html.fromHtml then builds styled text from the result.
						contextTv.setText(Html.fromHtml(URLDecoder.decode(context, "utf-8")));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					Log.d("debug","context"+contextTv+"");
					// Uses the organisation name passed in the intent, not a field of the fetched
					// notice.
					organTv.setText(orgname);
				 } 
			}
		});	
		mTask.execute(newsid+"",sort);
		
	}
	
}
