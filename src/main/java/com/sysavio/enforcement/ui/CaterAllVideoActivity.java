/*
 * Shows a paged list of enterprises, either the full listing or those matching an entered name or
 * registration number, and loads the next page when scrolling stops on the last row. Both loaders
 * append to the same entersList and advance the same pageIndex, and flag picks which loader a
 * scroll repeats. onResume resets to page one of the full listing, and onPause clears the list, so
 * a query never survives leaving and returning to the screen.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.common.StringUtils;
import com.sysavio.enforcement.model.Enter;
import com.sysavio.enforcement.model.EnterListResult;
import com.sysavio.enforcement.task.BaseTask;
import com.sysavio.enforcement.task.GetAllEntersTask;
import com.sysavio.enforcement.task.TaskManager;
import com.sysavio.enforcement.task.VideoByRegnoTask;
import com.sysavio.enforcement.ui.adapter.EnterListAdapter;

import java.util.ArrayList;

public class CaterAllVideoActivity extends Activity implements
		View.OnClickListener, AbsListView.OnScrollListener {

	private TextView titleTv;
	private ImageView backBtn, mainBtn, quitBtn;
	private EditText enterNameEt, regnoEt;
	private Button queryBtn;
	private ListView enterLv;
	private Context context;
	private ArrayList<Enter> entersList = new ArrayList<Enter>();
	private EnterListAdapter adapter;
	private String enterName, regno;
	/**
	 * Adapter position of the last row on screen, kept current by onScroll and compared with the
	 * adapter's last index to decide when to fetch more.
	 */
	private int lastVisibleIndex;
	/**
	 * Page number sent with the next request; resetList puts it back to 1 and only a successful
	 * response advances it, so a failed page is asked for again on the next scroll.
	 */
	private int pageIndex = 1;
	/**
	 * 1001 makes scroll loads continue getAllEnter; any other value, set to 1002 by the query
	 * button, makes them continue queryEnter.
	 */
	private int flag = 1001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kitchen_all_video_layout);
		context = this;
		adapter = new EnterListAdapter(context);
		initTitle();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning to the screen always switches back to the full listing and starts again from
		// page one.
		flag = 1001;
		resetList();
		getAllEnter();
	}

	/** 初始化标题栏 */
	private void initTitle() {
		titleTv = (TextView) findViewById(R.id.title_text);
		titleTv.setText(R.string.watch_all_video);
	}

	/** 初始化view控件 */
	private void initView() {
		enterNameEt = (EditText) findViewById(R.id.enterprise_name_text);
		regnoEt = (EditText) findViewById(R.id.register_no_text);
		queryBtn = (Button) findViewById(R.id.query_btn);
		enterLv = (ListView) findViewById(R.id.company_list_view);
		enterLv.setAdapter(adapter);
		enterLv.setOnScrollListener(this);
		queryBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.query_btn:
			// The mode switches before the fields are checked, so even when the toast rejects an
			// empty query, later scroll loads run queryEnter with the fields' current text.
			flag = 1002;
			enterName = enterNameEt.getText().toString();
			regno = regnoEt.getText().toString();
			if (StringUtils.isEmpty(enterName) && StringUtils.isEmpty(regno)) {
				Toast.makeText(context, R.string.video_tips,
						Toast.LENGTH_LONG).show();
			} else {
				resetList();
				queryEnter();
			}
			break;
		default:
			break;
		}
	}

	/** 根据条件查询企业 */
	private void queryEnter() {
		String loadingMsg = getString(R.string.str_get_enterinfo_by_regno);
		String failMsg = getString(R.string.str_get_enterinfo_by_regno_failed);
		VideoByRegnoTask mTask = new VideoByRegnoTask(this, loadingMsg,
				failMsg);
		TaskManager.getInstance().addTask(mTask);

		mTask.setTaskListener(new BaseTask.TaskListener<EnterListResult>() {

			@Override
			public void onSucess(EnterListResult result) {
				if (result.isOk()) {
					// Rows are appended rather than replaced, and the page moves on: after a
					// reset, page 1 loads and pageIndex becomes 2.
					entersList.addAll(result.getEnterList());
					pageIndex++;
					adapter.setData(entersList);
					adapter.notifyDataSetChanged();

				} else {
					// 获取失败
					Toast.makeText(context,
							R.string.str_get_enterinfo_by_regno_failed,
							Toast.LENGTH_LONG).show();
				}

			}

			@Override
			public void onFailed() {

			}
		});

		// Arguments are positional strings: regno, enterName, a fixed "3", the page size and the
		// page number.
		mTask.execute(regno, enterName, "3", Constant.PAGE_SIZE + "", pageIndex + "");
	}

	/** 查询所有企业 */
	private void getAllEnter() {
		String loadingMsg = getString(R.string.str_get_video);
		String failMsg = getString(R.string.str_get_video_failed);
		GetAllEntersTask mTask = new GetAllEntersTask(this, loadingMsg, failMsg);
		TaskManager.getInstance().addTask(mTask);

		mTask.setTaskListener(new BaseTask.TaskListener<EnterListResult>() {

			@Override
			public void onSucess(EnterListResult result) {
				if (result.isOk()) {
					entersList.addAll(result.getEnterList());
					pageIndex++;
					adapter.setData(entersList);
					adapter.notifyDataSetChanged();

				} else {
					// 获取失败
					Toast.makeText(context, R.string.str_get_video_failed,
							Toast.LENGTH_LONG).show();
				}

			}

			@Override
			public void onFailed() {

			}
		});

		mTask.execute("3", Constant.PAGE_SIZE + "", pageIndex + "");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, with rows 5 to 14 on screen, firstVisibleItem is 5, visibleItemCount is 10
		// and this gives 14.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fetches only once scrolling has stopped with the last row in view; with 15 rows loaded,
		// lastVisibleIndex must be 14.
		if ((scrollState == SCROLL_STATE_IDLE)
				&& (lastVisibleIndex == adapter.getCount() - 1)) {
			if (flag == 1001) {
				getAllEnter();
			} else {
				queryEnter();
			}
		}
	}

	/** 重置列表 */
	private void resetList() {
		entersList.clear();
		pageIndex = 1;
	}

	@Override
	protected void onPause() {
		super.onPause();
		resetList();
	}

}
