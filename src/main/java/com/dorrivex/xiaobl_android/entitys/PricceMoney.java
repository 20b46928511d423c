package com.dorrivex.xiaobl_android.entitys;

//提交我需要付的
public class PricceMoney {
}
