/*
 * Describes one errand order with fields for the posting side (the Push names) and the taking side
 * (the Take names), plus route, time, price and contact strings stored side by side. Only TakeID,
 * Satus, ID and PushID are ints; the other twenty-one fields are Strings. An instance is either
 * built empty through the no-argument constructor and filled field by field, or fully populated
 * through the 25-argument constructor; nothing is validated or computed, so consistency between
 * fields rests on whoever fills them.
 */
package com.dorrivex.xiaobl_android.entitys;

/**
 * 我接的跑腿和我发的跑腿的订单
 */

public class MytaskerOrder {

    /**
     * AddTime : 2018-04-22 14:50:45
     * SartKilom : 0千米
     * QuTime : 2018-04-22 14:52:04
     * ShouTime : 2018-04-22 14:50:45
     * Price : 25
     * TakeTime : 2018-04-22 14:52:04
     * Name : string
     * Phone : string
     * TakeID : 1
     * Content : string
     * Satus : 1
     * ID : 1
     * PushID : 11131
     * Head : string
     */

    private String AddTime;
    /**
     * Coordinates such as EndX and EndY are Strings, so map or distance code must parse them, and
     * a null or blank value is accepted here without notice.
     */
    private String EndX;
    /**
     * SartKilom keeps its unit inside the text, as in the sample value 0千米, so it cannot be read
     * as a number without stripping the suffix first.
     */
    private String SartKilom;
    private String QuTime;
    private String SatrtY;
    private String TakeName;
    private String TakeAddr;
    private String TakeY;
    private String EndY;
    private String Satrt;
    private String ShouTime;
    private String End;
    private String SatrtX;
    private String Price;
    private String TakeTime;
    private String Name;
    private String Phone;
    /**
     * As an int, TakeID defaults to 0 when never set, so an unset value cannot be told apart from
     * an explicit id of 0.
     */
    private int TakeID;
    private String Content;
    // 0 待支付 1 4 是已支付  2是待取件 3 已取件 5  6是已完成
    private int Satus;
    private int ID;
    private String PushMobile;
    private String PushName;
    private int PushID;
    private String Head;

    @Override
    public String toString() {
        // Prints every field in declaration order; ints appear bare and Strings quoted, so a null
        // Head prints as Head='null'.
        return "MytaskerOrder{" +
                "AddTime='" + AddTime + '\'' +
                ", EndX='" + EndX + '\'' +
                ", SartKilom='" + SartKilom + '\'' +
                ", QuTime='" + QuTime + '\'' +
                ", SatrtY='" + SatrtY + '\'' +
                ", TakeName='" + TakeName + '\'' +
                ", TakeAddr='" + TakeAddr + '\'' +
                ", TakeY='" + TakeY + '\'' +
                ", EndY='" + EndY + '\'' +
                ", Satrt='" + Satrt + '\'' +
                ", ShouTime='" + ShouTime + '\'' +
                ", End='" + End + '\'' +
                ", SatrtX='" + SatrtX + '\'' +
                ", Price='" + Price + '\'' +
                ", TakeTime='" + TakeTime + '\'' +
                ", Name='" + Name + '\'' +
                ", Phone='" + Phone + '\'' +
                ", TakeID=" + TakeID +
                ", Content='" + Content + '\'' +
                ", Satus=" + Satus +
                ", ID=" + ID +
                ", PushMobile='" + PushMobile + '\'' +
                ", PushName='" + PushName + '\'' +
                ", PushID=" + PushID +
                ", Head='" + Head + '\'' +
                '}';
    }

    /**
     * Name and Phone carry neither the Push nor the Take prefix, and nothing in the class ties
     * them to either side.
     */
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPushMobile() {
        return PushMobile;
    }

    public void setPushMobile(String pushMobile) {
        PushMobile = pushMobile;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public String getEndX() {
        return EndX;
    }

    public void setEndX(String endX) {
        EndX = endX;
    }

    public String getSartKilom() {
        return SartKilom;
    }

    public void setSartKilom(String sartKilom) {
        SartKilom = sartKilom;
    }

    public String getQuTime() {
        return QuTime;
    }

    public void setQuTime(String quTime) {
        QuTime = quTime;
    }

    public String getSatrtY() {
        return SatrtY;
    }

    public void setSatrtY(String satrtY) {
        SatrtY = satrtY;
    }

    public String getTakeName() {
        return TakeName;
    }

    public void setTakeName(String takeName) {
        TakeName = takeName;
    }

    public String getTakeAddr() {
        return TakeAddr;
    }

    public void setTakeAddr(String takeAddr) {
        TakeAddr = takeAddr;
    }

    public String getTakeY() {
        return TakeY;
    }

    public void setTakeY(String takeY) {
        TakeY = takeY;
    }

    public String getEndY() {
        return EndY;
    }

    public void setEndY(String endY) {
        EndY = endY;
    }

    public String getSatrt() {
        return Satrt;
    }

    public void setSatrt(String satrt) {
        Satrt = satrt;
    }

    public String getShouTime() {
        return ShouTime;
    }

    public void setShouTime(String shouTime) {
        ShouTime = shouTime;
    }

    public String getEnd() {
        return End;
    }

    public void setEnd(String end) {
        End = end;
    }

    public String getSatrtX() {
        return SatrtX;
    }

    public void setSatrtX(String satrtX) {
        SatrtX = satrtX;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getTakeTime() {
        return TakeTime;
    }

    public void setTakeTime(String takeTime) {
        TakeTime = takeTime;
    }


    public int getTakeID() {
        return TakeID;
    }

    public void setTakeID(int takeID) {
        TakeID = takeID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getSatus() {
        return Satus;
    }

    /**
     * Stores any int without checking it against the listed codes, so an unknown value such as 7
     * is kept as is.
     */
    public void setSatus(int satus) {
        Satus = satus;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }


    public String getHead() {
        return Head;
    }

    public void setHead(String head) {
        Head = head;
    }

    /**
     * Leaves every String null and every int 0; the fields are then filled through the setters.
     */
    public MytaskerOrder() {
    }

    public String getPushName() {
        return PushName;
    }

    public void setPushName(String pushName) {
        PushName = pushName;
    }

    public int getPushID() {
        return PushID;
    }

    public void setPushID(int pushID) {
        PushID = pushID;
    }

    /**
     * The 25 parameters follow field declaration order and many neighbours are Strings, so
     * swapping two of them (say endX and endY) compiles and silently mislabels data.
     */
    public MytaskerOrder(String addTime, String endX, String sartKilom, String quTime, String satrtY, String takeName, String takeAddr, String takeY, String endY, String satrt, String shouTime, String end, String satrtX, String price, String takeTime, String name, String phone, int takeID, String content, int satus, int ID, String pushMobile, String pushName, int pushID, String head) {
        AddTime = addTime;
        EndX = endX;
        SartKilom = sartKilom;
        QuTime = quTime;
        SatrtY = satrtY;
        TakeName = takeName;
        TakeAddr = takeAddr;
        TakeY = takeY;
        EndY = endY;
        Satrt = satrt;
        ShouTime = shouTime;
        End = end;
        SatrtX = satrtX;
        Price = price;
        TakeTime = takeTime;
        Name = name;
        Phone = phone;
        TakeID = takeID;
        Content = content;
        Satus = satus;
        this.ID = ID;
        PushMobile = pushMobile;
        PushName = pushName;
        PushID = pushID;
        Head = head;
    }
}
