/*
 * Lets a user look up a bill by its number, either typed in or scanned, and opens the bill detail
 * screen when the lookup finds one. The scan button starts CaptureActivity for a result, and
 * onActivityResult puts the trimmed scanned number into the input field. The query button hands a
 * non-empty number to ticketQuery, which runs a GetBillInfoTask and sends its result either to the
 * detail screen or to a toast.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.model.BillInfo;
import com.sysavio.enforcement.model.BillInfoResult;
import com.sysavio.enforcement.task.BaseTask;
import com.sysavio.enforcement.task.GetBillInfoTask;
import com.sysavio.enforcement.task.TaskManager;
import com.zxing.activity.CaptureActivity;

public class TicketsQueryActivity extends Activity implements View.OnClickListener {
	
	private Context context;
	/**
	 * title
	 */
	private ImageView backBtn,mainBtn,quitBtn;
	/**
	 * 一票通号码输入框
	 */
	private EditText ticketNoTv;
	/**
	 * 扫描和查询按钮
	 */
	private Button scanBtn,queryBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_query_layout);
		// Kept as a field so that the toasts shown from the task listener can use the activity as
		// their context.
		context = this;
		initTitle();
		initView();
	}

	private void initTitle() {
	}

	private void initView() {
		ticketNoTv = (EditText)findViewById(R.id.tickets_no);
		scanBtn = (Button)findViewById(R.id.ticket_scan);
		queryBtn = (Button)findViewById(R.id.ticket_query);
		
		scanBtn.setOnClickListener(this);
		queryBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.ticket_scan:
				scan();
				break;
			case R.id.ticket_query:
				String ticketno = ticketNoTv.getText().toString();
				// Only the empty string is refused here; whitespace such as " " passes and is sent
				// as typed.
				if(ticketno != null && !ticketno.equals("")){
					ticketQuery(ticketno);
				}else{
					Toast.makeText(context, R.string.ticket_query_tip1, Toast.LENGTH_LONG).show();
				}
				break;
		}
	}

	//扫描
	private void scan() {
		Intent openCameraIntent = new Intent(context, CaptureActivity.class);
		startActivityForResult(openCameraIntent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 is treated as a scan and the request code is not checked, so any
		// other result leaves the field unchanged.
		if(resultCode == 1){
			Bundle bundle = data.getExtras();
			String ticketNo = bundle.getString("result");
			String no = getTicketNo(ticketNo);
			Log.i("ticketlog", "一票通扫描结果："+no);
			ticketNoTv.setText(no);
		}
		
	}

	// 取扫描结果中"-"之前的部分作为单号
	private String getTicketNo(String ticketNo) {
		String no = "";
		// Example: "12345-02" yields "12345". With several dashes only the text before the first
		// one is kept, and a value with no dash is used whole.
		if(ticketNo.contains("-")){
			no = ticketNo.substring(0, ticketNo.indexOf("-"));
		}else{
			no = ticketNo;
		}
		return no;
	}
	
	/**
	 * 一票通单号查询
	 * @param billno
	 */
	private void ticketQuery(String billno) {
		String loadingMsg = getString(R.string.str_get_billinfo_by_billno);
		String failMsg = getString(R.string.str_get_billinfo_by_billno_failed);
		GetBillInfoTask mTask = new GetBillInfoTask(this, loadingMsg, failMsg);
		TaskManager.getInstance().addTask(mTask);
		mTask.setTaskListener(new BaseTask.TaskListener<BillInfoResult>() {
			@Override
			public void onSucess(BillInfoResult result) {
				// A successful request with a null regno counts as no match, while a failed
				// request shows the server's own error message.
				if(result.isRequestFlag()){
					if(result.getBillInfo().getRegno() != null){
						startBillDetailActivity(result.getBillInfo());
					}else{
						Toast.makeText(context, "未查到相关信息！", Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(context, result.getErrMsg(),Toast.LENGTH_LONG).show();
					
				}
			}
			@Override
			public void onFailed() {
				Toast.makeText(context, R.string.str_get_billinfo_by_billno_failed, Toast.LENGTH_LONG).show();
			}
		});
		mTask.execute(billno);
		
	}
	
	//传递当前账单信息到账单详情页面
	private void startBillDetailActivity(BillInfo billinfo) {
		Intent intent = new Intent(context, BillDetailActivity.class);
		// The bill travels as an extra under the key "billInfo", which the detail screen has to
		// read back.
		intent.putExtra("billInfo", billinfo);
		startActivity(intent);
	}

}
