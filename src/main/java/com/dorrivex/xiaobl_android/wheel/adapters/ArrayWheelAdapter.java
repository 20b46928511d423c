/*
 * Supplies wheel rows from an array, building or restyling a TextView for each one. getItem
 * returns null outside the array, and the wheel then asks getEmptyItem for a blank row. Both
 * methods go through getTextView, which reuses a TextView handed back by the wheel, so every row
 * keeps the same look and height.
 */
package com.dorrivex.xiaobl_android.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数组的滚轮适配器
 * Each item is a centred one-line TextView showing the element's toString(); the empty items
 * above the first and below the last element are blank TextViews of the same height.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private static final int TEXT_COLOR = 0xFF585858;
    /**
     * Given in sp, so it follows the user's font size setting.
     */
    private static final int TEXT_SIZE = 18;

    private Context context;
    private T items[];
    private List<DataSetObserver> datasetObservers = new ArrayList<DataSetObserver>();

    /**
     * Keeps the caller's array itself, so element changes show the next time the wheel rebuilds
     * its items.
     */
    public ArrayWheelAdapter(Context context, T items[]) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        // items must not be null, since its length is read directly.
        return items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index gives null, which WheelView replaces with an empty item.
        if (index < 0 || index >= items.length) {
            return null;
        }
        TextView textView = getTextView(convertView);
        T item = items[index];
        // A null element shows as a blank row rather than the text "null".
        textView.setText(item == null ? "" : item.toString());
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView textView = getTextView(convertView);
        textView.setText("");
        return textView;
    }

    private TextView getTextView(View convertView) {
        // Any TextView is reused as it is, styling included; any other view is ignored and a new
        // styled TextView is made.
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(TEXT_COLOR);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
        // One line each keeps every row the same height, which WheelView relies on when it takes
        // the first row's height for all rows.
        textView.setLines(1);
        // 8 dp of top and bottom padding in pixels, for example 16 px at density 2.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        return textView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        datasetObservers.remove(observer);
    }
}
