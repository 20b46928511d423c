/*
 * Stores one takeout-cart product as a LitePal row: its product ID, cart quantity, unit and
 * promotion prices, image, name, selected flag and the merchant it came from. LitePal persists the
 * fields as columns, and Serializable lets a row travel whole in an intent or bundle. A new object
 * holds Java defaults, so nums is 0, flag1 false and merchId 0 until set.
 */
package com.dorrivex.xiaobl_android.database;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * 外卖购物车的一行 (takeout cart), stored with LitePal.
 * Rows are looked up by AID (the product ID), e.g. DataSupport.where("AID=?", "" + id).
 */
public class TakeCartDB extends DataSupport implements Serializable {

    /**
     * AID is the key rows are looked up by, separate from LitePal's own row id; nothing in this
     * class keeps two rows from sharing one AID.
     */
    private int AID;                //商品ID
    /**
     * nums and num differ by one letter; only nums is the count held in the cart.
     */
    private int nums;               //购物车里的数量
    private int num;                //销量
    private double price;           //单价
    private double promPrice;       //促销价
    private int isCu;               //1 = 促销价有效
    private String imgUrl;
    private String name;
    private boolean flag1;          //是否选中
    private int merchId;            //商家ID

    public int getAID() {
        return AID;
    }

    public void setAID(int AID) {
        this.AID = AID;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPromPrice() {
        return promPrice;
    }

    public void setPromPrice(double promPrice) {
        this.promPrice = promPrice;
    }

    public int getIsCu() {
        return isCu;
    }

    public void setIsCu(int isCu) {
        this.isCu = isCu;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Callers use both spellings of the getter.
     */
    public boolean getFlag1() {
        return flag1;
    }

    public boolean isFlag1() {
        return flag1;
    }

    public void setFlag1(boolean flag1) {
        this.flag1 = flag1;
    }

    /**
     * merchId has only a setter here, so this class never reads back which merchant a row belongs
     * to.
     */
    public void setMerchId(int merchId) {
        this.merchId = merchId;
    }
}
