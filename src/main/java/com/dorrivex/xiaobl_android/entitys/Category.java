package com.dorrivex.xiaobl_android.entitys;

import java.util.List;

/**
 * 商品分类实体对象: a top category with its sub-categories in DataList.
 */
public class Category {

    private int ID;
    private String Name;
    private List<DataList> DataList;

    public String getName() {
        return Name;
    }

    public List<DataList> getDataList() {
        return DataList;
    }

    /**
     * One sub-category; its ID is what MallDetailsActivity lists products for.
     */
    public static class DataList {
        private int ID;
        private String Name;

        public int getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }
    }
}
