/*
 * Adds a public int ID to the city fields inherited from CityBase.
 */
package com.dorrivex.xiaobl_android.entitys;

/**
 * 城市数据接收实体对象
 */
public  class City extends CityBase{
    public int ID;
}
