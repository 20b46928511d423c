package com.dorrivex.xiaobl_android.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorrivex.xiaobl_android.R;

/**
 * 筛选下拉列表
 * A PopupWindow holding a list with a dimmed area below it. Build it with initPopWindow, then set
 * the adapter and listeners, and show it under the filter bar with showAsDropDown.
 */
public class ListPopupwindow {
    private PopupWindow mPopupWindow;
    private ListView mListView;
    private View mShadeView;

    /**
     * 初始化PopupWindow
     *
     * @param width  宽，如 MATCH_PARENT
     * @param height 高，如 WRAP_CONTENT
     */
    public void initPopWindow(Context context, int width, int height) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_list, null);
        mListView = (ListView) view.findViewById(R.id.popup_list_view);
        mShadeView = view.findViewById(R.id.popup_list_shade);
        mPopupWindow = new PopupWindow(view, width, height);
        // Focusable with a background, so Back and touches outside also close it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    /**
     * 列表项点击
     */
    public void setOnListItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    /**
     * 点击列表下方的阴影区域
     */
    public void setOnClickListener(View.OnClickListener listener) {
        mShadeView.setOnClickListener(listener);
    }

    public void showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void disMissPopup() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
