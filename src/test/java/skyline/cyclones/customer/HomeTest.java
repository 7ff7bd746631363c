/*
 * Robolectric tests that drive MainActivity against the inherited test server: Home filled from
 * server data, the flash-sale block, the city label and its picker, and the tender tab's chain of
 * screens. Each test gets its activity from start(). start() returns only once the Home content
 * contains a product name served by the server. A test that needs other data changes the inherited
 * server field first and then calls start() again.
 */
package skyline.cyclones.customer;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import kankan.wheel.widget.WheelView;
import skyline.cyclones.customer.activity.AddMembeActivity;
import skyline.cyclones.customer.activity.ContactAddActivity;
import skyline.cyclones.customer.activity.MainActivity;
import skyline.cyclones.customer.activity.ReleaseProssActivity;
import skyline.cyclones.customer.activity.TenderDetailsActivity;
import skyline.cyclones.customer.fragment.TenderManagerFragment;
import skyline.cyclones.customer.widget.SwipeRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** The start: the main screen opens on the Home tab, which fills from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerSupport {

    /**
     * Each call builds a fresh MainActivity and passes a condition to waitUntil on the
     * main_content text. Callers therefore receive a page that already shows server data, and a
     * later call picks up any change made to the server in between.
     */
    private MainActivity start() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(new Condition() {
            public boolean holds() {
                return visibleText(activity.findViewById(R.id.main_content)).contains("伟星PPR冷热水管");
            }
        });
        return activity;
    }

    @Test
    public void startShowsHomeFilledFromServer() throws Exception {
        MainActivity activity = start();
        // start() waits for only one product name, so settle() runs before the text used by the
        // other block checks below is read.
        settle();
        String text = visibleText(activity.findViewById(R.id.main_content));
        assertTrue(text, text.contains("限时抢购"));
        assertTrue(text, text.contains("公牛墙壁开关插座"));
        assertTrue(text, text.contains("北欧风格客厅"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.panic_buying_ll).getVisibility());
        // Clicks previous, next and previous, idling the main looper after each so any posted work
        // runs. Nothing is asserted, so the loop only requires that paging with nothing to page
        // does not throw.
        for (int arrow : new int[] {R.id.pre_iv, R.id.next_iv, R.id.pre_iv}) { // no entries to page
            activity.findViewById(arrow).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        server.emptyAlbums(); // the picture keeps its placeholder
        // The second start() still waits for the product name, so Home must fill even when the
        // album list is empty. No assertion follows.
        start();
        settle();
    }

    @Test
    public void flashSaleBlockHidesWhenThereIsNone() throws Exception {
        server.flashSaleIn(60, 60); // counts to its start, then to its end, then hides
        MainActivity activity = start();
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.panic_buying_ll).getVisibility());
        // 150 seconds is more than the 60 to the start plus the 60 of the sale (120 in all), so
        // both countdowns have run out and the block must be GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
        assertEquals(View.GONE, activity.findViewById(R.id.panic_buying_ll).getVisibility());

        // With the sale ended on the server, a freshly started screen must keep the block GONE
        // from its first fill, without waiting for a countdown.
        server.endFlashSale();
        activity = start();
        settle();
        assertEquals(View.GONE, activity.findViewById(R.id.panic_buying_ll).getVisibility());
    }

    @Test
    public void locatedCityShowsWithoutSuffixAndAPickShows() throws Exception {
        MainActivity activity = start();
        TextView city = (TextView) activity.findViewById(R.id.city_tv);
        assertEquals("深圳", city.getText().toString());

        city.performClick();
        waitUntil(new Condition() {
            public boolean holds() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // The picker is the latest dialog shown. Setting the province wheel to index 2 and
        // pressing finish writes that pick, 石家庄市, into the same label.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.wheel_province)).setCurrentItem(2);
        picker.findViewById(R.id.finish).performClick();
        assertEquals("石家庄市", city.getText().toString());

        System.setProperty("location.city", ""); // no city found: the label stays
        // The property is cleared in finally, so a failed assertion cannot leave the empty city in
        // place for tests that run later in the same JVM.
        try {
            assertEquals("深圳", ((TextView) start().findViewById(R.id.city_tv)).getText().toString());
        } finally {
            System.clearProperty("location.city");
        }
    }

    @Test
    public void tenderTabOpensItsScreens() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.tab_tender).performClick();
        settle();
        SwipeRefreshListView list = (SwipeRefreshListView) activity.findViewById(R.id.tender_manager_list);
        // Builds the first row straight from the adapter and clicks it. The intent that click
        // queued is then popped and handed to buildActivity, so the detail screen gets the same
        // extras.
        list.getListAdapter().getView(0, null, list.getListView()).performClick();
        TenderDetailsActivity details = Robolectric.buildActivity(TenderDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(visibleText(details.getWindow().getDecorView()).contains("详情"));
        details.getSupportedActionBar().getRightImage().performClick();
        assertEquals(AddMembeActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // Built with no intent, only to check that the screen sets up without throwing.
        // ContactAddActivity is built the same way at the end.
        Robolectric.buildActivity(AddMembeActivity.class).setup();
        details.findViewById(R.id.issue_pross_btn).performClick();
        ReleaseProssActivity pross = Robolectric.buildActivity(ReleaseProssActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        assertTrue(visibleText(pross.getWindow().getDecorView()).contains("旋风鸟"));

        // The right image belongs to the fragment's own action bar, so the fragment is found by
        // type among the activity's fragments.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof TenderManagerFragment) {
                ((TenderManagerFragment) tab).getSupportedActionBar().getRightImage().performClick();
            }
        }
        assertEquals(ContactAddActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(ContactAddActivity.class).setup();
    }
}
