/*
 * Sends the parameter string to a fixed HTTP endpoint on a background thread, then writes the
 * returned name into the EditText and makes the Button visible on the UI thread. A response equal
 * to the connection error text is replaced by "noPic.jpg".
 */
package com.sysavio.enforcement.picture;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sysavio.enforcement.model.HttpUtils;

public class MYAsynTask extends AsyncTask<Void, Void, String> {
	private String parame;
	private EditText text;
	private Button button;
	/**
	 * doInBackground compares the response to this exact text with equals, so any other error text
	 * reaches the EditText unchanged.
	 */
	private String connect_err = "connection error";

	public MYAsynTask(String parame, EditText text, Button button) {
		this.parame = parame;
		this.text = text;
		this.button = button;
	}

	@Override
	protected String doInBackground(Void... params) {
		String name = HttpUtils.SendToHttp(
				"http://www.upload-server.example/billyexjg/pub/file/webuploader.do",
				parame, "utf-8");

		System.out.println("dfadsss----------" + name);
		// fall back to a placeholder picture name when the upload failed
		if (name.equals(connect_err)) {
			name = "noPic.jpg";
		}
		return name;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		text.setText(result);
		button.setVisibility(View.VISIBLE);
		Log.i("result", result);
		System.out.println("name-------------" + result);
	}

}
