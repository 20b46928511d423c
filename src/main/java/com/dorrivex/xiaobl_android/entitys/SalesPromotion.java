/*
 * Holds one promotion record: an integer ID, a promotional price, an image address and the time
 * the promotion was requested. All four values are set together by the constructor and can be read
 * or replaced through plain getters and setters.
 */
package com.dorrivex.xiaobl_android.entitys;

import java.math.BigDecimal;

public class SalesPromotion {
        private int ID;//ID,
        /**
         * BigDecimal keeps the price exact in decimal, so a value such as 12.50 is stored as given
         * and is not rounded the way a double could be.
         */
        private BigDecimal PromPrice;//: 促销价
        private String  ImgUrl;//: 图片地址，
        /**
         * Kept as the raw text passed in; nothing here parses it or checks that it is a date.
         */
        private String  PromTime;//:申请促销时间

        @Override
        public String toString() {
                return "SalesPromotion{" +
                        "ID=" + ID +
                        ", PromPrice=" + PromPrice +
                        ", ImgUrl='" + ImgUrl + '\'' +
                        ", PromTime='" + PromTime + '\'' +
                        '}';
        }

        public int getID() {
                return ID;
        }

        public void setID(int ID) {
                this.ID = ID;
        }

        public BigDecimal getPromPrice() {
                return PromPrice;
        }

        public void setPromPrice(BigDecimal promPrice) {
                PromPrice = promPrice;
        }

        public String getImgUrl() {
                return ImgUrl;
        }

        public void setImgUrl(String imgUrl) {
                ImgUrl = imgUrl;
        }

        public String getPromTime() {
                return PromTime;
        }

        public void setPromTime(String promTime) {
                PromTime = promTime;
        }

        /**
         * This is the only constructor, so every instance needs all four values up front, and
         * there is no no-argument form.
         */
        public SalesPromotion(int ID, BigDecimal promPrice, String imgUrl, String promTime) {

                this.ID = ID;
                PromPrice = promPrice;
                ImgUrl = imgUrl;
                PromTime = promTime;
        }
}
