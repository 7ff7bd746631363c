/*
 * A ListView that adds its own header row and footer row when it is built. onTouchEvent tracks a
 * drag that starts at the top of the list, grows the header by half the finger's travel, and moves
 * it through the pull, release and refreshing states. Letting go in the release state calls the
 * drop-down listener, and onDropDownComplete folds the header away again. The footer's look
 * follows from hasMore, isOnBottomLoading and isOnBottomFailed through updateFooter, and callers
 * report a page request's progress with onBottomBegin, onBottomComplete or onBottomLoadingFailed.
 * The list is its own scroll listener; scroll events reach a caller's listener only after the
 * end-of-list check.
 */
package skyline.cyclones.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import skyline.cyclones.customer.R;

/**
 * ListView with an optional pull-down header (drag the top of the list down and release to
 * refresh) and a footer for paging. The footer shows "load more", loading, failed or no-more; a tap
 * on it, or scrolling to the end of the list while more pages exist, calls the bottom listener.
 */
public class DropDownListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Called once for each pull let go in the release state. The header keeps showing the refresh
     * until onDropDownComplete.
     */
    public interface OnDropDownListener {
        void onDropDown();
    }

    /**
     * RESET has height 0. PULL and RELEASE follow the finger. REFRESHING stays at the full header
     * height and blocks new pulls.
     */
    private static final int HEADER_RESET = 0;
    private static final int HEADER_PULL = 1;
    private static final int HEADER_RELEASE = 2;
    private static final int HEADER_REFRESHING = 3;

    /**
     * The header moves half as far as the finger.
     */
    private static final float PULL_RATE = 0.5f;

    /**
     * init adds both header and footer, so both styles start on; the setters add or remove the
     * views to match.
     */
    private boolean isDropDownStyle = true;
    private boolean isOnBottomStyle = true;
    private boolean hasMore = true;
    private boolean isShowFooterWhenNoMore = false;
    private boolean isOnBottomLoading = false;
    private boolean isOnBottomFailed = false;

    private OnDropDownListener onDropDownListener;
    private View.OnClickListener onBottomListener;
    private AbsListView.OnScrollListener onScrollListener;

    private LinearLayout headerLayout;
    private ProgressBar headerProgressBar;
    private TextView headerText;
    /**
     * The full header height while refreshing. It is also the scaled pull needed to reach the
     * release state, and the footer's minimum height.
     */
    private int headerHeight;
    private int headerState = HEADER_RESET;
    /**
     * -1 means this gesture has not yet touched down, or moved, while the list was at its top.
     */
    private float pullStartY = -1;
    /**
     * True once the header has been dragged open in the current gesture; it stays true until the
     * finger lifts.
     */
    private boolean pulling;

    private LinearLayout footerLayout;
    private LinearLayout footerContent;
    private ProgressBar footerProgressBar;
    private TextView footerText;
    private String footerNoMoreText;

    public DropDownListView(Context context) {
        super(context);
        init(context);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // 50 dp, for example 100 px at density 2.
        headerHeight = dp(50);
        headerLayout = new LinearLayout(context);
        headerLayout.setGravity(Gravity.CENTER);
        headerProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerProgressBar.setVisibility(GONE);
        headerLayout.addView(headerProgressBar);
        headerText = new TextView(context);
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        headerText.setPadding(dp(8), 0, 0, 0);
        headerLayout.addView(headerText);
        // Gives the header list layout params of height 0 before it is added, so the list first
        // looks ordinary.
        setHeaderHeight(0);
        // Not selectable, so the header never counts as a clickable list item.
        addHeaderView(headerLayout, null, false);

        footerLayout = new LinearLayout(context);
        footerContent = new LinearLayout(context);
        footerContent.setGravity(Gravity.CENTER);
        footerContent.setMinimumHeight(headerHeight);
        footerProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerProgressBar.setVisibility(GONE);
        footerContent.addView(footerProgressBar);
        footerText = new TextView(context);
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footerText.setPadding(dp(8), 0, 0, 0);
        footerContent.addView(footerText);
        // The content sits inside footerLayout, so hiding the content collapses the footer while
        // the footer view stays in the list with any padding from enableSpace.
        footerLayout.addView(footerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // A tap asks for the next page through onBottom. onBottom ignores it while loading, when
        // there is no more, or when no listener is set.
        footerContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBottom();
            }
        });
        footerNoMoreText = context.getString(R.string.drop_down_list_footer_no_more_text);
        addFooterView(footerLayout, null, false);
        updateFooter();

        // Calls super because this class's own setOnScrollListener only stores the caller's
        // listener.
        super.setOnScrollListener(this);
    }

    private int dp(float value) {
        // The cast rounds the pixel value down.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- pull-down header

    public void setOnDropDownListener(OnDropDownListener onDropDownListener) {
        this.onDropDownListener = onDropDownListener;
    }

    /**
     * Turns the pull-down header on or off.
     */
    public void setDropDownStyle(boolean isDropDownStyle) {
        // Returns when nothing changes, so the header is never added twice.
        if (this.isDropDownStyle == isDropDownStyle) {
            return;
        }
        this.isDropDownStyle = isDropDownStyle;
        if (isDropDownStyle) {
            addHeaderView(headerLayout, null, false);
        } else {
            removeHeaderView(headerLayout);
            // Folds the header so it starts closed if it is added back later.
            setHeaderState(HEADER_RESET);
        }
    }

    /**
     * Ends a refresh started by pulling down and folds the header away.
     */
    public void onDropDownComplete() {
        setHeaderState(HEADER_RESET);
    }

    private void setHeaderHeight(int height) {
        // The list keeps its own data in the header's layout params, so only the height changes.
        ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
        // The first call, from init, finds no params and creates them.
        if (params == null) {
            headerLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Math.max(height, 0)));
        } else {
            params.height = Math.max(height, 0);
            headerLayout.requestLayout();
        }
    }

    /**
     * RESET and REFRESHING set the height themselves. PULL and RELEASE leave it to onTouchEvent,
     * which sets it on each move.
     */
    private void setHeaderState(int state) {
        headerState = state;
        switch (state) {
            case HEADER_RESET:
                setHeaderHeight(0);
                headerProgressBar.setVisibility(GONE);
                break;
            case HEADER_PULL:
                headerText.setText("下拉刷新");
                headerProgressBar.setVisibility(GONE);
                break;
            case HEADER_RELEASE:
                headerText.setText("松开刷新");
                headerProgressBar.setVisibility(GONE);
                break;
            case HEADER_REFRESHING:
                setHeaderHeight(headerHeight);
                headerText.setText("正在刷新…");
                headerProgressBar.setVisibility(VISIBLE);
                break;
        }
    }

    private boolean isAtTop() {
        // The header's position is visible and the first child is not above the top padding; an
        // empty list also counts as at the top.
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With the header off, or a refresh running, every gesture goes straight to the ListView,
        // so no pull can start.
        if (!isDropDownStyle || headerState == HEADER_REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull counts from where the finger touched down, but only if the list was then
                // at its top.
                pullStartY = isAtTop() ? ev.getY() : -1;
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture that began mid-list starts measuring once the list scrolls back to its
                // top.
                if (pullStartY < 0) {
                    if (isAtTop()) {
                        pullStartY = ev.getY();
                    }
                    break;
                }
                // For example, with a header height of 100 px, a finger 150 px below the start
                // gives 75 (PULL), and 200 px gives 100 (RELEASE).
                int pulled = (int) ((ev.getY() - pullStartY) * PULL_RATE);
                if (pulled > 0) {
                    if (!pulling) {
                        // The list itself gives up this gesture (no tap, no long press).
                        pulling = true;
                        // A copy of this event marked as a cancel, recycled once the list has seen
                        // it.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    setHeaderHeight(pulled);
                    setHeaderState(pulled >= headerHeight ? HEADER_RELEASE : HEADER_PULL);
                    return true;
                }
                // Dragged back above the start after opening: the header folds, but the gesture
                // stays consumed, so the list does not scroll until the finger lifts.
                if (pulling) {
                    setHeaderState(HEADER_RESET);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The next gesture must find its start point again.
                pullStartY = -1;
                if (pulling) {
                    pulling = false;
                    // In the release state with no listener, the header simply folds back.
                    if (headerState == HEADER_RELEASE && onDropDownListener != null) {
                        setHeaderState(HEADER_REFRESHING);
                        // The state is set first, so the listener may call onDropDownComplete
                        // straight away and the header folds.
                        onDropDownListener.onDropDown();
                    } else {
                        setHeaderState(HEADER_RESET);
                    }
                    return true;
                }
                break;
        }
        // Ordinary moves and taps, with no pull under way, reach the ListView here.
        return super.onTouchEvent(ev);
    }

    // ---------------------------------------------------------------- paging footer

    public void setOnBottomListener(View.OnClickListener onBottomListener) {
        this.onBottomListener = onBottomListener;
    }

    /**
     * Turns the paging footer on or off.
     */
    public void setOnBottomStyle(boolean isOnBottomStyle) {
        // Returns when nothing changes, so the footer is never added twice.
        if (this.isOnBottomStyle == isOnBottomStyle) {
            return;
        }
        this.isOnBottomStyle = isOnBottomStyle;
        if (isOnBottomStyle) {
            addFooterView(footerLayout, null, false);
        } else {
            // With the style off, onBottom also stops calling the listener.
            removeFooterView(footerLayout);
        }
    }

    /**
     * Takes the paging footer off the list.
     */
    public void removeFooterView() {
        // Same as setOnBottomStyle(false); setOnBottomStyle(true) puts the footer back.
        setOnBottomStyle(false);
    }

    public void setHasMore(boolean hasMore) {
        // False switches the footer to its no-more state and stops further page requests.
        this.hasMore = hasMore;
        updateFooter();
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setShowFooterWhenNoMore(boolean isShowFooterWhenNoMore) {
        // Affects only the no-more state, which shows the footer when this is true and hides it
        // otherwise.
        this.isShowFooterWhenNoMore = isShowFooterWhenNoMore;
        updateFooter();
    }

    public void setFooterNoMoreText(String footerNoMoreText) {
        this.footerNoMoreText = footerNoMoreText;
        updateFooter();
    }

    /**
     * Puts the footer in its loading state.
     */
    public void onBottomBegin() {
        // The footer stops taking taps while loading, so repeated taps make no extra requests.
        isOnBottomLoading = true;
        isOnBottomFailed = false;
        updateFooter();
    }

    /**
     * A page has arrived: the footer offers the next one, or shows that there is no more.
     */
    public void onBottomComplete() {
        // Whether the footer offers the next page or shows no-more depends on hasMore, which is
        // set separately with setHasMore.
        isOnBottomLoading = false;
        isOnBottomFailed = false;
        updateFooter();
    }

    /**
     * A page failed: the footer offers a retry.
     */
    public void onBottomLoadingFailed() {
        // After this, scrolling to the end does not request again; only a tap on the footer does.
        isOnBottomLoading = false;
        isOnBottomFailed = true;
        updateFooter();
    }

    public boolean isOnBottomFailed() {
        return isOnBottomFailed;
    }

    /**
     * Leaves extra room below the footer, so the last row is not covered by views floating over
     * the bottom of the list.
     */
    public void enableSpace() {
        // Padding on footerLayout rather than footerContent, so the 60 dp stays even when the
        // content is hidden.
        footerLayout.setPadding(0, 0, 0, dp(60));
    }

    private void onBottom() {
        if (!isOnBottomStyle || !hasMore || isOnBottomLoading || onBottomListener == null) {
            return;
        }
        // After a failure the listener itself returns the footer to loading.
        if (!isOnBottomFailed) {
            onBottomBegin();
        }
        // The listener receives the footer's content view as the clicked view.
        onBottomListener.onClick(footerContent);
    }

    private void updateFooter() {
        // Returns quietly when the footer views do not exist yet.
        if (footerText == null) {
            return;
        }
        if (!hasMore) {
            // With no more pages the footer shows only if asked to, and never takes taps.
            footerContent.setVisibility(isShowFooterWhenNoMore ? VISIBLE : GONE);
            footerProgressBar.setVisibility(GONE);
            footerText.setText(footerNoMoreText);
            footerContent.setClickable(false);
            return;
        }
        footerContent.setVisibility(VISIBLE);
        // Takes taps unless loading; after a failure the tap is the retry.
        footerContent.setClickable(!isOnBottomLoading);
        footerProgressBar.setVisibility(isOnBottomLoading ? VISIBLE : GONE);
        if (isOnBottomLoading) {
            footerText.setText(R.string.drop_down_list_footer_loading_text);
        } else if (isOnBottomFailed) {
            footerText.setText(R.string.load_faild);
        } else {
            footerText.setText(R.string.drop_down_list_footer_default_text);
        }
    }

    // ---------------------------------------------------------------- scrolling

    /**
     * Keeps this list's own scroll handling and passes every event on to the given listener.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // Does not call super, so the list stays registered as its own scroll listener.
        this.onScrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Reaching the end of a list taller than the screen asks for the next page; a failed page
        // waits for a tap on the footer.
        if (firstVisibleItem > 0 && totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount
                && !isOnBottomFailed) {
            // For example, with 20 rows plus header and footer the total is 22, and first 12 plus
            // 10 visible reaches it. The loading check in onBottom turns the many scroll events at
            // the end into one request.
            onBottom();
        }
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
