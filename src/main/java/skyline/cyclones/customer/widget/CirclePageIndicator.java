/*
 * Draws one dot for each page of an attached ViewPager and fills the dot of the current page. The
 * view registers itself as the pager's page change listener, keeps the selected page in
 * currentPage, and passes every pager callback on to the listener given to
 * setOnPageChangeListener. setCurrentItem does nothing until setViewPager has attached a pager.
 * notifyDataSetChanged reads the page and count again and remeasures. Size and spacing both follow
 * from a radius of 3 dp.
 */
package skyline.cyclones.customer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot filled. Under a
 * LoopViewPager the pager's adapter and listener positions are the real ones.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    /**
     * Half-transparent white for the other pages' dots; the opaque white paint below marks the
     * current page.
     */
    private final Paint pageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For example, at density 2 this gives a radius of 6 px.
        radius = 3 * getResources().getDisplayMetrics().density;
        pageFill.setColor(0x88FFFFFF);
        fill.setColor(0xFFFFFFFF);
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            // Same pager with a new adapter: only the dots change.
            notifyDataSetChanged();
            return;
        }
        // Detach from the old pager so its page changes stop moving these dots.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        if (view != null) {
            view.addOnPageChangeListener(this);
        }
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            return;
        }
        viewPager.setCurrentItem(item);
        // Stored as given, not clamped; onDraw wraps it into the dot range with % count.
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        currentPage = viewPager == null ? 0 : viewPager.getCurrentItem();
        // The page count may have changed, and with it the width, so layout is requested as well
        // as a redraw.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        // With no pager or adapter the count is 0: onMeasure leaves room only for padding, and
        // onDraw draws nothing.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Count dots of 2r, with count-1 gaps of 2r, plus 1 for rounding. With 3 pages and r = 6
        // that is 36 + 24 + 1 = 61 plus padding; max(…, 0) stops zero pages from subtracting a
        // gap.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(count - 1, 0) * 2 * radius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Dots are 2 radii wide with 2 radii between them, centred in the view.
        float step = 4 * radius;
        float total = count * 2 * radius + (count - 1) * 2 * radius;
        // Centre of the first dot. With width 100, no padding, r = 6 and 3 dots, total is 60, so
        // the dots sit at 26, 50 and 74.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Keeps a larger position on a dot; for example, page 7 of 3 fills dot 1.
        int current = currentPage % count;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, radius, i == current ? fill : pageFill);
        }
    }
}
