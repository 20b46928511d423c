/*
 * Holds one related product for listing: ID, name, list and promotional prices, sales count, image
 * URL, merchant ID and name, and a promotion flag. It has the same nine fields as Recommend apart
 * from the quantity nums, but it is not Serializable. Every field is set through the nine-argument
 * constructor or the setters.
 */
package com.dorrivex.xiaobl_android.entitys;

import java.math.BigDecimal;

public class Related {
	private int ID;
	private String Name;
	private BigDecimal Price;
	private int SaleNum;
	private String ImgUrl;
	private int MerchId;
	/**
	 * Both prices are BigDecimal and may be null; nothing here compares PromPrice with Price.
	 */
	private BigDecimal PromPrice;
	private String MerchName;
	private int IsCu;

	@Override
	public String toString() {
		return "Related{" +
				"ID=" + ID +
				", Name='" + Name + '\'' +
				", Price=" + Price +
				", SaleNum=" + SaleNum +
				", ImgUrl='" + ImgUrl + '\'' +
				", MerchId=" + MerchId +
				", PromPrice=" + PromPrice +
				", MerchName='" + MerchName + '\'' +
				", IsCu=" + IsCu +
				'}';
	}

	public int getID() {
		return ID;
	}

	public void setID(int id) {
		this.ID = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public BigDecimal getPrice() {
		return Price;
	}

	public void setPrice(BigDecimal price) {
		this.Price = price;
	}

	public int getSaleNum() {
		return SaleNum;
	}

	public void setSaleNum(int saleNum) {
		this.SaleNum = saleNum;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.ImgUrl = imgUrl;
	}

	public int getMerchId() {
		return MerchId;
	}

	public void setMerchId(int merchId) {
		this.MerchId = merchId;
	}

	public BigDecimal getPromPrice() {
		return PromPrice;
	}

	public void setPromPrice(BigDecimal promPrice) {
		this.PromPrice = promPrice;
	}

	public String getMerchName() {
		return MerchName;
	}

	public void setMerchName(String merchName) {
		this.MerchName = merchName;
	}

	public int getIsCu() {
		return IsCu;
	}

	public void setIsCu(int isCu) {
		this.IsCu = isCu;
	}

	/**
	 * Arguments follow field order, so new Related(3, "Bun", p, 4, img, 8, pp, "Shop", 0) sets ID
	 * 3, SaleNum 4, MerchId 8 and IsCu 0.
	 */
	public Related(int iD, String name, BigDecimal price, int saleNum,
			String imgUrl, int merchId, BigDecimal promPrice, String merchName,
			int isCu) {
		super();
		this.ID = iD;
		this.Name = name;
		this.Price = price;
		this.SaleNum = saleNum;
		this.ImgUrl = imgUrl;
		this.MerchId = merchId;
		this.PromPrice = promPrice;
		this.MerchName = merchName;
		this.IsCu = isCu;
	}

}
