package com.dorrivex.xiaobl_android.entitys;

/**
 * 外卖商家列表: the same merchant shape as MerchTableList.
 */
public class MerchList extends MerchTableList {

    public MerchList(int ID, String name, String address, String businTime, String imgUrl, String mobile) {
        super(ID, name, address, businTime, imgUrl, mobile);
    }
}
