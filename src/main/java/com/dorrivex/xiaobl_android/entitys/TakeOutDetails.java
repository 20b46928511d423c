/*
 * Holds the detail view of one takeaway item: prices, sales count, two image addresses, a
 * description, a collect flag, a promotion flag, a nums counter and a list of name/value pairs of
 * the nested TakeDetails type. The constructor fills everything except nums, which starts at 0 and
 * changes only through setNums. toString prints every field, and the Pro list is printed through
 * its own toString, which for standard list types calls TakeDetails.toString on each entry.
 */
package com.dorrivex.xiaobl_android.entitys;

import java.math.BigDecimal;
import java.util.List;

public class TakeOutDetails {
        /**
         * Not a constructor argument, so it is 0 on a fresh instance. It is still included in
         * toString, unlike nums in TakeOutService.
         */
        private int nums;
        private int ID;
        private String Name;
        private BigDecimal Price;
        private int SaleNum;
        private String ImgUrl;
        private BigDecimal PromPrice;
        private String PicUrl;
        private String Content;
        /**
         * A plain int with no range check; the class gives its values no meaning.
         */
        private int IsCollect;
        /**
         * The constructor and setter store the list reference rather than a copy. Changes made
         * later through the caller's list or through getPro() therefore show up in this object. If
         * null was passed in, the field holds null.
         */
        private List<TakeDetails> Pro;
        private int IsCu;

        @Override
        public String toString() {
                return "TakeOutDetails{" +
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
                        '}';
        }

        public int getNums() {
                return nums;
        }

        public void setNums(int nums) {
                this.nums = nums;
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

        /**
         * Returns the stored list itself, so callers can add or remove entries in place.
         */
        public List<TakeDetails> getPro() {
                return Pro;
        }

        public void setPro(List<TakeDetails> pro) {
                Pro = pro;
        }

        public int getIsCu() {
                return IsCu;
        }

        public void setIsCu(int isCu) {
                IsCu = isCu;
        }

        /**
         * The eleven arguments repeat types: two BigDecimal values and several String and int
         * values. A swapped pair such as imgUrl and picUrl therefore compiles but stores the wrong
         * value.
         */
        public TakeOutDetails(int ID, String name, BigDecimal price, int saleNum, String imgUrl, BigDecimal promPrice, String picUrl, String content, int isCollect, List<TakeDetails> pro, int isCu) {

                this.ID = ID;
                Name = name;
                Price = price;
                SaleNum = saleNum;
                ImgUrl = imgUrl;
                PromPrice = promPrice;
                PicUrl = picUrl;
                Content = content;
                IsCollect = isCollect;
                Pro = pro;
                IsCu = isCu;
        }

        /**
         * Static, so instances can be created without an enclosing TakeOutDetails. Each instance
         * is a single Name/Val text pair with no validation.
         */
        public static class TakeDetails {
                private String Name;
                private String Val;

                @Override
                public String toString() {
                        return "TakeDetails{" +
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

                public TakeDetails(String name, String val) {

                        Name = name;
                        Val = val;
                }
        }
}
