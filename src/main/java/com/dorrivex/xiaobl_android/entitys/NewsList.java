/*
 * One article record: its ID and HTML content, readable through getters only.
 */
package com.dorrivex.xiaobl_android.entitys;

/**
 * 文章 (/News/New/); Content is HTML.
 */
public class NewsList {

    private int ID;
    private String Content;

    public int getID() {
        return ID;
    }

    public String getContent() {
        return Content;
    }
}
