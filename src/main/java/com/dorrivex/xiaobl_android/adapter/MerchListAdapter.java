/*
 * Lists MerchList merchants in merch_item rows with image, name, address and business hours.
 * Tapping a row opens TakeOutServiceActivity with that merchant's ID. A null list is treated as
 * empty, images load through Glide, and recycled rows reuse the ViewHolder stored in their tag.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.TakeOutServiceActivity;
import com.dorrivex.xiaobl_android.entitys.MerchList;

import java.util.List;

public class MerchListAdapter extends BaseAdapter {
    private List<MerchList> merchLists;
    private Context context;

    public MerchListAdapter(Context context, List<MerchList> merchLists) {
        this.context = context;
        this.merchLists = merchLists;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return merchLists == null ? 0 : merchLists.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list this returns the boxed Integer 0 instead of a MerchList.
        return merchLists == null ? 0 : merchLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the four row views so that recycled rows skip the findViewById lookups.
     */
    public class ViewHolder {
        public ImageView simpleView;
        public TextView merchName;
        public TextView merchAddress;
        public TextView merchTime;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows are inflated without attaching to the parent; their views are found once and
        // kept in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.merch_item, null, false);
            viewHolder = new ViewHolder();
            viewHolder.simpleView = (ImageView) convertView.findViewById(R.id.merch_item_SDV);
            viewHolder.merchName = (TextView) convertView.findViewById(R.id.merch_item_merch_TV);
            viewHolder.merchAddress = (TextView) convertView.findViewById(R.id.merch_item_address_TV);
            viewHolder.merchTime = (TextView) convertView.findViewById(R.id.merch_item_time_TV);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MerchList merch = merchLists.get(position);
        // Glide loads the image asynchronously with a cross-fade into the row's ImageView.
        Glide.with(context).load(Uri.parse(merch.getImgUrl())).crossFade().into(viewHolder.simpleView);
        viewHolder.merchName.setText(merch.getName());
        viewHolder.merchAddress.setText(merch.getAddress());
        viewHolder.merchTime.setText(merch.getBusinTime());
        // The ID is copied into a final local that the listener captures. Each bind sets a new
        // listener, so a reused row opens the merchant it currently shows.
        final int comID = merch.getID();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TakeOutServiceActivity.class);
                // Logs the merchant ID at error level before the activity starts, then passes it
                // as an int extra under "ComID".
                Log.e("MerchListAdapter",""+comID);
                intent.putExtra("ComID", comID);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
