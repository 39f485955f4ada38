/*
 * Converts each group's FoodSaleComSCBean rows into SCQYZCBean rows before the
 * SCQYZCExpandbleAdapter constructor runs, so the parent's checklist serves these items unchanged.
 * Group keys and the row order within each group are kept.
 */
package com.sysavio.enforcement.ui.adapter;

import android.content.Context;
import android.widget.EditText;

import com.sysavio.enforcement.model.FoodSaleComSCBean;
import com.sysavio.enforcement.model.SCQYZCBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The self-check checklist of SCQYZCExpandbleAdapter for FoodSaleComSCBean rows: each row's
 * number and content, with the self-check and department answers.
 */
public class FoodSaleComExpandbleAdapter extends SCQYZCExpandbleAdapter {

	public FoodSaleComExpandbleAdapter(String[] arr, HashMap<Integer, ArrayList<FoodSaleComSCBean>> mapstring,
			Context context, HashMap<Integer, Map<Integer, String>> firstRadioGroup_type, EditText editText,
			EditText zicha_zdt, String biaoji) {
		super(arr, rows(mapstring), context, firstRadioGroup_type, editText, zicha_zdt, biaoji);
	}

	/**
	 * Static because it runs inside the super call, before the instance exists; a null map fails
	 * at entrySet, and an empty one gives an empty checklist.
	 */
	private static HashMap<Integer, ArrayList<SCQYZCBean>> rows(HashMap<Integer, ArrayList<FoodSaleComSCBean>> mapstring) {
		HashMap<Integer, ArrayList<SCQYZCBean>> rows = new HashMap<Integer, ArrayList<SCQYZCBean>>();
		for (Map.Entry<Integer, ArrayList<FoodSaleComSCBean>> e : mapstring.entrySet()) {
			ArrayList<SCQYZCBean> list = new ArrayList<SCQYZCBean>();
			for (FoodSaleComSCBean bean : e.getValue()) {
				// Only the number and content are taken from each bean; both boolean arguments
				// start false for every row.
				list.add(new SCQYZCBean(bean.getXunhao(), bean.getContent(), false, false));
			}
			rows.put(e.getKey(), list);
		}
		return rows;
	}
}
