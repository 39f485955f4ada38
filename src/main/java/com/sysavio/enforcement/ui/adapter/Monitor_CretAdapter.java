/*
 * Shows a list of Bean entries as two text columns, the key in one view and the value in the
 * other, recycling rows through a ViewHolder.
 */
package com.sysavio.enforcement.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.model.AdminCompanyBean;
import com.sysavio.enforcement.model.Bean;

import java.util.List;

public class Monitor_CretAdapter extends BaseAdapter {

    private Context mContext;
    private List<Bean> mInfo;
    private List<AdminCompanyBean.ListObjectBean> mList;
    private String[] mString;

    public Monitor_CretAdapter(Context context, List<Bean> list) {
        this.mContext = context;
        this.mInfo = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view draws no rows instead of failing.
        return mInfo == null ? 0 : mInfo.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId return fixed values; rows are reached only by position inside
        // getView.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflated against the parent with attachToRoot false, so the row gets the parent's
            // layout params while the list view attaches it itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.monitor_cret_item, viewGroup, false);
            holder = new ViewHolder();
            holder.name = (TextView) view.findViewById(R.id.base_monitor_kind_tv);
            holder.info = (TextView) view.findViewById(R.id.base_monitor_info_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both texts are set on every bind, so a recycled row never shows the previous item's
        // pair.
        holder.name.setText(mInfo.get(i).getKey());
        holder.info.setText(mInfo.get(i).getValue());
        return view;
    }

    private class ViewHolder {
        TextView name;
        TextView info;
    }

}
