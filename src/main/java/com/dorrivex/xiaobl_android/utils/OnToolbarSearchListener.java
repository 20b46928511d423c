package com.dorrivex.xiaobl_android.utils;

/**
 * 顶部searchView
 */

public interface OnToolbarSearchListener {

    /**
     * 点击弹出search布局
     */
    void search();

}
