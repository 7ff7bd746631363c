/*
 * Stand-in for the jczh framework library the app was built on: a small working replacement
 * holding only what the app calls.
 */
package com.jczh.framework.utils;

import com.jczh.framework.BaseApplaction;

public class ViewUtils {

    public static int dip2px(float dp) {
        float density = BaseApplaction.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int getDimenPx(int dimenRes) {
        return BaseApplaction.getInstance().getResources().getDimensionPixelSize(dimenRes);
    }
}
