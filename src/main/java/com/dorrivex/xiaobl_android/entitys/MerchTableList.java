/*
 * Holds one merchant listing: an int ID plus name, address, business time, image URL and mobile
 * number, all kept as Strings.
 */
package com.dorrivex.xiaobl_android.entitys;

/**
 * 映射数据实体对象
 */
public class MerchTableList {

    private int ID;
    private String Name;
    private String Address;
    /**
     * BusinTime is a plain String, so any opening-hours format is kept exactly as received and
     * nothing here parses it.
     */
    private String BusinTime;
    private String ImgUrl;
    /**
     * Mobile is a String, which keeps leading zeros and plus signs that a numeric type would drop.
     */
    private String Mobile;

    @Override
    public String toString() {
        return "MerchTableList{" +
                "ID=" + ID +
                ", Name='" + Name + '\'' +
                ", Address='" + Address + '\'' +
                ", BusinTime='" + BusinTime + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", Mobile='" + Mobile + '\'' +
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

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getBusinTime() {
        return BusinTime;
    }

    public void setBusinTime(String businTime) {
        BusinTime = businTime;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    /**
     * The five String parameters follow ID in declaration order, so passing address and name
     * swapped compiles but stores each in the wrong field.
     */
    public MerchTableList(int ID, String name, String address, String businTime, String imgUrl, String mobile) {
        this.ID = ID;
        Name = name;
        Address = address;
        BusinTime = businTime;
        ImgUrl = imgUrl;
        Mobile = mobile;
    }
}
