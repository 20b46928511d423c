package com.dorrivex.xiaobl_android.utils;

import com.dorrivex.xiaobl_android.base.Bases;

import java.util.regex.Pattern;

/**
 * 正则匹配
 * isPhone checks a mainland mobile number; the other checks match the app-link patterns held in
 * Bases against the whole URL.
 */
public class MatchUtil {
    /**
     * 大陆手机号：1开头，第二位3-9，共11位
     */
    private static final String PHONE = "^1[3-9]\\d{9}$";

    private static boolean matches(String regex, String str) {
        return str != null && Pattern.matches(regex, str);
    }

    public static boolean isPhone(String mobile) {
        return matches(PHONE, mobile);
    }

    /**
     * 店铺(订桌)详情，如 .../DinnerDetial?ID=5
     */
    public static boolean isDinner(String url) {
        return matches(Bases.DINNER, url);
    }

    /**
     * 商品详情，如 ...productDetial?ID=1&MerchId=2
     */
    public static boolean isProject(String url) {
        return matches(Bases.PROJECT, url);
    }

    /**
     * 首页导航，如 .../gatNav?ID=7
     */
    public static boolean isNav(String url) {
        return matches(Bases.NAVIGITION, url);
    }

    /**
     * 分类类型，如 .../StoreClassify?Type=3
     */
    public static boolean isStoreClassify(String url) {
        return matches(Bases.ADDV, url);
    }
}
