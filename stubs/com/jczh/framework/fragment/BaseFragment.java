/*
 * Stand-in for the jczh framework library the app was built on: a small working replacement
 * holding only what the app calls.
 */
package com.jczh.framework.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment built from one layout. onCreateView runs onPreInflate, inflates getContentViewId(),
 * lets a subclass wrap it (wrapContentView), hands the layout to onInflateView, runs onPrepareData
 * and returns the root.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getContentViewId();

    protected void onPreInflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    /**
     * Called with the inflated layout (not the wrapping root).
     */
    public void onInflateView(View contentView) {
    }

    public void onPrepareData() {
    }

    /**
     * Returns the view to show around the content; the content itself by default.
     */
    protected View wrapContentView(LayoutInflater inflater, View contentView) {
        return contentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onPreInflate(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(getContentViewId(), container, false);
        View root = wrapContentView(inflater, contentView);
        onInflateView(contentView);
        onPrepareData();
        return root;
    }
}
