/*
 * Lists the take-away cart items being settled, one row per TakeCartDB entry, with image, name,
 * quantity and unit price. It also supplies the order total to SettlementTakeActivity. The
 * constructor computes that total once through calculateSum. getView then reuses rows through a
 * ButterKnife-bound holder and shows the promotional price for items flagged as on promotion.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.activitys.SettlementTakeActivity;
import com.dorrivex.xiaobl_android.database.TakeCartDB;
import com.dorrivex.xiaobl_android.utils.Arith;

import java.io.Serializable;
import java.util.List;

public class OrderAdapter1 extends BaseAdapter {
    private List<TakeCartDB> dbList;
    private Context context;

    /**
     * Casting the context means this adapter only works inside a SettlementTakeActivity. The list
     * must be non-null because calculateSum loops over it straight away, and the total is not
     * recomputed when the list later changes.
     */
    public OrderAdapter1(Context context, List<TakeCartDB> dbList) {
        this.dbList = dbList;
        this.context = context;
        ((SettlementTakeActivity) context).setTotal(calculateSum());
    }

    @Override
    public int getCount() {
        return dbList == null ? 0 : dbList.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list makes this return Integer 0 instead of a TakeCartDB.
        return dbList == null ? 0 : (Serializable) dbList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Inflating only when no recycled view is passed in, and caching the holder as the tag,
        // avoids repeated view lookups for each row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TakeCartDB db = dbList.get(position);
        Glide.with(context).load(Uri.parse(db.getImgUrl())).crossFade().into(viewHolder.imageView);
        viewHolder.orderItemNameTV.setText(db.getName());
        viewHolder.orderItemNumTV.setText(db.getNums() + "");
        // Only the value 1 for the promotion flag picks the promotional price.
        viewHolder.orderItemMoneyTV.setText(db.getIsCu() == 1 ? db.getPromPrice() + "" : db.getPrice() + "");
        return convertView;
    }


    /**
     * 计算总金额
     */
    public String calculateSum() {
        double sum = 0;
        // Sums price times quantity per item. For example, promotional 4.0 with quantity 3 plus
        // regular 1.25 with quantity 2 gives 12.0 + 2.5, returned as "14.50". No items gives
        // "0.00".
        for (TakeCartDB db : dbList) {
            // Both price getters go through string form so Double.parseDouble can read either one.
            String s = db.getIsCu() == 1 ? db.getPromPrice() + "" : db.getPrice() + "";
            double mul = Arith.mul(Double.parseDouble(s), db.getNums());
            sum = Arith.add(sum, mul);
        }
        return String.format("%.2f",sum);
    }


    /**
     * Filled by ButterKnife.inject via OrderAdapter1$ViewHolder$$ViewInjector from the annotated
     * ids.
     */
    static class ViewHolder {
        @InjectView(R.id.order_item_name_TV)
        TextView orderItemNameTV;
        @InjectView(R.id.order_item_num_TV)
        TextView orderItemNumTV;
        @InjectView(R.id.order_item_money_TV)
        TextView orderItemMoneyTV;
        @InjectView(R.id.order_item_IV)
        ImageView imageView;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
