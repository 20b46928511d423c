/*
 * Read-only record of one event: ID, picture and HTML content; with no setters, only a parser that
 * writes fields directly can fill it.
 */
package com.dorrivex.xiaobl_android.entitys;

/**
 * 活动 (/News/Activelist and /News/ActiveDetail/); Content is HTML.
 */
public class ActivityList {

    private int ID;
    private String Pic;
    private String Content;

    public int getID() {
        return ID;
    }

    public String getPic() {
        return Pic;
    }

    public String getContent() {
        return Content;
    }
}
