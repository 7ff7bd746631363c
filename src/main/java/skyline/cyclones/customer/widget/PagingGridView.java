/*
 * Wraps a header-and-footer grid in a pull-to-refresh layout and a state holder, and runs
 * page-by-page loading for it. Scrolling to the last item, or tapping the footer or the holder's
 * retry view, calls the footer refresh listener. The caller then reports back through
 * onFooterRefreshComplete, onAllFooterRefreshComplete or onLoadingFailed. Those calls update the
 * footer text, the isLoading and hasMoreItems flags, and whether the holder shows content, no data
 * or retry. setAdapter must come before any of those three calls, since each reads the adapter's
 * count. Pull-down goes separately to the drop-down listener and ends with onDropDownComplete.
 */
package skyline.cyclones.customer.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jczh.framework.widget.OnRippleCompleteListener;

import org.lanravio.http.frame.adapter.ListAdapter;
import org.lanravio.http.frame.toolbox.DropDownLazyLoadListView;
import org.lanravio.http.frame.toolbox.LazyLoadListView;

import skyline.cyclones.customer.R;

public class PagingGridView extends RelativeLayout implements DropDownLazyLoadListView {


    /**
     * Notified from onLoadingFailed with the page number the caller passed in, after the footer
     * has switched to the failed text.
     */
    public interface LoadingFaildListener {
        public void onLoadingFailed(int faildPage);
    }

    /**
     * Called from onAllFooterRefreshComplete with the current adapter, before the holder switches
     * to content or no data.
     */
    public interface OnFooterCompleteListener {
        public void onFooterComplere(ListAdapter<?> adapter);
    }

    private GridViewWithHeaderAndFooter mGridView;

    private Button footerButton;
    private ProgressBar footerProgressBar;
    private String footerDefaultText;
    private String footerLoadingText;
    private String footerNoMoreText;
    private String footerFailedText;
    /**
     * False stops scroll-triggered loads, and makes both retry paths skip the listener unless
     * shouldRetryRefresh is set.
     */
    private boolean hasMoreItems;
    /**
     * Guards the scroll trigger so one page request is in flight at a time; the complete and
     * failed callbacks clear it.
     */
    private boolean isLoading;
    private LoadingFaildListener loadingFaildListener;
    private ListAdapter<?> mAdapter;
    private ListViewHolder mHolder;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Set only when a load fails while the adapter is empty. It lets a retry call the listener
     * even with hasMoreItems false, and either complete callback clears it.
     */
    private boolean shouldRetryRefresh;
    protected OnFooterCompleteListener onFooterCompleteListener;
    protected LazyLoadListView.OnFooterRefreshListener onFooterRefreshListener;
    private OnRippleCompleteListener retryRippleListener = new OnRippleCompleteListener() {
        @Override
        public void onComplete(View view) {
            // Retries when a listener is set and more pages remain or the first load failed with
            // nothing shown. Otherwise it marks the list complete. A retry from the empty state
            // also switches the holder to loading.
            if (PagingGridView.this.onFooterRefreshListener != null && (PagingGridView.this.hasMoreItems || PagingGridView.this.shouldRetryRefresh)) {
                PagingGridView.this.onFooterRefreshListener.onRefresh(PagingGridView.this);
                if (PagingGridView.this.shouldRetryRefresh) {
                    PagingGridView.this.showLoading();
                }

            } else {
                PagingGridView.this.onAllFooterRefreshComplete();
            }
        }
    };
    private View.OnClickListener retryClick = new View.OnClickListener() {
        // Footer button counterpart of retryRippleListener, with the same conditions.
        // setHasMoreItems(true) and setLoadingFail enable the button, while the loading and
        // no-more states disable it.
        public void onClick(View v) {
            if (PagingGridView.this.onFooterRefreshListener != null && (PagingGridView.this.hasMoreItems || PagingGridView.this.shouldRetryRefresh)) {
                PagingGridView.this.onFooterRefreshListener.onRefresh(PagingGridView.this);
                if (PagingGridView.this.shouldRetryRefresh)
                    PagingGridView.this.showLoading();
            } else {
                PagingGridView.this.onAllFooterRefreshComplete();
            }
        }
    };
    private ViewGroup loadinView;

    public PagingGridView(Context context) {
        super(context);
        init(context);
    }

