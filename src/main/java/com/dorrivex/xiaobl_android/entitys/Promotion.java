/*
 * Carries one product of the store's home listing: ID, name, unit and promotional price, sales
 * count, image path, merchant, selection count and several int flags. All twelve values are set by
 * one constructor and then read or changed through getters and setters; nothing chooses between
 * Price and PromPrice or checks the flags. It is Serializable, and its serialization id is derived
 * from the class shape, so adding or renaming a field stops instances written before the change
 * from being read back.
 */
package com.dorrivex.xiaobl_android.entitys;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 小白商城首页商品json
 *
 */

public class Promotion implements Serializable {

    /*"ID":0,"Name":"string","Price":0,"SaleNum":0,"ImgUrl":"string","MerchId":0,"PromPrice":0,"MerchName":"string",
     * "nums":0,"IsCu":0,"number":0,"IsWai":0*/

    private int ID;                                   //商品ID
    private String Name;                              //商品名字
    /**
     * Price and PromPrice are both stored, and this class never compares them or reads IsCu, so
     * which one is charged is decided by callers.
     */
    private BigDecimal Price;                         //商品单价
    private int SaleNum;                              //售卖数量
    private String ImgUrl;                            //图片路径
    private int MerchId;                              //商家ID
    private BigDecimal PromPrice;                     //促销价格
    private String MerchName;                         //商家名字
    /**
     * nums changes through setNums with no bound enforced, so a negative value is stored as given.
     */
    private int nums;                                 //0没有购买商品 >0 选中的几件产品
    private int IsCu;                                 //商品是否是促销商品
    /**
     * Because number serves two meanings, code reading it must know which context filled it.
     */
    private int number;                               // 第几页  或者 等级
    private int IsWai;                                 //1 外销商品 0 本地商品

    @Override
    public String toString() {
        // Price and PromPrice print through BigDecimal.toString, so 0.01 stays 0.01, but a value
        // with a large exponent may print in scientific notation such as 1E+3.
        return "Promotion{" +
                "ID=" + ID +
                ", Name='" + Name + '\'' +
                ", Price=" + Price +
                ", SaleNum=" + SaleNum +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", MerchId=" + MerchId +
                ", PromPrice=" + PromPrice +
                ", MerchName='" + MerchName + '\'' +
                ", nums=" + nums +
                ", IsCu=" + IsCu +
                ", number=" + number +
                ", IsWai=" + IsWai +
                '}';
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public BigDecimal getPrice() {
        return Price;
    }

    public void setPrice(BigDecimal price) {
        Price = price;
    }

    public int getSaleNum() {
        return SaleNum;
    }

    public void setSaleNum(int saleNum) {
        SaleNum = saleNum;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public int getMerchId() {
        return MerchId;
    }

    public void setMerchId(int merchId) {
        MerchId = merchId;
    }

    public BigDecimal getPromPrice() {
        return PromPrice;
    }

    public void setPromPrice(BigDecimal promPrice) {
        PromPrice = promPrice;
    }

    public String getMerchName() {
        return MerchName;
    }

    public void setMerchName(String merchName) {
        MerchName = merchName;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public int getIsCu() {
        return IsCu;
    }

    public void setIsCu(int isCu) {
        IsCu = isCu;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getIsWai() {
        return IsWai;
    }

    public void setIsWai(int isWai) {
        IsWai = isWai;
    }

    /**
     * Parameters follow field declaration order; two BigDecimal slots and four trailing ints
     * (nums, isCu, number, isWai) sit close together, so swapped arguments compile silently.
     */
    public Promotion(int ID, String name, BigDecimal price, int saleNum, String imgUrl, int merchId, BigDecimal promPrice, String merchName, int nums, int isCu, int number, int isWai) {
        this.ID = ID;
        Name = name;
        Price = price;
        SaleNum = saleNum;
        ImgUrl = imgUrl;
        MerchId = merchId;
        PromPrice = promPrice;
        MerchName = merchName;
        this.nums = nums;
        IsCu = isCu;
        this.number = number;
        IsWai = isWai;
    }
}
