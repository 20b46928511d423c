/*
 * Callback that delivers the chosen dining time as a string.
 */
package com.dorrivex.xiaobl_android.utils;

public interface TableTimeListener {
    //就餐时间
    void setTime(String time);
}
