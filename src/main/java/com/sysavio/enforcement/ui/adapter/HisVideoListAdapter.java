/*
 * Lists Video records as rows showing enterprise name, registration number, person in charge,
 * network IP and a date prefix. Tapping a row's watch text starts VideoPlayActivity with that
 * Video passed as the "video" extra. Data comes from the constructor or setData.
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
import com.sysavio.enforcement.ui.VideoPlayActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class HisVideoListAdapter extends BaseAdapter {
    
    public HisVideoListAdapter(Context context) {
        super();
        this.context = context;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public HisVideoListAdapter(Context context,ArrayList<Video> list) {
        super();
        this.context = context;
        this.list = list;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the list reference only; callers must call notifyDataSetChanged for the view to
     * redraw.
     */
    public void setData(ArrayList<Video> list){
        this.list = list;
    }
    private LayoutInflater mInflater;
    /**
     * Field initializers run before the constructor body, so the two-argument constructor's list
     * replaces this default, while the one-argument constructor keeps it and reports a count of 0.
     */
    private ArrayList<Video> list = new ArrayList<Video>();
    private Context context;
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Always returns null, so callers cannot get a Video back through getItem.
     */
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
        if(convertView==null){
            cellHolder = new CellHolder();
            convertView = mInflater.inflate(R.layout.kichen_history_video_list_item, null);
            cellHolder.enternameTv = (TextView) convertView.findViewById(R.id.history_video_entername_tv);
            cellHolder.regnoTv = (TextView) convertView.findViewById(R.id.history_video_regis_no_tv);
            cellHolder.legalPerTv = (TextView) convertView.findViewById(R.id.history_video_legal_per_tv);
            cellHolder.cameraipTv = (TextView) convertView.findViewById(R.id.history_video_camera_i_tv);
            cellHolder.dateTv = (TextView) convertView.findViewById(R.id.history_video_date_tv);
            cellHolder.watchTv = (TextView) convertView.findViewById(R.id.history_video_operate_tv);
            convertView.setTag(cellHolder);
        }else{
            cellHolder = (CellHolder) convertView.getTag();
        }
        cellHolder.enternameTv.setText(list.get(position).getEntername());
        cellHolder.regnoTv.setText(list.get(position).getRegno());
        cellHolder.legalPerTv.setText(list.get(position).getPerincharge());
        cellHolder.cameraipTv.setText(list.get(position).getVideonetip());
        // Keeps the first ten characters; a regdate shorter than ten throws
        // StringIndexOutOfBoundsException.
        cellHolder.dateTv.setText(list.get(position).getRegdate().substring(0,10));
        cellHolder.watchTv.setText(R.string.str_watch_video);
        /** add event **/
        cellHolder.watchTv.setOnClickListener(new View.OnClickListener() {
           
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context,VideoPlayActivity.class);
                // The cast needs Video to implement Serializable, otherwise this throws
                // ClassCastException.
                intent.putExtra("video", (Serializable)list.get(position));
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    
    private class CellHolder {
        TextView enternameTv;
        TextView regnoTv;
        TextView legalPerTv;
        TextView cameraipTv;
        TextView cameranoTv;//no need
        TextView dateTv;
        TextView watchTv;
    }
}
