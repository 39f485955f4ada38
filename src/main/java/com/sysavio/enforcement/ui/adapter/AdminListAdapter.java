/*
 * Fills TextRowAdapter rows from a list of management staff, one row each, with a name, a licence
 * number and a mobile number in the layout's three TextViews.
 */
package com.sysavio.enforcement.ui.adapter;

import android.content.Context;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.model.AdminCompanyBean;

import java.util.List;

/**
 * 凭证票据管理人员列表：姓名、证件号与手机号
 */
public class AdminListAdapter extends TextRowAdapter<AdminCompanyBean.ListObjectBean> {

	/**
	 * The caller's list is held by reference, not copied, so it must not be null: getCount calls
	 * its size.
	 */
	public AdminListAdapter(Context context, List<AdminCompanyBean.ListObjectBean> list) {
		super(context, R.layout.admin_list_item, R.id.admin_item_name, R.id.admin_item_license, R.id.admin_item_mobile);
		this.list = list;
	}

	@Override
	protected String[] texts(AdminCompanyBean.ListObjectBean item) {
		// The order must match the three ids given to super: name, licence, mobile.
		return new String[]{item.getName(), item.getLicense(), item.getMobile()};
	}
}
