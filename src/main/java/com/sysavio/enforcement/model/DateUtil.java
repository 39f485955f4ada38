/*
 * Opens a date picker that starts at today and writes the chosen date into the given field; the
 * second argument is ignored.
 */
package com.sysavio.enforcement.model;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

/**
 * 选择日期，以 yyyy-MM-dd 写入输入框
 */
public class DateUtil {

	public void getDate(Context context, Object unused, final EditText editText) {
		Calendar c = Calendar.getInstance();
		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// Month is zero-based, so year y, month 0, day 5 is written as y-01-05.
				editText.setText(String.format("%d-%02d-%02d", year, month + 1, day));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}
}
