package com.sysavio.enforcement.model;

import android.widget.RadioGroup;

import com.sysavio.enforcement.R;

/**
 * Listens to a check form's two result groups and hands on the texts that the form sends for the
 * checked buttons: the check result and how it is handled.
 */
public abstract class ResultChoiceListener implements RadioGroup.OnCheckedChangeListener {

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group.getId() == R.id.note_jcjg_radiogp) {
			onReport(checkedId == R.id.note_jcjg_radioone ? "符合" : checkedId == R.id.note_jcjg_radiotwo ? "基本符合" : "不符合");
		} else {
			onHandling(checkedId == R.id.note_cljg_radione ? "通过" : checkedId == R.id.note_cljg_radiotwo ? "书面限期整改" : "食品生产经营者立即停止食品生产经营活动 ");
		}
	}

	protected abstract void onReport(String jcjg);

	protected abstract void onHandling(String cljg);
}
