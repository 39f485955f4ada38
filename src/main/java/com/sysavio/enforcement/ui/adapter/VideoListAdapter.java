/*
 * Lists video entries by enterprise name, registration number and person in charge, with a watch
 * link on each row. Rows are recycled through a holder kept in the view tag, and the list comes
 * from a constructor or from setData. Tapping the link starts CaterRealtimeVideoActivity from the
 * adapter's context and passes that row's Video as the serializable "enter" extra.
 */
package com.sysavio.enforcement.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.model.Video;
import com.sysavio.enforcement.ui.CaterRealtimeVideoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	/**
	 * Starts empty so getCount is 0 until a list is supplied.
	 */
	private List<Video> list = new ArrayList<Video>();

	public VideoListAdapter(Context context) {
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public VideoListAdapter(Context context, List<Video> list) {
		this.context = context;
		this.list = list;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(List<Video> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CellHolder cellHolder;
		// A null convertView means a fresh row: inflate and find the four text views once, then
		// store them in the tag for reuse.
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

		cellHolder.enternameTv.setText(list.get(position).getEntername());
		cellHolder.regnoTv.setText(list.get(position).getRegno());
		cellHolder.legalPerTv.setText(list.get(position).getPerincharge());
		cellHolder.watchTv.setText(R.string.str_watch_video);
		// A new listener is set on every bind, replacing the one from the row's earlier position,
		// so a recycled row opens the entry it now shows.
		cellHolder.watchTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,
						CaterRealtimeVideoActivity.class);
				// The list field is read when the click happens, so after setData the row opens
				// the item at that position in the new list. The cast throws ClassCastException if
				// Video is not Serializable.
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
