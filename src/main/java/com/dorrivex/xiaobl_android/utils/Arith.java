package com.dorrivex.xiaobl_android.utils;

import java.math.BigDecimal;

/**
 * 精确的浮点数运算
 * Goes through BigDecimal built from the decimal text of each double, so 0.1 + 0.2 gives 0.3
 * rather than 0.30000000000000004.
 */
public class Arith {

    /**
     * 加法
     */
    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 乘法
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
}
