package com.dorrivex.xiaobl_android.entitys;

/**
 * 商家详情: a MerchTableList merchant plus its HTML Content and comma-separated PicUrl.
 */
public class MerchDetails extends MerchTableList {

    private String Content;
    /**
     * Comma-separated image URLs; may be null.
     */
    private String PicUrl;

    public MerchDetails(int ID, String name, String address, String businTime, String imgUrl, String mobile) {
        super(ID, name, address, businTime, imgUrl, mobile);
    }

    public String getContent() {
        return Content;
    }

    public String getPicUrl() {
        return PicUrl;
    }
}
