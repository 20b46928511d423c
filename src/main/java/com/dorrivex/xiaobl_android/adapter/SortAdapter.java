/*
 * Lists ChooseModel rows in the order given, each showing its name, with a letter header above the
 * first row of every run that shares one Sort value. Because the header rule compares a row only
 * with the row just before it, the caller must group the list by Sort first; an ungrouped list
 * repeats a letter for every separate run. Recycled rows get their holder back from the tag, so
 * the two lookups run once per inflated row.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.entitys.ChooseModel;

import java.util.List;

/**
 * City and district list of ChooseActivity, already sorted by pinyin initial; the first row of
 * each initial carries the letter as a header.
 */
public class SortAdapter extends BaseAdapter {
    private Context context;
    private List<ChooseModel> list;

    public SortAdapter(Context context, List<ChooseModel> list) {
        this.context = context;
        this.list = list;
    }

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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sort, parent, false);
            holder = new ViewHolder();
            holder.letter = (TextView) convertView.findViewById(R.id.item_sort_letter_TV);
            holder.name = (TextView) convertView.findViewById(R.id.item_sort_name_TV);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChooseModel model = list.get(position);
        String sort = model.getSort();
        // The header shows only where the initial changes from the row above.
        if (position == 0 || !sort.equals(list.get(position - 1).getSort())) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(sort);
        } else {
            // GONE takes the header's space away as well, and setting it here matters because a
            // recycled row may still show the header of the item it held before.
            holder.letter.setVisibility(View.GONE);
        }
        holder.name.setText(model.getName());
        return convertView;
    }

    class ViewHolder {
        TextView letter;
        TextView name;
    }
}
