/*
 * Robolectric tests of the order screens reached from the My tab, run against a test server that
 * is restarted before every test. Helpers open a screen from a My tab entry by popping the intent
 * the tap queued. They wait for an order list either to fill or to show its empty text, and they
 * measure and lay out single rows so the nested goods lists can be read. The all-orders screen is
 * driven through its tab strip, and a tab's page is taken from the pager adapter after the main
 * looper idles. Some tests stop the server mid-flow to make a load fail. They then restart it on
 * the same port and log in again before retrying.
 */
package skyline.cyclones.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import skyline.cyclones.customer.activity.AllOrderActivity;
import skyline.cyclones.customer.activity.ConfirmActivity;
import skyline.cyclones.customer.activity.CreatOrderInfoActivity;
import skyline.cyclones.customer.activity.FinishOrderActivity;
import skyline.cyclones.customer.activity.LoginActivity;
import skyline.cyclones.customer.activity.MainActivity;
import skyline.cyclones.customer.activity.OnceAgainBuyActivity;
import skyline.cyclones.customer.activity.OrderListActivity;
import skyline.cyclones.customer.adapter.FragmentPageAdapter;
import skyline.cyclones.customer.widget.SpecialSlidingTabLayout;
import skyline.cyclones.customer.widget.SwipeRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders by status, an order's detail, cancel, confirm receipt and buy again. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends ServerSupport {

    /** Cancel and confirm change orders, so every test starts from the seeded ones. */
    @Before
    public void reseed() {
        // Stopping before starting replaces the server, so orders changed by an earlier test do
        // not carry over.
        stopServer();
        startServer();
    }

    /**
     * Each call builds a new MainActivity, so entries tapped in different calls never share a
     * screen.
     */
    private static MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab_my));
        return main;
    }

    /** Taps the entry on the My tab and returns the screen it asks for. */
    private static Intent tapOnMyTab(int entry) {
        // Popping the intent means a later call sees only its own start. The result is null if the
        // tap started nothing.
        MainActivity main = myTab();
        tap(main.findViewById(entry));
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T openFromMyTab(int entry, Class<T> type) {
        return start(type, tapOnMyTab(entry));
    }

    /** Waits for the order list under the view to load and returns it. */
    private static SwipeRefreshListView loaded(View screen) throws Exception {
        // settle() runs first. The wait then ends on either a row in the adapter or the 暂无数据 text,
        // so both a filled list and an empty one count as loaded.
        final SwipeRefreshListView list = (SwipeRefreshListView) screen.findViewById(R.id.order_list);
        settle();
        waitUntil(new Condition() {
            public boolean holds() {
                return list.getListAdapter().getCount() > 0 || visibleText(list).contains("暂无数据");
            }
        });
        return list;
    }

    private static SwipeRefreshListView loaded(Activity screen) throws Exception {
        // android.R.id.content is the root of the activity's own layout, which holds the order
        // list.
        return loaded(screen.findViewById(android.R.id.content));
    }

    /** The row at the position, laid out at the list's width so its goods list fills. */
    private static View row(SwipeRefreshListView list, int position) {
        View row = list.getListAdapter().getView(position, null, list.getListView());
        // EXACTLY at the list's width matches the on-screen width, and an UNSPECIFIED height lets
        // the row grow to fit all its goods.
        row.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        return row;
    }

    /** Every row as the user sees it, one block per order. */
    private static String rows(SwipeRefreshListView list) {
        StringBuilder out = new StringBuilder();
        ListAdapter adapter = list.getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row's text ends with "--" and a newline, so checks can tell the rows apart.
            out.append(visibleText(row(list, i))).append("--\n");
        }
        return out.toString();
    }

    /** The row's state label, e.g. 待收货. */
    private static String state(SwipeRefreshListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.state_tv)).getText().toString();
    }

    private static String orderNo(SwipeRefreshListView list, int position) {
        // Strips the 订单编号： prefix and keeps only the number, so it can be looked for in other
        // screens' text.
        return ((TextView) row(list, position).findViewById(R.id.order_tv)).getText().toString().replace("订单编号：", "");
    }

    /** Taps a tab of the all-orders screen and returns the list of its page once loaded. */
    private static SwipeRefreshListView tab(AllOrderActivity screen, String title) throws Exception {
        return loaded(page(screen, title));
    }

    /** Taps a tab of the all-orders screen and returns its page. */
    private static View page(AllOrderActivity screen, String title) {
        SpecialSlidingTabLayout indicator = (SpecialSlidingTabLayout) screen.findViewById(R.id.indicator);
        // The tab views are the children of the indicator's first child, and each child's text is
        // a tab title.
        ViewGroup strip = (ViewGroup) indicator.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (title.equals(((TextView) strip.getChildAt(i)).getText().toString())) {
                strip.getChildAt(i).performClick();
                ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
                // Idling the main looper lets the click switch the pager and create the fragment's
                // view before it is read.
                shadowOf(Looper.getMainLooper()).idle();
                // The tab's index is also the adapter position, so getItem(i) is the fragment
                // behind the clicked tab.
                return ((FragmentPageAdapter) pager.getAdapter()).getItem(i).getView();
            }
        }
        // A title that matches no tab fails the test here.
        throw new AssertionError("no tab " + title);
    }

    /** Opens the detail of the screen's first order row and waits for it to fill. */
    private static CreatOrderInfoActivity detailOfFirstRow(OrderListActivity screen) throws Exception {
        // Clicks the first row's view-order button and builds the detail from the intent that
        // click queued.
        row(loaded(screen), 0).findViewById(R.id.view_order_tv).performClick();
        final CreatOrderInfoActivity detail = start(CreatOrderInfoActivity.class, shadowOf(screen).getNextStartedActivity());
        waitUntil(new Condition() {
            public boolean holds() {
                return visibleText(detail.findViewById(android.R.id.content)).contains("订单状态");
            }
        });
        return detail;
    }

    /** Waits for the screen to start another one (replies come from the request thread). */
    private static Intent waitForStart(final Activity from) throws Exception {
        // A one-element array lets the anonymous Condition hand back the intent, because it cannot
        // assign a local of this method. Each poll pops the queue, so the intent must be kept as
        // soon as it is found.
        final Intent[] started = new Intent[1];
        waitUntil(new Condition() {
            public boolean holds() {
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    @Test
    public void toPayEntryListsTheUnpaidOrderWithItsGoodsAndTotals() throws Exception {
        logIn();
        OrderListActivity screen = openFromMyTab(R.id.creat_order_tv, OrderListActivity.class);
        SwipeRefreshListView list = loaded(screen);
        // The to-pay screen's text starts with its 待付款 title.
        assertTrue(visibleText(screen.findViewById(android.R.id.content)).startsWith("待付款"));
        // The seeded account has exactly one unpaid order, holding both goods.
        assertEquals(1, list.getListAdapter().getCount());
        String text = rows(list);
        assertTrue(text, text.contains("订单编号："));
        assertTrue(text, text.contains("待付款"));
        assertTrue(text, text.contains("伟星PPR冷热水管"));
        assertTrue(text, text.contains("公牛墙壁开关插座"));
        // The totals line of that order: shipping 0.0 and a goods total of 352.6.
        assertTrue(text, text.contains("运费 ￥0.0  商品总金额：￥352.6"));
    }

    @Test
    public void allOrdersShowsEveryOrderAndATabRefillsWhenReturnedTo() throws Exception {
        logIn();
        AllOrderActivity screen = openFromMyTab(R.id.check_order_tv, AllOrderActivity.class);
        SwipeRefreshListView all = tab(screen, "全部");
        // Five orders, and each of the five states below appears, so the seed holds one order per
        // state.
        assertEquals(5, all.getListAdapter().getCount());
        String text = rows(all);
        for (String state : new String[]{"待付款", "待发货", "待收货", "已完成", "已取消"}) {
            assertTrue(text, text.contains(state));
        }
        SwipeRefreshListView toPay = tab(screen, "未付款");
        // The 未付款 tab shows only the single unpaid order.
        assertEquals(1, toPay.getListAdapter().getCount());
        assertEquals("待付款", state(toPay, 0));
        // Two tabs on, the pager has dropped 未付款's view; coming back makes and fills it again.
        tab(screen, "待发货");
        tab(screen, "待收货");
        // Back on 未付款, the recreated page must load that one order again.
        assertEquals(1, tab(screen, "未付款").getListAdapter().getCount());
    }

    @Test
    public void payShowsOnlyOnUnpaidRowsAndConfirmReceiptOnlyOnShippedRows() throws Exception {
        logIn();
        AllOrderActivity screen = openFromMyTab(R.id.check_order_tv, AllOrderActivity.class);
        SwipeRefreshListView all = tab(screen, "全部");
        for (int i = 0; i < all.getListAdapter().getCount(); i++) {
            View row = row(all, i);
            String state = state(all, i);
            // assertEquals with the state as message: the pay button is visible exactly when the
            // state is 待付款. On the next line, confirm-receipt is visible exactly when the state is
            // 待收货.
            assertEquals(state, "待付款".equals(state), row.findViewById(R.id.order_handle_tv).getVisibility() == View.VISIBLE);
            assertEquals(state, "待收货".equals(state), row.findViewById(R.id.confirm_receipt_tv).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void orderRowOpensItsDetail() throws Exception {
        logIn();
        OrderListActivity screen = openFromMyTab(R.id.creat_order_tv, OrderListActivity.class);
        // The number is read from the list before the detail opens, so the detail can be matched
        // to the same order.
        String no = orderNo(loaded(screen), 0);
        CreatOrderInfoActivity detail = detailOfFirstRow(screen);
        settle();
        String text = visibleText(detail.findViewById(android.R.id.content));
        assertTrue(text, text.contains("待付款订单"));
        assertTrue(text, text.contains("订单编号：" + no));
        assertTrue(text, text.contains("订单状态：待付款"));
        assertTrue(text, text.contains("王建国"));
        assertTrue(text, text.contains("13800138000"));
        assertTrue(text, text.contains("湖南省长沙市岳麓区麓山南路32号枫林小区3栋402"));
        assertTrue(text, text.contains("¥352.6"));
        assertTrue(text, text.contains("伟星PPR冷热水管"));
    }

    @Test
    public void detailWhoseOrderFailedToLoadTakesPayAndCancelTaps() throws Exception {
        logIn();
        OrderListActivity screen = openFromMyTab(R.id.creat_order_tv, OrderListActivity.class);
        row(loaded(screen), 0).findViewById(R.id.view_order_tv).performClick();
        // The server stops after the tap but before the detail is built, so the detail's own load
        // fails.
        int port = server.getPort();
        server.stop();
        CreatOrderInfoActivity detail = start(CreatOrderInfoActivity.class, shadowOf(screen).getNextStartedActivity());
        settle();
        tap(detail.findViewById(R.id.pay_btn));
        // With no order loaded, pay starts nothing and cancel leaves the screen open.
        assertNull(shadowOf(detail).getNextStartedActivity());
        tap(detail.findViewById(R.id.cancel_btn));
        settle();
        assertFalse(detail.isFinishing());
        // Restarted on the same port the app was using.
        server = ApiServer.start(port);
    }

    @Test
    public void ordersPastTwentyLoadFromTheFooterAndAFailedPageIsAskedForAgain() throws Exception {
        // This account has more than twenty finished orders. The first page holds 20, and a footer
        // click must bring the count to exactly 21.
        logIn("13600136000");
        final SwipeRefreshListView finished = loaded(openFromMyTab(R.id.finish_order_tv, FinishOrderActivity.class));
        assertEquals(20, finished.getListAdapter().getCount());
        footer(finished.getListView()).performClick();
        waitUntil(new Condition() {
            public boolean holds() {
                return finished.getListAdapter().getCount() == 21;
            }
        });

        final SwipeRefreshListView toPay = loaded(openFromMyTab(R.id.creat_order_tv, OrderListActivity.class));
        // The server is down for the first footer click, so that page load fails. It is then
        // restarted and logged into again before the footer is clicked a second time.
        int port = server.getPort();
        server.stop();
        footer(toPay.getListView()).performClick();
        settle();
        server = ApiServer.start(port);
        logIn("13600136000");
        footer(toPay.getListView()).performClick();
        waitUntil(new Condition() {
            public boolean holds() {
                return toPay.getListAdapter().getCount() == 21;
            }
        });
        // The added row must be the 21st order, so the failed page was asked for again and not
        // skipped.
        assertTrue(rows(toPay), rows(toPay).contains("X21"));
    }

    @Test
    public void cancelledOrderLeavesTheToPayList() throws Exception {
        logIn();
        final CreatOrderInfoActivity detail = detailOfFirstRow(openFromMyTab(R.id.creat_order_tv, OrderListActivity.class));
        tap(detail.findViewById(R.id.cancel_btn));
        waitUntil(new Condition() {
            public boolean holds() {
                return detail.isFinishing();
            }
        });
        // The toast is read once the detail is finishing, so it must be the cancel success
        // message.
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());

        SwipeRefreshListView toPay = loaded(openFromMyTab(R.id.creat_order_tv, OrderListActivity.class));
        // With its only unpaid order cancelled, the to-pay list is empty and shows 暂无数据.
        assertEquals(0, toPay.getListAdapter().getCount());
        assertTrue(visibleText(toPay).contains("暂无数据"));
    }

    @Test
    public void refusedCancelShowsTheServersMessageAndKeepsTheDetail() throws Exception {
        logIn();
        // receive_order_tv lists orders awaiting shipment (state 待发货, checked below), which the
        // server refuses to cancel.
        CreatOrderInfoActivity detail = detailOfFirstRow(openFromMyTab(R.id.receive_order_tv, OrderListActivity.class));
        tap(detail.findViewById(R.id.cancel_btn));
        waitUntil(new Condition() {
            public boolean holds() {
                return "该订单当前不能取消".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(detail.isFinishing());
        // A freshly opened list must still show the order as 待发货.
        assertEquals("待发货", state(loaded(openFromMyTab(R.id.receive_order_tv, OrderListActivity.class)), 0));
    }

    @Test
    public void confirmReceiptRemovesTheRowAndTheOrderShowsAsFinished() throws Exception {
        logIn();
        // for_goods_tv lists the shipped orders, those in 待收货.
        final SwipeRefreshListView shipped = loaded(openFromMyTab(R.id.for_goods_tv, OrderListActivity.class));
        String no = orderNo(shipped, 0);
        row(shipped, 0).findViewById(R.id.confirm_receipt_tv).performClick();
        waitUntil(new Condition() {
            public boolean holds() {
                return shipped.getListAdapter().getCount() == 0;
            }
        });

        SwipeRefreshListView finished = loaded(openFromMyTab(R.id.finish_order_tv, FinishOrderActivity.class));
        // The seed has one finished order, so the confirmed order makes 2.
        assertEquals(2, finished.getListAdapter().getCount());
        String text = rows(finished);
        assertTrue(text, text.contains(no));
        assertTrue(text, text.contains("马可波罗仿古砖"));
    }

    @Test
    public void confirmReceiptInTheAllOrdersTabsRemovesTheRow() throws Exception {
        logIn();
        AllOrderActivity screen = openFromMyTab(R.id.check_order_tv, AllOrderActivity.class);
        settle();
        // The server goes down before the 待收货 tab is opened for the first time.
        int port = server.getPort();
        server.stop();
        View page = page(screen, "待收货"); // its first load fails; the retry asks for page 1 again
        settle();
        server = ApiServer.start(port);
        // After the restart the account logs in again before the retry button asks for the list.
        logIn();
        tap(page.findViewById(R.id.list_retry_btn));
        final SwipeRefreshListView shipped = loaded(page);
        row(shipped, 0).findViewById(R.id.confirm_receipt_tv).performClick();
        waitUntil(new Condition() {
            public boolean holds() {
                return shipped.getListAdapter().getCount() == 0;
            }
        });
        // 已完成 then holds the seeded finished order plus the one just confirmed: 2.
        assertEquals(2, tab(screen, "已完成").getListAdapter().getCount());
    }

    @Test
    public void buyAgainPricesTheOrdersGoodsAndChecksOut() throws Exception {
        logIn();
        OrderListActivity screen = openFromMyTab(R.id.for_goods_tv, OrderListActivity.class);
        row(loaded(screen), 0).findViewById(R.id.buy_once_tv).performClick();
        // Buy-again starts its screen only after a reply, so the intent is polled for instead of
        // popped at once.
        Intent next = waitForStart(screen);
        final OnceAgainBuyActivity again = start(OnceAgainBuyActivity.class, next);
        waitUntil(new Condition() {
            public boolean holds() {
                // 再次购买(2) appears once the shipped order's two goods have been priced.
                return visibleText(again.findViewById(android.R.id.content)).contains("再次购买(2)");
            }
        });
        String text = visibleText(again.findViewById(android.R.id.content));
        assertTrue(text, text.contains("马可波罗仿古砖"));
        assertTrue(text, text.contains("海螺水泥"));
        assertTrue(text, text.contains("¥1252.0"));

        again.findViewById(R.id.statement_btn).performClick();
        // Checking out finishes this screen and starts ConfirmActivity with the same goods and
        // total.
        assertTrue(again.isFinishing());
        ConfirmActivity confirm = start(ConfirmActivity.class, shadowOf(again).getNextStartedActivity());
        settle();
        text = visibleText(confirm.findViewById(android.R.id.content));
        assertTrue(text, text.contains("马可波罗仿古砖"));
        assertTrue(text, text.contains("1252.0"));

        server.stop();
        server = null;
        // The same intent is replayed with no server running, so the goods fail to load. Selecting
        // all then selects nothing, and the button reads 结算(0).
        OnceAgainBuyActivity failed = start(OnceAgainBuyActivity.class, next);
        settle();
        tap(failed.findViewById(R.id.all_rd));
        assertEquals("结算(0)", text(failed, R.id.statement_btn));
    }

    @Test
    public void orderEntriesOfMyTabAskForLoginFirst() throws Exception {
        int[] entries = {R.id.check_order_tv, R.id.creat_order_tv, R.id.receive_order_tv, R.id.for_goods_tv,
                R.id.finish_order_tv};
        MainActivity main = myTab();
        // The test never logs in, so every order entry must start LoginActivity. The null check
        // after popping confirms that only one start was queued per tap.
        for (int entry : entries) {
            tap(main.findViewById(entry));
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }
}
