/*
 * Pairs a booking-time ID with its time text, built by the two-argument constructor and printed by
 * toString with both values.
 */
package com.dorrivex.xiaobl_android.entitys;

public class TableTime {
        private int ID;//预约时间ID,
        /**
         * Stored exactly as the text passed in; no parsing or format check happens here.
         */
        private String BookTime;//预约时间,

        @Override
        public String toString() {
                return "TableTime{" +
                        "ID=" + ID +
                        ", BookTime='" + BookTime + '\'' +
                        '}';
        }

        public int getID() {
                return ID;
        }

        public void setID(int ID) {
                this.ID = ID;
        }

        public String getBookTime() {
                return BookTime;
        }

        public void setBookTime(String bookTime) {
                BookTime = bookTime;
        }

        public TableTime(int ID, String bookTime) {

                this.ID = ID;
                BookTime = bookTime;
        }
}
