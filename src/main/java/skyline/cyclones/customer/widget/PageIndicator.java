/*
 * Contract for a widget bound to a ViewPager that also receives the pager's page-change callbacks,
 * can move to an item, and is told when the data set changes.
 */
package skyline.cyclones.customer.widget;

import android.support.v4.view.ViewPager;

public abstract interface PageIndicator extends ViewPager.OnPageChangeListener {

    public abstract void setViewPager(ViewPager view);

    public abstract void setViewPager(ViewPager view, int initialPosition);

    public abstract void setCurrentItem(int item);

    public abstract void setOnPageChangeListener(
            ViewPager.OnPageChangeListener listener);

    public abstract void notifyDataSetChanged();
}
