/*
 * Describes one item in a search result: its ID, name, regular and promotional prices, sales
 * count, image, the owning merchant's ID and name, a promotion flag and a nums counter. All ten
 * values come in through the single constructor and can later be changed one by one through the
 * setters. toString prints every field, which makes instances readable when logged.
 */
package com.dorrivex.xiaobl_android.entitys;

import java.math.BigDecimal;

public class SearchList {
        private int ID;
        private String Name;
        /**
         * Price and PromPrice are separate BigDecimal fields, and the class never chooses between
         * them, so code that shows a price has to check IsCu itself.
         */
        private BigDecimal Price;
        private int SaleNum;
        private String ImgUrl;
        private int MerchId;
        private BigDecimal PromPrice;
        private String MerchName;
        private int IsCu;//1显示促销,0不显示
        /**
         * Set by the constructor like the other fields and otherwise only stored; the class gives
         * it no further behaviour.
         */
        private int nums;


        @Override
        public String toString() {
                return "SearchList{" +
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

        /**
         * Accepts any int, including values other than 1 and 0, because no check is made here.
         */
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
         * Argument order matters: price comes before promPrice and merchId before merchName.
         * Because price and promPrice share a type, and so do saleNum, merchId, isCu and nums,
         * swapped arguments still compile and are stored without any warning.
         */
        public SearchList(int ID, String name, BigDecimal price, int saleNum, String imgUrl, int merchId, BigDecimal promPrice, String merchName, int isCu, int nums) {

                this.ID = ID;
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
