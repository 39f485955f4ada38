/*
 * Lists monitored enterprises, each row with a live button and a history button. The live button
 * splits the item's comma-separated camera addresses and names, shows the names in a dialog and
 * starts YnVideoPlayActivity with the address at the chosen index. The history button opens
 * MonitorInfoActivity with the item's regno. Both listeners are set again on each bind so they
 * follow the item the recycled row shows.
 */
package com.sysavio.enforcement.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.model.MonitorListBean;
import com.sysavio.enforcement.ui.MonitorInfoActivity;
import com.sysavio.enforcement.ui.YnVideoPlayActivity;

import java.util.List;

public class PlayerMonitorListAdapter extends BaseAdapter {

    private Context mContext;
    private List<MonitorListBean.ListObjectBean> mList;

    public PlayerMonitorListAdapter(Context context, List<MonitorListBean.ListObjectBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.playermonitor_lv_item, viewGroup, false);
            holder = new ViewHolder();
            holder.address = (TextView) view.findViewById(R.id.player_monitor_item_address_tv);
            holder.enterName = (TextView) view.findViewById(R.id.player_monitor_item_entername_tv);
            holder.realPlayer = (Button) view.findViewById(R.id.player_monitor_item_real_btn);
            holder.historicalPlayer = (Button) view.findViewById(R.id.player_monitor_item_historical_btn);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Read at bind time and captured by the history listener, so it belongs to the item this
        // row shows now.
        final String regno = mList.get(i).getRegno();
        holder.enterName.setText("企业名称:" + mList.get(i).getEntname());
        // The address text is cleared on every bind, so recycled rows show no leftover text.
        holder.address.setText("");

        holder.realPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Addresses and names are paired by index: with addresses "a,b" and names
                // "Gate,Hall", choosing Hall plays b.
                String ipString = mList.get(i).getIpoutaddress();
                String[] ips;

                // Without a comma, the whole string becomes a single entry.
                if (ipString.contains(",")) {
                    ips = ipString.split(",");
                } else {
                    ips = new String[]{ipString};
                }

                String ipname = mList.get(i).getAddr();
                String[] ipn;

                if (ipname.contains(",")) {

                    ipn = ipname.split(",");
                } else {
                    ipn = new String[]{ipname};
                }

                showDialog(ips, ipn);
            }
        });
        holder.historicalPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MonitorInfoActivity.class);
                intent.putExtra("regno", regno);
                mContext.startActivity(intent);//传递的值是regno
            }
        });
        return view;
    }

    private class ViewHolder {
        TextView address;
        TextView enterName;
        TextView numberCode;
        Button realPlayer;
        Button historicalPlayer;
    }


    /**
     * The dialog lists ipn, so there are as many choices as names, whatever the number of
     * addresses.
     */
    private void showDialog(final String[] ips, String[] ipn) {

        new AlertDialog.Builder(mContext).setTitle("请选择要查看的摄像头")
                .setItems(ipn,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Intent intent = new Intent(mContext,
                                        YnVideoPlayActivity.class);
                                // With fewer addresses than names, ips[which] throws
                                // ArrayIndexOutOfBoundsException, a subclass of
                                // IndexOutOfBoundsException; the toast shows, and the activity
                                // still starts without a path extra.
                                try {
                                    intent.putExtra("path", ips[which]);
                                } catch (IndexOutOfBoundsException e) {
                                    Toast.makeText(mContext, "当前摄像头资源码不存在", 1000).show();
                                }

                                mContext.startActivity(intent);
                            }
                        }).show();
    }
}
