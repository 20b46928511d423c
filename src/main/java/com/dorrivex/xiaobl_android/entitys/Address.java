package com.dorrivex.xiaobl_android.entitys;

import java.io.Serializable;

/**
 * 收货地址实体对象
 * Serializable because it travels in intents ("addresses", "address") and in MyReceivingEvent.
 */
public class Address implements Serializable {

    /**
     * Field names are the server's keys (RecAddrAPI/AddressList), so Gson fills them as they are.
     */
    private int ID;
    private String Name;
    private String Mobile;
    private int CityID;
    private int DisID;
    private String Address;
    private int Isdefult;       //1 = 默认地址
    private String X;
    private String Y;
    private String XYAddr;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getMobile() {
        return Mobile;
    }

    public int getCityID() {
        return CityID;
    }

    public int getDisID() {
        return DisID;
    }

    public String getAddress() {
        return Address;
    }

    public int getIsdefult() {
        return Isdefult;
    }

    public String getX() {
        return X;
    }

    public String getY() {
        return Y;
    }

    public String getXYAddr() {
        return XYAddr;
    }
}
