/*
 * Stand-in for the jczh framework library the app was built on: a small working replacement
 * holding only what the app calls.
 */
package com.jczh.framework.utils;

import android.content.Context;
import android.widget.Toast;

import com.jczh.framework.BaseApplaction;

/**
 * Short toasts, from the main thread.
 */
public class ToastMaster {

    public static void shortToast(String text) {
        popToast(BaseApplaction.getInstance(), text);
    }

    /**
     * A null context falls back to the application.
     */
    public static void popToast(Context context, String text) {
        Context c = context != null ? context.getApplicationContext() : BaseApplaction.getInstance();
        Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
    }
}
