package com.garlevex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports whether the active network is connected; an exception from the lookup is swallowed
 * and yields false, so false means "unknown" as well as "offline".
 */
public class ConnectionHelper {
	public static boolean isNetworkAvailable(Context mContext) {
		boolean isConnected = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager
					.getActiveNetworkInfo();
			if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
				isConnected = true;
			} else {
				isConnected = false;
			}
		} catch (Exception e) {
			
		}
		return isConnected;
	}
}
