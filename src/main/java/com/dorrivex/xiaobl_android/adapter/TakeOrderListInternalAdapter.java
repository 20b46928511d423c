/*
 * Lists the products inside one take-out order, showing each product's picture, name, quantity and
 * total price. The list is kept by reference, so changes made by the caller appear when the list
 * view next redraws. getView inflates a row only when no recycled view is given and caches its
 * views in a ViewHolder filled by findViewById. On every bind it loads the picture with Glide and
 * writes the text fields.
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
import com.dorrivex.xiaobl_android.entitys.TakeOutOrder;

import java.math.BigDecimal;
import java.util.List;

public class TakeOrderListInternalAdapter extends BaseAdapter {

    private List<TakeOutOrder.TakeOutOrderPro> nDatas;
    private Context context;

    /**
     * Keeps the caller's list itself, not a copy. A null list is accepted and reported as zero
     * items.
     */
    public TakeOrderListInternalAdapter(Context context, List<TakeOutOrder.TakeOutOrderPro> nDatas) {
        this.context = context;
        this.nDatas = nDatas;
    }

    @Override
    public int getCount() {
        return nDatas == null ? 0 : nDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return nDatas == null ? 0 : nDatas.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout_ attributes on the row's root element are
            // not applied as layout params.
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

        TakeOutOrder.TakeOutOrderPro nDatass = nDatas.get(position);

        // Glide loads the image from the parsed URI into the row's image view off the main thread
        // and cross-fades it in when it arrives.
        Glide.with(context).load(Uri.parse(nDatass.getPic())).crossFade().into(viewHolder.show_orderall_image_shop);

        viewHolder.show_orderall_title_shop.setText(nDatass.getComName());

        // Appending an empty string turns the quantity into a String, so setText treats it as
        // plain text.
        viewHolder.show_orderall_many_shop.setText(nDatass.getComNum() + "");
        // When the price is null the text is cleared, so a recycled view does not keep the previous
        // row's price.
        if (nDatass.getCountPric() != null) {
            // Going through String.valueOf and BigDecimal keeps the printed digits. For example,
            // 12.5 shows as "12.5", while a value printed as 1.0E7 becomes "1.0E+7", since
            // toString keeps the exponent form.
            BigDecimal bd = new BigDecimal(String.valueOf(nDatass.getCountPric()));
            String str = bd.toString();
            viewHolder.show_orderall_int_shop.setText(str);

        } else {
            viewHolder.show_orderall_int_shop.setText("");
        }

        return convertView;
    }

    /**
     * Caches the four row views found once per inflated view, so later binds avoid findViewById.
     */
    public class ViewHolder {
        public TextView show_orderall_title_shop;
        public TextView show_orderall_int_shop;
        public TextView show_orderall_many_shop;
        public ImageView show_orderall_image_shop;
    }
}
