/*
 * Models one entry of the full order list: an order header with ID, OrderNO, Status, freight and
 * IsQX, plus a list of OrderAllPro product lines. The outer class only holds references; it
 * neither totals the items nor reads freight, so any sum across Pro and freight is left to
 * callers. The nested static class carries each product line and has no link back to its order.
 */
package com.dorrivex.xiaobl_android.entitys;

import java.math.BigDecimal;
import java.util.List;

//全部订单
public class OrderAll {




    /**
     * ID : 5
     * OrderNO : 17934352026
     * Status : 1
     * freight : 8.00
     * IsQX : 0
     * Pro : [{"ComName":"测试产品-1","Price":0.01,"CountPric":0.01,"ComNum":1,"Pic":"upfilies/img/null_200x150_12562125487446.png","ComID":1},{"ComName":"测试产品-2","Price":2,"CountPric":2,"ComNum":1,"Pic":"upfilies/product/f94dbacb-13b7-4477-860b-fb8acbbb5258.jpg","ComID":38}]
     */

    private int ID;
    private String OrderNO;
    private int Status;
    /**
     * Freight is a String while line prices are BigDecimal; with the sample values of 8.00 freight
     * and items of 0.01 and 2, a total needs new BigDecimal(freight) before adding, giving 0.01 +
     * 2 + 8.00 = 10.01.
     */
    private String freight;
    private int IsQX;
    /**
     * Holds the list passed in, not a copy, so later changes to that list show up here, and a null
     * list makes getPro return null.
     */
    private List<OrderAllPro> Pro;

    public OrderAll(int ID, String orderNO, int status, String freight, int isQX, List<OrderAllPro> pro) {
        this.ID = ID;
        OrderNO = orderNO;
        Status = status;
        this.freight = freight;
        IsQX = isQX;
        Pro = pro;
    }

    @Override
    public String toString() {
        // Pro prints through the list's own toString, which calls OrderAllPro.toString for each
        // item.
        return "OrderAll{" +
                "ID=" + ID +
                ", OrderNO='" + OrderNO + '\'' +
                ", Status=" + Status +
                ", freight='" + freight + '\'' +
                ", IsQX=" + IsQX +
                ", Pro=" + Pro +
                '}';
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

    public int getIsQX() {
        return IsQX;
    }

    public void setIsQX(int isQX) {
        IsQX = isQX;
    }

    public List<OrderAllPro> getPro() {
        return Pro;
    }

    public void setPro(List<OrderAllPro> pro) {
        Pro = pro;
    }

    /**
     * Static, so an item can be built without an OrderAll instance; in the sample CountPric equals
     * Price times ComNum (2 × 1 = 2), but nothing here computes or enforces that.
     */
    public static class OrderAllPro {
        private String ComName;
        /**
         * BigDecimal equality depends on scale, so 2 and 2.00 are unequal under equals; compare
         * prices with compareTo.
         */
        private BigDecimal Price;
        private BigDecimal CountPric;
        private int ComNum;
        private String Pic;
        private int ComID;

        public OrderAllPro(String comName, BigDecimal price, BigDecimal countPric, int comNum, String pic, int comID) {
            ComName = comName;
            Price = price;
            CountPric = countPric;
            ComNum = comNum;
            Pic = pic;
            ComID = comID;
        }

        @Override
        public String toString() {
            return "OrderAllPro{" +
                    "ComName='" + ComName + '\'' +
                    ", Price=" + Price +
                    ", CountPric=" + CountPric +
                    ", ComNum=" + ComNum +
                    ", Pic='" + Pic + '\'' +
                    ", ComID=" + ComID +
                    '}';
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
    }
}
