/*
 * Holds one errand record with PushID, PushName and Head, three pairs of X and Y strings
 * (SatrtX/SatrtY, EndX/EndY, TakeX/TakeY) beside Satrt, End and TakeAddr, plus SartKilom, price,
 * status, content and several time strings. Only ID, Satus and PushID are ints; the other eighteen
 * fields are Strings. Everything is set through the 21-argument constructor or single setters and
 * read back unchanged; no field is parsed, validated or derived from another.
 */
package com.dorrivex.xiaobl_android.entitys;

public class ParticipateRunErrands {


    /**
     * ID : 1
     * End : string
     * Content : string
     * addTime : string
     * Satus : 1
     * PushID : 1
     * PushName : string
     * Head : string
     * Satrt : string
     * SatrtX : string
     * SatrtY : string
     * SartKilom : string
     * Price : string
     * EndX : string
     * EndY : string
     * TakeAddr : string
     * TakeX : string
     * TakeY : string
     * TakTakeTimeeX : string
     * QuTime : string
     * ShouTime : string
     */

    private int ID;
    private String End;
    private String Content;
    /**
     * The field is named addTime in lowercase while its accessors are getAddTime and setAddTime,
     * so code that maps by field name has to use addTime.
     */
    private String addTime;
    /**
     * Satus is an int here but a String in MyPostTasker, so moving values between the two classes
     * needs Integer.parseInt or String.valueOf.
     */
    private int Satus;
    private int PushID;
    private String PushName;
    private String Head;
    private String Satrt;
    /**
     * Coordinates are kept as text; a blank or malformed value is stored without error and
     * surfaces only when some caller parses it.
     */
    private String SatrtX;
    private String SatrtY;
    /**
     * SartKilom is text as well, so a distance that carries a unit suffix is stored verbatim and
     * cannot be compared numerically without parsing.
     */
    private String SartKilom;
    private String Price;
    private String EndX;
    private String EndY;
    private String TakeAddr;
    private String TakeX;
    private String TakeY;
    /**
     * The field name is reused as is by its getter, setter, constructor parameter and toString
     * label, so renaming it means changing all four together.
     */
    private String TakTakeTimeeX;
    private String QuTime;
    private String ShouTime;

    /**
     * Parameters follow field declaration order and many neighbours are Strings of the same kind
     * (SatrtX, SatrtY, EndX, EndY), so swapped arguments compile and go unnoticed.
     */
    public ParticipateRunErrands(int ID, String end, String content, String addTime, int satus, int pushID, String pushName, String head, String satrt, String satrtX, String satrtY, String sartKilom, String price, String endX, String endY, String takeAddr, String takeX, String takeY, String takTakeTimeeX, String quTime, String shouTime) {
        this.ID = ID;
        End = end;
        Content = content;
        this.addTime = addTime;
        Satus = satus;
        PushID = pushID;
        PushName = pushName;
        Head = head;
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
        TakTakeTimeeX = takTakeTimeeX;
        QuTime = quTime;
        ShouTime = shouTime;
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

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getSatus() {
        return Satus;
    }

    /**
     * Accepts any int with no range check, so a status value the app does not know is stored
     * unchanged.
     */
    public void setSatus(int satus) {
        Satus = satus;
    }

    public int getPushID() {
        return PushID;
    }

    public void setPushID(int pushID) {
        PushID = pushID;
    }

    public String getPushName() {
        return PushName;
    }

    public void setPushName(String pushName) {
        PushName = pushName;
    }

    public String getHead() {
        return Head;
    }

    public void setHead(String head) {
        Head = head;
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

    /**
     * Price is a String here, so the same amount may arrive as 25 or 25.00, and the two compare
     * unequal as text.
     */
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

    public String getTakTakeTimeeX() {
        return TakTakeTimeeX;
    }

    public void setTakTakeTimeeX(String takTakeTimeeX) {
        TakTakeTimeeX = takTakeTimeeX;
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

    @Override
    public String toString() {
        // Prints all 21 fields in declaration order with Strings quoted; a null String appears as
        // 'null', which is easy to misread as the literal text null.
        return "ParticipateRunErrands{" +
                "ID=" + ID +
                ", End='" + End + '\'' +
                ", Content='" + Content + '\'' +
                ", addTime='" + addTime + '\'' +
                ", Satus=" + Satus +
                ", PushID=" + PushID +
                ", PushName='" + PushName + '\'' +
                ", Head='" + Head + '\'' +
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
                ", TakTakeTimeeX='" + TakTakeTimeeX + '\'' +
                ", QuTime='" + QuTime + '\'' +
                ", ShouTime='" + ShouTime + '\'' +
                '}';
    }
}
