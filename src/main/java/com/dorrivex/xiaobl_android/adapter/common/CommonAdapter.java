/*
 * Base for list adapters whose rows all use one layout: getView asks ViewHolder for a row, which
 * inflates mLayoutId only when no recycled view is passed in, and then hands that holder with the
 * row's item to the subclass's convert. Subclasses read child views through the holder, so each id
 * is looked up once per inflated row.
 */
package com.dorrivex.xiaobl_android.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用适配器
 * Keeps the caller's list itself, so changing that list and calling notifyDataSetChanged is
 * enough. Subclasses only fill one row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected final int mLayoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * Runs for every shown row, new or recycled, so it must set every view it touches, or a
     * recycled row keeps the previous item's values.
     */
    public abstract void convert(ViewHolder holder, T t);
}
