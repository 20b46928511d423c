/*
 * Models a takeaway order as an ID, an order number, a status code, freight text and a list of
 * line items. Each line item is a nested TakeOutOrderPro holding a product name, unit price, count
 * price, quantity, picture and product ID. Both classes are filled only through constructors and
 * setters and compute nothing. toString on the order prints the list, which for standard list
 * types delegates to each line item's toString.
 */
package com.dorrivex.xiaobl_android.entitys;

import java.math.BigDecimal;
import java.util.List;

public class TakeOutOrder {
    private int ID;
    /**
     * The order number is text, so leading zeros or letters are kept unchanged.
     */
    private String OrderNO;
    private int Status;
    /**
     * Freight is a string rather than a BigDecimal like the prices, so adding it to a total means
     * parsing it first.
     */
    private String freight;
    /**
     * Stored by reference from the constructor or setter, so the order and the caller share the
     * same list.
     */
    private List<TakeOutOrderPro> Pro;

    public TakeOutOrder(int ID, String orderNO, int status, String freight, List<TakeOutOrderPro> pro) {
        this.ID = ID;
        OrderNO = orderNO;
        Status = status;
        this.freight = freight;
        Pro = pro;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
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

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public List<TakeOutOrderPro> getPro() {
        return Pro;
    }

    public void setPro(List<TakeOutOrderPro> pro) {
        Pro = pro;
    }

    @Override
    public String toString() {
        return "TakeOutOrder{" +
                "ID=" + ID +
                ", OrderNO='" + OrderNO + '\'' +
                ", Status=" + Status +
                ", freight='" + freight + '\'' +
                ", Pro=" + Pro +
                '}';
    }


    /**
     * Static nested, so line items can be built without an order instance.
     */
    public static class TakeOutOrderPro{
        private String ComName;
        private BigDecimal Price;
        /**
         * Supplied by the caller and never derived here, because nothing multiplies Price by
         * ComNum. With Price 5.00 and ComNum 3, the stored value is whatever was passed in, not
         * necessarily 15.00.
         */
        private BigDecimal CountPric;
        private int ComNum;
        private String Pic;
        private int ComID;

        public TakeOutOrderPro(String comName, BigDecimal price, BigDecimal countPric, int comNum, String pic, int comID) {
            ComName = comName;
            Price = price;
            CountPric = countPric;
            ComNum = comNum;
            Pic = pic;
            ComID = comID;
        }

        public String getComName() {
            return ComName;
        }

        public void setComName(String comName) {
            ComName = comName;
        }

        public BigDecimal getPrice() {
            return Price;
        }

        public void setPrice(BigDecimal price) {
            Price = price;
        }

        public BigDecimal getCountPric() {
            return CountPric;
        }

        public void setCountPric(BigDecimal countPric) {
            CountPric = countPric;
        }

        public int getComNum() {
            return ComNum;
        }

        public void setComNum(int comNum) {
            ComNum = comNum;
        }

        public String getPic() {
            return Pic;
        }

        public void setPic(String pic) {
            Pic = pic;
        }

        public int getComID() {
            return ComID;
        }

        public void setComID(int comID) {
            ComID = comID;
        }

        @Override
        public String toString() {
            return "TakeOutOrderPro{" +
                    "ComName='" + ComName + '\'' +
                    ", Price=" + Price +
                    ", CountPric=" + CountPric +
                    ", ComNum=" + ComNum +
                    ", Pic='" + Pic + '\'' +
                    ", ComID=" + ComID +
                    '}';
        }
    }
}
