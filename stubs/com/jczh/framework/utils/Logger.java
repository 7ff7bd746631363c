/*
 * Stand-in for the jczh framework library the app was built on: a small working replacement
 * holding only what the app calls.
 */
package com.jczh.framework.utils;

import android.util.Log;

public class Logger {

    private static final String TAG = "jczh";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
