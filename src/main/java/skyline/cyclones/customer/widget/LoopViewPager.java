/*
 * Keeps two coordinate systems in step: the base ViewPager works in inner positions 0..n+1 of a
 * LoopPagerAdapterWrapper, while callers work in real positions 0..n-1. setAdapter builds the
 * wrapper and starts on inner 1. Each constructor registers innerListener with the base class, and
 * it is the only listener the base class holds: it turns inner positions into real ones, moves the
 * pager off an end copy once it is at rest there, and passes each event on to the listeners stored
 * here.
 */
package skyline.cyclones.customer.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager that pages endlessly. The adapter handed in is wrapped: the pager shows a copy of the
 * last page before the first and a copy of the first page after the last, and jumps back to the
 * real page when a scroll comes to rest on a copy. Everything outside sees real positions:
 * getAdapter() gives the adapter handed in, getCurrentItem() and page listeners use its
 * positions, and setCurrentItem takes any number and wraps it. The pages of the adapter handed in
 * are created with this pager as their container.
 */
public class LoopViewPager extends ViewPager {

    /**
     * Null while no adapter is set; getCurrentItem then returns 0 and setCurrentItem does nothing.
     */
    private LoopPagerAdapterWrapper wrapper;
    /**
     * Listeners added from outside are kept here rather than in the base class, so they only hear
     * real positions through innerListener.
     */
    private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();

