/*
 * Fills TextRowAdapter rows with a notice's title, time and issuing body, from a list handed in
 * through setData.
 */
package com.sysavio.enforcement.ui.adapter;

import android.content.Context;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.model.Notice;

import java.util.ArrayList;

/**
 * 公告列表：标题、时间与发布机构
 */
public class NoticeListAdapter extends TextRowAdapter<Notice> {

	public NoticeListAdapter(Context context) {
		super(context, R.layout.notice_list_item, R.id.notice_item_name, R.id.notice_item_time, R.id.notice_item_orgname);
	}

	/**
	 * The list is kept by reference; without this call the base class's empty list shows no rows.
	 */
	public void setData(ArrayList<Notice> list) {
		this.list = list;
	}

	@Override
	protected String[] texts(Notice item) {
		return new String[]{item.getName(), item.getTime(), item.getOrgname()};
	}
}
