/*
 * Holds one record of twelve values, an int ID and eleven strings. All twelve are set by the
 * constructor, and each has a getter and setter; nothing is parsed or checked. Some fields are
 * declared after the methods, which Java allows because the position of an instance field
 * declaration does not affect its existence.
 */
package com.dorrivex.xiaobl_android.entitys;

public class RunDates {

	/**
	 * Parameters follow the declared field order, including the three fields declared at the
	 * bottom. The constructor assigns them even though their declarations appear later in the
	 * source, because instance fields exist wherever they are written.
	 */
	public RunDates(int ID, String pushID, String head, String mobile, String end, String satus, String addTime, String price, String content, String endX, String endY, String orderNo) {
		this.ID = ID;
		PushID = pushID;
		this.head = head;
		Mobile = mobile;
		End = end;
		Satus = satus;
		AddTime = addTime;
		Price = price;
		Content = content;
		EndX = endX;
		EndY = endY;
		OrderNo = orderNo;
	}

	private int ID;
	private String PushID;
	private String head;
	private String Mobile;
	private String End;
	private String Satus;
	private String AddTime;
	/**
	 * Price is a String here, not a BigDecimal, so a caller must parse it before doing any
	 * arithmetic.
	 */
	private String Price;
	private String Content;

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public String getPushID() {
		return PushID;
	}

	public void setPushID(String PushID) {
		this.PushID = PushID;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String Mobile) {
		this.Mobile = Mobile;
	}

	public String getEnd() {
		return End;
	}

	public void setEnd(String End) {
		this.End = End;
	}

	public String getSatus() {
		return Satus;
	}

	public void setSatus(String Satus) {
		this.Satus = Satus;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String AddTime) {
		this.AddTime = AddTime;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String Price) {
		this.Price = Price;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String Content) {
		this.Content = Content;
	}

	public String getEndX() {
		return EndX;
	}

	public void setEndX(String EndX) {
		this.EndX = EndX;
	}

	public String getEndY() {
		return EndY;
	}

	public void setEndY(String EndY) {
		this.EndY = EndY;
	}

	public String getOrderNo() {
		return OrderNo;
	}

	public void setOrderNo(String OrderNo) {
		this.OrderNo = OrderNo;
	}

	/**
	 * These three fields are declared after the accessors, but the constructor above already
	 * assigns them.
	 */
	private String EndX;
	private String EndY;
	private String OrderNo;

	/**
	 * Every string field is quoted in the output; ID is the only unquoted value.
	 */
	@Override
	public String toString() {
		return "RunDates{" +
				"ID=" + ID +
				", PushID='" + PushID + '\'' +
				", head='" + head + '\'' +
				", Mobile='" + Mobile + '\'' +
				", End='" + End + '\'' +
				", Satus='" + Satus + '\'' +
				", AddTime='" + AddTime + '\'' +
				", Price='" + Price + '\'' +
				", Content='" + Content + '\'' +
				", EndX='" + EndX + '\'' +
				", EndY='" + EndY + '\'' +
				", OrderNo='" + OrderNo + '\'' +
				'}';
	}
}
