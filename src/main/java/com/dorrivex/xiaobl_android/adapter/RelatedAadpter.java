/*
 * Lists related promotions as rows with a picture, name, price and a look button that opens
 * RelatedDetailsActivity for that item. getView reuses the ViewHolder stored in a recycled view's
 * tag, so view lookups run only when a row is first inflated.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.RelatedDetailsActivity;
import com.dorrivex.xiaobl_android.entitys.Promotion;

import java.util.List;

public class RelatedAadpter extends BaseAdapter {
    private Context context;
    private List<Promotion> relatedList;

    public RelatedAadpter(Context context, List<Promotion> relatedList) {
        this.context = context;
        this.relatedList = relatedList;
    }

    @Override
    public int getCount() {
        return relatedList == null ? 0 : relatedList.size();
    }

    @Override
    public Object getItem(int i) {
        return relatedList == null ? 0 : relatedList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Every view and the button listener are set again on each call, so a recycled row shows only
     * the item at this index.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.related_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Promotion related = relatedList.get(i);
        holder.relatedItemNameTV.setText(related.getName());
        // An isCu of 1 shows the promotional price and any other value the regular price, as
        // RecommendAdapter does.
        if (related.getIsCu() == 1) {
            holder.relatedItemPriceTV.setText(related.getPromPrice() + "");
        } else {
            holder.relatedItemPriceTV.setText(related.getPrice() + "");
        }

        Glide.with(context).load(Uri.parse(related.getImgUrl())).crossFade().into(holder.relatedItemSDV);
        // The id is copied into a final local, so the click listener sends the item bound by this
        // call as the "ComID" extra.
        final int classId = related.getID();
        holder.relatedItemLookBN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RelatedDetailsActivity.class);
                intent.putExtra("ComID", classId);
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Holds the row's views, filled by ButterKnife.inject in the constructor and kept in the row
     * view's tag for reuse.
     */
    static class ViewHolder {
        @InjectView(R.id.related_item_SDV)
        ImageView relatedItemSDV;
        @InjectView(R.id.related_item_name_TV)
        TextView relatedItemNameTV;
        @InjectView(R.id.related_item_price_TV)
        TextView relatedItemPriceTV;
        @InjectView(R.id.related_item_look_BN)
        Button relatedItemLookBN;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
