/*
 * Describes one district, adding ID, DisID and DisName to the fields inherited from CityBase.
 */
package com.dorrivex.xiaobl_android.entitys;

/**
 * 区数据接收实体对象
 */
public class Dis extends CityBase {
    /**
     * This ID belongs to Dis alone, since CityBase declares none; getAID and setAID are its
     * accessors.
     */
    public int ID;
    public int DisID;
    public String DisName;

    public int getAID() {
        return ID;
    }

    public void setAID(int AID) {
        this.ID = AID;
    }

    /**
     * These overrides read and write the inherited sortLetters field exactly as the CityBase
     * versions do.
     */
    @Override
    public String getSortLetters() {
        return sortLetters;
    }

    @Override
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    @Override
    public String toString() {
        return "Dis{" +
                "AID=" + ID +
                ", DisID=" + DisID +
                ", DisName='" + DisName + '\'' +
                ", sortLetters='" + sortLetters + '\'' +
                '}';
    }

    public int getDisID() {
        return DisID;
    }

    public void setDisID(int disID) {
        DisID = disID;
    }

    public String getDisName() {
        return DisName;
    }

    public void setDisName(String disName) {
        DisName = disName;
    }
}
