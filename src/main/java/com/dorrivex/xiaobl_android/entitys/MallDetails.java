/*
 * Represents a mall product detail. It holds an ID, a name, regular and promotional BigDecimal
 * prices, a sales count and an image URL. It also holds a merchant ID and name, a count and an int
 * IsCu. It implements Serializable, and every field type is itself serializable, so an instance
 * can travel through Java serialization whole. Both prices are stored side by side, and nothing
 * here chooses between them or checks one against the other.
 */
package com.dorrivex.xiaobl_android.entitys;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商城中详情实体对象
 */
public class MallDetails implements Serializable {
    private int ID;
    private String Name;
    private BigDecimal Price;
    private int SaleNum;
    private String ImgUrl;
    private int MerchId;
    /**
     * PromPrice is independent of Price. A Price of 20 with a PromPrice of 15 is stored as-is, and
     * so is a PromPrice above Price.
     */
    private BigDecimal PromPrice;
    private String MerchName;
    /**
     * nums is separate from SaleNum, and the class never relates the two. Both are plain ints with
     * no range check, so negative values are stored as given.
     */
    private int nums;
    private int IsCu;

    @Override
    public String toString() {
        return "MallDetails{" +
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
                '}';
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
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

    public int getIsCu() {
        return IsCu;
    }

    public void setIsCu(int isCu) {
        IsCu = isCu;
    }

    /**
     * Parameters follow declaration order. price and promPrice are both BigDecimal, and saleNum,
     * merchId, nums and isCu are all ints, so swapped arguments of the same type compile
     * unnoticed.
     */
    public MallDetails(int ID, String name, BigDecimal price, int saleNum, String imgUrl, int merchId, BigDecimal promPrice, String merchName, int nums, int isCu) {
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
    }
}
