/*
 * Regular expressions whose capture groups pull numeric IDs out of whole link strings, plus a
 * short tag.
 */
package com.dorrivex.xiaobl_android.base;

public class Bases {
    public static final String MODEL="xmb";
    public static final String  DINNER = "^.*/DinnerDetial\\?ID=(\\d*).*$";
    /**
     * Group 1 captures ID and group 2 captures MerchId; either may be empty.
     */
    public static final String  PROJECT = "^.*productDetial\\?ID=(\\d*)&MerchId=(\\d*).*$";
    public static final String  NAVIGITION="^.*/gatNav\\?ID=(\\d*).*$";
    public static final String  ADDV="^.*/StoreClassify\\?Type=(\\d*).*$";
}
