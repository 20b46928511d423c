/*
 * Holds a three-level address tree in which each province carries its cities and each city carries
 * its areas, read only through getters.
 */
package com.dorrivex.xiaobl_android.entitys;

import java.util.List;

/**
 * 省市区 tree for the address wheels: a province, its cities, and each city's areas.
 */
public class ProvinceModel {

    private int ProID;
    private String Name;
    /**
     * Null until set from outside this class; getCity hands back this same list, not a copy.
     */
    private List<CityModel> City;

    public int getProID() {
        return ProID;
    }

    public String getName() {
        return Name;
    }

    public List<CityModel> getCity() {
        return City;
    }

    public static class CityModel {
        private int ID;
        private String Name;
        /**
         * Null until set from outside this class; getArea returns this same list.
         */
        private List<Area> Area;

        public int getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public List<Area> getArea() {
            return Area;
        }

        public static class Area {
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
}
