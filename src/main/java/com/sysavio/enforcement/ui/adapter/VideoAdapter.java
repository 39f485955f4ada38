/*
 * Feeds a grid of video thumbnails from a list of Video items. getView inflates a cell or reuses a
 * recycled one, keeping its child views in a holder stored as the view's tag. It then sets a
 * numbered title and loads the item's image through the shared image loader. The list can come
 * from a constructor or be swapped with setData, and item ids are just positions.
 */
package com.sysavio.enforcement.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysavio.enforcement.R;
import com.sysavio.enforcement.model.Video;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends BaseAdapter {


	private LayoutInflater mInflater;
	private final Context context;

	/**
	 * Starts empty so getCount returns 0 when the one-argument constructor is used and setData has
	 * not been called.
	 */
	private List<Video> list = new ArrayList<Video>();
	/**
	 * One loader instance is shared by every cell to fetch thumbnail images.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	public VideoAdapter(Context context) {
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public VideoAdapter(Context context, List<Video> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		CellHolder cellHolder;

		// With no recycled cell, inflate and look up the child views once; otherwise reuse the
		// holder kept in the tag and skip findViewById.
		if (convertView == null) {
			cellHolder = new CellHolder();
			convertView = mInflater.inflate(R.layout.gridview_list_item, null);
			cellHolder.ivIcon = (ImageView) convertView.findViewById(R.id.video_image);
			cellHolder.tvTitle = (TextView) convertView.findViewById(R.id.video_text);

			convertView.setTag(cellHolder);
		} else {
			cellHolder = (CellHolder) convertView.getTag();
		}
		// Title is the fixed prefix plus the 1-based position, so position 0 shows the prefix
		// followed by 1.
		cellHolder.tvTitle.setText("监控"+(position+1));
		// Sets the local drawable before the async load so a recycled cell does not keep the
		// previous item's picture.
		cellHolder.ivIcon.setImageResource(R.drawable.history);
		imageLoader.displayImage(list.get(position).getVideoImg(), cellHolder.ivIcon);
		return convertView;
	}

	private class CellHolder {
		ImageView ivIcon;
		TextView tvTitle;
	}

}
