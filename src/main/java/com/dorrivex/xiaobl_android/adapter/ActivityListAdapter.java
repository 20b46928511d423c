/*
 * Shows each ActivityList entry as an image row and opens its details when tapped. getView
 * inflates activity_item only when no recycled view is passed in, keeps the ImageView in a
 * ViewHolder stored as the view's tag, loads the entry's picture URL with Glide and a cross-fade,
 * and sets a click listener that starts EventDetailsActivity with the entry's ID under the "ComID"
 * extra.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.EventDetailsActivity;
import com.dorrivex.xiaobl_android.entitys.ActivityList;

import java.util.List;

/**
 * 活动列表的适配器
 */
public class ActivityListAdapter  extends BaseAdapter {
    private List<ActivityList>  activityLists;
    private Context context;

    public ActivityListAdapter(List<ActivityList> activityLists, Context context) {
        this.activityLists = activityLists;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        return activityLists == null ? 0 : activityLists.size();
    }

    @Override
    public Object getItem(int position) {
        return activityLists == null ? 0 : activityLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh view is inflated and searched for its ImageView; a recycled view already
        // carries its holder in the tag.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_item, null, false);
            holder = new ViewHolder();
            holder.imgSDV = (ImageView)convertView.findViewById(R.id.activity_item_SDV);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        final ActivityList activityList = activityLists.get(position);

        Glide.with(context).load(Uri.parse(activityList.getPic())).crossFade().into(holder.imgSDV);

        // The ID is copied into a final local for the listener; the listener is replaced on every
        // bind because a recycled view may now show another entry.
        final int id = activityList.getID();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EventDetailsActivity.class);
                intent.putExtra("ComID", id);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public class ViewHolder{
        public ImageView imgSDV;
    }
}
