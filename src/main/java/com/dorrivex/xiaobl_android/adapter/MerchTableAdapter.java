/*
 * Lists MerchTableList merchants in merch_item rows showing image, name, address and business
 * hours. Tapping a row opens TableServiceActivity with the merchant's ID. A null list is treated
 * as empty, images load through Glide, and recycled rows reuse the ViewHolder stored in their tag.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.TableServiceActivity;
import com.dorrivex.xiaobl_android.entitys.MerchTableList;

import java.util.List;

public class MerchTableAdapter extends BaseAdapter {
    private List<MerchTableList> merchTableLists;
    private Context context;

    public MerchTableAdapter(List<MerchTableList> merchTableLists, Context context) {
        this.context = context;
        this.merchTableLists = merchTableLists;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return merchTableLists == null ? 0 : merchTableLists.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list this returns the boxed Integer 0 instead of a MerchTableList.
        return merchTableLists == null ? 0 : merchTableLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows are inflated without attaching to the parent; their four views are found once
        // and kept in the tag for reuse.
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
        MerchTableList merchTableList = merchTableLists.get(position);
        // Glide loads the image asynchronously with a cross-fade into the row's ImageView.
        Glide.with(context).load(Uri.parse(merchTableList.getImgUrl())).crossFade().into(viewHolder.simpleView);
        viewHolder.merchName.setText(merchTableList.getName());
        viewHolder.merchAddress.setText(merchTableList.getAddress());
        viewHolder.merchTime.setText(merchTableList.getBusinTime());
        // The ID is copied into a final local that the listener captures. Each bind sets a new
        // listener, so a reused row opens the merchant it currently shows.
        final int comID = merchTableList.getID();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TableServiceActivity.class);
                // TableServiceActivity receives the ID as an int extra under "ComID".
                intent.putExtra("ComID", comID);
                context.startActivity(intent);
            }
        });
        return convertView;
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
}
