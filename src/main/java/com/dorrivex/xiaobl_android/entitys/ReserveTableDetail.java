/*
 * Holds the detail of a table reservation. It has the same ten fields, types, constructor order
 * and toString layout as ReserveTable, apart from the class name in the text. Values are stored
 * exactly as passed to the constructor or setters, with no checks on status, booking type or party
 * size.
 */
package com.dorrivex.xiaobl_android.entitys;

public class ReserveTableDetail {
	private int ID;
	private String OrderNO;
	/**
	 * Status and BookType are bare ints here; no codes are defined in this class, so their meaning
	 * comes from whoever fills them.
	 */
	private int Status;
	private String MerchID;
	private String BookTime;
	private int BookNum;
	private int BookType;
	private String Other;
	private String BookName;
	private String ImgUrl;
	/**
	 * Parameters run in field order, so new ReserveTableDetail(1, no, 2, "15", time, 4, 2, "",
	 * name, img) sets Status 2, MerchID "15", BookNum 4 and BookType 2.
	 */
	public ReserveTableDetail(int iD, String orderNO,int status,String merchID,String bookTime,int bookNum,
								int bookType,String other,String bookName,String imgUrl){
		super();
		this.ID=iD;
		this.OrderNO=orderNO;
		this.Status=status;
		this.MerchID=merchID;
		this.BookTime=bookTime;
		this.BookNum=bookNum;
		this.BookType=bookType;
		this.Other=other;
		this.BookName=bookName;
		this.ImgUrl=imgUrl;
}
	public int getID() {
		return ID;
	}
	public void setID(int ID) {
		this.ID = ID;
	}
	public String getOrderNO() {
		return OrderNO;
	}
	public void setOrderNO(String orderNO) {
		OrderNO = orderNO;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getMerchID() {
		return MerchID;
	}
	public void setMerchID(String merchID) {
		MerchID = merchID;
	}
	public String getBookTime() {
		return BookTime;
	}
	public void setBookTime(String bookTime) {
		BookTime = bookTime;
	}
	public int getBookNum() {
		return BookNum;
	}
	public void setBookNum(int bookNum) {
		BookNum = bookNum;
	}
	public int getBookType() {
		return BookType;
	}
	public void setBookType(int bookType) {
		BookType = bookType;
	}
	public String getOther() {
		return Other;
	}
	public void setOther(String other) {
		Other = other;
	}

	public String getBookName() {
		return BookName;
	}
	public void setBookName(String bookName) {
		BookName = bookName;
	}
	public String getImgUrl() {
		return ImgUrl;
	}
	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}
	/**
	 * Strings are wrapped in single quotes in the output, so an empty Other shows as Other='' and
	 * a null one as Other='null'.
	 */
	@Override
	public String toString() {
		return "ReserveTableDetail{" +
				"ID=" + ID +
				", OrderNO='" + OrderNO + '\'' +
				", Status=" + Status +
				", MerchID='" + MerchID + '\'' +
				", BookTime='" + BookTime + '\'' +
				", BookNum=" + BookNum +
				", BookType=" + BookType +
				", Other='" + Other + '\'' +
				", BookName='" + BookName + '\'' +
				", ImgUrl='" + ImgUrl + '\'' +
				'}';
	}
}
