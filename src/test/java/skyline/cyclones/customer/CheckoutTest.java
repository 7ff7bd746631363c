/*
 * Drives checkout through Robolectric screens against the server that ServerSupport's helpers wait
 * on. Goods are put in the cart, the cart tab of MainActivity is opened, and its 結算 button's
 * started intent is built into a real ConfirmActivity. The address and coupon pickers are built
 * from the intents the confirm screen started for a result; a row is tapped, and the picker's
 * result code and intent are handed back to the confirm screen, so each pick completes before the
 * next step reads the confirm views. Orders are checked afterwards in the 待付款 list. The fields are
 * shared by openCartTab, checkOut and later reloads within one test.
 */
package skyline.cyclones.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import skyline.cyclones.customer.activity.ChooseMyconponActivity;
import skyline.cyclones.customer.activity.ConfirmActivity;
import skyline.cyclones.customer.activity.ConfirmPayActivity;
import skyline.cyclones.customer.activity.LoginActivity;
import skyline.cyclones.customer.activity.MainActivity;
import skyline.cyclones.customer.activity.OrderListActivity;
import skyline.cyclones.customer.activity.PlaceManageActivity;
import skyline.cyclones.customer.fragment.CartFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static skyline.cyclones.customer.CartTest.inCart;
import static skyline.cyclones.customer.CartTest.quantityInCart;

