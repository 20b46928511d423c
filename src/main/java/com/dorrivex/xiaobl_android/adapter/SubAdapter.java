/*
 * Lists the sub-entries of one Category, the one at index foodpoition, as plain text rows; tapping
 * a row opens MallDetailsActivity for that entry. getCount and getView both read
 * categories.get(foodpoition).getDataList(), so foodpoition must be a valid index whenever the
 * list asks for rows.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.MallDetailsActivity;
import com.dorrivex.xiaobl_android.entitys.Category;

import java.util.List;

public class SubAdapter extends BaseAdapter {
    Context context;
    List<Category> categories;
    LayoutInflater layoutInflater;
    /**
     * Index into categories of the category whose entries are listed; the constructor argument
     * replaces the -1 default.
     */
    public int foodpoition = -1;

    public SubAdapter(Context context, List<Category> categories, int foodpoition) {
        this.context = context;
        this.categories = categories;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.foodpoition = foodpoition;
    }


    @Override
    public int getCount() {
        // Example: a category whose data list has 4 entries gives 4 rows.
        return categories.get(foodpoition).getDataList().size();
    }

    @Override
    public Object getItem(int i) {
        return categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.sublist_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Category is =  categories.get(foodpoition);
        final List<Category.DataList> dataList = is.getDataList();
        holder.textView.setText(dataList.get(position).getName());
        final String text = dataList .get(position).getName();
        // The color is set on every bind, so a recycled row always shows the same font color.
        holder.textView.setTextColor(context.getResources().getColor(R.color.mall_activity_font_color));
        // Each bind attaches a new listener that captures this row's entry. The click passes the
        // entry's ID, its name as text and flag 1040, then rebinds the list.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MallDetailsActivity.class);
                intent.putExtra("ID", dataList.get(position).getID());
                intent.putExtra("text",text);
                intent.putExtra("flag",1040);
                context.startActivity(intent);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.sublist_item_TV)
        TextView textView;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }



}
