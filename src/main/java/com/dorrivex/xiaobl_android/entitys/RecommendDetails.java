/*
 * Describes one product's full detail for display: flags for self pickup, promotion and favourite,
 * content text, large and small image URLs, prices, sold count, name, ID and a list of name/value
 * parameters in Details. Fields are declared roughly in reverse of the getter order, and the
 * constructor takes them in that declared order with nums left out. Instances are Serializable,
 * and so are the inner Details objects.
 */
package com.dorrivex.xiaobl_android.entitys;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * @describe 细化商品展示参数
 */
public class RecommendDetails implements Serializable{
	/**
	 * The constructor never sets nums, so it starts at 0 and changes only through setNums. No
	 * serialVersionUID is declared, so the computed default changes whenever fields change.
	 */
	private int nums;
	private int IsAway; //是否自取
	private int IsCu;   //是否促销(1是  0否)
	/**
	 * Stored by reference; getPro returns the same list object, so edits made through it change
	 * this record.
	 */
	private List<Details> Pro;
	private int IsCollect;  //判断是否收藏	0否 1是  只针对会员
	private String Content;  //商品详情
	private String PicUrl; //产品大图
	private BigDecimal  PromPrice;  //促销价格
	private String ImgUrl;  //小图
	private int SaleNum;	//已售数量
	private BigDecimal Price; //原价
	private String Name;  //商品名称
	private int ID;   //菜品id
	/**
	 * Content is printed first and nums does not appear in the output, so log lines show every
	 * other field but not the quantity.
	 */
	@Override
	public String toString() {
		return "RecommendDetails{" +
				"Content='" + Content + '\'' +
				", ID=" + ID +
				", Name='" + Name + '\'' +
				", Price=" + Price +
				", SaleNum=" + SaleNum +
				", PromPrice=" + PromPrice +
				", ImgUrl='" + ImgUrl + '\'' +
				", PicUrl='" + PicUrl + '\'' +
				", IsCollect=" + IsCollect +
				", Pro=" + Pro +
				", IsCu=" + IsCu +
				", IsAway=" + IsAway +
				'}';
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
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
	public List<Details> getPro() {
		return Pro;
	}
	public void setPro(List<Details> pro) {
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
	 * The first argument is IsAway and the last is ID, the reverse of the getter listing; for
	 * example, new RecommendDetails(0, 1, pros, 0, text, pic, pp, img, 9, p, "Soup", 42) sets
	 * IsAway 0, IsCu 1, SaleNum 9 and ID 42.
	 */
	public RecommendDetails(int isAway, int isCu, List<Details> pro,
			int isCollect, String content, String picUrl, BigDecimal promPrice,
			String imgUrl, int saleNum, BigDecimal price, String name, int iD) {
		super();
		IsAway = isAway;
		IsCu = isCu;
		Pro = pro;
		IsCollect = isCollect;
		Content = content;
		PicUrl = picUrl;
		PromPrice = promPrice;
		ImgUrl = imgUrl;
		SaleNum = saleNum;
		Price = price;
		Name = name;
		ID = iD;
	}
	
	
	/**
	 * Non-static inner class, so each Details needs an enclosing RecommendDetails to be created
	 * and keeps a reference to it. Serializing a Details therefore also writes that outer object,
	 * which must itself be Serializable, as it is here.
	 */
	public  class Details implements Serializable {
		private String Name;  //参数名称
		private String Val;  //参数值
		@Override
		public String toString() {
			return "Details{" +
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
		public Details(String name, String val) {
			super();
			Name = name;
			Val = val;
		}
		
	}
}
