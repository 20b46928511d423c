/*
 * String checks for blankness, null-tolerant equality and input lengths, plus formatting of money
 * and distance values into display text.
 */
package com.dorrivex.xiaobl_android.utils;

public class StringUtil {
	
	public static boolean isBlank(String str) {
		// Only null and "" count as blank; whitespace such as " " does not.
		return str == null || "".equals(str);
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	//验证密码
	public static boolean isValidPasswordLength(String str) {
		// Accepts lengths 8 to 20 inclusive; a null str throws.
		return (str.length()>=8&&str.length()<=20);
	}

	//验证6位验证法
	public static boolean isCheckNum(String str) {
		return str.length() == 6;
	}

	//验证4位验证法
	public static boolean isCheckNum1(String str) {
		return str.length() == 4;
	}
	
	public static boolean isNotEquals(String o1,String o2){
		return !isEquals(o1, o2);
	}
	
	public static boolean isEquals(String o1,String o2){
		// The same reference, including both null, counts as equal; exactly one null does not.
		if(o1==o2){
			return true;
		}
		if(o1==null||o2==null){
			return false;
		}
		return o1.equals(o2);
	}

	public static String fmtMoney(Object dou){
		String str = "--";
		if(dou != null){
			// Truncates rather than rounds, to at most two decimals without trailing zeros: "12.3456" becomes
			// "12.34", "12.50" becomes "12.5", and "12.05" stays "12.05".
			str = (""+dou).replaceAll("(\\.\\d{0,2}).*","$1").replaceAll("(\\.\\d*?)0+$","$1").replaceAll("\\.$", "");
		}
		return str;
	}

	public static String fmtDistance(Object od){
		String str = "100m内";
		Double dou = 0d;
		if(od!=null){
			// od must be a Double; null counts as 0, and 1500.0 becomes 1.5, so "1.5km".
			dou=(Double)od;
		}
		if(dou < 100){
			//不足100m时保持默认文字
		}else if(dou >= 100 && dou < 1000){
			str = fmtMoney(od)+"m";
		}else {
			str = fmtMoney(dou/1000)+"km";
		}
		return str;
	}
}
