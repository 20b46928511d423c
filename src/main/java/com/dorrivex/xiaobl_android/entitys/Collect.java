/*
 * Represents a favourited product: a Long ID, a product name, a BigDecimal price, a picture, a
 * boolean flag, a count and a product ID. It implements Serializable, and every field type is
 * itself serializable, so an instance can pass through Java serialization whole.
 */
package com.dorrivex.xiaobl_android.entitys;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 收藏商品实体对象
 */
public class Collect implements Serializable {

    /**
     * ID is a boxed Long, unlike the int ComID, so it can hold null. Unboxing a null ID into a
     * long throws NullPointerException.
     */
    private Long ID;
    private String ComName;
    private BigDecimal Price;
    private String pic;
    private boolean flag;
    private int nums;
    private int ComID;

    @Override
    public String toString() {
        return "Collect{" +
                "ID=" + ID +
                ", ComName='" + ComName + '\'' +
                ", Price=" + Price +
                ", pic='" + pic + '\'' +
                ", flag=" + flag +
                ", nums=" + nums +
                ", ComID=" + ComID +
                '}';
    }

    public Long getID() {
        return ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getComName() {
        return ComName;
    }

    public void setComName(String comName) {
        ComName = comName;
    }

    public BigDecimal getPrice() {
        return Price;
    }

    public void setPrice(BigDecimal price) {
        Price = price;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * isFlag and getFlag both return the same flag field, so callers using either naming
     * convention see one value.
     */
    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public int getComID() {
        return ComID;
    }

    public void setComID(int comID) {
        ComID = comID;
    }

    /**
     * Stores every argument as given; null is accepted for ID because the parameter is a Long.
     */
    public Collect(Long ID, String comName, BigDecimal price, String pic, boolean flag, int nums, int comID) {
        this.ID = ID;
        ComName = comName;
        Price = price;
        this.pic = pic;
        this.flag = flag;
        this.nums = nums;
        ComID = comID;
    }
}
