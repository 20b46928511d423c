/*
 * One message record: title, text and time, AddTime kept as the server's string and shown as it
 * is.
 */
package com.dorrivex.xiaobl_android.entitys;

/**
 * 我的消息 (/home/MsgList), one row of NewAdapter.
 */
public class News {

    private String Title;
    private String Content;
    private String AddTime;

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getAddTime() {
        return AddTime;
    }
}
