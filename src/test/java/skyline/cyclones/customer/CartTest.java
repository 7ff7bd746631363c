/*
 * Exercises the cart as shown on the 购物车 tab and on the cart screen, with prices and names filled
 * in by the server for the goods placed in Session's local cart. Tests seed the cart with inCart,
 * open a view, and keep main and cart pointing at the current activity and the cart fragment's
 * view, which the small readers (list, row, total, settleButton) all use. Quantity changes, checks
 * and deletes are then read back both from the shown totals and from Session through
 * quantityInCart. The worked prices are consistent throughout: 7001 costs 12.5 each and 7004 costs
 * 10.8 each.
 */
package skyline.cyclones.customer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import skyline.cyclones.customer.activity.CartActivity;
import skyline.cyclones.customer.activity.MainActivity;
import skyline.cyclones.customer.api.entry.CartGoods;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.fragment.CartFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart: the 购物车 tab and the cart screen priced by the server, quantities, selection and delete. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends ServerSupport {

    /**
     * Set by openCartTab, or directly by a test; the statement button check reads started
     * activities from it.
     */
    private MainActivity main;
    /**
     * The root view of the cart fragment under test; every reader below searches inside it.
     */
    private View cart;

    /** Puts goods in the local cart the way the buy dialogs do. */
    static void inCart(int sku, int quantity) {
        CartGoods goods = new CartGoods();
        goods.setId(sku);
        goods.setQuantity(quantity);
        // Goods are identified only by id and quantity; names and prices are left for the server
        // to fill in.
        Session.getInstance().addCartGooods(goods);
    }

    static int quantityInCart(int sku) {
        // Returns the first entry with this id, or 0 when the id is absent, as it is after a
        // delete.
        for (CartGoods goods : Session.getInstance().getCarGoods()) {
            if (goods.getId() == sku) {
                return goods.getQuantity();
            }
        }
        return 0;
    }

    /** Opens the main screen and taps the 购物车 tab. */
    private ActivityController<MainActivity> openCartTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.tab_cart).performClick();
        // The tab switch commits a fragment change only when the looper idles, so the fragment
        // lookup must come after it.
        shadowOf(Looper.getMainLooper()).idle();
        // The loop does not stop at the first match, so the last CartFragment found wins. If none
        // is found, cart keeps its previous value.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFragment) {
                cart = f.getView();
            }
        }
        return controller;
    }

    /** Opens the 购物车 tab and waits for the priced rows. */
    private ActivityController<MainActivity> openCartTab(final int rows) throws Exception {
        ActivityController<MainActivity> controller = openCartTab();
        waitUntil(new Condition() {
            public boolean holds() {
                // Both the row count and the header count must match, since the list and the
                // header may update at different moments.
                return list().getCount() == rows && text().contains("购物车(" + rows + ")");
            }
        });
        settle();
        return controller;
    }

    private ListView list() {
        return (ListView) cart.findViewById(R.id.swipe_listview);
    }

    private String text() {
        return visibleText(cart);
    }

    private View row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // ListView children exist only for visible rows and are indexed from the first visible
        // one. So position 3 with first visible 2 is child 1.
        return list().getChildAt(position - list().getFirstVisiblePosition());
    }

    private String rowText(int position) {
        return visibleText(row(position));
    }

    private String total() {
        // price_tv is looked up only inside the bar that holds the select-all box, which keeps the
        // lookup to the bottom total.
        View bar = (View) cart.findViewById(R.id.all_rd).getParent();
        return ((TextView) bar.findViewById(R.id.price_tv)).getText().toString();
    }

    private String settleButton() {
        return ((TextView) cart.findViewById(R.id.statement_btn)).getText().toString();
    }

    private Dialog openNumberDialog(int position) {
        // Tapping the quantity in the middle of a row opens the number dialog, which is then the
        // latest dialog.
        row(position).findViewById(R.id.mid_iv).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void cartTabShowsCartPricedByServer() throws Exception {
        inCart(7008, 1);
        inCart(7001, 2);
        openCartTab(2);

        // Row order does not follow insertion order: row 0 is 7001 at 2 × 12.5 = 25.0.
        assertTrue(rowText(0), rowText(0).contains("伟星PPR冷热水管"));
        assertTrue(rowText(0), rowText(0).contains("20mm"));
        assertTrue(rowText(0), rowText(0).contains("25.0"));
        assertTrue(rowText(1), rowText(1).contains("九牧厨房水龙头"));
        // All rows start checked, so the total is 25.0 plus the other row's 168.0, which gives
        // 193.0.
        assertEquals("¥193.0", total());
        assertEquals("结算(2)", settleButton());
        assertTrue(((CheckBox) cart.findViewById(R.id.all_rd)).isChecked());
    }

    @Test
    public void cartTabReloadsWhenGoodsWereAddedMeanwhile() throws Exception {
        inCart(7001, 2);
        ActivityController<MainActivity> controller = openCartTab(1);
        inCart(7004, 3);
        // Goods added while the tab is open show up only after a pause and resume. Then the total
        // is 25.0 + 3 × 10.8 = 57.4.
        controller.pause().resume();
        waitUntil(new Condition() {
            public boolean holds() {
                return list().getCount() == 2;
            }
        });
        assertTrue(text(), text().contains("购物车(2)"));
        assertEquals("¥57.4", total());
    }

    @Test
    public void cartScreenFromHomeCartIconShowsCartAndBackCloses() throws Exception {
        inCart(7026, 4);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cart_iv).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), next.getComponent().getClassName());

        CartActivity screen = Robolectric.buildActivity(CartActivity.class, next).setup().get();
        // On the cart screen, the fragment is found by the tag "cart_fragment" rather than through
        // a tab.
        final CartFragment fragment = (CartFragment) screen.getSupportFragmentManager().findFragmentByTag("cart_fragment");
        cart = fragment.getView();
        waitUntil(new Condition() {
            public boolean holds() {
                return list().getCount() == 1;
            }
        });
        assertTrue(text(), text().contains("购物车(1)"));
        assertTrue(rowText(0), rowText(0).contains("福湘木龙骨"));
        assertEquals("¥34.0", total());

        // The cart screen shows a visible back button in its action bar, and pressing it finishes
        // the screen.
        View back = fragment.getSupportedActionBar().getLeftView();
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void plusMinusAndNumberDialogChangeQuantityAndTotals() throws Exception {
        inCart(7001, 2);
        openCartTab(1);

        // Plus raises 7001 from 2 to 3, so the row and total become 3 × 12.5 = 37.5, and Session
        // is updated at once.
        row(0).findViewById(R.id.right_img).performClick();
        assertTrue(rowText(0), rowText(0).contains("37.5"));
        assertEquals("¥37.5", total());
        assertEquals(3, quantityInCart(7001));

        row(0).findViewById(R.id.left_img).performClick();
        assertEquals(2, quantityInCart(7001));

        Dialog dialog = openNumberDialog(0);
        dialog.findViewById(R.id.add_one_tv).performClick();
        dialog.findViewById(R.id.confirm_tv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("12", ((TextView) row(0).findViewById(R.id.mid_iv)).getText().toString());
        // Confirming the dialog stores 12 in Session, and the total becomes 12 × 12.5 = 150.0.
        assertEquals("¥150.0", total());
        assertEquals(12, quantityInCart(7001));
    }

    @Test
    public void quantityStaysWithinOneToThousandAndCancelKeepsIt() throws Exception {
        inCart(7004, 1);
        inCart(7005, 1000);
        openCartTab(2);

        // Row 0 holds 7005, already at 1000, so plus leaves it there; row 1 holds 7004 at 1, so
        // minus leaves it there.
        row(0).findViewById(R.id.right_img).performClick();
        assertEquals(1000, quantityInCart(7005));
        row(1).findViewById(R.id.left_img).performClick();
        assertEquals(1, quantityInCart(7004));

        Dialog dialog = openNumberDialog(1);
        dialog.findViewById(R.id.left_tv).performClick();
        dialog.findViewById(R.id.minus_two_tv).performClick();
        // The dialog buttons cannot take the count below 1.
        assertEquals("1", ((EditText) dialog.findViewById(R.id.num_et)).getText().toString());
        ((EditText) dialog.findViewById(R.id.num_et)).setText("5000");
        // A typed value above 1000 is replaced by 1000, and so is one too long for an int.
        assertEquals("1000", ((EditText) dialog.findViewById(R.id.num_et)).getText().toString());
        ((EditText) dialog.findViewById(R.id.num_et)).setText("99999999999");
        assertEquals("1000", ((EditText) dialog.findViewById(R.id.num_et)).getText().toString());
        dialog.findViewById(R.id.cancel_tv).performClick();
        // Cancel discards the dialog's changes, so the cart keeps 1.
        assertEquals(1, quantityInCart(7004));

        dialog = openNumberDialog(1);
        dialog.findViewById(R.id.add_two_tv).performClick();
        dialog.findViewById(R.id.minus_one_tv).performClick();
        dialog.findViewById(R.id.right_tv).performClick();
        dialog.findViewById(R.id.confirm_tv).performClick();
        assertEquals(42, quantityInCart(7004));
        // The confirmed count 42 prices the row at 42 × 10.8 = 453.6.
        assertTrue(rowText(1), rowText(1).contains("453.6"));
    }

    @Test
    public void uncheckingARowLeavesItOutOfTotalAndDeleteRemovesIt() throws Exception {
        inCart(7008, 1);
        inCart(7001, 2);
        openCartTab(2);

        // Unchecking row 1 leaves only row 0 in the total (25.0) and in the settle count, while
        // the header still counts both rows and select-all clears.
        row(1).findViewById(R.id.choose_rd).performClick();
        assertEquals("¥25.0", total());
        assertEquals("结算(1)", settleButton());
        assertTrue(text(), text().contains("购物车(2)"));
        assertFalse(((CheckBox) cart.findViewById(R.id.all_rd)).isChecked());

        row(0).findViewById(R.id.del_btn).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认要删除该商品吗?", shadowOf(ask).getMessage().toString());
        // Confirming removes 7001 from the list and from Session. The remaining row was unchecked,
        // so total and settle count drop to zero.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list().getCount());
        assertEquals(0, quantityInCart(7001));
        assertEquals(1, quantityInCart(7008));
        assertEquals("¥0.0", total());
        assertEquals("结算(0)", settleButton());
        assertTrue(text(), text().contains("购物车(1)"));
    }

    @Test
    public void selectAllTogglesEveryRowAndNothingCheckedCannotBeSettled() throws Exception {
        inCart(7008, 1);
        inCart(7001, 2);
        openCartTab(2);
        CheckBox all = (CheckBox) cart.findViewById(R.id.all_rd);

        // Select-all on a fully checked cart unchecks every row.
        all.performClick();
        assertEquals("¥0.0", total());
        assertEquals("结算(0)", settleButton());
        cart.findViewById(R.id.statement_btn).performClick();
        // With nothing checked, settling shows a toast and starts no screen.
        assertEquals("请选择需要购买的商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        row(0).findViewById(R.id.left_iv).performClick();
        assertEquals("¥25.0", total());
        // With only some rows checked, select-all checks them all again, bringing back 193.0.
        all.performClick();
        assertTrue(all.isChecked());
        assertEquals("¥193.0", total());
        assertEquals("结算(2)", settleButton());

        row(0).findViewById(R.id.del_btn).performClick();
        // The negative button cancels the delete, so both rows and 7001's quantity remain.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list().getCount());
        assertEquals(2, quantityInCart(7001));
    }

    @Test
    public void emptyOrUnpricedCartShowsNothingToSettle() throws Exception {
        openCartTab(0);
        assertEquals("结算(0)", settleButton());
        // On an empty cart, select-all still leaves the total at ¥0.0.
        tap(cart.findViewById(R.id.all_rd));
        assertEquals("¥0.0", total());
        cart.findViewById(R.id.statement_btn).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        // 999 is an id the server does not price, so it yields no row.
        inCart(999, 1);
        openCartTab();
        waitUntil(new Condition() {
            public boolean holds() {
                return "结算".equals(settleButton());
            }
        });
        assertEquals(0, list().getCount());
        // In this case the total reads "¥0" with no decimal, and the settle button reads "结算" with
        // no count, unlike the empty cart's "¥0.0" and "结算(0)".
        assertEquals("¥0", total());
        assertTrue(text(), text().contains("购物车(0)"));
    }
}
