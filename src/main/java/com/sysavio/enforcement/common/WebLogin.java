package com.sysavio.enforcement.common;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Logs the record web pages in. The user name and password go in the body of a POST, not in the
 * address, and the content page is reloaded once the login has answered.
 */
public class WebLogin {

	public static void login(WebView login, final WebView content, String userid, String passwd) {
		String body = "acOperator/userid=" + Uri.encode(userid) + "&acOperator/password=" + Uri.encode(passwd);
		login.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String address) {
				content.reload();
			}
		});
		login.postUrl(Constant.URL_GET_WEBVIEW_INFO, body.getBytes());
	}
}
