package com.dorrivex.xiaobl_android.entitys;

import java.io.Serializable;

/**
 * 配送时间 (/PayTime), parsed with fastjson, which fills it through the setters. Serializable
 * because DeliveryTimeActivity returns it in a bundle as "TimeModel".
 */
public class DeliveryTimeModel implements Serializable {

    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
