/*
 * Backs a two-level expandable list in which each group title from a string array holds a list of
 * JianDuBean items. Each item is shown as a row with a radio group of two or three choices and a
 * remark field. Per-item state lives in three maps keyed by group index, then child index: the
 * chosen answer, the remark text and a visited flag. The constructor fills these maps with
 * defaults, and row listeners update them as the user acts. Each such action posts a what=0
 * message to the supplied Handler. Callers then read the state back as a visited check, a
 * comma-joined code string, a flat remark list, or counts and position lists written into supplied
 * EditTexts.
 */
package com.sysavio.enforcement.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.model.JianDuBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FoodSale2ExpandbleAdapter extends BaseExpandableListAdapter {

	private String[] firStrings;
	/**
	 * Child lists keyed by group index; the constructor and getChildrenCount need a list for every
	 * index from 0 to firStrings.length - 1.
	 */
	private HashMap<Integer, ArrayList<JianDuBean>> map;
	private JianDuBean bean;
	private Context context;
	/**
	 * Holder of the row most recently bound by getChildView; the radio group listener compares the
	 * checked id against this holder's button ids.
	 */
	private ItemViewHolder viewHolder;
	private LayoutInflater inflater;
	private ArrayList<EditText> editText_list;
	private Handler handler;
	/**
	 * True while getChildView re-checks the saved answer, so the radio group listener can tell
	 * that programmatic change from a user's choice.
	 */
	private boolean restoring;

	/**
	 * Answer per item, by group then child index: "true", "false" or "hlqx", matching the first,
	 * second or third radio button.
	 */
	private HashMap<Integer,Map<Integer,String>> type = new HashMap<Integer, Map<Integer,String>>();
	/**
	 * Remark text per item, kept here so a reused row view shows the remark of the item it is now
	 * bound to.
	 */
	private HashMap<Integer,HashMap<Integer,String>>beizhumap=new HashMap<Integer, HashMap<Integer,String>>();
	/**
	 * Visited flag per item; set to true only by a user's choice or button click, and read by
	 * getCheckJieguo.
	 */
	private HashMap<Integer,HashMap<Integer,Boolean>> checkmap=new HashMap<Integer, HashMap<Integer,Boolean>>();

	public FoodSale2ExpandbleAdapter(String[] firStrings,
			HashMap<Integer, ArrayList<JianDuBean>> map,
			Context context, ArrayList<EditText> editText_list,Handler handler) {
		this.firStrings = firStrings;
		this.map = map;
		this.context = context;
		this.editText_list = editText_list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.handler=handler;
		// The three loops give every item a default answer, an empty remark and an unvisited flag,
		// so later lookups by group and child index always find a key.
		for (int i = 0; i < firStrings.length; i++) {
			Map<Integer, String> groupTypes = new HashMap<Integer, String>();
			for (int j = 0; j < map.get(i).size(); j++) {
				// Every item starts as "true", or "hlqx" for a num "3" item, so an untouched
				// item counts as passed or not applicable in the results.
				groupTypes.put(j, map.get(i).get(j).getNum().equals("3") ? "hlqx" : "true");
			}
			type.put(i, groupTypes);
		}
		for (int i = 0; i < firStrings.length; i++) {
			 HashMap<Integer, String> groupRemarks = new HashMap<Integer, String>();
			for (int j = 0; j < map.get(i).size(); j++) {
				groupRemarks.put(j, "");
			}
			beizhumap.put(i, groupRemarks);
		}
		for (int i = 0; i < firStrings.length; i++) {
			 HashMap<Integer, Boolean> groupChecks = new HashMap<Integer, Boolean>();
			for (int j = 0; j < map.get(i).size(); j++) {
				groupChecks.put(j, false);
			}
			checkmap.put(i, groupChecks);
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

	/**
	 * Ids are just positions, so child ids repeat across groups.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.expand_first_layout, null);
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
	public View getChildView(final int groupPosition,
			final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// The remark watcher is attached only when a view is first inflated, so each view carries
		// one watcher across all reuses.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.jiandu_expand_second, null);
			viewHolder = new ItemViewHolder();
			viewHolder.xuhao_tv = (TextView) convertView
					.findViewById(R.id.xuhao_tv);
			viewHolder.content_tv = (TextView) convertView
					.findViewById(R.id.content_tv);
			viewHolder.first_ragp = (RadioGroup) convertView
					.findViewById(R.id.selfcheck_radiogroup);
			viewHolder.firstzc_rabtn = (RadioButton) convertView
					.findViewById(R.id.first_rabtn);
			viewHolder.secontzc_rabtn = (RadioButton) convertView
					.findViewById(R.id.second_rabtn);
			viewHolder.thridzc_rabtn = (RadioButton) convertView
					.findViewById(R.id.thrid_rabtn);
			viewHolder.beizhu_edt = (EditText) convertView
					.findViewById(R.id.beizhu_edt);
			// The watcher reads positions from this holder rather than from the method parameters,
			// so it always uses the item the reused view currently shows.
			final ItemViewHolder holder = viewHolder;
			viewHolder.beizhu_edt.addTextChangedListener(new TextWatcher() {


				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					Log.i("beizhu--bean--on", s.toString()+"--");
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}
				@Override
				public void afterTextChanged(Editable s) {
					// Runs on typing and also on the setText during binding, storing the text
					// under the holder's current positions.
					beizhumap.get(holder.groupPosition).put(holder.childPosition, s.toString());
				}
			});
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ItemViewHolder) convertView.getTag();
		}
		bean = map.get(groupPosition).get(childPosition);
		// Positions must be updated before the remark setText, since that call fires the watcher;
		// with the old positions the restored text would be stored under the previous item.
		viewHolder.groupPosition = groupPosition;
		viewHolder.childPosition = childPosition;
		viewHolder.beizhu_edt.setText(beizhumap.get(groupPosition).get(childPosition));
		viewHolder.xuhao_tv.setText(bean.getXunhao());
		viewHolder.content_tv.setText(bean.getContent());
		// A fresh listener is set on each bind so the captured groupPosition and childPosition
		// match the item now shown.
		viewHolder.first_ragp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Example: choosing the second button on child 1 of group 0 stores "false"
						// at type[0][1].
						int radioButtonId = group.getCheckedRadioButtonId();
						group.setBackgroundResource(R.drawable.shape4);
						if (radioButtonId == viewHolder.firstzc_rabtn.getId()) {
							type.get(groupPosition).put(childPosition, "true");
						} else if (radioButtonId == viewHolder.secontzc_rabtn.getId()) {
							type.get(groupPosition).put(childPosition, "false");
						} else if (radioButtonId == viewHolder.thridzc_rabtn.getId()) {
							type.get(groupPosition).put(childPosition, "hlqx");
						}
						// A change of choice by the user marks the item as visited, and the handler
						// gets a what=0 message. Restoring the saved answer below is no visit.
						if (!restoring) {
							checkmap.get(groupPosition).put(childPosition, true);
						}
						sendHandler();
					}
				});
		// A click on an already checked button leaves the group unchanged and fires no
		// checked-change event, so these click listeners mark the item visited in that case too.
		viewHolder.firstzc_rabtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checkmap.get(groupPosition).put(childPosition, true);
				sendHandler();
			}
		});

		viewHolder.secontzc_rabtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checkmap.get(groupPosition).put(childPosition, true);
				sendHandler();
			}
		});

		// Items with num "2" offer two choices and items with num "3" offer three; any other value
		// leaves the visibility the reused view already had.
		if (bean.getNum().equals("2")) {
			viewHolder.thridzc_rabtn.setVisibility(View.GONE);
		} else if (bean.getNum().equals("3")) {
			viewHolder.thridzc_rabtn.setVisibility(View.VISIBLE);
		}
		// Re-checking the saved answer fires the listener if the checked button changes; that
		// rewrites the same value and posts a message, but with restoring set it leaves the
		// visited flag alone.
		restoring = true;
		if (type.get(groupPosition).get(childPosition).equals("true")) {
			viewHolder.firstzc_rabtn.setChecked(true);
		} else if (type.get(groupPosition).get(childPosition).equals("false")) {
			viewHolder.secontzc_rabtn.setChecked(true);
		} else if (type.get(groupPosition).get(childPosition).equals("hlqx")) {
			viewHolder.thridzc_rabtn.setChecked(true);
		}
		restoring = false;

		return convertView;
	}

	/*********************判断子条目是否都点过**************************/
	public boolean getCheckJieguo() {
		// Walks groups and children by index from 0 and returns false at the first unvisited item;
		// it also returns false when there are no items at all, since flage keeps its initial
		// value.
		boolean flage=false;
		for (int i = 0; i < checkmap.size(); i++) {
			HashMap<Integer, Boolean> map = checkmap.get(i);
			for (int j = 0; j < map.size(); j++) {
				flage=map.get(j);
				if (flage==false) {
				    return false;	
				}
			}
		}
		return flage;
	}

	/**********************返回检查结果***************************/
	public String getCheckResult() {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < type.size(); i++) {
			Map<Integer, String> xMap = type.get(i);
			for (int j = 0; j < xMap.size(); j++) {
				JianDuBean bean = map.get(i).get(j);
				// A "*" in getXunhao() picks the prefix, G for such items and L for others; the
				// suffix is 1 for "true" and 2 for "false".
				boolean flage = bean.getXunhao().contains("*");
				String lable = xMap.get(j);
				// Items answered "hlqx" add no code, so the result can have fewer entries than
				// there are items.
				if (flage && lable.equals("true")) {
					builder.append("G1").append(",");
				} else if (flage && lable.equals("false")) {
					builder.append("G2").append(",");
				} else if (flage==false && lable.equals("true")) {
					builder.append("L1").append(",");
				} else if (flage==false && lable.equals("false")) {
					builder.append("L2").append(",");
				}
			}
		}
		// Example: a starred "true", a plain "false" and an "hlqx" give "G1,L2,"; cutting at the
		// last comma returns "G1,L2", and with no codes the empty string is returned as is.
		String result = builder.toString();
		int lastdouhao = result.lastIndexOf(",");
		if (lastdouhao < 0) {
			return result;
		}
		return result.substring(0, lastdouhao);
	}
	/*********************返回备注字段*********************/
	public ArrayList<String> getBeizhuResult() {
		ArrayList<String> list=new ArrayList<String>();
		// Flattens remarks in group-then-child order, one entry per item, with null or empty text
		// written as "".
		for (int i = 0; i < beizhumap.size(); i++) {
			HashMap<Integer, String> xMap = beizhumap.get(i);
			for (int j = 0; j < xMap.size(); j++) {
				String beizhu = xMap.get(j);
				if (TextUtils.isEmpty(beizhu)) {
					list.add("");
				}else {
					list.add(beizhu);
				}
				
			}
		}
		return list;
	}

	class GroupViewHolder {
		TextView title_tv;
	}

	class ItemViewHolder {
		TextView xuhao_tv, content_tv;
		EditText beizhu_edt;
		RadioGroup first_ragp;
		RadioButton firstzc_rabtn, secontzc_rabtn, thridzc_rabtn;
		int groupPosition, childPosition;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	/**
	 * The message carries only what=0 and no positions, so the receiver has to read any state back
	 * from the adapter.
	 */
	protected void sendHandler() {
		Message message=handler.obtainMessage();
		message.what=0;
		handler.sendMessage(message);
	}
	/**
	 * These return the adapter's own maps, so changes made through them alter the state the
	 * adapter reads and shows.
	 */
	public HashMap<Integer, Map<Integer, String>> getHashMap() {
		return type;
	}
	public HashMap<Integer, HashMap<Integer, Boolean>> getCheckHashMap() {
		return checkmap;
	}
	/*************************统计问题数量******************************/
	public void getFalseNum() {
		ArrayList<String> impor_list = new ArrayList<String>();
		ArrayList<String> normal_list = new ArrayList<String>();
		ArrayList<String> impor_wenti_list = new ArrayList<String>();
		ArrayList<String> normal_wenti_list = new ArrayList<String>();
		// Items answered "true" or "false" go into the starred or plain list, and those answered
		// "false" also go into the matching problem list; "hlqx" items are left out of every list.
		for (int i = 0; i < type.size(); i++) {
			Map<Integer, String> Xmap = type.get(i);
			for (int j = 0; j < Xmap.size(); j++) {
				JianDuBean bean = map.get(i).get(j);
				boolean flage = bean.getXunhao().contains("*");
				String lable = Xmap.get(j);
				if (lable.equals("false") && flage) {
					// Positions are labeled with 6 added to each index, so child 2 of group 0
					// becomes "6.8".
					impor_wenti_list.add((i + 6) + "." + (j + 6));
				} else if (lable.equals("false") && flage == false) {
					normal_wenti_list.add((i + 6) + "." + (j + 6));
				}
				if ((lable.equals("true") || lable.equals("false")) && flage) {
					impor_list.add((i + 6) + "." + (j + 6));
				} else if ((lable.equals("true") || lable.equals("false"))
						&& flage == false) {
					normal_list.add((i + 6) + "." + (j + 6));
				}
			}
		}
		Log.i("--------", impor_wenti_list.size() + "");
		// editText_list must hold at least nine fields: the total answered, then the count,
		// positions, problem count and problem positions for starred items, then the same four for
		// plain items.
		editText_list.get(0).setText(
				(impor_list.size() + normal_list.size()) + " ");
		editText_list.get(1).setText((impor_list.size()) + " ");
		editText_list.get(2).setText(getXuhaoString(impor_list));
		editText_list.get(3).setText(impor_wenti_list.size() + "");
		editText_list.get(4).setText(getXuhaoString(impor_wenti_list));
		editText_list.get(5).setText((normal_list.size()) + " ");
		editText_list.get(6).setText(getXuhaoString(normal_list));
		editText_list.get(7).setText((normal_wenti_list.size()) + " ");
		editText_list.get(8).setText(getXuhaoString(normal_wenti_list));
	}

	/**
	 * Joins entries with commas and no trailing one; an empty list gives "".
	 */
	private String getXuhaoString(ArrayList<String> list) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			if (i != list.size() - 1) {
				builder.append(list.get(i)).append(",");
			} else {
				builder.append(list.get(i));
			}
		}
		return builder.toString();
	}
}
