/*
 * Posts a text body to an address with a JSON content type and returns the whole answer decoded in
 * the given charset.
 */
package com.sysavio.enforcement.model;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 以POST方式发送文本并返回应答文本
 */
public class HttpUtils {

	public static String SendToHttp(String url, String body, String charset) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json;charset=" + charset);
			OutputStream os = conn.getOutputStream();
			os.write(body.getBytes(charset));
			os.close();
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = is.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			is.close();
			return new String(out.toByteArray(), charset);
		} catch (Exception e) {
			// Any failure, such as a 10-second timeout or an HTTP error status, yields the literal
			// "connection error", which callers must compare against because nothing is thrown.
			return "connection error";
		}
	}
}
