/*
 * Holds one refund record: refund ID, order number, refunded amount, date text, a status code and
 * payment style. All six values come from the constructor in declaration order and can be replaced
 * by setters; none are checked.
 */
package com.dorrivex.xiaobl_android.entitys;

import java.math.BigDecimal;

public class RefundDetailes {

	private int ID ;  //退款ID 1
	private String OrderNo;  //订单号
	private BigDecimal PayPrice;  //退款金额
	private String ArrivTime;  //退款日期
	/**
	 * Status is an int whose codes are not defined in this class, and nothing limits its range.
	 */
	private int Status;  //退款状态  	1
	private String PayStyle; //支付方式

	/**
	 * Fields are printed in reverse declaration order, starting with PayStyle and ending with ID.
	 */
	@Override
	public String toString() {
		return "RefundDetailes{" +
				"PayStyle='" + PayStyle + '\'' +
				", Status=" + Status +
				", ArrivTime='" + ArrivTime + '\'' +
				", PayPrice=" + PayPrice +
				", OrderNo='" + OrderNo + '\'' +
				", ID=" + ID +
				'}';
	}

	public RefundDetailes(int iD, String orderNo, BigDecimal payPrice,
			String arrivTime, int status,String payStyle) {
		super();
		ID = iD;
		OrderNo = orderNo;
		PayPrice = payPrice;
		ArrivTime = arrivTime;
		Status = status;
		PayStyle = payStyle;
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getOrderNo() {
		return OrderNo;
	}
	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}
	public BigDecimal getPayPrice() {
		return PayPrice;
	}
	public void setPayPrice(BigDecimal payPrice) {
		PayPrice = payPrice;
	}
	public String getArrivTime() {
		return ArrivTime;
	}
	public void setArrivTime(String arrivTime) {
		ArrivTime = arrivTime;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getPayStyle() {
		return PayStyle;
	}
	public void setPayStyle(String payStyle) {
		PayStyle = payStyle;
	}
	
	
}
