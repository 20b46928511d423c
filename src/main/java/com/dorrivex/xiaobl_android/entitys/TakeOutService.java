/*
 * Holds one takeaway product as listed for sale: prices, sales count, image, merchant ID and name,
 * a promotion flag and a nums counter. The constructor sets nine values; nums starts at 0 and
 * changes only through setNums. Implementing Serializable lets instances go through Java
 * serialization, and the field types set by the constructor (int, String, BigDecimal) are all
 * serializable themselves.
 */
package com.dorrivex.xiaobl_android.entitys;

import java.io.Serializable;
import java.math.BigDecimal;

public class TakeOutService implements Serializable{

        private int IsWai;
        /**
         * Missing from both the constructor and toString, so it is 0 on creation and does not
         * appear when an instance is logged.
         */
        private int nums;
        private int ID;//ID,
        private String Name;//: 商品名称
        private BigDecimal Price;//": 原价，
        private int SaleNum;//": 销售数量，
        private String ImgUrl;//": 图片地址，
        /**
         * Typed String here, while SearchList keeps its merchant ID as an int, so moving a value
         * between the two needs Integer.parseInt or String.valueOf.
         */
        private String MerchId;//": merchid
        private BigDecimal PromPrice;//": 当促销时生效，保留两位小数
        private String MerchName;//": 商品名称
        private int IsCu;//": 是否显示促销,1显示促销,0不显示



        @Override
        public String toString() {
                return "TakeOutService{" +
                        "ID=" + ID +
                        ", Name='" + Name + '\'' +
                        ", Price=" + Price +
                        ", SaleNum=" + SaleNum +
                        ", ImgUrl='" + ImgUrl + '\'' +
                        ", MerchId='" + MerchId + '\'' +
                        ", PromPrice=" + PromPrice +
                        ", MerchName='" + MerchName + '\'' +
                        ", IsCu=" + IsCu +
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

        public String getMerchId() {
                return MerchId;
        }

        public void setMerchId(String merchId) {
                MerchId = merchId;
        }

        public BigDecimal getPromPrice() {
                return PromPrice;
        }

        /**
         * Stores whatever scale the caller passes in; nothing here rounds the value to two places.
         */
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

        /**
         * Leaves nums at its default of 0, so callers that need a count must call setNums after
         * construction.
         */
        public TakeOutService(int ID, String name, BigDecimal price, int saleNum, String imgUrl, String merchId, BigDecimal promPrice, String merchName, int isCu) {

                this.ID = ID;
                Name = name;
                Price = price;
                SaleNum = saleNum;
                ImgUrl = imgUrl;
                MerchId = merchId;
                PromPrice = promPrice;
                MerchName = merchName;
                IsCu = isCu;

        }

        public int getNums() {
                return nums;
        }

        public void setNums(int nums) {
                this.nums = nums;
        }
}
