package com.sysavio.enforcement.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.common.Encoder;

public class RecordProduceTable extends Activity implements OnClickListener{
	private WebView contentWebView = null; 
	private TextView titleTv;
	private String entername = "";
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record);
		initTitle();
		
		SharedPreferences registInfo = getSharedPreferences("register", 0);
		registInfo.getString("regno", "");
		registInfo.getString("empid", "");
		entername=registInfo.getString("entername", "");
		init();
		contentWebView.getSettings().setJavaScriptEnabled(true);
		contentWebView.getSettings().setUseWideViewPort(true);
		String URL= getIntent().getStringExtra("url");
		contentWebView.loadUrl(URL);
	}
	private void init() {
		WebView temWebview=new WebView(this);
		//读取本地保存的用户
		SharedPreferences userinfoSP = getSharedPreferences("userinfo", 0);
		String userid = Encoder.decode(Constant.SERCRET_KEY, userinfoSP.getString("username",""));
		String passwd = Encoder.decode(Constant.SERCRET_KEY, userinfoSP.getString("passwd",""));
		//密码放在POST的请求体中，不放在地址里；登录应答之后再载入内容页
		String body="acOperator/userid="+Uri.encode(userid)+"&acOperator/password="+Uri.encode(passwd);
		temWebview.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String address) {
				contentWebView.reload();
			}
		});
		temWebview.postUrl(Constant.URL_GET_WEBVIEW_INFO, body.getBytes());
		temWebview.setVisibility(View.GONE);
		contentWebView = (WebView) findViewById(R.id.webview);
		titleTv = (TextView) findViewById(R.id.title_text);
		titleTv.setText(getResources().getText(R.string.supervision_produce)+":"+entername);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		}
	}
	private void initTitle(){

	}
}
