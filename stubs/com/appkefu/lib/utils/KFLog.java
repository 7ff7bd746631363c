// Stand-in for the appkefu customer-service chat SDK (com.appkefu), which no registry serves: its log
// helper, writing to the Android log.
package com.appkefu.lib.utils;

import android.util.Log;

public class KFLog {

	public static void d(String msg) {
		Log.d("KFLog", String.valueOf(msg));
	}
}
