/*
 * Lists the recorded videos of the enterprise passed in the "enter" intent extra, page by page,
 * either unfiltered or limited to a start and end date. As in the enterprise list, both loaders
 * append to videosList and advance pageIndex, and flag decides which one a scroll to the last row
 * repeats. Touching either date field opens a dialog holding a DatePicker, and its confirm button
 * writes the picked date into that field. onResume returns to page one of the unfiltered list and
 * onPause clears it.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.common.StringUtils;
import com.sysavio.enforcement.model.Enter;
import com.sysavio.enforcement.model.Video;
import com.sysavio.enforcement.model.VideoListResult;
import com.sysavio.enforcement.task.BaseTask;
import com.sysavio.enforcement.task.GetVideoByDateTask;
import com.sysavio.enforcement.task.GetVideoByRegnoTask;
import com.sysavio.enforcement.task.TaskManager;
import com.sysavio.enforcement.ui.adapter.HisVideoListAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class CaterHisVideoActivity extends Activity implements View.OnClickListener,
		AbsListView.OnScrollListener, View.OnTouchListener {

	private TextView titleTv;
	private ImageView backBtn, mainBtn, quitBtn;
	private EditText dateFormEt, dateEndEt;
	private Button queryBtn;
	private ListView videoLv;
	private Context context;
	private ArrayList<Video> videosList = new ArrayList<Video>();
	private HisVideoListAdapter adapter;
	private Enter enter;
	private String dateFrom, dateEnd;
	private int lastVisibleIndex;
	/**
	 * Next page to request, starting at 1; only a successful response moves it on, so a failed
	 * page is requested again.
	 */
	private int pageIndex = 1;
	/**
	 * 1001 continues getAllVideo on scroll; 1002, set only by an accepted date query, continues
	 * getVideoByDate.
	 */
	private int flag = 1001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kichen_history_video_layout);
		context = this;
		adapter = new HisVideoListAdapter(context);
		// The caller must put a Serializable Enter under "enter"; every request reads its
		// registration number, so without it the first load in onResume fails.
		enter = (Enter) getIntent().getSerializableExtra("enter");
		initTitle();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Any date filter is dropped on return to the screen, and the unfiltered list is loaded
		// from page one.
		flag = 1001;
		resetList();
		getAllVideo();
	}

	/** 初始化标题栏 */
	private void initTitle() {
		titleTv = (TextView) findViewById(R.id.title_text);
		titleTv.setText(R.string.str_history_supervision);
	}

	/** 初始化view控件 */
	private void initView() {
		dateFormEt = (EditText) findViewById(R.id.edittext_date_from);
		dateEndEt = (EditText) findViewById(R.id.edittext_date_end);
		queryBtn = (Button) findViewById(R.id.query_btn);
		videoLv = (ListView) findViewById(R.id.company_list_view);
		videoLv.setAdapter(adapter);
		videoLv.setOnScrollListener(this);
		queryBtn.setOnClickListener(this);
		dateFormEt.setOnTouchListener(this);
		dateEndEt.setOnTouchListener(this);

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.query_btn:
			dateFrom = dateFormEt.getText().toString();
			dateEnd = dateEndEt.getText().toString();
			// Both dates must be non-empty. The text is sent as shown, with no check that the
			// start precedes the end. A rejected query leaves the listing as it was, so scrolling
			// on loads its next page.
			if (!StringUtils.isEmpty(dateFrom) && !StringUtils.isEmpty(dateEnd)) {
				flag = 1002;
				resetList();
				getVideoByDate();
			} else {
				Toast.makeText(context, R.string.video_tips2, Toast.LENGTH_LONG)
						.show();
			}
			break;

		default:
			break;
		}
	}

	/** 查询所有视频 */
	private void getAllVideo() {
		String loadingMsg = getString(R.string.str_get_video);
		String failMsg = getString(R.string.str_get_video_failed);
		GetVideoByRegnoTask mTask = new GetVideoByRegnoTask(this, loadingMsg,
				failMsg);
		TaskManager.getInstance().addTask(mTask);

		mTask.setTaskListener(new BaseTask.TaskListener<VideoListResult>() {

			@Override
			public void onSucess(VideoListResult result) {
				if (result.isOk()) {
					videosList.addAll(result.getVideoList());
					pageIndex++;
					adapter.setData(videosList);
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

		// Positional arguments: the enterprise's regno, a fixed "3", the page size and the page
		// number.
		mTask.execute(enter.getRegno(), "3", Constant.PAGE_SIZE + "", pageIndex + "");
	}

	/** 查询历史视频 */
	private void getVideoByDate() {
		String loadingMsg = getString(R.string.str_get_video);
		String failMsg = getString(R.string.str_get_video_failed);
		GetVideoByDateTask mTask = new GetVideoByDateTask(this, loadingMsg,
				failMsg);
		TaskManager.getInstance().addTask(mTask);

		mTask.setTaskListener(new BaseTask.TaskListener<VideoListResult>() {

			@Override
			public void onSucess(VideoListResult result) {
				if (result.isOk()) {
					videosList.addAll(result.getVideoList());
					// Each page is appended to the rows already shown, so scrolled-in pages build
					// one growing list.
					pageIndex++;
					adapter.setData(videosList);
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

		// dateFrom and dateEnd are the values captured at the last accepted click, so later pages
		// keep that range even if the fields are edited afterwards.
		mTask.execute(enter.getRegno(), "3", dateFrom, dateEnd, Constant.PAGE_SIZE + "",
				pageIndex + "");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index of the last row on screen; for example, first visible 0 and 8 visible gives 7.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads more only when scrolling has stopped and the last row of the adapter is visible.
		if ((scrollState == SCROLL_STATE_IDLE)
				&& (lastVisibleIndex == adapter.getCount() - 1)) {
			if (flag == 1001) {
				getAllVideo();
			} else {
				getVideoByDate();
			}
		}
	}

	/** 重置列表 */
	private void resetList() {
		videosList.clear();
		pageIndex = 1;
	}

	@Override
	protected void onPause() {
		super.onPause();
		resetList();
	}

	/** 日期选择器 */
	@Override
	public boolean onTouch(final View v, MotionEvent event) {
		// Only the down event opens a picker; the others are consumed by the true returned below
		// without further handling.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View view = View.inflate(this, R.layout.date_time_dialog, null);
			final DatePicker datePicker = (DatePicker) view
					.findViewById(R.id.date_picker);
			builder.setView(view);
			// The picker always starts at today's date, whatever the field already holds.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
					cal.get(Calendar.DAY_OF_MONTH), null);
			if (v.getId() == R.id.edittext_date_from) {
				// 将日期选择器应用到起始日期文本框
				int inType = dateFormEt.getInputType();
				// With the input type set to TYPE_NULL, passing the touch on lets the field take
				// focus and place its cursor without the soft keyboard showing; restoring the type
				// afterwards keeps later edits normal.
				dateFormEt.setInputType(InputType.TYPE_NULL); // disable soft keyboard
				dateFormEt.onTouchEvent(event);
				dateFormEt.setInputType(inType);
				// Keeps the cursor after any text the field already holds.
				dateFormEt.setSelection(dateFormEt.getText().length());

				builder.setTitle("选取起始时间");
				builder.setPositiveButton("确  定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								StringBuffer sb = new StringBuffer();
								// DatePicker months count from 0, hence the +1; month and day are
								// zero-padded to two digits and joined to the year with hyphens.
								sb.append(String.format("%d-%02d-%02d",
										datePicker.getYear(),
										datePicker.getMonth() + 1,
										datePicker.getDayOfMonth()));
								dateFormEt.setText(sb);
								// After a start date is chosen, focus moves on to the end date
								// field.
								dateEndEt.requestFocus();
								dialog.cancel();
							}
						});
			} else if (v.getId() == R.id.edittext_date_end) {
				// 将日期选择器应用到结束日期
				int inType = dateEndEt.getInputType();
				dateEndEt.setInputType(InputType.TYPE_NULL); // disable soft keyboard
				dateEndEt.onTouchEvent(event);
				dateEndEt.setInputType(inType);
				dateEndEt.setSelection(dateEndEt.getText().length());
				builder.setTitle("选取结束时间");
				builder.setPositiveButton("确  定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								StringBuffer sb = new StringBuffer();
								sb.append(String.format("%d-%02d-%02d",
										datePicker.getYear(),
										datePicker.getMonth() + 1,
										datePicker.getDayOfMonth()));
								dateEndEt.setText(sb);
								dialog.cancel();
							}
						});
			}
			// Only the two date fields register this listener, so the builder always has a title
			// and a confirm button set by this point.
			Dialog dialog = builder.create();
			dialog.show();
		}

		return true;
	}

}
