/*
 * Group click handler that returns true for every group, which consumes the click so the list
 * skips its own expand or collapse toggle.
 */
package com.sysavio.enforcement.model;

import android.view.View;
import android.widget.ExpandableListView;

public class MyGroupClickListner implements ExpandableListView.OnGroupClickListener {

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// 不允许父菜单收缩
		return true;
	}

}
