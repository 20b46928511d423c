/*
 * Holds one product listing for the home page: an int ID, a name, a BigDecimal price, a sales
 * count, an image URL string and an address. All six values are set together by the constructor.
 */
package com.dorrivex.xiaobl_android.entitys;

import java.math.BigDecimal;

/**
 * 接收首页商品数据实体对象
 */
public class IndexSell {

    private int ID;
    private String Name;
    /**
     * Price uses BigDecimal so decimal amounts such as 9.90 keep their exact digits instead of
     * picking up binary rounding.
     */
    private BigDecimal Price;
    private int SaleNum;
    private String ImgUrl;
    private String Addr;

    @Override
    public String toString() {
        return "IndexSell{" +
                "ID=" + ID +
                ", Name='" + Name + '\'' +
                ", Price=" + Price +
                ", SaleNum=" + SaleNum +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", Addr='" + Addr + '\'' +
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

    public String getAddr() {
        return Addr;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }

    /**
     * No no-argument constructor exists, so every instance must be built with all six values.
     * Callers that want defaults have to pass them explicitly.
     */
    public IndexSell(int ID, String name, BigDecimal price, int saleNum, String imgUrl, String addr) {
        this.ID = ID;
        Name = name;
        Price = price;
        SaleNum = saleNum;
        ImgUrl = imgUrl;
        Addr = addr;
    }
}
