package com.sysavio.enforcement.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose rows are one layout of TextViews, each showing one text of the row's item.
 */
public abstract class TextRowAdapter<T> extends BaseAdapter {

	protected List<T> list = new ArrayList<T>();
	private final LayoutInflater mInflater;
	private final int layout;
	private final int[] ids;

	protected TextRowAdapter(Context context, int layout, int... ids) {
		mInflater = LayoutInflater.from(context);
		this.layout = layout;
		this.ids = ids;
	}

	/** The texts of an item, in the order of the ids. */
	protected abstract String[] texts(T item);

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(layout, null);
		}
		String[] texts = texts(list.get(position));
		for (int i = 0; i < ids.length; i++) {
			((TextView) convertView.findViewById(ids[i])).setText(texts[i]);
		}
		return convertView;
	}
}
