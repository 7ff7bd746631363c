/*
 * Stand-in for the jczh framework library the app was built on: a small working replacement
 * holding only what the app calls.
 */
package com.jczh.framework.widget;

import android.view.View;

/**
 * Told when a ripple view has been clicked; v is that view.
 */
public interface OnRippleCompleteListener {
    void onComplete(View v);
}
