/*
 * Shows the daily_check_next layout and adds no behaviour of its own.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.os.Bundle;

import com.sysavio.enforcement.R;

public class DailyCheckNextActivty extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daily_check_next);
	}

}
