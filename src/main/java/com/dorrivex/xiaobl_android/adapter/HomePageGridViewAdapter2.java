/*
 * Feeds a grid of best-selling items, each cell showing an IndexSell's image, name, address, price
 * and sales count. getView reuses a cell through the ViewHolder kept in its tag, rebinds the texts
 * and image, and sets a click listener on the whole cell. A click builds an Intent for
 * MerchDetailsActivity carrying the item's ID under the extra key ComID. It then starts that
 * activity from the adapter's context.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.MerchDetailsActivity;
import com.dorrivex.xiaobl_android.entitys.IndexSell;

import java.util.List;

public class HomePageGridViewAdapter2 extends BaseAdapter{
    private Context context;
    private List<IndexSell> indexSells;

    /**
     * The list comes first and the context second, the reverse of the order
     * HomePageGridViewAdapter takes.
     */
    public HomePageGridViewAdapter2(List<IndexSell> indexSells, Context context) {
        this.context = context;
        this.indexSells = indexSells;
    }
    @Override
    public int getCount() {
        return indexSells == null ? 0 : indexSells.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list it returns a boxed 0 instead of null; otherwise it returns the IndexSell at
        // that position.
        return indexSells == null ? 0 : indexSells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null){
            // A holder is built only for a newly inflated cell, and a reused cell gives back the
            // one stored in its tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.index_selling,null,false);
            viewHolder = new ViewHolder();
            viewHolder.imgSDV = (ImageView)convertView.findViewById(R.id.index_selling_SDV);
            viewHolder.nameTV = (TextView)convertView.findViewById(R.id.index_selling_name_TV);
            viewHolder.addressTV = (TextView)convertView.findViewById(R.id.index_selling_address_TV);
            viewHolder.moneyTV = (TextView)convertView.findViewById(R.id.index_selling_money_TV);
            viewHolder.numTV = (TextView)convertView.findViewById(R.id.index_selling_num_TV);
            viewHolder.borderRl = (LinearLayout)convertView.findViewById(R.id.index_selling_border_RL);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        final IndexSell indexSell = indexSells.get(position);
        Glide.with(context).load(Uri.parse(indexSell.getImgUrl())).crossFade().into(viewHolder.imgSDV);
        viewHolder.nameTV.setText(indexSell.getName());
        viewHolder.addressTV.setText(indexSell.getAddr());
        // Price and sales count go through String.valueOf, so they show in Java's default number
        // form without fixed decimals.
        viewHolder.moneyTV.setText(String.valueOf(indexSell.getPrice()));
        viewHolder.numTV.setText(String.valueOf(indexSell.getSaleNum()));
        // The ID is copied into a final local so the listener captures this item. A reused cell
        // gets a new listener on each bind, replacing the one set for its previous item.
        final int comId = indexSell.getID();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,MerchDetailsActivity.class);
                intent.putExtra("ComID",comId);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    /**
     * Caches the child views found once per inflated cell.
     */
    public class ViewHolder {
        public ImageView imgSDV;
        public TextView nameTV;
        public TextView addressTV;
        public TextView moneyTV;
        public TextView numTV;
        public LinearLayout borderRl;
    }
}
