/*
 * Stand-in for the jczh framework library the app was built on: a small working replacement
 * holding only what the app calls.
 */
package com.jczh.framework;

import android.app.Application;

/**
 * The application object, reachable from code that has no Context. The app's own application
 * class extends it.
 */
public class BaseApplaction extends Application {

    private static BaseApplaction instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplaction getInstance() {
        return instance;
    }
}
