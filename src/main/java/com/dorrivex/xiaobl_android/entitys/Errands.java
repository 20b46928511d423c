/*
 * Holds one errand entry with eleven fields. These are the record and publisher IDs, the
 * publisher's name and head string, two double distances, an added time, start and end strings, a
 * price and a status. The constructor fills every field at once, the getters and setters expose
 * each one, and toString joins them for logging.
 */
package com.dorrivex.xiaobl_android.entitys;

/**
 * 我的代办实体对象
 */
public class Errands {

    private int ID;
    private int PushID;
    private String PushName;
    private String head;
    /**
     * SDistance and EDistance are doubles, while Price and Satus are Strings, so only the
     * distances can be compared numerically without parsing.
     */
    private double SDistance;
    private double EDistance;
    private String AddTime;
    private String Satrt;
    private String End;
    private String Price;
    private String Satus;

    /**
     * Arguments must follow field order exactly. SDistance comes before EDistance, and satrt
     * before end. Both pairs share a type, so swapped arguments compile but land in the wrong
     * fields.
     */
    public Errands(int ID, int pushID, String pushName, String head, double SDistance, double EDistance, String addTime, String satrt, String end, String price, String satus) {
        this.ID = ID;
        PushID = pushID;
        PushName = pushName;
        this.head = head;
        this.SDistance = SDistance;
        this.EDistance = EDistance;
        AddTime = addTime;
        Satrt = satrt;
        End = end;
        Price = price;
        Satus = satus;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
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
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public double getSDistance() {
        return SDistance;
    }

    public void setSDistance(double SDistance) {
        this.SDistance = SDistance;
    }

    public double getEDistance() {
        return EDistance;
    }

    public void setEDistance(double EDistance) {
        this.EDistance = EDistance;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public String getSatrt() {
        return Satrt;
    }

    public void setSatrt(String satrt) {
        Satrt = satrt;
    }

    public String getEnd() {
        return End;
    }

    public void setEnd(String end) {
        End = end;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getSatus() {
        return Satus;
    }

    public void setSatus(String satus) {
        Satus = satus;
    }

    /**
     * The double distances are wrapped in quotes like the string fields, so a value of 1.5 prints
     * as SDistance='1.5'.
     */
    @Override
    public String toString() {
        return "Errands{" +
                "ID=" + ID +
                ", PushID=" + PushID +
                ", PushName='" + PushName + '\'' +
                ", head='" + head + '\'' +
                ", SDistance='" + SDistance + '\'' +
                ", EDistance='" + EDistance + '\'' +
                ", AddTime='" + AddTime + '\'' +
                ", Satrt='" + Satrt + '\'' +
                ", End='" + End + '\'' +
                ", Price='" + Price + '\'' +
                ", Satus='" + Satus + '\'' +
                '}';
    }
}
