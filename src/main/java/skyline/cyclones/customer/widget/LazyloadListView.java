/*
 * Wraps a DropDownListView in a ListViewHolder and drives the holder's pages from the paging
 * callbacks of DropDownLazyLoadListView. onLoadingStart shows the loading page while the list is
 * empty. The footer-complete callbacks pick the no-data or content page by adapter count, and
 * onLoadingFailed picks the retry page or marks the footer as failed. Reload requests from the
 * retry button and from a footer tap both go through onRefresh to the footer-refresh listener.
 * Scroll callbacks become up or down events, with the last visible position, for
 * OnScrollPortraitListener.
 */
package skyline.cyclones.customer.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.jczh.framework.widget.OnRippleCompleteListener;

import org.lanravio.http.frame.adapter.ListAdapter;
import org.lanravio.http.frame.toolbox.DropDownLazyLoadListView;
import org.lanravio.http.frame.toolbox.LazyLoadListView;

import skyline.cyclones.customer.R;

public class LazyloadListView extends FrameLayout implements DropDownLazyLoadListView {

    private OnRippleCompleteListener onRetryClick = new OnRippleCompleteListener() {
        @Override
        public void onComplete(View v) {
            // The loading page shows only when the empty view is enabled, but the reload is
            // requested either way.
            if (mEmptyViewEnable)
                showLoading();
            onRefresh();
        }
    };

    public interface OnScrollPortraitListener {
        void scrollUp(int lastItem);

        void scrollDown(int lastItem);

        void scrollStateChange(int scrollState, boolean scrollUp);

    }

    /**
     * First visible item seen by the last scroll callback.
     */
    private int mListViewFirstItem = 0;
    /**
     * Screen Y of the tracked child at the last scroll callback.
     */
    private int mScreenY = 0;
    private boolean mIsScrollToUp = false;

    private ListAdapter<?> mAdapter;
    private ListViewHolder mHolder;
    private LazyLoadListView.OnFooterRefreshListener mFooterRefreshListener;
    private DropDownLazyLoadListView.OnDropDownListener onHeaderRefreshListener;
    private DropDownListView mListView;
    private boolean mEmptyViewEnable = true;
    private LoadingFaildListener loadingFaildListener;
    private OnScrollPortraitListener onScrollPortraitListener;
    private int footerState;
    private View.OnClickListener retryListner;

    /**
     * Direction from the latest onScroll, passed along with scroll-state changes.
     */
    private boolean scrollUp;

