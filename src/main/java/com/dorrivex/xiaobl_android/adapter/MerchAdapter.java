/*
 * Shows MerchList merchants in merch_item rows with image, name, address and business hours, and
 * opens TakeOutServiceActivity with the merchant's ID when a row is tapped. getView reuses
 * recycled rows through the ViewHolder kept in the view tag and sets the image directly from the
 * parsed URL.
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

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.TakeOutServiceActivity;
import com.dorrivex.xiaobl_android.entitys.MerchList;

import java.util.List;

public class MerchAdapter extends BaseAdapter {
    private List<MerchList> merchLists;
    private Context mContext;

    public MerchAdapter(List<MerchList> merchLists, Context mContext) {
        this.merchLists = merchLists;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The list must not be null, since size and get are called on it without a check.
        return merchLists.size();
    }

    @Override
    public Object getItem(int position) {
        return merchLists.get(position);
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
        // New rows are inflated without attaching to the parent; their views are looked up once
        // and stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.merch_item, null, false);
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
        viewHolder.simpleView.setImageURI(Uri.parse(merch.getImgUrl()));
        viewHolder.merchName.setText(merch.getName());
        viewHolder.merchAddress.setText(merch.getAddress());
        viewHolder.merchTime.setText(merch.getBusinTime());
        // The ID is copied into a final local that the listener captures. Each bind sets a new
        // listener, so a reused row opens the merchant it currently shows.
        final int comID = merch.getID();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TakeOutServiceActivity.class);
                // TakeOutServiceActivity receives the ID as an int extra under "ComID".
                intent.putExtra("ComID",comID);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