    public PagingGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public PagingGridView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    /**
     * Subclasses may inflate another layout, but init still looks up refresh_layout and grid_view
     * in this view, so the replacement must contain both ids and return a ListViewHolder.
     */
    protected ListViewHolder inflateLayout(Context context) {
        return (ListViewHolder) LayoutInflater.from(context).inflate(R.layout.paging_grid_view, this).findViewById(R.id.list_view_holder);
    }

    /**
     * Runs from every constructor. The footer is inflated without attaching (false) because the
     * grid itself adds it as its footer view.
     */
    protected void init(Context context) {
        mHolder = inflateLayout(context);
        mRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.setColorSchemeResources(R.color.swipe_color_1,
                R.color.swipe_color_2,
                R.color.swipe_color_3,
                R.color.swipe_color_4);
        mRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mRefreshLayout.setProgressBackgroundColor(R.color.swipe_background_color);
        // The spinner starts 160 px above the top and comes to rest at the top edge when pulled.
        mRefreshLayout.setProgressViewOffset(false, -160, 0);
        mGridView = (GridViewWithHeaderAndFooter) findViewById(R.id.grid_view);
        isLoading = false;
        loadinView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.drop_down_list_footer,
                this, false);
        footerButton = (Button) loadinView.findViewById(R.id.drop_down_list_footer_button);
        footerProgressBar = (ProgressBar) loadinView
                .findViewById(R.id.drop_down_list_footer_progress_bar);
        footerButton.setOnClickListener(this.retryClick);
        mGridView.addFooterView(loadinView);

