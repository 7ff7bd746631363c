package org.lanravio.http.frame.toolbox;

import org.lanravio.http.frame.adapter.ListAdapter;

/**
 * A list that loads page after page: it asks its footer listener for the next page and is told
 * how each load ended.
 */
public interface LazyLoadListView {

    interface OnFooterRefreshListener {
        void onRefresh(LazyLoadListView v);
    }

    void setOnFooterRefreshListener(OnFooterRefreshListener l);

    void onFooterRefreshComplete();

    void onAllFooterRefreshComplete();

    void onLoadingFailed(int failedPage);

    void onLoadingStart();

    void reset();

    ListAdapter<?> getListAdapter();
}
