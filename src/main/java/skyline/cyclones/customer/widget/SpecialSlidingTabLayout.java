/*
 * setViewPager detaches from any previous pager, builds one tab per page of the new pager's
 * adapter, and attaches pageListener. Scroll events then move the indicator through the strip's
 * viewPagerChange, and each selected page scrolls the strip to centre its tab. Tabs are built once
 * per setViewPager call, so later adapter changes are not shown until it is called again.
 */
package skyline.cyclones.customer.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip over a ViewPager: one TextView tab per page, titled from the adapter's page titles,
 * inside a SpecialSlidingTabView that draws the sliding indicator. A tap on a tab selects its page.
 */
public class SpecialSlidingTabLayout extends HorizontalScrollView {

    private final SpecialSlidingTabView tabStrip;
    private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Positions past the tabs built are skipped, as the adapter may report more pages than
            // there were when the tabs were made.
            if (position < tabStrip.getChildCount()) {
                tabStrip.viewPagerChange(position, positionOffset);
            }
        }

        @Override
        public void onPageSelected(int position) {
            View tab = tabStrip.getChildAt(position);
            if (tab != null) {
                // Centres the tab: with a 400-pixel view and a 100-pixel tab at 500, the target is
                // 500 - 150 = 350; smoothScrollTo keeps the target inside the scroll range, so
                // tabs near either end stop at the edge.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public SpecialSlidingTabLayout(Context context) {
        this(context, null);
    }

    public SpecialSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Tabs share the width when they fit and scroll when they do not.
        setFillViewport(true);
        tabStrip = new SpecialSlidingTabView(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        // Old tabs are removed even when the new pager is null or has no adapter.
        tabStrip.removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        // 12 dp of side padding per tab, turned into pixels.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field, which holds the pager these tabs were built for, since each
                    // setViewPager call rebuilds the tabs.
                    SpecialSlidingTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 gives each tab an equal share of the strip.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(pageListener);
        if (adapter.getCount() > 0) {
            // Places the indicator on the current page before any scroll event arrives.
            tabStrip.viewPagerChange(viewPager.getCurrentItem(), 0);
        }
    }
}
