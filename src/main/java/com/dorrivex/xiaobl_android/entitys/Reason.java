package com.dorrivex.xiaobl_android.entitys;

/**
 * 退款原因. ID is a long because RequestRefundActivity keeps the ticked IDs in a List<Long>.
 */
public class Reason {

    private long ID;
    private String Name;

    public long getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
