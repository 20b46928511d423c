/*
 * Holds an order's detail: order ID, order number, amount paid, payment style text and a list of
 * Code entries, each with its own ID, code number and amount. Code is a non-static inner class, so
 * every Code instance is tied to the Reasons object it was created through.
 */
package com.dorrivex.xiaobl_android.entitys;

import java.math.BigDecimal;
import java.util.List;

/**
 * @describe 订单详情(查询订单页面点进去)
 */
public class Reasons {
	private int ID; //订单ID	1
	private String OrderNO;  //订单号  201612130928263123
	private BigDecimal PayPrice;  //支付金额
	private String PayStyle;  //支付方式
	/**
	 * Stored by reference; the getter and setter neither copy nor check the list, so null or an
	 * empty list is kept as given.
	 */
	private List<Code> code;

	public Reasons(int ID, String orderNO, BigDecimal payPrice,
			String payStyle, List<Code> code) {
		super();
		this.ID = ID;
		OrderNO = orderNO;
		PayPrice = payPrice;
		PayStyle = payStyle;
		this.code = code;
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
	public String getPayStyle() {
		return PayStyle;
	}

	public void setPayStyle(String payStyle) {
		PayStyle = payStyle;
	}
	public void setOrderNO(String orderNO) {
		OrderNO = orderNO;
	}

	public BigDecimal getPayPrice() {
		return PayPrice;
	}

	public void setPayPrice(BigDecimal payPrice) {
		PayPrice = payPrice;
	}

	public List<Code> getCode() {
		return code;
	}

	public void setCode(List<Code> code) {
		this.code = code;
	}

	/**
	 * PayStyle is printed without quotes while OrderNO is quoted, and the code list is rendered
	 * through each Code.toString.
	 */
	@Override
	public String toString() {
		return "Reasons{ID=" + ID + ", OrderNO='" + OrderNO + "', PayPrice="
				+ PayPrice + ", PayStyle=" + PayStyle + ", code=" + code + "}";
	}

	/**
	 * Being an inner class, it can only be created as outerReasons.new Code(...), and it keeps a
	 * hidden reference to that outer object.
	 */
	public class Code {
		private  int ID;
		private String CodeNO;
		private BigDecimal PayPrice;

		public Code(int iD, String codeNO, BigDecimal payPrice) {
			super();
			ID = iD;
			CodeNO = codeNO;
			PayPrice = payPrice;
		}

		public int getID() {
			return ID;
		}

		public void setID(int iD) {
			ID = iD;
		}

		public String getCodeNO() {
			return CodeNO;
		}

		public void setCodeNO(String codeNO) {
			CodeNO = codeNO;
		}

		public BigDecimal getPayPrice() {
			return PayPrice;
		}

		public void setPayPrice(BigDecimal payPrice) {
			PayPrice = payPrice;
		}

		@Override
		public String toString() {
			return "Code{" +
					"ID=" + ID +
					", CodeNO='" + CodeNO + '\'' +
					", PayPrice=" + PayPrice +
					'}';
		}
	}
}
