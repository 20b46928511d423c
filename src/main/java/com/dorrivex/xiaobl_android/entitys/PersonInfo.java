package com.dorrivex.xiaobl_android.entitys;

/**
 * 个人信息 (/Home/Users). Sex is "1" for 男 and "0" for 女.
 */
public class PersonInfo {

    private String NickName;
    private String Head;        //头像地址
    private String TrueName;
    private String Sex;

    public String getNickName() {
        return NickName;
    }

    public String getHead() {
        return Head;
    }

    public String getTrueName() {
        return TrueName;
    }

    public String getSex() {
        return Sex;
    }
}
