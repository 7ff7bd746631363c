/*
 * Opens the My coupons screen from the My tab of MainActivity, as a user does, and reads each
 * tab's coupon list. The tab helper finds the tab by its title in the strip, taps it, takes the
 * page fragment at the same index from the pager's adapter and waits until the list holds enough
 * coupons. It then renders every adapter item into one line of threshold and amount, checking the
 * validity text of each.
 */
package skyline.cyclones.customer;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import skyline.cyclones.customer.activity.MainActivity;
import skyline.cyclones.customer.activity.MyCouponActivity;
import skyline.cyclones.customer.adapter.FragmentPageAdapter;
import skyline.cyclones.customer.widget.SpecialSlidingTabLayout;
import skyline.cyclones.customer.widget.SwipeRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My coupons in the tabs 未使用, 已使用 and 已过期. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest extends ServerSupport {

    private static MyCouponActivity openFromMyTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // my_cupon_tv is found through main because, once the looper has run, the My fragment's
        // views are part of the activity's hierarchy.
        main.findViewById(R.id.my_cupon_tv).performClick();
        return Robolectric.buildActivity(MyCouponActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps the tab and returns its rows as the user sees them, one line per coupon. */
    private static String tab(MyCouponActivity screen, String title, final int rows) throws Exception {
        // The tab titles are the children of the layout's first child, and the index found is also
        // the pager page of that tab. If no title matches, the loop runs past the last child.
        ViewGroup strip = (ViewGroup) ((SpecialSlidingTabLayout) screen.findViewById(R.id.indicator)).getChildAt(0);
        int index = 0;
        while (!title.equals(((TextView) strip.getChildAt(index)).getText().toString())) {
            index++;
        }
        strip.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
        final SwipeRefreshListView list = (SwipeRefreshListView) ((FragmentPageAdapter) pager.getAdapter())
                .getItem(index).getView().findViewById(R.id.my_coupon_list);
        waitUntil(new Condition() {
            public boolean holds() {
                // At least rows coupons are enough to stop the wait; the caller checks the exact
                // content.
                return list.getListAdapter().getCount() >= rows;
            }
        });
        settle();
        StringBuilder out = new StringBuilder();
        ListAdapter adapter = list.getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convert view makes the adapter build a fresh row for every item, including
            // items not on screen.
            View row = adapter.getView(i, null, list.getListView());
            out.append(text(row, R.id.tv_mark)).append(' ').append(text(row, R.id.tv_price)).append('\n');
            // tv_time must be two dates joined by a hyphen, with digit groups of 4, 2, 2, 4, 2 and
            // 2.
            assertTrue(text(row, R.id.tv_time), text(row, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d-\\d{4}-\\d\\d-\\d\\d"));
        }
        return out.toString();
    }

    @Test
    public void unusedTabListsTheCouponsInForce() throws Exception {
        logIn();
        MyCouponActivity screen = openFromMyTab();
        // Two coupons in force: the 500.0 threshold worth 50.0, listed before the 100.0 threshold
        // worth 10.0.
        assertEquals("满500.0使用 50.0\n满100.0使用 10.0\n", tab(screen, "未使用", 2));
    }

    @Test
    public void withoutLoginTheScreenOpensAndShowsTheServersRefusal() throws Exception {
        // Without login the screen still opens, and the server's refusal arrives as a toast.
        openFromMyTab();
        waitUntil(new Condition() {
            public boolean holds() {
                return "请先登录".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
