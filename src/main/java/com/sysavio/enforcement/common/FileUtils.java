/*
 * Streams the file at the given address into update.apk in the app's external files directory, or
 * in the internal one when there is none. It updates the dialog with the bytes written, then
 * dismisses the dialog and opens the package installer on the file. Its network reads block the
 * calling thread.
 */
package com.sysavio.enforcement.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包并交给安装程序
 */
public class FileUtils {

	public static File getFileFromServer(Context context, String path, ProgressDialog pd) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setConnectTimeout(10000);
		// The maximum is the reported length, so progress counts bytes; getContentLength gives -1
		// when no length is sent.
		pd.setMax(conn.getContentLength());
		InputStream is = conn.getInputStream();
		File dir = context.getExternalFilesDir(null);
		File file = new File(dir == null ? context.getFilesDir() : dir, "update.apk");
		FileOutputStream fos = new FileOutputStream(file);
		byte[] buffer = new byte[1024];
		int len;
		int total = 0;
		while ((len = is.read(buffer)) != -1) {
			fos.write(buffer, 0, len);
			total += len;
			pd.setProgress(total);
		}
		fos.close();
		is.close();
		pd.dismiss();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return file;
	}
}
