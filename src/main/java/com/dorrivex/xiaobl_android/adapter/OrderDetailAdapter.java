/*
 * Shows the products of one order's detail as list rows with picture, name, quantity and price.
 * Data comes from a list of OrderDetail.OrderDetailPro held as given. getView inflates a row only
 * when no recycled view is supplied and caches its child views in a ViewHolder tag. On every call
 * it rebinds all four views from the item at that position.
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
import com.dorrivex.xiaobl_android.entitys.OrderDetail;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {
    private List<OrderDetail.OrderDetailPro> orderDetail;
    private Context context;

    /**
     * The list is kept by reference, not copied, so changes to it show up after the list view is
     * refreshed.
     */
    public OrderDetailAdapter(Context context, List<OrderDetail.OrderDetailPro> order) {
        this.context = context;
        this.orderDetail = order;
    }

    @Override
    public int getCount() {
        return orderDetail == null ? 0 : orderDetail.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list makes this return Integer 0 rather than a detail item.
        return orderDetail == null ? 0 : (Object) orderDetail.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Views are looked up once per inflated row and stored on the holder, so recycled rows
            // skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.order_list_detailo_twolist, null, false);
            viewHolder = new ViewHolder();
            viewHolder.order_detailo_image = (ImageView) convertView.findViewById(R.id.order_detailo_image);
            viewHolder.title_head = (TextView) convertView.findViewById(R.id.title_head);
            viewHolder.order_detailo_comcum = (TextView) convertView.findViewById(R.id.order_detailo_comcum);
            viewHolder.order_detailo_prices = (TextView) convertView.findViewById(R.id.order_detailo_prices);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //数据的处理
        OrderDetail.OrderDetailPro orderdetails=orderDetail.get(position);

        // Glide loads the picture address parsed as a Uri into the row image, fading it in.
        Glide.with(context).load(Uri.parse(orderdetails.getPic())).crossFade().into(viewHolder.order_detailo_image);
        viewHolder.title_head.setText(orderdetails.getComName());
        // Quantity and price are converted to text before setText, which keeps an int from being
        // read as a string resource id.
        viewHolder.order_detailo_comcum.setText(orderdetails.getComNum()+"");
        viewHolder.order_detailo_prices.setText(String.valueOf(orderdetails.getPrice()));

        return convertView;
    }

    public class ViewHolder{

        public ImageView order_detailo_image;
        public TextView title_head;
        public TextView order_detailo_comcum;
        public TextView order_detailo_prices;

    }
}
