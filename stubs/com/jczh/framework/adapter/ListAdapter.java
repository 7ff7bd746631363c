/*
 * Stand-in for the jczh framework library the app was built on: a small working replacement
 * holding only what the app calls.
 */
package com.jczh.framework.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The list adapter of the framework, with row inflation and a per-row view cache.
 *
 * @param <T> the row item
 */
public abstract class ListAdapter<T> extends org.lanravio.http.frame.adapter.ListAdapter<T> {

    public ListAdapter(Context context) {
        super(context);
    }

    public View inflatView(int layoutRes) {
        return LayoutInflater.from(mContext).inflate(layoutRes, null);
    }

    /**
     * Finds a child of a row once and keeps it in the row's tag for the next call.
     */
    public static class ViewHolder {

        @SuppressWarnings("unchecked")
        public static <V extends View> V get(View convertView, int id) {
            Object tag = convertView.getTag();
            SparseArray<View> views;
            if (tag instanceof SparseArray) {
                views = (SparseArray<View>) tag;
            } else {
                views = new SparseArray<View>();
                convertView.setTag(views);
            }
            View child = views.get(id);
            if (child == null) {
                child = convertView.findViewById(id);
                views.put(id, child);
            }
            return (V) child;
        }
    }
}
