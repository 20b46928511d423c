/*
 * Lists the items being settled from the cart, one row each, showing image, name, quantity and
 * unit price. It also reports the order total to the hosting screen. The constructor computes the
 * total once with calculateSum and hands it to SettlementActivity. getView then fills recycled
 * rows from the same list, using the promotional price whenever an item is flagged as on
 * promotion.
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
import com.dorrivex.xiaobl_android.activitys.SettlementActivity;
import com.dorrivex.xiaobl_android.database.CartDB;
import com.dorrivex.xiaobl_android.utils.Arith;

import java.io.Serializable;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private List<CartDB> dbList;
    private Context context;

    /**
     * The context must be a SettlementActivity, or the cast below throws ClassCastException. The
     * list must not be null here, because calculateSum iterates it directly. The total is pushed
     * only once, so later changes to the list do not update it.
     */
    public OrderAdapter(Context context, List<CartDB> dbList) {
        this.dbList = dbList;
        this.context = context;

        ((SettlementActivity) context).setTotal(calculateSum());
    }

    @Override
    public int getCount() {
        return dbList == null ? 0 : dbList.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list this returns the boxed Integer 0 rather than a cart item.
        return dbList == null ? 0 : (Serializable) dbList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row is inflated and its holder stored as the tag only when no recycled view is
        // offered; otherwise the holder cached on the recycled view is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CartDB db = dbList.get(position);
        Glide.with(context).load(Uri.parse(db.getImgUrl())).crossFade().into(viewHolder.imageView);
        viewHolder.orderItemNameTV.setText(db.getName());
        viewHolder.orderItemNumTV.setText(db.getNums() + "");
        // A flag value of exactly 1 selects the promotional price; any other value shows the
        // regular price.
        viewHolder.orderItemMoneyTV.setText(db.getIsCu() == 1 ? db.getPromPrice() + "" : db.getPrice() + "");
        return convertView;
    }


    /**
     * 计算总金额
     */
    public String calculateSum() {

        double sum = 0;
        // Each line adds chosen price times quantity: for example, a regular item at 3.5 with
        // quantity 2 plus a promotional item at 2.0 with quantity 1 gives 7.0 + 2.0, formatted as
        // "9.00". An empty list gives "0.00".
        for (CartDB db : dbList) {
            // The price is turned into text and back into a double so either getter's type can go
            // through the same parseDouble.
            String s = db.getIsCu() == 1 ? db.getPromPrice() + "" : db.getPrice() + "";
            double mul = Arith.mul(Double.parseDouble(s), db.getNums());
            sum = Arith.add(sum, mul);
        }
        return String.format("%.2f",sum);
    }


    /**
     * Its fields are filled by ButterKnife.inject through the matching view injector, using the
     * ids in the annotations.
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
