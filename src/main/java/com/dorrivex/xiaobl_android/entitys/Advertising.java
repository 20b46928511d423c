package com.dorrivex.xiaobl_android.entitys;

/**
 * 广告 (/home/Guanggao). Only JsonParserUtil.parserGuanggao names it and nothing reads its
 * values, so it declares no fields.
 */
public class Advertising {
}
