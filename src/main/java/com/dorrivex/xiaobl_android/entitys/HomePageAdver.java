package com.dorrivex.xiaobl_android.entitys;

/**
 * 首页广告位 (/Home/Adver). Type names the slot (2 to 6).
 */
public class HomePageAdver {

    private int Type;
    private String ImgUrl;
    private String Url;

    public int getType() {
        return Type;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getUrl() {
        return Url;
    }
}
