/*
 * Reports whether the device has an active network that is available, using the system
 * ConnectivityManager.
 */
package com.dorrivex.xiaobl_android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	/**
	 * 网络是否可用
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

		// No active network gives false rather than dereferencing null.
		return mNetworkInfo != null ? mNetworkInfo.isAvailable() : false;
	}

}
