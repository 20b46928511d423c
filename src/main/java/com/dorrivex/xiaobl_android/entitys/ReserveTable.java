/*
 * Represents one table reservation order: ID, order number, a status code, merchant ID, booking
 * time text, party size, meal type code, message, contact name and merchant image. The
 * ten-argument constructor fills every field, and setters replace them one by one. No value is
 * checked, so a status or meal type outside the commented codes is kept as is.
 */
package com.dorrivex.xiaobl_android.entitys;

public class ReserveTable {
	
	private int ID;
	private String OrderNO;    //订单号
	private int Status;    //1未付款  2付款成功  3已确认  4已取消
	/**
	 * The merchant ID is kept as a String, unlike the int IDs used in the product records.
	 */
	private String MerchID;
	/**
	 * The time is plain text; no parsing or format check happens here.
	 */
	private String BookTime;    //用餐时间
	/**
	 * Nothing here rejects a party size of zero or less.
	 */
	private int BookNum;    //人数
	private int BookType;     // 1早餐 2午餐 3晚餐  4夜宵
	private String Other;   //留言
	private String BookName;     //联系人姓名
	private String ImgUrl;      //商家图片 

	public ReserveTable(int iD, String orderNO, int status, String merchID,
			String bookTime, int bookNum, int bookType, String other,
			String bookName, String imgUrl) {
		super();
		ID = iD;
		OrderNO = orderNO;
		Status = status;
		MerchID = merchID;
		BookTime = bookTime;
		BookNum = bookNum;
		BookType = bookType;
		Other = other;
		BookName = bookName;
		ImgUrl = imgUrl;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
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

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public String getBookName() {
		return BookName;
	}

	public void setBookName(String bookName) {
		BookName = bookName;
	}

	/**
	 * Text fields are wrapped in single quotes and numeric ones are not, so a null string prints
	 * as 'null'.
	 */
	@Override
	public String toString() {
		return "ReserveTable{" +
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
