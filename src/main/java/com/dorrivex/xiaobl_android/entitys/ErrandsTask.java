/*
 * Describes one task in the errand list with fourteen fields. It holds the task ID, a poster's
 * name and head string, a date, a money amount, and two X/Y coordinate pairs. It also holds two
 * distance strings, start and end addresses, and an int status. Every value except ID and Status
 * is a String, so amounts and coordinates arrive as text and must be parsed before any
 * calculation. The constructor sets all fields at once, and the getters and setters expose them
 * one by one.
 */
package com.dorrivex.xiaobl_android.entitys;

/**
 * 接收代办页上方的数据，任务列表
 */
public class ErrandsTask {

    private int ID;
    private String Nicename;
    private String head;
    private String datetime;
    private String money;
    /**
     * firX with firY and EndX with EndY form two X/Y pairs. The class never reads them together,
     * so keeping each pair consistent is up to the caller.
     */
    private String firX;
    private String firY;
    private String EndX;
    private String EndY;
    private String firlim;
    private String Endlim;
    private String startAddress;
    private String endAddress;
    private int Status;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getNicename() {
        return Nicename;
    }

    public void setNicename(String nicename) {
        Nicename = nicename;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFirX() {
        return firX;
    }

    public void setFirX(String firX) {
        this.firX = firX;
    }

    public String getFirY() {
        return firY;
    }

    public void setFirY(String firY) {
        this.firY = firY;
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

    public String getFirlim() {
        return firlim;
    }

    public void setFirlim(String firlim) {
        this.firlim = firlim;
    }

    public String getEndlim() {
        return Endlim;
    }

    public void setEndlim(String endlim) {
        Endlim = endlim;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }


    /**
     *
     * @param nicename 名字
     * @param datetime 日期
     * @param money 金额
     * @param firlim 距离起点
     * @param endlim 距离终点
     * @param startAddress 起点地址
     * @param endAddress 终点地址
     * @param status 代办状态
     */
    public ErrandsTask(int ID, String nicename, String head, String datetime, String money, String firX, String firY, String endX, String endY, String firlim, String endlim, String startAddress, String endAddress, int status) {
        this.ID = ID;
        Nicename = nicename;
        this.head = head;
        this.datetime = datetime;
        this.money = money;
        this.firX = firX;
        this.firY = firY;
        EndX = endX;
        EndY = endY;
        this.firlim = firlim;
        Endlim = endlim;
        this.startAddress = startAddress;
        this.endAddress = endAddress;
        Status = status;
    }

    /**
     * Lists the fields in exact reverse of their declaration order, starting with Status and
     * ending with ID.
     */
    @Override
    public String toString() {
        return "ErrandsTask{" +
                "Status=" + Status +
                ", endAddress='" + endAddress + '\'' +
                ", startAddress='" + startAddress + '\'' +
                ", Endlim='" + Endlim + '\'' +
                ", firlim='" + firlim + '\'' +
                ", EndY='" + EndY + '\'' +
                ", EndX='" + EndX + '\'' +
                ", firY='" + firY + '\'' +
                ", firX='" + firX + '\'' +
                ", money='" + money + '\'' +
                ", datetime='" + datetime + '\'' +
                ", head='" + head + '\'' +
                ", Nicename='" + Nicename + '\'' +
                ", ID=" + ID +
                '}';
    }
}
