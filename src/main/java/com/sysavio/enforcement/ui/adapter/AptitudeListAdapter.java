/*
 * Binds a list of Aptitude records to rows of the aptitude_list_item layout. Each row shows the
 * record's name, type, validity and validity state, and has a button that starts LicencePhoto with
 * the record's path in the "path" extra. getView builds each row once, caches its child views in
 * an AptitudeHolder stored as the row's tag, and refills those views whenever the row is reused.
 */
package com.sysavio.enforcement.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.model.Aptitude;
import com.sysavio.enforcement.ui.LicencePhoto;

import java.util.List;

public class AptitudeListAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list view shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list; with a list, an out-of-range position throws from
        // List.get.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        AptitudeHolder aptitudeHolder;
        // A fresh row is inflated and its five child views are looked up once; recycled rows reach
        // them through the tag.
        if (convertView == null) {
            aptitudeHolder = new AptitudeHolder();
            convertView = mInflater.inflate(R.layout.aptitude_list_item,
                    null);
            aptitudeHolder.license_name = (TextView) convertView
                    .findViewById(R.id.license_name);
            aptitudeHolder.license_type = (TextView) convertView
                    .findViewById(R.id.license_type);
            aptitudeHolder.license_validity = (TextView) convertView
                    .findViewById(R.id.license_validity);
            aptitudeHolder.validity_state = (TextView) convertView
                    .findViewById(R.id.validity_state);
            aptitudeHolder.btn = (Button) convertView.findViewById(R.id.btn);
            convertView.setTag(aptitudeHolder);
        } else {
            aptitudeHolder = (AptitudeHolder) convertView.getTag();
        }
        // Rebound on every call so a recycled row opens its current item
        aptitudeHolder.btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent in = new Intent();
                in.setClass(con, LicencePhoto.class);
                // The path is read when the button is pressed, not when the row is bound, so it
                // reflects the list's content at click time.
                in.putExtra("path", list.get(position).getAptitudePath());
                con.startActivity(in);
            }
        });
        aptitudeHolder.license_name
                .setText(list.get(position).getAptitudeName());
        aptitudeHolder.license_type
                .setText(list.get(position).getAptitudeType());
        aptitudeHolder.license_validity.setText(list.get(position)
                .getAptitudeValidity());
        aptitudeHolder.validity_state.setText(list.get(position)
                .getAptitudestate());
        return convertView;
    }

    /**
     * Gets the inflater from the given context, which is also the context used to start
     * LicencePhoto; the list is kept by reference.
     */
    public AptitudeListAdapter(Context con, List<Aptitude> listAptitude) {
        super();
        this.con = con;
        this.list = listAptitude;
        mInflater = (LayoutInflater) con
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private class AptitudeHolder {
        TextView license_name;
        TextView license_type;
        TextView license_validity;
        TextView validity_state;
        Button btn;
    }

    private Context con;
    private List<Aptitude> list;
    private LayoutInflater mInflater;

}
