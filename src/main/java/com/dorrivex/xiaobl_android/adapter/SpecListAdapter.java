package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.R;

import java.util.List;

/**
 * One column of a product's spec table (规格参数): the detail screens show the names in one list
 * and the values in a second list beside it, one text row per {Name, Val} entry. Subclasses pick
 * the column.
 */
public abstract class SpecListAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> list;

    public SpecListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract String getText(T item);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spec, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_spec_TV)).setText(getText(list.get(position)));
        return convertView;
    }
}
