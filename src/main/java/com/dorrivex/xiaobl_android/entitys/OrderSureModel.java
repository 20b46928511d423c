/*
 * Bundles an ID with an Address and a DeliveryTimeModel reference; with only the default
 * constructor, the fields start as 0 and null until the setters fill them.
 */
package com.dorrivex.xiaobl_android.entitys;

public class OrderSureModel {

    private int ID;
    private Address address;
    private DeliveryTimeModel timeModel;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public DeliveryTimeModel getTimeModel() {
        return timeModel;
    }

    public void setTimeModel(DeliveryTimeModel timeModel) {
        this.timeModel = timeModel;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
