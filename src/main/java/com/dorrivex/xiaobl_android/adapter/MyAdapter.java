package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.entitys.Category;

import java.util.List;

/**
 * Left-hand list of top categories; the row set with setSelectedPosition is highlighted. The list
 * is the caller's, refilled in place.
 */
public class MyAdapter extends BaseAdapter {
    private Context context;
    private List<Category> categories;
    /**
     * -1 until a row is tapped, since the sub-category list stays empty until then.
     */
    private int selectedPosition = -1;

    public MyAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.item_category_TV);
        name.setText(categories.get(position).getName());
        // 选中的分类: white background and the accent colour; the others stay plain.
        if (position == selectedPosition) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            name.setTextColor(context.getResources().getColor(R.color.font_color_a));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.no_color));
            name.setTextColor(context.getResources().getColor(R.color.mall_activity_font_color));
        }
        return convertView;
    }
}
