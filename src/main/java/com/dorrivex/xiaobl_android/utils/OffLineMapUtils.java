/*
 * Builds the offline map cache folder path on external storage.
 */
package com.dorrivex.xiaobl_android.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 离线地图工具类
 */
public class OffLineMapUtils {
	/**
	 * 检测是否有SD卡以及存储卡的状态
	 * @param context
	 * @return
	 */
	public static String getSdCacheDir(Context context) {
		String dir = "";
		// Without mounted external storage the result is an empty string. Otherwise amapsdk and
		// then offlineMap are created one level at a time if absent, and the path is returned with
		// a trailing slash.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File f = new File(Environment.getExternalStorageDirectory(), "amapsdk");
			if (!f.exists()) {
				f.mkdir();
			}
			f = new File(f, "offlineMap");
			if (!f.exists()) {
				f.mkdir();
			}
			dir = f.toString() + "/";
		}
		return dir;
	}

}
