/*
 * Callbacks that set the cart item count text and show or hide it.
 */
package com.dorrivex.xiaobl_android.utils;

public interface CartSumListener {
    //购物车数量
    void setSumText(int getNum);
    void setShowTv();
    void setGoneTv();
}
