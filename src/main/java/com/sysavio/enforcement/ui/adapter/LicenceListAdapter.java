/*
 * Lists licences with their number, a type label and validity text, and opens LicencePhoto with
 * the path of the licence whose view button is pressed. Rows are read by position from list, which
 * either constructor or setData supplies.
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
import com.sysavio.enforcement.model.Licence;
import com.sysavio.enforcement.ui.LicencePhoto;

import java.util.ArrayList;

public class LicenceListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Starts empty, so with the one-argument constructor the count is zero until setData is
     * called.
     */
    private ArrayList<Licence> list = new ArrayList<Licence>();

    public LicenceListAdapter(Context context) {
        this.context = context;
        mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public LicenceListAdapter(Context context, ArrayList<Licence> list) {
        this.context = context;
        this.list = list;
        mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only swaps the reference; getView reads the new list on the list view's next redraw.
     */
    public void setData(ArrayList<Licence> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so licences are reached only through getView by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CellHolder cellHolder = null;
        if (convertView == null) {
            cellHolder = new CellHolder();
            convertView = mInflater.inflate(
                    R.layout.licence_info_list_item, null);
            cellHolder.licenceno = (TextView) convertView
                    .findViewById(R.id.licence_no);

            cellHolder.name = (TextView) convertView
                    .findViewById(R.id.licence_name);


            cellHolder.saveDate = (TextView) convertView
                    .findViewById(R.id.licence_valid);

            cellHolder.watch = (TextView) convertView
                    .findViewById(R.id.licence_oprate);

            convertView.setTag(cellHolder);
        } else {
            cellHolder = (CellHolder) convertView.getTag();
        }

        cellHolder.licenceno.setText(list.get(position).getLicenceno());
        // Type "1" gets the first label, and any other value gets the second.
        if (list.get(position).getLicenceType().equals("1")) {
            cellHolder.name.setText(R.string.str_licence_type1);
        } else {
            cellHolder.name.setText(R.string.str_licence_type2);
        }
        // Keeps the first ten characters of the validity string, which must have at least ten
        // characters or substring throws.
        cellHolder.saveDate.setText(list.get(position).getLicenceValid().substring(0, 10));

        // A new listener on each bind captures this row's position, so a recycled row opens the
        // licence it now shows.
        cellHolder.watch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, LicencePhoto.class);
                // LicencePhoto receives the licence path under the key "path".
                intent.putExtra("path",list.get(position).getLicencePath());
                context.getApplicationInfo();
                context.startActivity(intent);
                Log.i("tester","查看证件照");
            }

        });

        return convertView;
    }

    private class CellHolder {
        TextView licenceno;
        TextView name;
        TextView saveDate;

        TextView watch;


    }
}
