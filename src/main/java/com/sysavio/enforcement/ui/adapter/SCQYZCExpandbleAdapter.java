/*
 * Drives a two-level checklist. Each group title comes from firStrings, and each child row shows
 * an SCQYZCBean with two radio groups: a self-check answer and a supervisory-department answer,
 * each "1" or "2". Answers live in two nested maps keyed by group index and then child index, not
 * in the views, so getChildView restores them on every bind and the listeners write them back.
 * Each change counts the "2" answers of that kind into one of two caller-supplied EditTexts, and
 * getCheckResult and getselfCheckResult flatten the maps into comma-separated strings. The
 * caller's self-check map must already hold an answer for each child; the supervisory map is
 * seeded with "1".
 */
package com.sysavio.enforcement.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.model.SCQYZCBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SCQYZCExpandbleAdapter extends BaseExpandableListAdapter  {
	private String[] firStrings;
	/**
	 * Children per group, keyed by group index; the constructor and getChildrenCount need an entry
	 * for every index of firStrings.
	 */
	private HashMap<Integer, ArrayList<SCQYZCBean>> map;
	private Context context;
	private LayoutInflater inflater;

	/**
	 * Self-check answers. The constructor replaces this with the caller's map, so the caller sees
	 * every change the radio buttons make. Every child needs a non-null entry, or getChildView
	 * throws.
	 */
	private HashMap<Integer, Map<Integer, String>> firstRadioGroup_type = new HashMap<Integer, Map<Integer, String>>();
	/**
	 * Supervisory answers in the same shape, owned by this adapter and seeded in the constructor.
	 */
	private HashMap<Integer, Map<Integer, String>> secondRadioGroup_type = new HashMap<Integer, Map<Integer, String>>();
	private String[][] secondStrings;
	private EditText editText,zicha_edt;
	/**
	 * The value "hecha" locks the self-check buttons and "zicha" locks the supervisory buttons;
	 * any other value leaves both editable. It must not be null.
	 */
	private String biaoji;

	public SCQYZCExpandbleAdapter(String[] arr, HashMap<Integer, ArrayList<SCQYZCBean>> mapstring, Context context,HashMap<Integer, Map<Integer, String>> firstRadioGroup_type,EditText editText,EditText zicha_zdt,String biaoji) {
		this.firStrings = arr;
		this.map = mapstring;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.firstRadioGroup_type = firstRadioGroup_type;
		this.editText = editText;
		this.zicha_edt = zicha_zdt;
		this.biaoji = biaoji;

         // 监管部门检查结果默认全部为"1"
	for (int i = 0; i < firStrings.length; i++) {
			Map<Integer, String> groupResults = new HashMap<Integer, String>();
			// For example, groups of sizes 2 and 3 yield {0:{0:"1",1:"1"}, 1:{0:"1",1:"1",2:"1"}}.
			for (int j = 0; j < mapstring.get(i).size(); j++) {
				groupResults.put(j, "1");
			}
			secondRadioGroup_type.put(i, groupResults);
		}
	}

	@Override
	public int getGroupCount() {
		return firStrings.length;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return map.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return firStrings[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return map.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.expand_first_layout,
					null);
			viewHolder = new GroupViewHolder();
			viewHolder.title_tv = (TextView) convertView
					.findViewById(R.id.first_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupViewHolder) convertView.getTag();
		}
		viewHolder.title_tv.setText(firStrings[groupPosition]);
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final ItemViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.expand_second,
					null);
			viewHolder = new ItemViewHolder();
			viewHolder.xuhao_tv = (TextView) convertView
					.findViewById(R.id.xuhao_tv);
			viewHolder.content_tv = (TextView) convertView
					.findViewById(R.id.content_tv);
			viewHolder.first_ragp = (RadioGroup) convertView
					.findViewById(R.id.selfcheck_radiogroup);
			viewHolder.second_ragp = (RadioGroup) convertView
					.findViewById(R.id.jgbm_radiogroup);
			viewHolder.firstzc_rabtn = (RadioButton) convertView
					.findViewById(R.id.first_rabtn);
			viewHolder.secontzc_rabtn = (RadioButton) convertView
					.findViewById(R.id.second_rabtn);
			viewHolder.firstjgbm_rabtn = (RadioButton) convertView
					.findViewById(R.id.jgbmfirst_rabtn);
			viewHolder.secondjgbm_rabtn = (RadioButton) convertView
					.findViewById(R.id.jgbmsecond_rabtn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ItemViewHolder) convertView.getTag();
		}
		final ItemViewHolder holder = viewHolder;
		// Listeners are replaced on every bind, before the stored answer is restored below. A
		// recycled row's old listener captured another row's positions, and this keeps setChecked
		// from firing it.
		viewHolder.first_ragp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int ischeck = group.getCheckedRadioButtonId();
				if (ischeck == holder.firstzc_rabtn.getId()) {
					firstRadioGroup_type.get(groupPosition).put(childPosition,
							"1");
					// Each change also recolours the group, shape for "1" and shape4 for "2", and
					// then recounts.
					group.setBackgroundResource(R.drawable.shape);
				} else if (ischeck == holder.secontzc_rabtn.getId()) {
					group.setBackgroundResource(R.drawable.shape4);
					firstRadioGroup_type.get(groupPosition).put(childPosition,
							"2");
				}
				getZichaFalseNum();
			}
		});
		// If the stored answer differs from the current check, setChecked fires the listener
		// above. The listener writes the same value back, recolours and recounts. A value other
		// than "1" or "2" leaves the buttons as they were.
		if (firstRadioGroup_type.get(groupPosition).get(childPosition)
				.equals("1")) {
			viewHolder.firstzc_rabtn.setChecked(true);
		} else if (firstRadioGroup_type.get(groupPosition).get(childPosition)
				.equals("2")) {
			viewHolder.secontzc_rabtn.setChecked(true);
		}
        // Buttons are only ever disabled, never re-enabled, which holds because biaoji stays fixed
        // for the adapter's life.
        if (biaoji.equals("hecha")) {
        	
        	viewHolder.firstzc_rabtn.setEnabled(false);
        	viewHolder.secontzc_rabtn.setEnabled(false);
		}
		viewHolder.second_ragp
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int ischeck = group.getCheckedRadioButtonId();
						if (ischeck == holder.firstjgbm_rabtn.getId()) {
							secondRadioGroup_type.get(groupPosition).put(
									childPosition, "1");
							group.setBackgroundResource(R.drawable.shape);
						} else if (ischeck == holder.secondjgbm_rabtn.getId()) {
							group.setBackgroundResource(R.drawable.shape4);
							secondRadioGroup_type.get(groupPosition).put(
									childPosition, "2");
						}
						getFalseNum();
					}
				});
		if (secondRadioGroup_type.get(groupPosition).get(childPosition)
				.equals("1")) {
			viewHolder.firstjgbm_rabtn.setChecked(true);
		} else if (secondRadioGroup_type.get(groupPosition).get(childPosition)
				.equals("2")) {
			viewHolder.secondjgbm_rabtn.setChecked(true);
		}
        if (biaoji.equals("zicha")) {
        	
        	viewHolder.firstjgbm_rabtn.setEnabled(false);
        	viewHolder.secondjgbm_rabtn.setEnabled(false);
		}
		SCQYZCBean bean = map.get(groupPosition).get(childPosition);
		viewHolder.xuhao_tv.setText(bean.getXunhao());
		viewHolder.content_tv.setText(bean.getContent());
		return convertView;
	}

	/**
	 * 获取不符合项个数
	 */
	private void getZichaFalseNum() {
		// Counts "2" answers across all groups and writes the total to zicha_edt. For example,
		// {0:{"1","2"}, 1:{"2"}} gives 2. Both loops assume keys run from 0 to size-1 with no
		// gaps.
		int false_num = 0;
		for (int i = 0; i < firstRadioGroup_type.size(); i++) {
			Map<Integer, String> map = firstRadioGroup_type.get(i);
			for (int j = 0; j < map.size(); j++) {
				if (map.get(j).equals("2")) {
					false_num++;
				}
			}
		}
		zicha_edt.setText(false_num + "");
	}
	/**
	 * Same count over the supervisory answers, written to editText.
	 */
	private void getFalseNum() {
		int false_num = 0;
		for (int i = 0; i < secondRadioGroup_type.size(); i++) {
			Map<Integer, String> map = secondRadioGroup_type.get(i);
			for (int j = 0; j < map.size(); j++) {
				if (map.get(j).equals("2")) {
					false_num++;
				}
			}
		}
		editText.setText(false_num + "");
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// No child row is reported as selectable, so input comes only through the radio groups
		// inside it.
		return false;
	}

	/**
	 * 返回结果集
	 */
	public String getCheckResult() {
		// Joins the supervisory answers in group-then-child order with commas and no trailing
		// comma. For example, {0:{"1","2"}, 1:{"1"}} gives "1,2,1". With no groups it returns an
		// empty string.
		StringBuilder builder = new StringBuilder();

		 
		for (int i = 0; i < secondRadioGroup_type.size(); i++) {
			Map<Integer, String> map = secondRadioGroup_type.get(i);
			for (int j = 0; j < map.size(); j++) {
				if (i == secondRadioGroup_type.size() - 1
						&& j == map.size() - 1) {
					String lable = map.get(j);
					builder.append(lable);
				} else {
					String lable = map.get(j);
					builder.append(lable).append(",");
				}
			}
		}
		return builder.toString();
	}
	 
	/**
	 * Same join over the self-check answers.
	 */
	public String getselfCheckResult() {
		StringBuilder builder = new StringBuilder();
		
		for (int i = 0; i < firstRadioGroup_type.size(); i++) {
			Map<Integer, String> map = firstRadioGroup_type.get(i);
			for (int j = 0; j < map.size(); j++) {
				if (i == firstRadioGroup_type.size() - 1 && j == map.size() - 1) {
					String lable = map.get(j);
					builder.append(lable);
				} else {
					String lable = map.get(j);
					builder.append(lable).append(",");
				}
			}
		}
		return builder.toString();
	}

	class GroupViewHolder {
		TextView title_tv;
	}

	class ItemViewHolder {
		TextView xuhao_tv;
		TextView content_tv;
		RadioGroup first_ragp;
		RadioGroup second_ragp;
		RadioButton firstzc_rabtn;
		RadioButton secontzc_rabtn;
		RadioButton firstjgbm_rabtn;
		RadioButton secondjgbm_rabtn;
	}

}
