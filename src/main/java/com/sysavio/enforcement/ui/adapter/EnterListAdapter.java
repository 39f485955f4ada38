/*
 * Shows a list of Enter records as rows of the kichen_all_video_list_item layout with enter name,
 * regno and legal person. Each row also has a watch-video label that starts
 * CaterRealtimeVideoActivity with the tapped record in the "enter" extra. Row views are cached in
 * a CellHolder stored as the row's tag.
 */
package com.sysavio.enforcement.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.model.Enter;
import com.sysavio.enforcement.ui.CaterRealtimeVideoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EnterListAdapter extends BaseAdapter {

	/**
	 * Starts empty, so an adapter built without a list reports zero rows until setData is called.
	 */
	private List<Enter> list = new ArrayList<Enter>();
	private Context context;
	private LayoutInflater mInflater;

	public EnterListAdapter(Context context) {
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public EnterListAdapter(Context context, List<Enter> list) {
		this.context = context;
		this.list = list;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only swaps the list reference; as with any BaseAdapter, notifyDataSetChanged must follow for
	 * the list view to redraw.
	 */
	public void setData(List<Enter> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; getView and the click handler read from list directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		CellHolder cellHolder;
		if (convertView == null) {
			cellHolder = new CellHolder();
			convertView = mInflater.inflate(
					R.layout.kichen_all_video_list_item, null);
			cellHolder.enternameTv = (TextView) convertView
					.findViewById(R.id.enter_entername_tv);
			cellHolder.regnoTv = (TextView) convertView
					.findViewById(R.id.enter_regno_tv);
			cellHolder.legalPerTv = (TextView) convertView
					.findViewById(R.id.enter_legalper_tv);
			cellHolder.watchTv = (TextView) convertView
					.findViewById(R.id.enter_watch_video_tv);
			convertView.setTag(cellHolder);
		} else {
			cellHolder = (CellHolder) convertView.getTag();
		}
		cellHolder.enternameTv.setText(list.get(position).getEnterName());
		cellHolder.regnoTv.setText(list.get(position).getRegno());
		cellHolder.legalPerTv.setText(list.get(position).getLegalPerson());
		cellHolder.watchTv.setText(R.string.str_watch_video);
		// Rebound on every call, so a recycled row opens the record now at its position.
		cellHolder.watchTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Log.i("devlog", "click:" + position);
				Intent intent = new Intent(context,
						CaterRealtimeVideoActivity.class);
				// The Enter item is cast to Serializable to travel in the intent; an item that
				// does not implement it fails here with a ClassCastException when tapped.
				intent.putExtra("enter", (Serializable) list.get(position));
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private class CellHolder {
		TextView enternameTv;
		TextView regnoTv;
		TextView legalPerTv;
		TextView watchTv;
	}

}
