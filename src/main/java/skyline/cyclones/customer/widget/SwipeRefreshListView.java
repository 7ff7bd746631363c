/*
 * Wraps the parent's lazy-load list in a SwipeRefreshLayout, so a pull-down gesture starts a
 * header refresh while the list itself keeps only its paging footer. init styles the spinner and
 * turns off the list's own drop-down style. setOnDropDownListener routes the swipe gesture to the
 * stored header listener. Each completion or failure callback runs the parent's handling first and
 * then clears the spinner. setOnDropDownListener needs init to have run, because it uses
 * refreshLayout.
 */
package skyline.cyclones.customer.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import org.lanravio.http.frame.toolbox.DropDownLazyLoadListView;

import skyline.cyclones.customer.R;

/**
 * List view that uses a SwipeRefreshLayout for pull-to-refresh.
 */
public class SwipeRefreshListView extends LazyloadListView {
    private SwipeRefreshLayout refreshLayout;

    public SwipeRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListViewHolder inflateLayout(Context context) {
        // Inflating with this as the root attaches the layout's views to this view; the holder is
        // then found by id inside them.
        return (ListViewHolder) LayoutInflater.from(context).inflate(R.layout.swipe_to_refresh_list_view, this).findViewById(R.id.list_view_holder);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        // refreshLayout stays null until this runs, and every later method here dereferences it.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3, R.color.swipe_color_4);
        refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        refreshLayout.setProgressBackgroundColor(R.color.swipe_background_color);
        // The spinner starts 160 pixels above the top edge and slides down to offset 0, with no
        // scaling.
        refreshLayout.setProgressViewOffset(false, -160, 0);
        getListView().setShowFooterWhenNoMore(true);
        // Disables the list's own pull-down, so the swipe layout handles the pull-down instead.
        getListView().setDropDownStyle(false);
    }

    @Override
    public void onFooterRefreshComplete() {
        super.onFooterRefreshComplete();
        // Stops the spinner once a page load ends, so it does not keep spinning.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onAllFooterRefreshComplete() {
        super.onAllFooterRefreshComplete();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadingFailed(int failedPage) {
        super.onLoadingFailed(failedPage);
        // Clears the spinner on failure too, because no completion callback follows.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void setOnDropDownListener(DropDownLazyLoadListView.OnDropDownListener onHeaderRefreshListener) {
        this.setOnHeaderRefreshListener(onHeaderRefreshListener);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The header listener is read at refresh time, so the one stored at the line above
                // is used.
                getListView().onBottomBegin();
                getOnHeaderRefreshListener().onDropDown(SwipeRefreshListView.this);
            }
        });
    }

    @Override
    public void onDropDownComplete() {
        super.onDropDownComplete();
        refreshLayout.setRefreshing(false);
    }
}
