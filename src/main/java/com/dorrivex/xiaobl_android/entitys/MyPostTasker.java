/*
 * Holds one errand posted by the user as a plain value: an int ID plus eleven String fields, all
 * set together by the constructor and then read or replaced one at a time through getters and
 * setters. No field is validated or derived from another, so a null or odd string passes through
 * unchanged, and toString renders a null field as the text null.
 */
package com.dorrivex.xiaobl_android.entitys;

//  我发布的跑腿
public class MyPostTasker {


    /**
     * ID : 1
     * PushID : string
     * head : string
     * Mobile : string
     * End : string
     * Satus : string
     * AddTime : string
     * Price : string
     * Content : string
     * EndX : string
     * EndY : string
     * OrderNo : string
     */

    private int ID;
    /**
     * Every field except ID is a String, so Price, EndX and EndY hold text; any arithmetic or map
     * use has to parse them first, and a non-numeric value is only caught at that point, never
     * here.
     */
    private String PushID;
    private String head;
    private String Mobile;
    private String End;
    private String Satus;
    private String AddTime;
    private String Price;
    private String Content;
    private String EndX;
    private String EndY;
    private String OrderNo;

    /**
     * Parameters follow field declaration order and are assigned one-to-one; with no no-argument
     * constructor, each instance needs all twelve values, for example null for unknown strings and
     * 0 for an unknown ID.
     */
    public MyPostTasker(int ID, String pushID, String head, String mobile, String end, String satus, String addTime, String price, String content, String endX, String endY, String orderNo) {
        this.ID = ID;
        PushID = pushID;
        this.head = head;
        Mobile = mobile;
        End = end;
        Satus = satus;
        AddTime = addTime;
        Price = price;
        Content = content;
        EndX = endX;
        EndY = endY;
        OrderNo = orderNo;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and the int ID is not, so an ID of 1 with a null
        // Mobile prints as ID=1 and Mobile='null'.
        return "MyPostTasker{" +
                "ID=" + ID +
                ", PushID='" + PushID + '\'' +
                ", head='" + head + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", End='" + End + '\'' +
                ", Satus='" + Satus + '\'' +
                ", AddTime='" + AddTime + '\'' +
                ", Price='" + Price + '\'' +
                ", Content='" + Content + '\'' +
                ", EndX='" + EndX + '\'' +
                ", EndY='" + EndY + '\'' +
                ", OrderNo='" + OrderNo + '\'' +
                '}';
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getPushID() {
        return PushID;
    }

    public void setPushID(String pushID) {
        PushID = pushID;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getEnd() {
        return End;
    }

    public void setEnd(String end) {
        End = end;
    }

    public String getSatus() {
        return Satus;
    }

    /**
     * Satus is kept as free text here, so any string is stored exactly as given and no status code
     * is checked.
     */
    public void setSatus(String satus) {
        Satus = satus;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getEndX() {
        return EndX;
    }

    public void setEndX(String endX) {
        EndX = endX;
    }

    public String getEndY() {
        return EndY;
    }

    public void setEndY(String endY) {
        EndY = endY;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }
}
