/*
 * Models an order on the sign-for-goods page: top-level order fields plus a list of OrderAllPro
 * line items. Each item carries a product name, a unit price, a BigDecimal total, a quantity, a
 * picture and a product ID. The outer object keeps the exact list reference it receives, so the
 * caller and this object share one list. getPro hands back that same list, so changes made through
 * it are visible here.
 */
package com.dorrivex.xiaobl_android.entitys;

import java.math.BigDecimal;
import java.util.List;

/**
 * 签收商品页实体对象
 */
public class BrandItemInfo {
    private int ID;
    private String OrderNO;
    private int Status;
    /**
     * freight is kept as a String, unlike the BigDecimal item prices, so any arithmetic on it
     * needs parsing first.
     */
    private String freight;
    private int IsQX;
    private List<OrderAllPro> Pro;

    public BrandItemInfo(int ID, String orderNO, int status, String freight, int isQX,List<OrderAllPro> pro) {
        this.ID = ID;
        OrderNO = orderNO;
        Status = status;
        this.freight = freight;
        IsQX=isQX;
        Pro=pro;
    }

    /**
     * Labels the output OrderAll and includes Pro, whose elements print through
     * OrderAllPro.toString, so one call dumps the order together with its items.
     */
    @Override
    public String toString() {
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
     * Nested as a static class, so a line item can be built without any outer BrandItemInfo
     * instance.
     */
    public static class OrderAllPro {
        private String ComName;
        private BigDecimal Price;
        /**
         * CountPric is stored independently of Price and ComNum. Nothing here computes or checks
         * it, so with Price 2.50 and ComNum 3 the object keeps whatever total the caller passed,
         * not necessarily 7.50.
         */
        private BigDecimal CountPric;
        private int ComNum;
        private String Pic;
        private int ComID;

        /**
         *
         * @param comName 商品名
         */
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
