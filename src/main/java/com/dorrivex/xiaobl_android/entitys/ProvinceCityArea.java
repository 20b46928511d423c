package com.dorrivex.xiaobl_android.entitys;

/**
 * 选择省市区的Entity
 * */
public class ProvinceCityArea {

}