    private final OnPageChangeListener innerListener = new OnPageChangeListener() {
        // Starts at -1 so the first onPageScrolled can never count as a second zero offset in a
        // row.
        private float previousOffset = -1;
        // Last real position reported, so that landing on a copy and then jumping to its real page
        // reports onPageSelected once; with 3 pages, inner 4 gives real 0 and the jump to inner 1
        // also gives real 0, which is skipped.
        private int previousPosition = -1;

        @Override
        public void onPageSelected(int position) {
            if (wrapper == null) {
                return;
            }
            int realPosition = wrapper.toRealPosition(position);
            if (previousPosition != realPosition) {
                previousPosition = realPosition;
                for (OnPageChangeListener l : all()) {
                    l.onPageSelected(realPosition);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int realPosition = position;
            if (wrapper != null) {
                realPosition = wrapper.toRealPosition(position);
                // Two zero offsets in a row on an end copy mean the page has come to rest there;
                // toInnerPosition of a real position always gives 1..n, so the non-smooth jump
                // lands on the real page, e.g. inner 4 of 3 pages goes to inner 1.
                if (positionOffset == 0 && previousOffset == 0
                        && (position == 0 || position == wrapper.getCount() - 1)) {
                    LoopViewPager.super.setCurrentItem(wrapper.toInnerPosition(realPosition), false);
                }
            }
            previousOffset = positionOffset;
            // Listeners are called from a copy so one may add or remove listeners during its
            // callback.
            List<OnPageChangeListener> all = all();
            // Real position n-1 covers both inner n and the copy at inner 0; listeners only get
            // whole pages here, page 0 past the halfway point and page n-1 before it, because no
            // real page n exists for an offset to point into.
            if (wrapper != null && realPosition == wrapper.getRealCount() - 1) {
                // Scrolling from the last page onto the copy of the first one.
                for (OnPageChangeListener l : all) {
                    if (positionOffset > .5f) {
                        l.onPageScrolled(0, 0, 0);
                    } else {
                        l.onPageScrolled(realPosition, 0, 0);
                    }
                }
            } else {
                for (OnPageChangeListener l : all) {
                    l.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling stops on an end copy, the pager is moved to the matching real page
            // before listeners hear the idle state.
            if (wrapper != null && state == SCROLL_STATE_IDLE) {
                int position = LoopViewPager.super.getCurrentItem();
                if (position == 0 || position == wrapper.getCount() - 1) {
                    LoopViewPager.super.setCurrentItem(wrapper.toInnerPosition(wrapper.toRealPosition(position)), false);
                }
            }
            for (OnPageChangeListener l : all()) {
                l.onPageScrollStateChanged(state);
            }
        }
    };

    public LoopViewPager(Context context) {
        super(context);
        // Added through super, because this class's addOnPageChangeListener only stores into
        // listeners and would never reach the base class.
        super.addOnPageChangeListener(innerListener);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(innerListener);
    }

    private List<OnPageChangeListener> all() {
        return new ArrayList<OnPageChangeListener>(listeners);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (wrapper != null) {
            // Detaches the old wrapper's observer from its adapter so changes there stop reaching
            // this pager.
            wrapper.release();
        }
        wrapper = adapter == null ? null : new LoopPagerAdapterWrapper(adapter);
        super.setAdapter(wrapper);
        if (wrapper != null) {
            // Starts on inner 1, the first real page, not on the copy at inner 0.
            super.setCurrentItem(wrapper.toInnerPosition(0), false);
        }
    }

    /**
     * The adapter handed to setAdapter, whose count is the real number of pages.
     */
    @Override
    public PagerAdapter getAdapter() {
        return wrapper != null ? wrapper.real : null;
    }

    @Override
    public int getCurrentItem() {
        return wrapper != null ? wrapper.toRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (wrapper == null) {
            return;
        }
        // Wraps through toInnerPosition; with 3 pages, item 3 goes to inner 4 (the copy of page 0)
        // so the scroll keeps moving forward, item -1 to inner 0, and item 5 to 5 % 3 = 2, inner
        // 3.
        super.setCurrentItem(wrapper.toInnerPosition(item), smoothScroll);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Shows the real pages at inner positions 1..n, the last page at 0 and the first at n + 1.
     */
    private class LoopPagerAdapterWrapper extends PagerAdapter {
        final PagerAdapter real;

        /**
         * Passes changes from the real adapter on to the base pager, so the count of real pages
         * plus two copies is read again.
         */
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetChanged();
            }
        };

        LoopPagerAdapterWrapper(PagerAdapter real) {
            this.real = real;
            real.registerDataSetObserver(observer);
        }

        void release() {
            real.unregisterDataSetObserver(observer);
        }

        int getRealCount() {
            return real.getCount();
        }

        /**
         * Inner 0 maps to n-1, inner n+1 to 0, and 1..n to 0..n-1; with 3 pages, (0 - 1) % 3 = -1,
         * plus 3 gives 2, and (4 - 1) % 3 = 0. An empty adapter gives 0.
         */
        int toRealPosition(int position) {
            int realCount = getRealCount();
            if (realCount == 0) {
                return 0;
            }
            int realPosition = (position - 1) % realCount;
            return realPosition < 0 ? realPosition + realCount : realPosition;
        }

        /**
         * Positions one step outside 0..n-1 go to the copies, so stepping on from the last page
         * keeps moving forward; anything else wraps onto a real page.
         */
        int toInnerPosition(int realPosition) {
            int realCount = getRealCount();
            if (realCount == 0) {
                return 0;
            }
            if (realPosition >= -1 && realPosition <= realCount) {
                return realPosition + 1;
            }
            // Java's remainder keeps the sign, so negatives are shifted up; with 3 pages, -4 % 3 =
            // -1, plus 3 gives 2, inner 3.
            int wrapped = realPosition % realCount;
            return (wrapped < 0 ? wrapped + realCount : wrapped) + 1;
        }

        @Override
        public int getCount() {
            int realCount = getRealCount();
            // Two extra slots hold the copies; an empty real adapter gives 0, so no copies exist.
            return realCount == 0 ? 0 : realCount + 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Copy slots ask the real adapter for their mapped real position, so inner 0 and inner
            // n both create items for real page n-1.
            return real.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            real.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            real.setPrimaryItem(container, toRealPosition(position), object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            real.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            int position = real.getItemPosition(object);
            // Real positions are shifted to inner ones, while negative results such as
            // POSITION_UNCHANGED and POSITION_NONE pass through unchanged.
            return position >= 0 ? toInnerPosition(position) : position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return real.getPageTitle(toRealPosition(position));
        }

        @Override
        public Parcelable saveState() {
            // State is saved and restored by the real adapter alone, with no inner positions
            // involved.
            return real.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            real.restoreState(state, loader);
        }
    }
}
