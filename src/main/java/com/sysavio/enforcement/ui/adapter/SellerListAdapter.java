/*
 * Shows SellerInfo records as bill_info_detail_list_item rows of seven text fields. Rows are
 * inflated once and their views are cached in a CellHolder stored as the tag. Each bind reads
 * every field again from the record at that position. The list can come from the constructor or
 * from setData, and either way it is held by reference.
 */
package com.sysavio.enforcement.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.model.SellerInfo;

import java.util.ArrayList;

public class SellerListAdapter extends BaseAdapter {
	/**
	 * Starts empty so getCount works after the one-argument constructor. A null list passed later
	 * makes getCount throw.
	 */
	private ArrayList<SellerInfo> list = new ArrayList<SellerInfo>();
	private LayoutInflater mInflater;
	private Context context;

	public SellerListAdapter(Context context) {
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public SellerListAdapter(Context context,ArrayList<SellerInfo> list) {
		this.context = context;
		this.list = list;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Swaps the list without calling notifyDataSetChanged, so the caller must call it afterwards
	 * for the rows to redraw.
	 */
	public void setData(ArrayList<SellerInfo> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null for every row, while getItemId returns the position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CellHolder cellHolder;
		if (convertView == null) {
			cellHolder = new CellHolder();
			convertView = mInflater.inflate(
					R.layout.bill_info_detail_list_item, null);

			cellHolder.barcode = (TextView) convertView
					.findViewById(R.id.bill_seller_barcode);
			cellHolder.name = (TextView) convertView
					.findViewById(R.id.bill_seller_name);
			cellHolder.sfr = (TextView) convertView
					.findViewById(R.id.bill_seller_spf);
			cellHolder.unit = (TextView) convertView
					.findViewById(R.id.bill_seller_unit);
			cellHolder.quan = (TextView) convertView
					.findViewById(R.id.bill_seller_quan);
			cellHolder.proDate = (TextView) convertView
					.findViewById(R.id.bill_seller_pro_date);
			cellHolder.save = (TextView) convertView
					.findViewById(R.id.bill_seller_save);
			convertView.setTag(cellHolder);
		} else {
			cellHolder = (CellHolder) convertView.getTag();
		}
		// All seven fields are overwritten on every bind, so recycled rows keep nothing from
		// earlier records.
		cellHolder.barcode.setText(list.get(position).getBarcode());
		cellHolder.name.setText(list.get(position).getName());
		cellHolder.sfr.setText(list.get(position).getTypeSpf());
		cellHolder.quan.setText(list.get(position).getQuan());
		cellHolder.unit.setText(list.get(position).getUnit());
		// Shows only the first ten characters of the date; a null value or one shorter than ten
		// characters throws here.
		cellHolder.proDate.setText(list.get(position).getDate().substring(0, 10));
		cellHolder.save.setText(list.get(position).getSaveDate());
		
		return convertView;
	}

	private class CellHolder {
		TextView barcode;
		TextView name;
		TextView sfr;
		TextView unit;
		TextView quan;
		TextView proDate;
		TextView save;
	}
}
