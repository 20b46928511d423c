/*
 * Holds one class-wide BigDecimal amount in a static field.
 */
package com.dorrivex.xiaobl_android.entitys;

import java.math.BigDecimal;

/**
 * 确认订单页余额支付
 */
public class ContentPrice {

    private static BigDecimal pricec;

    /**
     * Constructing any instance overwrites that shared amount for all callers.
     */
    public ContentPrice(BigDecimal pricec) {
        ContentPrice.pricec = pricec;
    }
    public static BigDecimal getPricec() {
        return pricec;
    }
    public static void setPricec(BigDecimal pricec) {
        ContentPrice.pricec = pricec;
    }
}
