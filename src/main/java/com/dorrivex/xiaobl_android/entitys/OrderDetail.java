/*
 * Holds the detail of one order: header values (ID, OrderNO, liuyan, totalPrice, Status, SHname,
 * Mobile, freight, Address) and a list of OrderDetailPro product lines. Values enter through the
 * ten-argument constructor or the setters and leave through the getters. The class does no
 * arithmetic, so totalPrice is whatever was supplied and is never checked against the lines.
 */
package com.dorrivex.xiaobl_android.entitys;

import java.math.BigDecimal;
import java.util.List;

public class OrderDetail {


    /**
     * ID : 29643
     * OrderNO : 20154957818
     * liuyan : null
     * totalPrice : 4950.00
     * Status : 1
     * freight : 0.00
     * Pro : [{"ComName":"海信（Hisense）LED60EC600UA 60英寸超薄4K液晶平板电视机","Price":3099,"CountPric":3099,"ComNum":1,"Pic":"upfilies/product/a56e27de-9cc7-42eb-b52d-f5ac7db7b7ea.jpg","ComID":5},{"ComName":"美的50升大容量电热水器速热一级保温无线遥控预约洗浴功能F50-21MA5(九月天使)","Price":1851,"CountPric":1851,"ComNum":1,"Pic":"upfilies/product/1eccee22-8a33-46cc-b833-6f894a87b258.jpg","ComID":7}]
     */

    private int ID;
    private String OrderNO;
    /**
     * liuyan may be null, as in the sample; toString then prints liuyan='null' and getLiuyan
     * returns null, so display code has to handle that case.
     */
    private String liuyan;
    /**
     * In the sample, totalPrice 4950.00 equals the two CountPric values 3099 + 1851 plus freight
     * 0.00; this class never recomputes it, so the total and the lines can drift apart if either
     * side is edited.
     */
    private BigDecimal totalPrice;
    private int Status;
    private String SHname;
    private String Mobile;
    /**
     * freight is text while totalPrice is BigDecimal, so combining them needs new
     * BigDecimal(freight), which throws NumberFormatException for non-numeric text and
     * NullPointerException for null.
     */
    private String freight;
    private String Address;
    /**
     * Stores the caller's list reference itself, so edits to that list after construction are
     * visible through getPro.
     */
    private List<OrderDetailPro> Pro;


    public OrderDetail(int ID, String orderNO, String liuyan, BigDecimal totalPrice, int status, String SHname, String mobile, String freight, String address, List<OrderDetailPro> pro) {
        this.ID = ID;
        OrderNO = orderNO;
        this.liuyan = liuyan;
        this.totalPrice = totalPrice;
        Status = status;
        this.SHname = SHname;
        Mobile = mobile;
        this.freight = freight;
        Address = address;
        Pro = pro;
    }

    @Override
    public String toString() {
        // Fields print in reverse declaration order, starting with Pro and ending with ID, so logs
        // show the product lines first.
        return "OrderDetail{" +
                "Pro=" + Pro +
                ", Address='" + Address + '\'' +
                ", freight='" + freight + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", SHname='" + SHname + '\'' +
                ", Status=" + Status +
                ", totalPrice=" + totalPrice +
                ", liuyan='" + liuyan + '\'' +
                ", OrderNO='" + OrderNO + '\'' +
                ", ID=" + ID +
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

    public String getLiuyan() {
        return liuyan;
    }

    public void setLiuyan(String liuyan) {
        this.liuyan = liuyan;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getSHname() {
        return SHname;
    }

    public void setSHname(String SHname) {
        this.SHname = SHname;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public List<OrderDetailPro> getPro() {
        return Pro;
    }

    public void setPro(List<OrderDetailPro> pro) {
        Pro = pro;
    }

    /**
     * Has the same shape as OrderAll.OrderAllPro but is a separate type, so the two are not
     * interchangeable and converting means copying field by field.
     */
    public static class OrderDetailPro {
        /**
         * ComName : 海信（Hisense）LED60EC600UA 60英寸超薄4K液晶平板电视机
         * Price : 3099.00
         * CountPric : 3099.00
         * ComNum : 1
         * Pic : upfilies/product/a56e27de-9cc7-42eb-b52d-f5ac7db7b7ea.jpg
         * ComID : 5
         */

        private String ComName;
        /**
         * As in the sample, where 3099 × 1 = 3099, CountPric matches Price times ComNum, though
         * nothing here enforces it.
         */
        private BigDecimal Price;
        private BigDecimal CountPric;
        private int ComNum;
        private String Pic;
        private int ComID;

        public OrderDetailPro(String comName, BigDecimal price, BigDecimal countPric, int comNum, String pic, int comID) {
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
            return "OrderDetailPro{" +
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
