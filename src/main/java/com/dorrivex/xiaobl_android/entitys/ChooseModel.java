package com.dorrivex.xiaobl_android.entitys;

/**
 * A city or district row of ChooseActivity. Sort is its pinyin initial (A-Z); a name without one
 * keeps "#", which PinyinComparator puts last.
 */
public class ChooseModel {

    private int ID;
    private String Name;
    private String Sort = "#";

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

    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }
}
