/*
 * Fills TextRowAdapter rows with an enterprise's name, registration number and address, from a
 * list handed in through setData.
 */
package com.sysavio.enforcement.ui.adapter;

import android.content.Context;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.model.Enter;

import java.util.ArrayList;

/**
 * 企业选择列表：企业名称、注册号与地址；整行点击由列表处理
 */
public class EntersListAdapter extends TextRowAdapter<Enter> {

	public EntersListAdapter(Context context) {
		super(context, R.layout.enters_list_item, R.id.enters_item_name, R.id.enters_item_regno, R.id.enters_item_addr);
	}

	/**
	 * Replaces the list by reference; until this is called, the base class's empty list gives zero
	 * rows, and a null list would fail in getCount.
	 */
	public void setData(ArrayList<Enter> list) {
		this.list = list;
	}

	@Override
	protected String[] texts(Enter item) {
		return new String[]{item.getEnterName(), item.getRegno(), item.getEnterAddr()};
	}
}
