/*
 * Sends debug lines through android.util.Log under the single tag JHAds, which the tests search.
 */
package com.jh.g;

import android.util.Log;

public class LogUtil {

	public static final String TAG = "JHAds";

	public static void LogDByDebug(String msg) {
		Log.d(TAG, msg);
	}
}
