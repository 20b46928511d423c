/*
 * Callbacks that deliver the chosen diner count and table number.
 */
package com.dorrivex.xiaobl_android.utils;

public interface TableNumListener {
        //就餐人数
        void popleNum(int popleNum);
        //就餐桌号
        void tableNum(String tableNum);
}
