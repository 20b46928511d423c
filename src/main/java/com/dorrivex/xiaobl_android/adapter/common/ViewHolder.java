/*
 * Pairs one inflated row with a cache of its child views. get either inflates a new row, which
 * tags itself with its holder, or returns the holder kept in a recycled row's tag; getView and
 * setText then reach child views by id through the cache.
 */
package com.dorrivex.xiaobl_android.adapter.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 通用ViewHolder
 * Kept as the row's tag, so each row is inflated once and its child views are looked up once.
 */
public class ViewHolder {
    private SparseArray<View> mViews;
    private View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.mViews = new SparseArray<View>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // This tag is what get reads back when the list passes this row in again as convertView.
        mConvertView.setTag(this);
    }

    /**
     * 取得ViewHolder，convertView为空时新建一行
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 通过id取得控件，找过的会缓存起来
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so the caller's target type must match the view's real class, or
        // a ClassCastException is thrown where the result is assigned.
        return (T) view;
    }

    /**
     * Returns this so calls chain, e.g. holder.setText(a, x).setText(b, y) fills two views of one
     * row.
     */
    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
