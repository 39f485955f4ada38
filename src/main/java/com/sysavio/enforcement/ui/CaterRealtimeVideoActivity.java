/*
 * Shows the details of the enterprise passed in the "enter" intent extra and starts a monitoring
 * login as soon as the views are being built. When onLoginResult reports error code 0,
 * VideoPlayActivity opens with the same enterprise; any other code shows a toast. Tapping the
 * history label opens CaterHisVideoActivity with the same enterprise. getVideoInfo requests the
 * enterprise's live video list and adds each successful result to the grid's adapter.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.MonitorUtils;
import com.sysavio.enforcement.model.Enter;
import com.sysavio.enforcement.model.Video;
import com.sysavio.enforcement.model.VideoListResult;
import com.sysavio.enforcement.task.BaseTask;
import com.sysavio.enforcement.task.GetRealVideoByRegnoTask;
import com.sysavio.enforcement.task.TaskManager;
import com.sysavio.enforcement.ui.adapter.MyGridView;
import com.sysavio.enforcement.ui.adapter.VideoAdapter;
import com.lanvitia.airimos.listener.OnLoginListener;

import java.util.ArrayList;

public class CaterRealtimeVideoActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener,OnLoginListener{

	private TextView enternameTv, regnoTv, linkTv, permiTv, watchTv, titleTv;
	private MyGridView gridView;
	private ImageView backBtn, mainBtn, quitBtn;
	private VideoAdapter adapter;
	private Enter enter;
	private Context context;
	private ArrayList<Video> videosList = new ArrayList<Video>();
	/**
	 * Last error code handed to onLoginResult; it is read only for the console message.
	 */
	private long code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kitchen_realtime_video_layout);
		context = this;
		enter = (Enter) getIntent().getSerializableExtra("enter");
		adapter = new VideoAdapter(context);
		initTitle();
		initView();
	}

	/** 初始化标题栏 */
	private void initTitle() {
		titleTv = (TextView) findViewById(R.id.title_text);
		titleTv.setText(R.string.str_realtime_supervision);
	}

	/** 初始化view控件 */
	private void initView() {
		// Login is started before the fields are bound; its result comes back through
		// onLoginResult on this activity, which needs enter, already read in onCreate.
		MonitorUtils.login(this);
		enternameTv = (TextView) findViewById(R.id.comp_name);
		regnoTv = (TextView) findViewById(R.id.comp_regis_no);
		linkTv = (TextView) findViewById(R.id.link);
		permiTv = (TextView) findViewById(R.id.management_address);
		watchTv = (TextView) findViewById(R.id.watch_history_video);
		gridView = (MyGridView) findViewById(R.id.video_gridview);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		enternameTv.setText(enter.getEnterName());
		regnoTv.setText(enter.getRegno());
		String enterType = enter.getEnterType();
		// Types "1", "2" and "3" each pick a supervision label; any other value leaves the text
		// from the layout, and a null type throws here.
		if (enterType.equals("1")) {
			linkTv.setText(R.string.supervision_produce);
		} else if (enterType.equals("2")) {
			linkTv.setText(R.string.supervision_circulate);
		} else if (enterType.equals("3")) {
			linkTv.setText(R.string.supervision_cater);
		}
		permiTv.setText(enter.getLicenseno());
		watchTv.setOnClickListener(this);

	}

	/** 查询视频信息 */
	private void getVideoInfo() {
		String loadingMsg = getString(R.string.str_get_video);
		String failMsg = getString(R.string.str_get_video_failed);
		GetRealVideoByRegnoTask mTask = new GetRealVideoByRegnoTask(this,
				loadingMsg, failMsg);
		TaskManager.getInstance().addTask(mTask);

		mTask.setTaskListener(new BaseTask.TaskListener<VideoListResult>() {

			@Override
			public void onSucess(VideoListResult result) {
				if (result.isOk()) {
					// Results are appended without clearing, and a result that is not ok is
					// dropped with no message.
					videosList.addAll(result.getVideoList());
					adapter.setData(videosList);
					adapter.notifyDataSetChanged();
				}

			}

			@Override
			public void onFailed() {
			}
		});

		// Positional arguments: the enterprise's regno and a fixed "3".
		mTask.execute(enter.getRegno(), "3");

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.watch_history_video:
			Intent intent = new Intent(context, CaterHisVideoActivity.class);
			// Passes the same Enter on, since the history screen reads its registration number for
			// every request.
			intent.putExtra("enter", enter);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onLoginResult(long errorCode, String errorDesc) {
		this.code = errorCode;
		// Only code 0 counts as success and opens playback; every other code shows the failure
		// toast and leaves this screen open.
		if (errorCode == 0) {
			Intent intent = new Intent(context,VideoPlayActivity.class);
			intent.putExtra("enter", enter);
			startActivity(intent);
			System.out.println("调用登陆接口！---" + code);
		}else{
			Toast.makeText(context, "监控加载失败！",Toast.LENGTH_LONG).show();
		}
	}

}
