/*
 * Fills the rows of the inner product list within an order. Each OrderAll.OrderAllPro gives a
 * picture, product name, quantity and price. Rows are inflated once and reused through a
 * ViewHolder kept as the view tag. Every call rewrites each field, so a recycled row shows only
 * its current item. The price is shown only for items whose count price is present.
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

import com.bumptech.glide.Glide;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.entitys.OrderAll;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListInternalAdapter extends BaseAdapter {
    private Context context;
    private List<OrderAll.OrderAllPro> nDatas;

    /**
     * The given list is stored as is and read on every getView call.
     */
    public OrderListInternalAdapter(Context context, List<OrderAll.OrderAllPro> order) {
        this.context = context;
        this.nDatas = order;
    }

    @Override
    public int getCount() {
        return nDatas == null ? 0 : nDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list this returns the boxed Integer 0.
        return nDatas == null ? 0 : (Object) nDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Child views are found once, right after inflating, and cached on the holder that is
            // set as the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.show_allorder_list_list, null, false);
            viewHolder = new ViewHolder();

            viewHolder.show_orderall_image_shop = (ImageView) convertView.findViewById(R.id.show_orderall_image_shop);
            viewHolder.show_orderall_title_shop = (TextView) convertView.findViewById(R.id.show_orderall_title_shop);
            viewHolder.show_orderall_int_shop = (TextView) convertView.findViewById(R.id.show_orderall_int_shop);
            viewHolder.show_orderall_many_shop = (TextView) convertView.findViewById(R.id.show_orderall_many_shop);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //数据的处理
        OrderAll.OrderAllPro nDatass = nDatas.get(position);
        // The product picture address is parsed into a Uri and loaded by Glide into the row's
        // image view.
        Glide.with(context).load(Uri.parse(nDatass.getPic())).crossFade().into(viewHolder.show_orderall_image_shop);
        nDatass.getCountPric();
        String title_content = nDatass.getComName();

        viewHolder.show_orderall_title_shop.setText(title_content);

        // The view named many_shop shows the quantity, and int_shop below shows the price.
        viewHolder.show_orderall_many_shop.setText(nDatass.getComNum()+"");
        // The price is written only when the count price is present; otherwise the view is cleared
        // so a recycled row does not keep the text from its earlier item.
        if (nDatass.getCountPric() != null) {
            // The price goes through String.valueOf before becoming a BigDecimal, so the digits
            // kept are those of its text form; for example 12.5 is shown as "12.5".
            BigDecimal bd = new BigDecimal(String.valueOf(nDatass.getPrice()));
            String s = bd.toString();
            viewHolder.show_orderall_int_shop.setText(s);
        } else {
            viewHolder.show_orderall_int_shop.setText("");
        }
        return convertView;
    }

    public class ViewHolder {

        public ImageView show_orderall_image_shop;
        public TextView show_orderall_title_shop;
        public TextView show_orderall_int_shop;
        public TextView show_orderall_many_shop;
    }

    /**
     * Exact BigDecimal product whose scale is the sum of both scales; for example 1.5 × 2.25 gives
     * 3.375. Either argument being null throws NullPointerException.
     */
    public static BigDecimal mul(BigDecimal v1, BigDecimal v2) {
        return v1.multiply(v2);
    }

}
