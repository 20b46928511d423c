package com.dorrivex.xiaobl_android.entitys;

/**
 * 首页导航 (/home/GetNav): an icon of the home grid; Url is a web page or an "xmb" link.
 */
public class HomeNavigition {

    private String Name;
    private String Pic;
    private String Url;

    public String getName() {
        return Name;
    }

    public String getPic() {
        return Pic;
    }

    public String getUrl() {
        return Url;
    }
}
