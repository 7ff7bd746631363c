/*
 * Tests collecting goods as favourites from the goods detail screen and from the cart's swipe
 * menu, then browsing and removing them in the collection screen. Screens are built with
 * Robolectric, directly or from the intent a tap started. Each helper then waits for server data:
 * a non-empty detail title, a list adapter, or a toast that was reset beforehand so that only a
 * fresh message counts. Swipe menus are opened in code and their buttons tapped by title, and
 * removal passes through a confirmation dialog. The goods left in the cart are read from the
 * Session singleton.
 */
package skyline.cyclones.customer;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import skyline.cyclones.customer.activity.CartActivity;
import skyline.cyclones.customer.activity.CollectGoodsActivity;
import skyline.cyclones.customer.activity.GoodsDetailActivity;
import skyline.cyclones.customer.activity.LoginActivity;
import skyline.cyclones.customer.activity.MainActivity;
import skyline.cyclones.customer.api.response.CollectionResponse;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.fragment.MyFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Collecting goods from the detail and the cart, and the collection with its removal. Only the test of the collection
 *  removes favourites; the others add goods nobody else adds, so the order of the tests does not matter. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest extends ServerSupport {

    @Test
    public void collectFromDetailShowsInCollection() throws Exception {
        logIn();
        collectFromDetail(1003);
        assertTrue(names(openCollection()).contains("日丰PPR管件套装"));
    }

    @Test
    public void collectFromDetailWithoutLoginShowsServerRefusal() throws Exception {
        // Without logIn the detail still loads, but the collect tap brings the server's 请先登录
        // toast.
        GoodsDetailActivity detail = openDetail(1011);
        detail.findViewById(R.id.collection_tv).performClick();
        waitForToast("请先登录");
    }

    @Test
    public void cartSwipeCollectsOnlyAfterLoginAndTakesRowOut() throws Exception {
        CartTest.inCart(7021, 1);
        CartTest.inCart(7012, 2);
        CartActivity cart = openCart(2);
        swipeMenu(list(cart, R.id.swipe_listview), 0, "移入\n收藏");
        // Not logged in, the menu button starts LoginActivity, and the adapter keeps both rows.
        assertEquals(LoginActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, list(cart, R.id.swipe_listview).getAdapter().getCount());

        logIn();
        // A new cart screen is built after login instead of reusing the first one.
        cart = openCart(2);
        swipeMenu(list(cart, R.id.swipe_listview), 0, "移入\n收藏");
        waitForToast("收藏商品成功");
        // Row 0 held 7012 (远东BV铜芯电线): it leaves the Session cart, only 7021 remains, and 7012
        // appears in the collection.
        assertEquals(1, Session.getInstance().getCarGoods().size());
        assertEquals(7021, Session.getInstance().getCarGoods().get(0).getId());
        assertTrue(names(openCollection()).contains("远东BV铜芯电线"));
    }

    @Test
    public void collectedGoodsShowAndRemovalAsksFirstDownToEmptyPrompt() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // my_collection lives in the My tab fragment, found with myTab; the intent its tap started
        // builds the collection screen.
        myTab(main).findViewById(R.id.my_collection).performClick();
        CollectGoodsActivity collection = Robolectric.buildActivity(CollectGoodsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitForList(collection);
        List<String> names = names(collection);
        assertTrue(names.toString(), names.contains("九牧厨房水龙头") && names.contains("立邦乳胶漆"));
        // Positions are adapter indices, and rowView maps them to child views.
        int jiumu = names.indexOf("九牧厨房水龙头");
        assertTrue(visibleText(rowView(collection, jiumu)).contains("九牧厨房水龙头\n226.8"));

        Dialog ask = askToRemove(collection, jiumu);
        assertTrue(visibleText(ask.getWindow().getDecorView()).contains("确认要删除这个宝贝吗?"));
        // right_btn closes the dialog without removing, so after settle the names are unchanged.
        // left_btn is the button that confirms.
        ask.findViewById(R.id.right_btn).performClick();
        settle();
        assertEquals(names, names(collection));

        // jiumu is still the right index because nothing was removed.
        askToRemove(collection, jiumu).findViewById(R.id.left_btn).performClick();
        waitForToast("取消收藏商品成功");
        names.remove("九牧厨房水龙头");
        assertEquals(names, names(collection));
        // A newly opened collection, loaded again from the server, matches, which shows that the
        // removal was stored there.
        assertEquals(names, names(openCollection()));

        // Removes row 0 until none remain. The toast is reset each time so that each wait needs a
        // new success toast.
        while (names(collection).size() > 0) {
            ShadowToast.reset();
            askToRemove(collection, 0).findViewById(R.id.left_btn).performClick();
            waitForToast("取消收藏商品成功");
        }
        // With the last favourite gone, the failure layout shows the empty-collection prompt and
        // the list is hidden.
        assertEquals(View.VISIBLE, collection.findViewById(R.id.loading_fail).getVisibility());
        assertEquals("暂无收藏商品", ((TextView) collection.findViewById(R.id.list_error_prompt_view)).getText().toString());
        assertEquals(View.GONE, collection.findViewById(R.id.swipe_listview).getVisibility());
    }

    @Test
    public void collectionWithoutLoginShowsRefusalAndRetryLoadsAfterLogin() throws Exception {
        CollectGoodsActivity collection = Robolectric.buildActivity(CollectGoodsActivity.class).setup().get();
        waitForToast("请先登录");
        assertEquals(View.VISIBLE, collection.findViewById(R.id.loading_fail).getVisibility());
        assertEquals(View.GONE, collection.findViewById(R.id.swipe_listview).getVisibility());

        logIn();
        collectFromDetail(1047);
        // After login and a new favourite, the retry button loads the list again.
        collection.findViewById(R.id.list_retry_btn).performClick();
        waitForList(collection);
        assertTrue(names(collection).contains("圣奥钢制文件柜"));
        assertEquals(View.GONE, collection.findViewById(R.id.loading_fail).getVisibility());
        assertEquals(View.VISIBLE, collection.findViewById(R.id.swipe_listview).getVisibility());
    }

    // ---- helpers ----

    private static GoodsDetailActivity openDetail(int id) throws Exception {
        // The goods id goes in the "id" extra; a non-empty title means the detail has loaded.
        final GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", id)).setup().get();
        waitUntil(new Condition() {
            public boolean holds() {
                return ((TextView) detail.findViewById(R.id.title)).getText().length() > 0;
            }
        });
        return detail;
    }

    private static void collectFromDetail(int id) throws Exception {
        // Without the reset, a success toast from an earlier collect would satisfy the wait at
        // once.
        ShadowToast.reset();
        openDetail(id).findViewById(R.id.collection_tv).performClick();
        waitForToast("收藏商品成功");
    }

    private static CollectGoodsActivity openCollection() throws Exception {
        CollectGoodsActivity collection = Robolectric.buildActivity(CollectGoodsActivity.class).setup().get();
        waitForList(collection);
        return collection;
    }

    private static void waitForList(final CollectGoodsActivity collection) throws Exception {
        waitUntil(new Condition() {
            public boolean holds() {
                // Waits for an adapter, not for rows, so an empty collection also passes. The
                // looper is then idled so posted view work runs before rows are read.
                return list(collection, R.id.swipe_listview).getAdapter() != null;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CartActivity openCart(final int rows) throws Exception {
        final CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitUntil(new Condition() {
            public boolean holds() {
                ListView list = list(cart, R.id.swipe_listview);
                // Waits for exactly rows items; any other count keeps waiting.
                return list.getAdapter() != null && list.getAdapter().getCount() == rows;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return cart;
    }

    private static ListView list(android.app.Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    private static List<String> names(CollectGoodsActivity collection) {
        ListView list = list(collection, R.id.swipe_listview);
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Names come from the adapter items, so every item counts, not only the shown rows.
            out.add(((CollectionResponse) list.getAdapter().getItem(i)).getName());
        }
        return out;
    }

    private static View rowView(CollectGoodsActivity collection, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = list(collection, R.id.swipe_listview);
        // Child views start at the first visible position: position 3 with first visible 1 is
        // child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Swipes the row open and taps the menu button with this title. */
    private static void swipeMenu(ListView list, int position, String button) {
        shadowOf(Looper.getMainLooper()).idle();
        ((com.baoyz.swipemenulistview.SwipeMenuListView) list).smoothOpenMenu(position);
        GoodsTest.tap(list.getChildAt(position - list.getFirstVisiblePosition()), button);
    }

    private static Dialog askToRemove(CollectGoodsActivity collection, int position) {
        swipeMenu(list(collection, R.id.swipe_listview), position, "删除");
        // The removal confirmation must be the latest dialog and must be showing.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        return ask;
    }

    private static View myTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        // Reached only when no MyFragment is among the fragments.
        throw new AssertionError("no My tab");
    }

}
