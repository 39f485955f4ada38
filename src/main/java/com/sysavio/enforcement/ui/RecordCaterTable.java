/*
 * Shows a server web page for a catering record after logging the stored user in. onCreate reads
 * the enterprise name from the "register" preferences. init then decodes the saved credentials,
 * hands a new off-screen WebView and the layout's WebView to WebLogin.login, and builds the title.
 * Only after that does onCreate enable JavaScript and wide viewport and load the address from the
 * "url" intent extra.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.TextView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.common.Encoder;
import com.sysavio.enforcement.common.WebLogin;

public class RecordCaterTable extends Activity implements OnClickListener{
	private WebView contentWebView = null; 
	private TextView titleTv;
	private String entername = "";
	private String url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record);
		initTitle();
		
		SharedPreferences registInfo = getSharedPreferences("register", MODE_PRIVATE);
		registInfo.getString("regno", "");
		registInfo.getString("empid", "");
		// Must be read before init runs, because init appends it to the title; a missing key gives
		// "", so the title ends with the colon.
		entername=registInfo.getString("entername", "");
		Log.i("debug", "entername-=-->>"+entername);
		init();
		
		
		contentWebView.getSettings().setJavaScriptEnabled(true);
		contentWebView.getSettings().setUseWideViewPort(true);
		url= getIntent().getStringExtra("url");
		contentWebView.loadUrl(url);
	}
	private void init() {
		WebView temWebview=new WebView(this);
		//读取本地保存的用户
		SharedPreferences userinfoSP = getSharedPreferences("userinfo", MODE_PRIVATE);
		// Both entries are stored encoded with Constant.SERCRET_KEY and are decoded with it here;
		// an absent entry passes "" to Encoder.decode.
		String userid = Encoder.decode(Constant.SERCRET_KEY, userinfoSP.getString("username",""));
		String passwd = Encoder.decode(Constant.SERCRET_KEY, userinfoSP.getString("passwd",""));
		WebLogin.login(temWebview, (WebView) findViewById(R.id.webview), userid, passwd);
		temWebview.setVisibility(View.GONE);
		// Stored only after login has been started on this same view; onCreate's settings calls
		// need this field to be non-null.
		contentWebView = (WebView) findViewById(R.id.webview);
		titleTv = (TextView) findViewById(R.id.title_text);
		titleTv.setText(getResources().getText(R.string.supervision_cater)+":"+entername);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			
		}
	}
	
	private void initTitle(){
		
	}
}
