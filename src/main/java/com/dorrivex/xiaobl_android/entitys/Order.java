package com.dorrivex.xiaobl_android.entitys;

/**
 * One product line of a new order. The list is sent with Gson as ComIDs, e.g.
 * [{"ID":"12","num":"2"}], so the field names are the server's keys.
 */
public class Order {

    public String ID;       //商品ID
    public String num;      //数量
}
