/*
 * Callbacks for the cart price text, the select-all checkbox state, and showing a view.
 */
package com.dorrivex.xiaobl_android.utils;

public interface CartTotalListener {
    //购物车价格
    void setTotals(String getTotal);
    void setCbAllFalse(boolean falseCbAll);
    void setCbAllTrue(boolean trueCbAll);
    void setShowView();
}
