/*
 * Carries a city ID, a city name, a list of Dis districts and a sortLetters string. All four are
 * public fields, so they can be read directly or through the getters and setters.
 */
package com.dorrivex.xiaobl_android.entitys;

import java.util.List;

/**
 * 城市数据基础实体对象
 */
public class CityBase {

    public int CityID;
    public String CityName;
    public List<Dis> Dis;
    public String sortLetters;

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    /**
     * Prints only sortLetters, so the ID, name and district list never appear in the output.
     */
    @Override
    public String toString() {
        return "CityBase{" +
                ", sortLetters='" + sortLetters + '\'' +
                '}';
    }

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int cityID) {
        CityID = cityID;
    }

    /**
     * Returns the stored list itself, so any change the caller makes to it shows up in this
     * object.
     */
    public List<com.dorrivex.xiaobl_android.entitys.Dis> getDis() {
        return Dis;
    }

    public void setDis(List<com.dorrivex.xiaobl_android.entitys.Dis> dis) {
        Dis = dis;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
