/*
 * Lists DeliveryTimeModel items using the layout id passed to CommonAdapter; for each item convert
 * writes only the model's name into the holder's tv_name view.
 */
package com.dorrivex.xiaobl_android.adapter;

import android.content.Context;

import com.dorrivex.xiaobl_android.R;
import com.dorrivex.xiaobl_android.adapter.common.CommonAdapter;
import com.dorrivex.xiaobl_android.adapter.common.ViewHolder;
import com.dorrivex.xiaobl_android.entitys.DeliveryTimeModel;

import java.util.List;

public class DeliveryTimeAdapter extends CommonAdapter<DeliveryTimeModel> {

    public DeliveryTimeAdapter(Context context, List<DeliveryTimeModel> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, DeliveryTimeModel model) {

        holder.setText(R.id.tv_name,model.getName());


    }

}
