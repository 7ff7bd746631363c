/*
 * Stand-in for the jczh framework library the app was built on: a small working replacement
 * holding only what the app calls.
 */
package com.jczh.framework.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.android.volley.HttpError;

public class Utils {

    /**
     * Text to show the user for a failed request.
     */
    public static String parseReason(HttpError error) {
        if (error == null || TextUtils.isEmpty(error.getMessage())) {
            return "网络异常，请稍后重试";
        }
        return error.getMessage();
    }

    /**
     * True when any of the views holds no text (spaces alone count as none).
     */
    public static boolean hasEmpty(TextView... views) {
        for (TextView v : views) {
            if (v == null || TextUtils.isEmpty(v.getText().toString().trim())) {
                return true;
            }
        }
        return false;
    }
}
