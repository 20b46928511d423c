/*
 * Orders ChooseModel items by their sort key: "@" first, "#" last, and all other keys by
 * String.compareTo.
 */
package com.dorrivex.xiaobl_android.utils;

import com.dorrivex.xiaobl_android.entitys.ChooseModel;

import java.util.Comparator;

/**
 * 用来作为比较函数来使用
 */
public class PinyinComparator implements Comparator<ChooseModel> {

	@Override
	public int compare(ChooseModel o1, ChooseModel o2) {
		if (o1.getSort().equals(o2.getSort())) {
			return 0;
		}
		if (o1.getSort().equals("@")
				|| o2.getSort().equals("#")) {
			return -1;
		} else if (o1.getSort().equals("#")
				|| o2.getSort().equals("@")) {
			return 1;
		} else {
			return o1.getSort().compareTo(o2.getSort());
		}
	}

}
