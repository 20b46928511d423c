/*
 * Shows AMap points of interest in a list. The shared CommonAdapter base handles the rows for the
 * given layout. For each item this class only writes the point's title and snippet into the row's
 * name and address text views.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.common.CommonAdapter;
import com.dorrivex.xiaobl_android.adapter.common.ViewHolder;

import java.util.List;

public class PoiItemAdapter extends CommonAdapter<PoiItem> {
    public PoiItemAdapter(Context context, List<PoiItem> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, PoiItem model) {
        holder.setText(R.id.tv_name, model.getTitle());
        holder.setText(R.id.tv_address, model.getSnippet());
    }
}