/** From the cart to an order: confirm with address and payment, coupon, pay. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends ServerSupport {

    /**
     * Set by openCartTab; kept so a test can read what the main screen started and pause and
     * resume it.
     */
    private ActivityController<MainActivity> mainController;
    /**
     * Root view of the CartFragment found in openCartTab; every cart lookup searches under it.
     */
    private View cart;
    /**
     * Set by checkOut so a test can recreate the confirm screen.
     */
    private ActivityController<ConfirmActivity> confirmController;

    private void openCartTab(final int rows) throws Exception {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        mainController.get().findViewById(R.id.tab_cart).performClick();
        // Tapping the tab only queues the fragment change, so the main looper is idled before the
        // fragment list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : mainController.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFragment) {
                cart = f.getView();
            }
        }
        // Both the header count and the number of shown rows must equal rows; with rows 2 the wait
        // needs 购物车(2) and two child views in the list.
        waitUntil(new Condition() {
            public boolean holds() {
                return visibleText(cart).contains("购物车(" + rows + ")") && listIn(cart).getChildCount() == rows;
            }
        });
        settle();
    }

    /** The 结算 button of the cart tab opens the confirm screen. */
    private ConfirmActivity checkOut() {
        // The click only records the start. The intent is taken from the main activity's shadow
        // and the confirm screen is built from it, so whatever the cart put in the intent reaches
        // ConfirmActivity.
        cart.findViewById(R.id.statement_btn).performClick();
        Intent next = shadowOf(mainController.get()).getNextStartedActivity();
        assertEquals(ConfirmActivity.class.getName(), next.getComponent().getClassName());
        confirmController = Robolectric.buildActivity(ConfirmActivity.class, next).setup();
        return confirmController.get();
    }

    /**
     * The cart tab must then show exactly one row, so a cart already holding other goods fails the
     * wait.
     */
    private ConfirmActivity cartCheckedOut(int sku, int quantity) throws Exception {
        inCart(sku, quantity);
        openCartTab(1);
        return checkOut();
    }

    /** The next screen of this class started for a result; plain starts, logged there too, are skipped. */
    private static ShadowActivity.IntentForResult nextForResult(Activity from, Class<?> wanted) {
        // Each call takes the next queued started-for-result intent, so entries for other classes
        // are consumed and dropped. When the queue runs out, next is null and the assertion fails
        // with the wanted class name as its message.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        while (next != null && !wanted.getName().equals(next.intent.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivityForResult();
        }
        assertNotNull(wanted.getName(), next);
        return next;
    }

    /** Taps the address row, picks the row showing this contact in the address list and returns. */
    static void pickAddress(ConfirmActivity confirm, final String contact) throws Exception {
        confirm.findViewById(R.id.address).performClick();
        ShadowActivity.IntentForResult pick = nextForResult(confirm, PlaceManageActivity.class);
        // The picker is built from the started intent and loads its rows from the server before
        // the wait below ends.
        final PlaceManageActivity places = Robolectric.buildActivity(PlaceManageActivity.class, pick.intent).setup().get();
        waitUntil(new Condition() {
            public boolean holds() {
                return rowWith(places.getWindow().getDecorView(), contact) != null;
            }
        });
        // The address_layout inside the row takes the pick, not the row itself; the picker then
        // finishes with a result.
        rowWith(places.getWindow().getDecorView(), contact).findViewById(R.id.address_layout).performClick();
        assertTrue(places.isFinishing());
        // A result does not travel back between separately built activities, so the picker's
        // result code and intent are handed to the confirm screen here. Without this step the
        // confirm screen never sees the chosen address.
        shadowOf(confirm).receiveResult(pick.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
    }

    /** Taps 选择优惠券 and picks the coupon whose row shows this text. */
    private void pickCoupon(ConfirmActivity confirm, final String shown) throws Exception {
        confirm.findViewById(R.id.coupon_tv).performClick();
        ShadowActivity.IntentForResult pick = nextForResult(confirm, ChooseMyconponActivity.class);
        // Checks that the confirm screen asked with its CHOOSECOUPON code, the code that comes
        // back with the result.
        assertEquals(ConfirmActivity.CHOOSECOUPON, pick.requestCode);
        final ChooseMyconponActivity coupons = Robolectric.buildActivity(ChooseMyconponActivity.class, pick.intent).setup().get();
        waitUntil(new Condition() {
            public boolean holds() {
                return rowWith(coupons.getWindow().getDecorView(), shown) != null;
            }
        });
        // Unlike in the address list, the whole coupon row is tapped.
        rowWith(coupons.getWindow().getDecorView(), shown).performClick();
        assertTrue(coupons.isFinishing());
        shadowOf(confirm).receiveResult(pick.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
    }

    static void submit(final ConfirmActivity confirm) throws Exception {
        confirm.findViewById(R.id.balance_btn).performClick();
        waitUntil(new Condition() {
            public boolean holds() {
                // The wait ends only when the confirm screen finishes. Tests that expect a refusal
                // therefore tap balance_btn themselves.
                return confirm.isFinishing();
            }
        });
    }

    /** The first row of 待付款 as My tab's entry opens it (newest order first). */
    static String newestUnpaidOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class);
        intent.putExtra("title", "待付款");
        intent.putExtra("type", "1");
        final OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        waitUntil(new Condition() {
            public boolean holds() {
                // A row containing 订单编号 shows that the list has loaded. Its visible text is
                // returned, and tests search it for names, status, total and order number.
                return rowWith(orders.getWindow().getDecorView(), "订单编号") != null;
            }
        });
        return visibleText(rowWith(orders.getWindow().getDecorView(), "订单编号"));
    }

    /**
     * Depth-first in child order: returns the view itself if it is a ListView, else the first
     * ListView among its descendants, or null when there is none.
     */
    static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown row of the screen's list whose text contains the given text, or null. */
    static View rowWith(View root, String shown) {
        // Root must contain a ListView. Only rows currently attached as children are compared, so
        // a row scrolled off screen is not found.
        ListView list = listIn(root);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleText(list.getChildAt(i)).contains(shown)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void checkoutWithPickedAddressPlacesOrderShownInOrderList() throws Exception {
        logIn();
        ConfirmActivity confirm = cartCheckedOut(7006, 2);
        // Turning the phone makes the screen again from the same cart.
        confirm = confirmController.recreate().get();
        // The address row shows because no address is picked yet; ¥70.0 is the total for two units
        // of 7006.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.address).getVisibility());
        assertEquals("¥70.0", text(confirm, R.id.comes_text));
        assertTrue(visibleText(confirm.findViewById(R.id.cart_listview)).contains("日丰PPR管件套装"));

        pickAddress(confirm, "李秀英");
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.address_view).getVisibility());
        assertEquals("李秀英", text(confirm, R.id.link_man));
        assertEquals("13800138001", text(confirm, R.id.link_phone));

        submit(confirm);
        assertEquals("订单提交成功", ShadowToast.getTextOfLatestToast());
        // The submitted goods leave the cart.
        assertEquals(0, quantityInCart(7006));
        String order = newestUnpaidOrder();
        assertTrue(order, order.contains("日丰PPR管件套装"));
        assertTrue(order, order.contains("待付款"));
        // The order row uses the full-width ￥ sign, unlike the confirm screen's ¥.
        assertTrue(order, order.contains("商品总金额：￥70.0"));
    }

    @Test
    public void onlyCheckedRowsAreOrderedAndLeaveTheCartWhichReloads() throws Exception {
        logIn();
        inCart(7010, 2);
        inCart(7009, 1);
        openCartTab(2);
        // Tapping the second row's check box leaves one row checked, so the confirm list holds one
        // item. Its ¥226.8 is for the single unit of 7009, the goods that later appear in the
        // order.
        listIn(cart).getChildAt(1).findViewById(R.id.choose_rd).performClick();
        ConfirmActivity confirm = checkOut();
        assertEquals("¥226.8", text(confirm, R.id.comes_text));
        assertEquals(1, confirm.<ListView>findViewById(R.id.cart_listview).getAdapter().getCount());

        pickAddress(confirm, "王建国");
        submit(confirm);
        // Only the ordered sku leaves: 7009 drops to 0, while the unchecked 7010 keeps its 2
        // units.
        assertEquals(0, quantityInCart(7009));
        assertEquals(2, quantityInCart(7010));

        // Pausing and resuming the main screen makes the cart tab load again; the wait passes once
        // the header counts the one remaining row.
        mainController.pause().resume();
        waitUntil(new Condition() {
            public boolean holds() {
                return visibleText(cart).contains("购物车(1)");
            }
        });
        assertTrue(visibleText(cart), visibleText(cart).contains("箭牌面盆水龙头"));
        String order = newestUnpaidOrder();
        assertTrue(order, order.contains("九牧厨房水龙头"));
        assertFalse(order, order.contains("箭牌面盆水龙头"));
    }

    @Test
    public void addressListStoresDefaultAddressWhichNextCheckoutShows() throws Exception {
        logIn();
        ConfirmActivity first = cartCheckedOut(7027, 1);
        pickAddress(first, "李秀英");

        // The first confirm screen is left open and not submitted, so the cart still holds 7027.
        // The second screen shows 王建国, not 李秀英, who was picked on the first screen.
        ConfirmActivity second = checkOut();
        assertEquals(View.VISIBLE, second.findViewById(R.id.address_view).getVisibility());
        assertEquals("王建国", text(second, R.id.link_man));
        assertEquals("13800138000", text(second, R.id.link_phone));
        submit(second);
        String order = newestUnpaidOrder();
        assertTrue(order, order.contains("福湘木龙骨"));
    }

    @Test
    public void submittingNeedsLoginThenAnAddress() throws Exception {
        // Without logIn, both tapping the address row and submitting start LoginActivity instead
        // of the picker or an order. The looper is idled between the two taps.
        ConfirmActivity confirm = cartCheckedOut(7026, 1);
        confirm.findViewById(R.id.address).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        confirm.findViewById(R.id.balance_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());

        logIn();
        // Once logged in, the submit reaches the address check. A toast asks for an address, the
        // screen stays open and the cart keeps its one unit.
        confirm.findViewById(R.id.balance_btn).performClick();
        settle();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());
        assertEquals(1, quantityInCart(7026));
    }

    @Test
    public void orderRefusedByServerShowsItsMessageAndKeepsCart() throws Exception {
        logIn();
        // 301 units lead the server to refuse the order with a stock message naming the goods.
        ConfirmActivity confirm = cartCheckedOut(7014, 301);
        pickAddress(confirm, "王建国");
        // Reset so that the wait below ends on the toast from this submit, not on one left from
        // login or the address pick.
        ShadowToast.reset();
        confirm.findViewById(R.id.balance_btn).performClick();
        waitUntil(new Condition() {
            public boolean holds() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("库存不足：正泰阻燃电线 1.5平方", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());
        assertEquals(301, quantityInCart(7014));
    }

    @Test
    public void chosenCouponTakesItsAmountOffTheOrder() throws Exception {
        logIn();
        ConfirmActivity confirm = cartCheckedOut(7021, 1);
        pickAddress(confirm, "王建国");

        // ¥118.0 is the total after the coupon's 10.0 off, so the goods alone come to 128.0, which
        // is above the 100.0 threshold.
        pickCoupon(confirm, "满100.0使用");
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.my_coupon_layout).getVisibility());
        assertEquals("满100.0元减10.0", text(confirm, R.id.tv_mark));
        assertEquals("¥118.0", text(confirm, R.id.comes_text));

        submit(confirm);
        String order = newestUnpaidOrder();
        assertTrue(order, order.contains("兔宝宝细木工板"));
        assertTrue(order, order.contains("商品总金额：￥118.0"));
    }

    @Test
    public void couponAboveOrderTotalIsRefusedAndNotSent() throws Exception {
        logIn();
        ConfirmActivity confirm = cartCheckedOut(7012, 1);
        pickAddress(confirm, "王建国");

        // 216.0 is below the coupon's 500.0 threshold, so the coupon is refused. Its layout stays
        // hidden, and the total, both on screen and in the order, stays 216.0.
        pickCoupon(confirm, "满500.0使用");
        assertEquals("订单金额不符,无法使用该优惠券", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, confirm.findViewById(R.id.my_coupon_layout).getVisibility());
        assertEquals("¥216.0", text(confirm, R.id.comes_text));

        submit(confirm);
        String order = newestUnpaidOrder();
        assertTrue(order, order.contains("远东BV铜芯电线"));
        assertTrue(order, order.contains("商品总金额：￥216.0"));
    }

    @Test
    public void onlinePaymentAsksForTheAmountAfterTheCouponAndLeavesTheOrderUnpaid() throws Exception {
        logIn();
        // 15 units pass the 500.0 threshold. The amount sent to payment is 460.0, the goods total
        // less the 50.0 this coupon shows in the coupons tab, so the goods come to 510.0.
        ConfirmActivity confirm = cartCheckedOut(7044, 15);
        pickAddress(confirm, "王建国");
        pickCoupon(confirm, "满500.0使用");
        ((RadioButton) confirm.findViewById(R.id.online_rd)).setChecked(true);
        submit(confirm);

        // Submitting finishes the confirm screen and starts ConfirmPayActivity with the total as
        // the string "460.0" and the new order number.
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ConfirmPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("460.0", next.getStringExtra("total"));
        String orderNo = next.getStringExtra("orderNo");
        ConfirmPayActivity pay = Robolectric.buildActivity(ConfirmPayActivity.class, next).setup().get();
        assertEquals(orderNo, text(pay, R.id.pay_order_no_tv));
        assertEquals("¥460.0", text(pay, R.id.pay_total_tv));

        // After the pay confirmation tap, the order is still the newest in 待付款 under the same
        // number.
        pay.findViewById(R.id.pay_confirm_btn).performClick();
        assertTrue(newestUnpaidOrder().contains("订单编号：" + orderNo));
    }
}
