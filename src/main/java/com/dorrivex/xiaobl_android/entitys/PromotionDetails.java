/*
 * Holds one product's detail record: its identity, list and promotional prices, sales count, two
 * image URLs, content text, several flags stored as ints, a quantity and a list of name/value
 * parameter pairs held in ProDetails. The single constructor fills every field in declaration
 * order, and setters can replace each value afterwards. Nothing is validated, so nulls and any int
 * value pass through unchanged.
 */
package com.dorrivex.xiaobl_android.entitys;

import java.math.BigDecimal;
import java.util.List;

public class PromotionDetails {
	private  int ID;
	private String Name;
	/**
	 * Price and PromPrice are BigDecimal, so amounts keep their exact decimal scale; either may be
	 * null, since the constructor accepts whatever it is given.
	 */
	private BigDecimal Price;
	private int SaleNum;
	private String ImgUrl;
	private BigDecimal PromPrice;
	private String PicUrl;
	private String Content;         //商品详情	1
	private int IsCollect;          //判断是否收藏	0否 1是  只针对会员
	/**
	 * The list is stored by reference: getPro hands back the same list object, so changes made
	 * through it show up in this record.
	 */
	private List<ProDetails> Pro;
	/**
	 * A plain counter with no range check, starting from the constructor argument.
	 */
	private int nums;
	private int IsCu;              //是否促销(1是  0否)
	private int IsAway;            //是否自取
	/**
	 * Builds a debug string of all thirteen fields; null references print as null, and Pro is
	 * rendered by the list's own toString, which calls ProDetails.toString for each element.
	 */
	@Override
	public String toString() {
		return "PromotionDetails{" +
				"ID=" + ID +
				", Name='" + Name + '\'' +
				", Price=" + Price +
				", SaleNum=" + SaleNum +
				", ImgUrl='" + ImgUrl + '\'' +
				", PromPrice=" + PromPrice +
				", PicUrl='" + PicUrl + '\'' +
				", Content='" + Content + '\'' +
				", IsCollect=" + IsCollect +
				", Pro=" + Pro +
				", nums=" + nums +
				", IsCu=" + IsCu +
				", IsAway=" + IsAway +
				'}';
	}
	public int getID() {
		return ID;
	}
	public void setID(int ID) {
		this.ID = ID;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public BigDecimal getPrice() {
		return Price;
	}
	public void setPrice(BigDecimal price) {
		Price = price;
	}
	public int getSaleNum() {
		return SaleNum;
	}
	public void setSaleNum(int saleNum) {
		SaleNum = saleNum;
	}
	public String getImgUrl() {
		return ImgUrl;
	}
	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}
	public BigDecimal getPromPrice() {
		return PromPrice;
	}
	public void setPromPrice(BigDecimal promPrice) {
		PromPrice = promPrice;
	}
	public String getPicUrl() {
		return PicUrl;
	}
	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public int getIsCollect() {
		return IsCollect;
	}
	public void setIsCollect(int isCollect) {
		IsCollect = isCollect;
	}
	public List<ProDetails> getPro() {
		return Pro;
	}
	public void setPro(List<ProDetails> pro) {
		Pro = pro;
	}
	public int getNums() {
		return nums;
	}
	public void setNums(int nums) {
		this.nums = nums;
	}
	public int getIsCu() {
		return IsCu;
	}
	public void setIsCu(int isCu) {
		IsCu = isCu;
	}
	public int getIsAway() {
		return IsAway;
	}
	public void setIsAway(int isAway) {
		IsAway = isAway;
	}
	/**
	 * Parameter order matches field declaration order, so new PromotionDetails(5, "Tea", price,
	 * 12, img, prom, pic, text, 0, pros, 1, 1, 0) sets ID 5, SaleNum 12, IsCollect 0, nums 1, IsCu
	 * 1 and IsAway 0. There is no no-argument constructor.
	 */
	public PromotionDetails(int iD, String name, BigDecimal price,
			int saleNum, String imgUrl, BigDecimal promPrice, String picUrl,
			String content, int isCollect, List<ProDetails> pro, int nums,
			int isCu, int isAway) {
		super();
		ID = iD;
		Name = name;
		Price = price;
		SaleNum = saleNum;
		ImgUrl = imgUrl;
		PromPrice = promPrice;
		PicUrl = picUrl;
		Content = content;
		IsCollect = isCollect;
		Pro = pro;
		this.nums = nums;
		IsCu = isCu;
		IsAway = isAway;
	}

	/**
	 * Static nested class, so instances can be created without an enclosing PromotionDetails; each
	 * one holds a parameter name and its value as strings.
	 */
	public static class ProDetails {
		private String Name;
		private String Val;

		/**
		 * Labels its output "Pro{" rather than the class name, so list entries inside
		 * PromotionDetails.toString read as Pro{Name='…', Val='…'}.
		 */
		@Override
		public String toString() {
			return "Pro{" +
					"Name='" + Name + '\'' +
					", Val='" + Val + '\'' +
					'}';
		}

		public String getName() {
			return Name;
		}
		public void setName(String name) {
			Name = name;
		}
		public String getVal() {
			return Val;
		}
		public void setVal(String val) {
			Val = val;
		}
		public ProDetails(String name, String val) {
			super();
			Name = name;
			Val = val;
		}

	}
}
