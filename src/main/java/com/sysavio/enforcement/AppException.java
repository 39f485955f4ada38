/*
 * Wraps a failed request as one of four kinds, each built by a static factory, and maps the kind
 * to a short Toast message. http(int) keeps the status code with no cause, while the other
 * factories keep the cause and set code to 0.
 */
package com.sysavio.enforcement;

import android.content.Context;
import android.widget.Toast;

/**
 * 应用程序异常类：网络、HTTP状态码与JSON解析错误，由BaseTask在界面线程提示
 */
public class AppException extends Exception {

	public final static byte TYPE_NETWORK = 0x01;
	public final static byte TYPE_HTTP_CODE = 0x02;
	public final static byte TYPE_HTTP_ERROR = 0x03;
	public final static byte TYPE_JSON = 0x04;

	private byte type;
	private int code;

	private AppException(byte type, int code, Exception excp) {
		super(excp);
		this.type = type;
		this.code = code;
	}

	public void makeToast(Context ctx) {
		String msg;
		switch (type) {
		case TYPE_HTTP_CODE:
			msg = "网络异常，错误码：" + code;
			break;
		case TYPE_HTTP_ERROR:
			msg = "网络异常，请求超时";
			break;
		case TYPE_JSON:
			msg = "数据解析异常";
			break;
		// TYPE_NETWORK and any unknown kind both end here with the connection-failure message.
		default:
			msg = "网络连接失败，请检查网络设置";
			break;
		}
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}

	public static AppException http(int code) {
		return new AppException(TYPE_HTTP_CODE, code, null);
	}

	public static AppException http(Exception e) {
		return new AppException(TYPE_HTTP_ERROR, 0, e);
	}

	public static AppException network(Exception e) {
		return new AppException(TYPE_NETWORK, 0, e);
	}

	public static AppException json(Exception e) {
		return new AppException(TYPE_JSON, 0, e);
	}
}
