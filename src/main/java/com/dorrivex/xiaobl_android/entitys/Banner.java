/*
 * Holds one banner record: an int ID, a picture string, a merchant ID and a URL. These are set
 * through the constructor or the paired getters and setters, and toString lists all four values
 * for logging.
 */
package com.dorrivex.xiaobl_android.entitys;

/**
 * 广告实体对象
 */
public class Banner {

    private int ID;
    private String Pic;
    private int MerchID;
    private String Url;

    @Override
    public String toString() {
        return "Banner{" +
                "ID=" + ID +
                ", Pic='" + Pic + '\'' +
                ", MerchID=" + MerchID +
                ", Url='" + Url + '\'' +
                '}';
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public int getMerchID() {
        return MerchID;
    }

    public void setMerchID(int merchID) {
        MerchID = merchID;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    /**
     * Assigns every field directly with no checks, so a null pic or url is stored and later
     * printed as null.
     */
    public Banner(int ID, String pic, int merchID, String url) {
        this.ID = ID;
        Pic = pic;
        MerchID = merchID;
        Url = url;
    }
}
