/*
 * Holds the service phone; with no setter, only field-writing parsing fills Phone.
 */
package com.dorrivex.xiaobl_android.entitys;

/**
 * 客服电话 from /home/contact.
 */
public class Contact {

    private String Phone;

    public String getPhone() {
        return Phone;
    }
}
