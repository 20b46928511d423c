/*
 * Holds one order posted by a publisher, with twenty-one fields. These include its ID and order
 * number, an int Satus, content and added time, and the taker's ID and name. They also cover
 * start, end and taker locations with separate X and Y strings, a start kilometre value, a price
 * and three further time strings. Apart from ID, Satus and TakeID, every field is a String, so
 * coordinates, distances and prices arrive as text. The constructor fills all fields in one call,
 * while the accessors only read or replace single values.
 */
package com.dorrivex.xiaobl_android.entitys;

/**
 * 发布者待接单实体对象
 */
public class MyPostOrderTasker {

    private int ID;
    private String End;
    /**
     * Satus is an int here, whereas Errands keeps Satus as a String, so the two cannot be compared
     * without conversion.
     */
    private int Satus;
    private String Content;
    private String AddTime;
    private int TakeID;
    private String TakeName;
    private String Satrt;
    /**
     * The X and Y strings sit beside Satrt, End and TakeAddr but are separate fields. Changing one
     * leaves the others untouched, so a caller moving a point must set every part of it.
     */
    private String SatrtX;
    private String SatrtY;
    /**
     * SartKilom is text, so a value such as 2.5 must be parsed before it can be used in a
     * calculation.
     */
    private String SartKilom;
    private String Price;
    private String EndX;
    private String EndY;
    private String TakeAddr;
    private String TakeX;
    private String TakeY;
    /**
     * TakeTime, QuTime and ShouTime are independent strings with no ordering enforced between
     * them. Any of them may be null or empty while the others are set.
     */
    private String TakeTime;
    private String QuTime;
    private String ShouTime;
    private String OrderNo;

    /**
     * Prints every field in declaration order. String fields are quoted while ID, Satus and TakeID
     * are not, so a null string shows as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "MyPostOrderTasker{" +
                "ID=" + ID +
                ", End='" + End + '\'' +
                ", Satus=" + Satus +
                ", Content='" + Content + '\'' +
                ", AddTime='" + AddTime + '\'' +
                ", TakeID=" + TakeID +
                ", TakeName='" + TakeName + '\'' +
                ", Satrt='" + Satrt + '\'' +
                ", SatrtX='" + SatrtX + '\'' +
                ", SatrtY='" + SatrtY + '\'' +
                ", SartKilom='" + SartKilom + '\'' +
                ", Price='" + Price + '\'' +
                ", EndX='" + EndX + '\'' +
                ", EndY='" + EndY + '\'' +
                ", TakeAddr='" + TakeAddr + '\'' +
                ", TakeX='" + TakeX + '\'' +
                ", TakeY='" + TakeY + '\'' +
                ", TakeTime='" + TakeTime + '\'' +
                ", QuTime='" + QuTime + '\'' +
                ", ShouTime='" + ShouTime + '\'' +
                ", OrderNo='" + OrderNo + '\'' +
                '}';
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getEnd() {
        return End;
    }

    public void setEnd(String end) {
        End = end;
    }

    public int getSatus() {
        return Satus;
    }

    public void setSatus(int satus) {
        Satus = satus;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public int getTakeID() {
        return TakeID;
    }

    public void setTakeID(int takeID) {
        TakeID = takeID;
    }

    public String getTakeName() {
        return TakeName;
    }

    public void setTakeName(String takeName) {
        TakeName = takeName;
    }

    public String getSatrt() {
        return Satrt;
    }

    public void setSatrt(String satrt) {
        Satrt = satrt;
    }

    public String getSatrtX() {
        return SatrtX;
    }

    public void setSatrtX(String satrtX) {
        SatrtX = satrtX;
    }

    public String getSatrtY() {
        return SatrtY;
    }

    public void setSatrtY(String satrtY) {
        SatrtY = satrtY;
    }

    public String getSartKilom() {
        return SartKilom;
    }

    public void setSartKilom(String sartKilom) {
        SartKilom = sartKilom;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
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

    public String getTakeAddr() {
        return TakeAddr;
    }

    public void setTakeAddr(String takeAddr) {
        TakeAddr = takeAddr;
    }

    public String getTakeX() {
        return TakeX;
    }

    public void setTakeX(String takeX) {
        TakeX = takeX;
    }

    public String getTakeY() {
        return TakeY;
    }

    public void setTakeY(String takeY) {
        TakeY = takeY;
    }

    public String getTakeTime() {
        return TakeTime;
    }

    public void setTakeTime(String takeTime) {
        TakeTime = takeTime;
    }

    public String getQuTime() {
        return QuTime;
    }

    public void setQuTime(String quTime) {
        QuTime = quTime;
    }

    public String getShouTime() {
        return ShouTime;
    }

    public void setShouTime(String shouTime) {
        ShouTime = shouTime;
    }

    /**
     * Takes twenty-one arguments in field declaration order, eighteen of them Strings. A swapped
     * pair such as endX and endY, or takeX and takeY, compiles and silently stores values in the
     * wrong fields.
     */
    public MyPostOrderTasker(int ID, String end, int satus, String content, String addTime, int takeID, String takeName, String satrt, String satrtX, String satrtY, String sartKilom, String price, String endX, String endY, String takeAddr, String takeX, String takeY, String takeTime, String quTime, String shouTime, String orderNo) {
        this.ID = ID;
        End = end;
        Satus = satus;
        Content = content;
        AddTime = addTime;
        TakeID = takeID;
        TakeName = takeName;
        Satrt = satrt;
        SatrtX = satrtX;
        SatrtY = satrtY;
        SartKilom = sartKilom;
        Price = price;
        EndX = endX;
        EndY = endY;
        TakeAddr = takeAddr;
        TakeX = takeX;
        TakeY = takeY;
        TakeTime = takeTime;
        QuTime = quTime;
        ShouTime = shouTime;
        OrderNo = orderNo;
    }
}