        footerDefaultText = context.getString(R.string.drop_down_list_footer_default_text);
        footerLoadingText = context.getString(R.string.drop_down_list_footer_loading_text);
        footerNoMoreText = context.getString(R.string.drop_down_list_footer_no_more_text);
        footerFailedText = context.getString(R.string.load_faild);

        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0) {
                    // Example: first visible 10 and 6 visible give 16; with 16 items in total the
                    // end is reached and one request is made.
                    int lastVisibleItem = firstVisibleItem + visibleItemCount;
                    if (!PagingGridView.this.isLoading && PagingGridView.this.hasMoreItems
                            && (lastVisibleItem == totalItemCount)
                            && (PagingGridView.this.onFooterRefreshListener != null)) {
                        // Set before calling the listener so that scroll events arriving during
                        // the request do not call it again.
                        PagingGridView.this.isLoading = true;
                        PagingGridView.this.onFooterRefreshListener.onRefresh(PagingGridView.this);
                    }
                }

            }
        });
        mHolder.setRetryListener(this.retryRippleListener);
    }

    public boolean isLoading() {
        return this.isLoading;
    }

    /**
     * Passing false only clears the flag; the footer keeps its text until setHasMoreItems or
     * setLoadingFail changes it.
     */
    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
        if (isLoading) {
            footerProgressBar.setVisibility(VISIBLE);
            footerButton.setText(footerLoadingText);
            footerButton.setEnabled(false);
        }
    }

    /**
     * False shows the no-more text with the button disabled; true puts back the default text with
     * the button enabled.
     */
    public void setHasMoreItems(boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
        if (this.hasMoreItems == false) {
            footerProgressBar.setVisibility(GONE);
            footerButton.setText(footerNoMoreText);
            footerButton.setEnabled(false);
        } else {
            footerProgressBar.setVisibility(GONE);
            footerButton.setText(footerDefaultText);
            footerButton.setEnabled(true);
        }
    }

    /**
     * Leaves isLoading and hasMoreItems as they are; the enabled button lets the user retry the
     * page by tapping it.
     */
    public void setLoadingFail() {
        footerProgressBar.setVisibility(GONE);
        footerButton.setText(footerFailedText);
        footerButton.setEnabled(true);
    }

    public boolean hasMoreItems() {
        return this.hasMoreItems;
    }

    @Override
    public void setOnFooterRefreshListener(LazyLoadListView.OnFooterRefreshListener footerRefreshListener) {
        onFooterRefreshListener = footerRefreshListener;
    }

    @Override
    public void onFooterRefreshComplete() {
        // Assumes more pages may follow: the footer returns to the default text, and scrolling to
        // the end can request again.
        setHasMoreItems(true);
        setIsLoading(false);
        mRefreshLayout.setRefreshing(false);
        if (mAdapter.getCount() == 0) {
            showNoData();
            // Clearing shouldRetryRefresh here means a later retry once more needs hasMoreItems to
            // be true.
            shouldRetryRefresh = false;
        } else if (mAdapter.getCount() > 0) {
            showContent();
            shouldRetryRefresh = false;
        }
    }

    public void setOnFooterCompleteListener(OnFooterCompleteListener onFooterCompleteListener) {
        this.onFooterCompleteListener = onFooterCompleteListener;
    }

    @Override
    public void onAllFooterRefreshComplete() {
        // Marks the end of the data: the footer shows the no-more text, and the scroll trigger and
        // both retry paths stop calling the listener until setHasMoreItems(true) or reset.
        setHasMoreItems(false);
        setIsLoading(false);
        mRefreshLayout.setRefreshing(false);
        if (this.onFooterCompleteListener != null) {
            this.onFooterCompleteListener.onFooterComplere(mAdapter);
        }
        if (this.mAdapter.getCount() == 0) {
            showNoData();
        } else {
            showContent();
        }
        shouldRetryRefresh = false;
    }


    public LoadingFaildListener getLoadingFaildListener() {
        return loadingFaildListener;
    }

    public void setLoadingFaildListener(
            LoadingFaildListener loadingFaildListener) {
        this.loadingFaildListener = loadingFaildListener;
    }

    @Override
    public void onLoadingFailed(int faildPage) {
        // The footer ends in the failed state with its button enabled, so a tap on it retries
        // through retryClick.
        setIsLoading(false);
        setLoadingFail();
        if (loadingFaildListener != null) {
            loadingFaildListener.onLoadingFailed(faildPage);
        }
        // Only a failure with nothing shown replaces the grid with the retry view; with items
        // already shown, the footer alone reports the failure.
        if (mAdapter.getCount() == 0) {
            showRetry();
            shouldRetryRefresh = true;
        }
    }

    public void setNoDataTipsText(String text) {
        mHolder.setNoDataText(text);
    }

    public void setAdapter(ListAdapter<?> adapter) {
        // The grid uses the adapter for display, and mAdapter is kept for the count checks in the
        // completion and failure callbacks.
        mGridView.setAdapter(adapter);
        mAdapter = adapter;
    }

    @Override
    public ListAdapter<?> getListAdapter() {
        return mAdapter;
    }

    @Override
    public void reset() {
        // Prepares for a fresh load: the footer shows the loading text with the button disabled,
        // and the scroll trigger stays blocked until a completion or failure callback clears
        // isLoading.
        setHasMoreItems(true);
        setIsLoading(true);
    }


    public void addHeaderView(View view) {
        mGridView.addHeaderView(view);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mGridView.setOnItemClickListener(onItemClickListener);
    }

    public void setNumColumns(int columnNum) {
        mGridView.setNumColumns(columnNum);
    }

    public void setHorizontalSpacing(int hSpaceSize) {
        mGridView.setHorizontalSpacing(hSpaceSize);
    }

    public void setVerticalSpacing(int vSpaceSize) {
        mGridView.setVerticalSpacing(vSpaceSize);
    }

    @Override
    public void onLoadingStart() {
        // Shows the holder's loading state for a first load; unlike reset, it leaves hasMoreItems
        // unchanged.
        mHolder.showLoading();
        setIsLoading(true);
    }

    public void showContent() {
        mHolder.showContent();
    }

    public void showNoData() {
        mHolder.showNoData();
    }

    private void showLoading() {
        // Used by the retry paths when retrying from the empty state, so the holder leaves the
        // retry view.
        mHolder.showLoading();
        setIsLoading(true);
    }

    private void showRetry() {
        mHolder.showRetry();
    }

    @Override
    public void setOnDropDownListener(final OnDropDownListener dropDownListener) {
        // Each call replaces the refresh layout's listener, so only the latest drop-down listener
        // is kept; the callback passes this view back.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                dropDownListener.onDropDown(PagingGridView.this);
            }
        });
    }

    @Override
    public void onDropDownComplete() {
        // Stops the pull-down spinner only; the footer, the flags and the holder state are left to
        // the footer callbacks.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setDropDownEnable(boolean enable) {
    }

    public void setOnItemLongClickListener(
            AdapterView.OnItemLongClickListener onItemLongClickListener) {
        // A null listener is ignored, so a listener set earlier stays in place.
        if (onItemLongClickListener != null) {
            mGridView.setOnItemLongClickListener(onItemLongClickListener);
        }
    }
}
