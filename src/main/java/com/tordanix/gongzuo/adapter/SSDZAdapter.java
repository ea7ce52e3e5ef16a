/*
 * List adapter that shows each search result's address in one row and reuses recycled rows from
 * the list view.
 */
package com.tordanix.gongzuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.gongzuo.entries.SSDZ;

import java.util.List;

/**
 * Address search results, one address per row.
 */
public class SSDZAdapter extends BaseAdapter {
    private final List<SSDZ> list;
    private final LayoutInflater mInflater;

    public SSDZAdapter(List<SSDZ> list, Context context) {
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_ssdz, parent, false);
        }
        TextView address = view.findViewById(R.id.tv_ssdz_address);
        // The row shows the entity's address text unchanged; a null value leaves the row blank.
        address.setText(list.get(position).getAdress());
        return view;
    }
}
