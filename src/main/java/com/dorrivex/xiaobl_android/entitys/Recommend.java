/*
 * Carries one recommended product shown for a merchant: IDs, name, list and promotional prices,
 * sales count, image URL, merchant name, the promotion flag and a quantity. It implements
 * Serializable so whole instances can be written through Java serialization. Every field is plain
 * data, set by the ten-argument constructor or by the setters.
 */
package com.dorrivex.xiaobl_android.entitys;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @describe 本商家推荐商品
 */
@SuppressLint("ParcelCreator")
public class Recommend implements Serializable {
	/**
	 * No serialVersionUID is declared among these fields, so Java derives one from the class
	 * structure; it changes whenever fields or signatures change, which stops older serialized
	 * copies from being read back.
	 */
	private int ID;  // 商品id
	private String Name; // 菜品名称
	private BigDecimal Price;  //商品价格
	private int SaleNum;  //销量
	private String ImgUrl;  //商品图片
	private int MerchId; //店铺id
	private BigDecimal PromPrice; //优惠价
	private String MerchName; //商家名称
	private int IsCu;   //是否促销(1是  0否)
	/**
	 * Nothing bounds this quantity, so zero or negative values are kept as given.
	 */
	private int nums;  //添加一个数量
	@Override
	public String toString() {
		return "Recommend{" +
				"ID=" + ID +
				", Name='" + Name + '\'' +
				", Price=" + Price +
				", SaleNum=" + SaleNum +
				", ImgUrl='" + ImgUrl + '\'' +
				", MerchId=" + MerchId +
				", PromPrice=" + PromPrice +
				", MerchName='" + MerchName + '\'' +
				", IsCu=" + IsCu +
				", nums=" + nums +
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
	public int getMerchId() {
		return MerchId;
	}
	public void setMerchId(int merchId) {
		MerchId = merchId;
	}
	public BigDecimal getPromPrice() {
		return PromPrice;
	}
	public void setPromPrice(BigDecimal promPrice) {
		PromPrice = promPrice;
	}
	public String getMerchName() {
		return MerchName;
	}
	public void setMerchName(String merchName) {
		MerchName = merchName;
	}
	public int getIsCu() {
		return IsCu;
	}
	public void setIsCu(int isCu) {
		IsCu = isCu;
	}
	public int getNums() {
		return nums;
	}

	public void setNums(int nums) {
		this.nums = nums;
	}

	/**
	 * Arguments follow field order, so new Recommend(7, "Rice", p, 30, img, 2, pp, "Shop", 1, 0)
	 * gives ID 7, SaleNum 30, MerchId 2, IsCu 1 and nums 0.
	 */
	public Recommend(int iD, String name, BigDecimal price, int saleNum,
                     String imgUrl, int merchId, BigDecimal promPrice,
                     String merchName, int isCu, int nums) {
		super();
		ID = iD;
		Name = name;
		Price = price;
		SaleNum = saleNum;
		ImgUrl = imgUrl;
		MerchId = merchId;
		PromPrice = promPrice;
		MerchName = merchName;
		IsCu = isCu;
		this.nums = nums;
	}
	
}
