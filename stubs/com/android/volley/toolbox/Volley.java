/*
 * Stand-in for the Volley fork the app was built on: a small working replacement holding only what
 * the app calls.
 */
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley {

    /**
     * Returns a started queue.
     */
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
