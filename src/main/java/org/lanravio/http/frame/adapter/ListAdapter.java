package org.lanravio.http.frame.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An adapter over a list it holds by reference: getList() is that very list, so a caller that
 * changes it calls notifyDataSetChanged() itself. clear() and addAll() notify on their own.
 *
 * @param <T> the row item
 */
public abstract class ListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;

    public ListAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<T> list) {
        mList = list;
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clear() {
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> items) {
        if (mList == null) {
            mList = new ArrayList<T>();
        }
        if (items != null) {
            mList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mList.remove(position);
    }
}