    public LazyloadListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    protected ListViewHolder inflateLayout(Context context) {
        return (ListViewHolder) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_list_view, this).findViewById(R.id.list_view_holder);
    }

    public void setRetryListener(OnRippleCompleteListener listener) {
        mHolder.setRetryListener(listener);
    }

    protected void init(Context context, AttributeSet attrs) {
        // inflateLayout attaches the layout to this view, so the list can be found only after it.
        mHolder = inflateLayout(context);
        mListView = (DropDownListView) findViewById(R.id.list_view);
        // By default no footer is shown once there are no more pages.
        mListView.setShowFooterWhenNoMore(false);
        mListView.setFooterNoMoreText(getResources().getString(R.string.drop_down_list_footer_no_more_text));
        mListView.setOnScrollListener(scrollListener);


        // This is the built-in retry handler; setRetryListener replaces it.
        mHolder.setRetryListener(onRetryClick);

        mListView.setOnBottomListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a failed page load, the footer is put back into its loading state before
                // the reload is requested.
                if (mListView.isOnBottomFailed())
                    mListView.onBottomBegin();
                onRefresh();
            }
        });
    }

    public void setAdapter(ListAdapter<?> adapter) {
        mAdapter = adapter;
        mListView.setAdapter(mAdapter);
    }

    public void disableEmptyView() {
        mEmptyViewEnable = false;
    }

    public void enableEmptyView() {
        mEmptyViewEnable = true;
    }

    @Override
    public void setOnFooterRefreshListener(LazyLoadListView.OnFooterRefreshListener listener) {
        mFooterRefreshListener = listener;
    }

    private void onRefresh() {
        if (mFooterRefreshListener != null) {
            mFooterRefreshListener.onRefresh(this);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mListView.setOnScrollListener(listener);
    }

    @Override
    public void onFooterRefreshComplete() {
        mListView.onBottomComplete();
        // setAdapter must have been called first, since the page choice reads the adapter's count.
        if (mAdapter.getCount() == 0 && mEmptyViewEnable)
            showNoData();
        else
            showContent();
    }

    public void showContent() {
        mHolder.showContent();
    }

    public void setErrorPrompt( int resId) {
        mHolder.setErrorPrompt(resId);
    }

    public void showNoData() {
        mHolder.showNoData();
    }

    public void setNoDataText(String noDataText) {
        mHolder.setNoDataText(noDataText);
    }

    public void showLoading() {
        mHolder.showLoading();
    }

    public void showRetry() {
        mHolder.showRetry();
    }


    @Override
    public void onAllFooterRefreshComplete() {
        // Also turns off further paging; reset turns it back on.
        mListView.setHasMore(false);
        mListView.onBottomComplete();
        if (mAdapter.getCount() == 0 && mEmptyViewEnable)
            showNoData();
        else
            showContent();
    }

    @Override
    public ListAdapter<?> getListAdapter() {
        return mAdapter;
    }

    @Override
    public void reset() {
        mListView.setHasMore(true);
    }

    @Override
    public void onLoadingFailed(int failedPage) {
        // An empty list shows the retry page. Otherwise the loaded items stay, and the footer
        // shows the failure only while more pages are expected.
        if (mAdapter.getCount() == 0 && mEmptyViewEnable)
            showRetry();
        else {
            showContent();
            if (mListView.isHasMore())
                mListView.onBottomLoadingFailed();
        }

        // The listener is told the failed page in both branches.
        if (loadingFaildListener != null)
            loadingFaildListener.onLoadingFailed(failedPage);
    }

    public void setSelection(int position) {
        mListView.setSelection(position);
    }

    /**
     * Same footer handling as onAllFooterRefreshComplete, without changing the page.
     */
    public void hideFooterView() {
        mListView.setHasMore(false);
        mListView.onBottomComplete();
    }

    public void setShowFooterWhenNoMore(boolean isShowFooterWhenNoMore) {
        mListView.setShowFooterWhenNoMore(isShowFooterWhenNoMore);
    }


    public void setLoadingFaildListener(LoadingFaildListener loadingFaildListener) {
        this.loadingFaildListener = loadingFaildListener;
    }

    public interface LoadingFaildListener {
        void onLoadingFailed(int faildPagedId);
    }

    @Override
    public void onLoadingStart() {

        // A null adapter counts as empty here, so a first load can show the loading page before
        // setAdapter.
        if (mEmptyViewEnable && (mAdapter == null || mAdapter.isEmpty()))
            showLoading();
    }

    @Override
    public void setOnDropDownListener(DropDownLazyLoadListView.OnDropDownListener onHeaderRefreshListener) {
        setOnHeaderRefreshListener(onHeaderRefreshListener);
        mListView.setOnDropDownListener(new DropDownListView.OnDropDownListener() {
            @Override
            public void onDropDown() {
                mListView.onBottomBegin();
                LazyloadListView.this.onHeaderRefreshListener.onDropDown(LazyloadListView.this);
            }
        });
    }

    protected void setOnHeaderRefreshListener(DropDownLazyLoadListView.OnDropDownListener onHeaderRefreshListener) {
        this.onHeaderRefreshListener = onHeaderRefreshListener;
    }

    protected DropDownLazyLoadListView.OnDropDownListener getOnHeaderRefreshListener() {
        return onHeaderRefreshListener;
    }

    @Override
    public void onDropDownComplete() {
        mListView.onDropDownComplete();
    }

    @Override
    public void setDropDownEnable(boolean refreshable) {
        mListView.setDropDownStyle(refreshable);
    }

    public void setLoadingMoreEnable(boolean loadingMoreEnable) {
        mListView.setOnBottomStyle(loadingMoreEnable);
    }

    public void setDivider(Drawable divider) {
        mListView.setDivider(divider);
    }

    public void setDividerHeight(int height) {
        mListView.setDividerHeight(height);
    }

    /**
     * The one-argument form also disables the empty view, so the header stays visible instead of a
     * loading, retry or no-data page.
     */
    public void addHeaderView(View headerView) {
        addHeaderView(headerView, true);
    }

    public void removeFooterView() {
        mListView.removeFooterView();
    }

    public void addHeaderView(View headerView, boolean disableEmptyView) {
        if (disableEmptyView)
            disableEmptyView();
        // Adding a header turns off pull-down refresh.
        mListView.setDropDownStyle(false);
        mListView.addHeaderView(headerView);
    }

    public DropDownListView getListView() {
        return mListView;
    }

    public void enableFooterPadding() {
        mListView.enableSpace();

    }

    public void enableRetryInNoData(boolean retryInNoData) {
        mHolder.enableRetryInNoData(retryInNoData);
    }

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Reports the direction recorded by the latest onScroll together with the new state.
            if (onScrollPortraitListener != null)
                onScrollPortraitListener.scrollStateChange(scrollState, scrollUp);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mListView.getChildCount() > 0) {
                // true when the content moved up since the last callback
                boolean scrollToTop = false;
                int count = mListView.getChildCount();
                // getChildAt indexes visible children, not adapter positions, so a position at or
                // past the child count is clamped to the last child. For example, firstVisibleItem
                // 12 with 6 children reads child 5.
                int positionCheck = (firstVisibleItem>=count) ? (count-1) : firstVisibleItem;
                View childAt = mListView.getChildAt(positionCheck);
                int[] location = new int[2];
                childAt.getLocationOnScreen(location);
                // When the first visible item changes, the direction comes from its index alone,
                // and the Y baseline restarts from the new child.
                if (firstVisibleItem != mListViewFirstItem) {
                    scrollToTop = firstVisibleItem > mListViewFirstItem;
                    mListViewFirstItem = firstVisibleItem;
                    mScreenY = location[1];
                } else {
                    // With the same first item, a smaller screen Y means the content moved up.
                    if (mScreenY > location[1]) {
                        scrollToTop = true;
                    } else if (mScreenY < location[1]) {
                        scrollToTop = false;
                    } else if ((firstVisibleItem + visibleItemCount) == totalItemCount && visibleItemCount != totalItemCount) {
                        scrollToTop = true;
                    }
                    mScreenY = location[1];
                }

                if (onScrollPortraitListener != null) {
                    // mIsScrollToUp is not assigned in this class and holds false, so upward
                    // movement calls scrollUp and anything else calls scrollDown. The argument is
                    // the last visible position; for example, first 10 with 5 visible gives 14.
                    if (mIsScrollToUp != scrollToTop) {
                        scrollUp = true;
                        onScrollPortraitListener.scrollUp(firstVisibleItem + visibleItemCount - 1);
                    } else {
                        scrollUp = false;
                        onScrollPortraitListener.scrollDown(firstVisibleItem + visibleItemCount - 1);
                    }
                }
            }

        }
    };

    public void setOnScrollPortraitListener(OnScrollPortraitListener onScrollPortraitListener) {
        this.onScrollPortraitListener = onScrollPortraitListener;
    }
}
