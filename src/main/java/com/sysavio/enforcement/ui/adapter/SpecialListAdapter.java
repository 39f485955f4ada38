/*
 * Shows Special records in special_list_item rows of six text columns. The integer pageType
 * chooses which getters fill them. Rows are inflated once and cached in a SpecialHolder kept as
 * the tag. setData can change the list and the type together and asks the view to rebind, so rows
 * inflated under one type may be reused under another. That is why the type 3 branch has to show
 * special_6 again after other types hid it.
 */
package com.sysavio.enforcement.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.model.Special;

import java.util.List;

public class SpecialListAdapter extends BaseAdapter {
	private Context con;
	private LayoutInflater mInflater;
	private List<Special> list;
	/**
	 * Column mode, set by the constructor and by setData; getView only handles the values 1 to 4.
	 */
	private int pageType;

	public SpecialListAdapter(Context con,List<Special> list,int type) {
		this.con = con;
		this.list = list;
		pageType = type;
		mInflater = (LayoutInflater) con
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * The list and mode are replaced together, and notifyDataSetChanged makes every visible row
	 * rebind under the new type.
	 */
	public void setData(List<Special> list,int type) {
		this.list = list;
		pageType = type;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list gives zero rows. getView does not check for null itself and relies on this
		// count being zero.
		return list==null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when the list is null; otherwise any out-of-range position throws from
		// List.get.
		return list==null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpecialHolder specialHolder;
		if (convertView == null) {
			specialHolder = new SpecialHolder();
			convertView = mInflater.inflate(R.layout.special_list_item, null);
			specialHolder.special_1 = (TextView)convertView.findViewById(R.id.special_1);
			specialHolder.special_2 = (TextView)convertView.findViewById(R.id.special_2);
			specialHolder.special_3 = (TextView)convertView.findViewById(R.id.special_3);
			specialHolder.special_4 = (TextView)convertView.findViewById(R.id.special_4);
			specialHolder.special_5 = (TextView)convertView.findViewById(R.id.special_5);
			specialHolder.special_6 = (TextView)convertView.findViewById(R.id.special_6);
			convertView.setTag(specialHolder);
		}else {
			specialHolder=(SpecialHolder)convertView.getTag();
		}
		// Types 1, 2 and 4 fill five columns and hide the sixth, and type 3 fills and shows all six. Any
		// other type sets nothing, so a new row keeps the inflated text and a recycled row keeps
		// its previous text.
		if (pageType==1) {
			specialHolder.special_1.setText(list.get(position).getDocNum());
			specialHolder.special_2.setText(list.get(position).getReorgName());
			specialHolder.special_3.setText(list.get(position).getStartDate());
			specialHolder.special_4.setText(list.get(position).getEnddate());
			specialHolder.special_5.setText(list.get(position).getRecvstate());
			specialHolder.special_6.setVisibility(View.GONE);
		}else if (pageType==2) {
			specialHolder.special_1.setText(list.get(position).getDocNum());
			specialHolder.special_2.setText(list.get(position).getReorgName());
			specialHolder.special_3.setText(list.get(position).getSendorgname());
			specialHolder.special_4.setText(list.get(position).getRecvorgname());
			specialHolder.special_5.setText(list.get(position).getRecvstate());
			specialHolder.special_6.setVisibility(View.GONE);
		}else if (pageType==3) {
			specialHolder.special_1.setText(list.get(position).getDocNum());
			specialHolder.special_2.setText(list.get(position).getReorgName());
			specialHolder.special_3.setText(list.get(position).getRegorgname());
			specialHolder.special_4.setText(list.get(position).getDealorgname());
			specialHolder.special_5.setText(list.get(position).getDealdate());
			specialHolder.special_6.setText(list.get(position).getUsername());
			// Set explicitly because a row recycled from a type 1, 2 or 4 bind can arrive with
			// special_6 hidden.
			specialHolder.special_6.setVisibility(View.VISIBLE);
		}else if (pageType==4) {
			// Type 4 reads getNumber, getItemname, getItemattr, getWord and getStatus. Types 1 to
			// 3 all start with getDocNum and getReorgName.
			specialHolder.special_1.setText(list.get(position).getNumber());
			specialHolder.special_2.setText(list.get(position).getItemname());
			specialHolder.special_3.setText(list.get(position).getItemattr());
			specialHolder.special_4.setText(list.get(position).getWord());
			specialHolder.special_5.setText(list.get(position).getStatus());
			specialHolder.special_6.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class SpecialHolder {
		TextView special_1;
		TextView special_2;
		TextView special_3;
		TextView special_4;
		TextView special_5;
		TextView special_6;
		Button special_btn;
	}
}
