/*
 * Drives the goods screens under Robolectric against a local API server held in the base class's
 * server field, and asserts on adapter contents, dialog fields, started intents and the Session
 * cart. Each test opens a screen through helpers that poll until its asynchronous load shows up
 * (openMall, openDetail, openBuyDialog), acts through clicks, item clicks and typed text, and then
 * compares names, texts and cart lines. Cart contents are read from Session.getInstance() and
 * compared as "idxquantity" strings in Session order. Two tests stop the server and restart it on
 * the same port to make one page request fail and then succeed on retry.
 */
package skyline.cyclones.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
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

import apiserver.ApiServer;

import skyline.cyclones.customer.activity.CartActivity;
import skyline.cyclones.customer.activity.GoodsDetailActivity;
import skyline.cyclones.customer.activity.OfficeFurnitureActivity;
import skyline.cyclones.customer.activity.SearchActivity;
import skyline.cyclones.customer.activity.ShoppingmallActivity;
import skyline.cyclones.customer.api.entry.CartGoods;
import skyline.cyclones.customer.api.response.GoodsPageResponse;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.widget.LazyloadListView;
import skyline.cyclones.customer.widget.PagingGridView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods: the mall by category, brand and spec, office furniture, search and its history, the detail, the buy dialogs
 *  and the local cart they fill. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends ServerSupport {

    // ---- the mall ----

    @Test
    public void mallShowsFirstCategoryAndNarrowsByBrand() throws Exception {
        // openMall returns only once the content list holds at least one row, so everything below
        // sees the first category's loaded goods.
        ShoppingmallActivity mall = openMall();
        assertEquals("水工", ((TextView) mall.findViewById(R.id.rb_shuigong)).getText().toString());
        assertEquals("瓦工", ((TextView) mall.findViewById(R.id.rb_wagong)).getText().toString());
        assertEquals(names("伟星PPR冷热水管", "联塑PPR给水管", "日丰PPR管件套装", "九牧厨房水龙头", "箭牌面盆水龙头"), names(mall));
        // row() inflates row 0 through the adapter, so the price is read from the same view the
        // list would show.
        assertTrue(visibleText(row(mall, 0)).contains("¥21.2"));
        // The badge is hidden while the cart is empty, so this also requires that the test starts
        // with an empty cart.
        assertEquals(View.GONE, mall.findViewById(R.id.tv_count).getVisibility());

        // tap() finds the TextView whose text is exactly the brand name inside the brand grid; the
        // reload that follows is asynchronous, so waitForNames polls for the narrowed list.
        tap(mall.findViewById(R.id.gv_changping), "联塑");
        waitForNames(mall, names("联塑PPR给水管"));
    }

    @Test
    public void brandPicksFirstSpecAndSubTypeDropsBoth() throws Exception {
        ShoppingmallActivity mall = openMall();
        // With only this brand picked the list comes back empty; it fills once its 25mm spec is
        // also tapped, leaving one good.
        tap(mall.findViewById(R.id.gv_changping), "日丰");
        waitForNames(mall, names());
        tap(mall.findViewById(R.id.gv_guige), "25mm");
        waitForNames(mall, names("日丰PPR管件套装"));

        ListView types = (ListView) mall.findViewById(R.id.lv_type);
        // Picking sub-type 1 clears both filters, so the list shows every good of that sub-type
        // and both header grids are rebuilt with its own options.
        types.performItemClick(null, 1, 1);
        waitForNames(mall, names("九牧厨房水龙头", "箭牌面盆水龙头"));
        // Brand grid text followed by spec grid text; every label ends with a newline, giving two
        // brands and then two specs.
        String header = visibleText(mall.findViewById(R.id.gv_changping)) + visibleText(mall.findViewById(R.id.gv_guige));
        assertEquals("九牧\n箭牌\n单冷\n冷热\n", header);
        tap(mall.findViewById(R.id.gv_changping), "箭牌");
        waitForNames(mall, names());
        tap(mall.findViewById(R.id.gv_changping), "九牧");
        waitForNames(mall, names("九牧厨房水龙头"));
    }

    @Test
    public void mallPagesByTwenty() throws Exception {
        ShoppingmallActivity mall = openMall();
        // The second category holds 23 goods; the first page shows 20 of them.
        mall.findViewById(R.id.rb_wagong).performClick();
        waitUntilNames(mall, 20);
        assertEquals("马可波罗仿古砖", names(mall).get(0));
        // The port is kept so the server can be restarted where the app already sends its
        // requests.
        int port = server.getPort();
        server.stop();
        // With the server down, the footer's request for page 2 fails; settle() lets that failure
        // be handled before the restart.
        footer(mall).performClick(); // page 2 fails; the next tap asks for it again
        settle();
        // The field is reassigned so that later code sees the running instance.
        server = ApiServer.start(port);
        footer(mall).performClick();
        // 20 from page 1 plus the 3 left on page 2 gives 23.
        waitUntilNames(mall, 23);
        assertEquals("海螺水泥", names(mall).get(22));
        // Settling again and re-checking 23 shows that the failed request did not add a second
        // copy of page 2.
        settle();
        assertEquals(23, names(mall).size());
    }

    // ---- office furniture ----

    @Test
    public void officeFurnitureListsCategoriesAndGoods() throws Exception {
        final OfficeFurnitureActivity office = Robolectric.buildActivity(OfficeFurnitureActivity.class).setup().get();
        final PagingGridView paging = (PagingGridView) office.findViewById(R.id.pg_gridview);
        // The adapter is fetched once and polled after every category switch, so all three waits
        // rely on the grid keeping this adapter instance.
        final Adapter grid = paging.getListAdapter();
        waitUntil(new Condition() {
            public boolean holds() {
                return grid.getCount() == 5;
            }
        });
        ListView types = (ListView) office.findViewById(R.id.office_lv_type);
        assertEquals(3, types.getAdapter().getCount());
        // getView at position 0 with the paging grid as parent returns a card whose text holds the
        // name and then the price.
        assertTrue(visibleText(grid.getView(0, null, paging)).contains("震旦简约办公桌\n¥1326.00"));

        types.performItemClick(null, 1, 1);
        waitUntil(new Condition() {
            public boolean holds() {
                return grid.getCount() == 2;
            }
        });
        assertEquals("永艺人体工学椅", ((GoodsPageResponse) grid.getItem(0)).getName());
        int port = server.getPort();
        server.stop();
        // Category 2's first page is requested while the server is stopped, so the footer switches
        // to its retry state.
        types.performItemClick(null, 2, 2); // its first page fails; the footer's retry asks for it again
        settle();
        server = ApiServer.start(port);
        TextView retry = (TextView) office.findViewById(R.id.drop_down_list_footer_button);
        // The footer button shows the load_faild string while the failed page waits for a retry.
        assertEquals(office.getString(R.string.load_faild), retry.getText().toString());
        // Tapping the footer requests the page again now that the server is back; that category
        // has one good.
        tap(retry);
        waitUntil(new Condition() {
            public boolean holds() {
                return grid.getCount() == 1;
            }
        });

        ((EditText) office.findViewById(R.id.search_goods_et)).setText("震旦 ");
        office.findViewById(R.id.search_goods_btn).performClick();
        Intent search = shadowOf(office).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("震旦", search.getStringExtra("keyWord"));
        // Besides the keyword, the search intent carries an id extra as a string.
        assertEquals("10058", search.getStringExtra("id"));
    }

    // ---- search, history ----

    @Test
    public void searchFromMallShowsMatchesAndOpensDetail() throws Exception {
        ShoppingmallActivity mall = openMall();
        ((EditText) mall.findViewById(R.id.et_search)).setText("水龙头");
        mall.findViewById(R.id.btn_search).performClick();
        // start() launches the search screen with the exact intent the mall started, so its extras
        // reach the new activity.
        SearchActivity search = start(SearchActivity.class, shadowOf(mall).getNextStartedActivity());
        waitUntilNames(search, 2);
        assertEquals(names("九牧厨房水龙头", "箭牌面盆水龙头"), names(search));

        // Tapping the second match starts the detail screen with that good's id as an int extra.
        row(search, 1).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1005, detail.getIntExtra("id", 0));
    }

    @Test
    public void searchNeedsTextKeepsToItsCategoryAndPages() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.tv_search).performClick();
        // An empty keyword only shows this toast; no list loads.
        assertEquals("请输入你要搜索的商品名称", ShadowToast.getTextOfLatestToast());

        type(search, "砖");
        waitUntilNames(search, 20);
        // A keyword matching 22 goods pages like the mall: 20 first, then the remaining 2 after a
        // footer tap, so index 21 is the last.
        footer(search).performClick();
        waitUntilNames(search, 22);
        assertEquals("马可波罗背景墙砖", names(search).get(21));

        type(search, "震旦");
        // A plain search for this keyword finds nothing; the same keyword sent with the id extra,
        // as the office screen does, finds two goods.
        waitForNames(search, names());
        Intent fromOffice = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("keyWord", "震旦").putExtra("id", "10058");
        SearchActivity office = start(SearchActivity.class, fromOffice);
        waitForNames(office, names("震旦简约办公桌", "震旦会议椅"));
    }

    @Test
    public void historyListsPastSearchesAndRerunsOne() throws Exception {
        SearchActivity first = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The history panel starts hidden, which requires that no stored history is left from
        // earlier tests.
        assertEquals(View.GONE, first.findViewById(R.id.history_view).getVisibility());
        type(first, "水管");
        type(first, "东鹏");

        // A new activity instance reads the terms stored by the first, so history outlives the
        // activity.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.history_view).getVisibility());
        ListView history = (ListView) again.findViewById(R.id.search_history_lv);
        // Terms are listed in the order they were first searched.
        assertEquals("水管\n东鹏\n", visibleText(history));
        // Tapping a past term reruns it: the term goes back into the search box, the panel hides
        // and its 7 matches load.
        history.performItemClick(null, 1, 1);
        waitUntilNames(again, 7);
        assertEquals("东鹏", ((EditText) again.findViewById(R.id.et_clear)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.history_view).getVisibility());
    }

    @Test
    public void historyKeepsEachTermOnceShowsFirstTwentyAndClears() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The repeated "词1" is stored once and keeps its first position, leaving two entries.
        for (String keyword : new String[] {"词1", "词2", "词1"}) {
            send(search, keyword);
        }
        assertEquals(names("词1", "词2"), history(Robolectric.buildActivity(SearchActivity.class).setup().get()));
        // Adding 词3 to 词25 brings the store to 25 distinct terms; only the first 20 (词1 to 词20)
        // are listed, so the earliest terms are the ones kept.
        for (int i = 3; i <= 25; i++) {
            send(search, "词" + i);
        }
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        List<String> history = history(again);
        assertEquals(20, history.size());
        assertEquals("词1", history.get(0));
        assertEquals("词20", history.get(19));

        // Clearing hides the panel at once, and the fresh instance below shows the stored terms
        // are gone too.
        again.findViewById(R.id.clear_search_history_btn).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.history_view).getVisibility());
        SearchActivity cleared = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.GONE, cleared.findViewById(R.id.history_view).getVisibility());
    }

    // ---- detail ----

    @Test
    public void detailShowsGoodsAndSkuPickUpdatesStockAndPrice() throws Exception {
        GoodsDetailActivity detail = openDetail(1001);
        // The price field holds the bare number; the currency sign appears only in the old-price
        // label.
        assertEquals("12.5", text(detail, R.id.price_tv));
        assertEquals("原价:¥15.0", text(detail, R.id.old_price_tv));
        // The SKU text is passed as the assertion message so a failure prints what was shown.
        assertTrue(visibleText(detail.findViewById(R.id.sku_list)), visibleText(detail.findViewById(R.id.sku_list))
                .contains("管径\n20mm\n25mm\n32mm"));

        // Item 2 of the first SKU group is 32mm; picking it replaces stock, price and old price
        // with that SKU's values.
        pickSku(detail.findViewById(R.id.sku_list), 2);
        assertEquals("库存:  300件", text(detail, R.id.stock_tx));
        assertEquals("21.2", text(detail, R.id.price_tv));
        // After a pick the old-price label has a space after the sign, unlike the label shown on
        // load; both forms are asserted as they appear.
        assertEquals("原价:¥ 25.4", text(detail, R.id.old_price_tv));

        detail = openDetail(1003);
        assertEquals("47.2", text(detail, R.id.price_tv));
        // Good 1003 opens with 32mm already selected, which the white text of that label shows.
        assertEquals(detail.getResources().getColor(R.color.white),
                findText(detail.findViewById(R.id.sku_list), "32mm").getCurrentTextColor());
    }

    @Test
    public void unknownGoodsShowsServerMessageAndNothingElse() throws Exception {
        // The server knows no good with id 9999.
        GoodsDetailActivity detail = start(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", 9999));
        waitUntil(new Condition() {
            public boolean holds() {
                // The toast carries the server's own message.
                return "商品不存在".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After the failure the title stays empty and the placeholder image stays visible.
        assertEquals("", text(detail, R.id.title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.defalt_img).getVisibility());
    }

    // ---- quick buy from a list ----

    @Test
    public void quickBuyFromMallAddsToCartAndBadge() throws Exception {
        ShoppingmallActivity mall = openMall();
        // Opens the buy dialog from row 0's buy button and waits for a new, showing dialog.
        Dialog dialog = openBuyDialog(mall, 0);
        assertEquals("伟星PPR冷热水管", text(dialog, R.id.tv_title));
        assertEquals("￥12.5", text(dialog, R.id.tv_num));
        assertEquals("原价:¥ 15.0", text(dialog, R.id.old_price_tv));
        // Two increments from the starting quantity of 1 give 3.
        dialog.findViewById(R.id.tv_jia).performClick();
        dialog.findViewById(R.id.tv_jia).performClick();
        dialog.findViewById(R.id.ll_commit).performClick();
        assertFalse(dialog.isShowing());
        // Committing only fills the cart: the dialog closes and no screen starts.
        assertNull(shadowOf(mall).getNextStartedActivity());
        assertCart("7001x3");
        // The badge shows the summed quantity of all cart lines.
        assertEquals("3", text(mall, R.id.tv_count));
        assertEquals(View.VISIBLE, mall.findViewById(R.id.tv_count).getVisibility());

        dialog = openBuyDialog(mall, 1);
        // The buy button adds quantity 1 and opens the cart; the new line goes ahead of the
        // earlier one.
        dialog.findViewById(R.id.ll_buy).performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
        assertCart("7004x1", "7001x3");
        // 3 + 1 = 4.
        assertEquals("4", text(mall, R.id.tv_count));
    }

    @Test
    public void quickBuyQuantityStaysWithinOneAndThousand() throws Exception {
        ShoppingmallActivity mall = openMall();
        Dialog dialog = openBuyDialog(mall, 0);
        EditText number = (EditText) dialog.findViewById(R.id.et_number);
        // Decrementing at 1 leaves 1.
        dialog.findViewById(R.id.tv_jian).performClick();
        assertEquals("1", number.getText().toString());
        // Typed text over 1000 is replaced by 1000 as it is entered.
        number.setText("5000");
        assertEquals("1000", number.getText().toString());
        // A value too large for an int is also clamped to 1000 instead of failing to parse.
        number.setText("99999999999");
        assertEquals("1000", number.getText().toString());
        // Incrementing at 1000 leaves 1000.
        dialog.findViewById(R.id.tv_jia).performClick();
        assertEquals("1000", number.getText().toString());
        // An empty quantity at commit counts as 1.
        number.setText("");
        dialog.findViewById(R.id.ll_commit).performClick();
        assertCart("7001x1");
    }

    @Test
    public void quickBuySkuPickAndCartMergeCappedAtThousand() throws Exception {
        ShoppingmallActivity mall = openMall();
        Dialog dialog = openBuyDialog(mall, 0);
        // Picking the second SKU updates the dialog's price and old price.
        pickSku(dialog.findViewById(R.id.sku_listview), 1);
        assertEquals("￥16.9", text(dialog, R.id.tv_num));
        assertEquals("原价:¥ 20.3", text(dialog, R.id.old_price_tv));
        ((EditText) dialog.findViewById(R.id.et_number)).setText("990");
        dialog.findViewById(R.id.ll_commit).performClick();
        // With 990 in the cart the badge shows "99+" instead of the number.
        assertEquals("99+", text(mall, R.id.tv_count));

        dialog = openBuyDialog(mall, 0);
        ((EditText) dialog.findViewById(R.id.et_number)).setText("20");
        pickSku(dialog.findViewById(R.id.sku_listview), 1);
        dialog.findViewById(R.id.ll_commit).performClick();
        // A plain commit adds one of the default SKU as a new line, placed first in cart order.
        dialog = openBuyDialog(mall, 0);
        dialog.findViewById(R.id.ll_commit).performClick();
        assertCart("7001x1", "7002x1000");
        // The session total is the true sum, 1 + 1000 = 1001, while the badge shows only "99+".
        assertEquals(1001, Session.getInstance().getCartGoodsNum());
    }

    // ---- buy / add to cart from the detail ----

    @Test
    public void detailAddsToCartAndBuyGoesToCart() throws Exception {
        GoodsDetailActivity detail = openDetail(1002);
        // Add to cart opens the dialog with its commit button labelled for adding.
        detail.findViewById(R.id.addcar_tv).performClick();
        Dialog dialog = waitForDialog();
        assertEquals("确定加入购物车", text(dialog, R.id.commit_btn));
        assertEquals("￥10.8", text(dialog, R.id.tv_num));
        // One increment makes 2; committing shows a toast and closes the dialog while the detail
        // screen stays open.
        dialog.findViewById(R.id.tv_jia).performClick();
        dialog.findViewById(R.id.commit_btn).performClick();
        assertEquals("已成功加入购物车", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertFalse(detail.isFinishing());
        assertCart("7004x2");

        // Buy opens a dialog whose commit adds 1 more to the same SKU's line (2 + 1 = 3), opens
        // the cart and finishes the detail screen.
        detail.findViewById(R.id.buy_tv).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.commit_btn).performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());
        assertCart("7004x3");
    }

    @Test
    public void detailDialogStartsOnPickedSkuAndKeepsQuantityAboveZero() throws Exception {
        GoodsDetailActivity detail = openDetail(1001);
        pickSku(detail.findViewById(R.id.sku_list), 2);
        detail.findViewById(R.id.addcar_tv).performClick();
        Dialog dialog = waitForDialog();
        // The dialog starts on the SKU picked on the detail page, so its price is that SKU's 21.2.
        assertEquals("￥21.2", text(dialog, R.id.tv_num));
        // The minus button cannot take the quantity below 1.
        dialog.findViewById(R.id.tv_jian).performClick();
        assertEquals("1", text(dialog, R.id.et_number));
        ((EditText) dialog.findViewById(R.id.et_number)).setText("0");
        dialog.findViewById(R.id.commit_btn).performClick();
        assertCart("7003x1");

        detail.findViewById(R.id.addcar_tv).performClick();
        // Passing the old dialog makes the wait skip it and return only the newly shown one.
        dialog = waitForDialogAfter(dialog);
        ((EditText) dialog.findViewById(R.id.et_number)).setText("99999999999");
        // The oversized number is clamped to 1000, and merging with the existing 1 is capped again
        // at 1000.
        dialog.findViewById(R.id.commit_btn).performClick();
        assertCart("7003x1000");
    }

    // ---- helpers ----

    private static void type(SearchActivity search, String keyword) throws Exception {
        // Idles the main looper first so work left by an earlier search runs before the new
        // keyword is typed; unlike send(), it settles after the tap.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) search.findViewById(R.id.et_clear)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
        settle();
    }

    /** Types a keyword and taps search without waiting for the result. */
    private static void send(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.et_clear)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
        // Only the main looper is idled, enough for the term to be stored in history without
        // waiting for the search to return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> history(SearchActivity search) {
        // Reading history also asserts that the panel is shown.
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_view).getVisibility());
        Adapter adapter = ((ListView) search.findViewById(R.id.search_history_lv)).getAdapter();
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // History adapter items are the raw term strings.
            out.add((String) adapter.getItem(i));
        }
        return out;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static GoodsDetailActivity openDetail(int id) throws Exception {
        final GoodsDetailActivity detail = start(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", id));
        waitUntil(new Condition() {
            public boolean holds() {
                return text(detail, R.id.title).length() > 0;
            }
        });
        settle();
        return detail;
    }

    /** Taps the n-th item of the first SKU group shown under this list. */
    private static void pickSku(View skuList, int item) throws Exception {
        // Settling first lets the SKU grid lay out its children, so getChildAt returns the real
        // item view passed to the click.
        settle();
        AdapterView<?> grid = (AdapterView<?>) skuList.findViewById(R.id.my_gridview);
        grid.performItemClick(grid.getChildAt(item), item, item);
    }

    private static Dialog openBuyDialog(ShoppingmallActivity mall, int position) throws Exception {
        // The latest dialog before the tap is remembered so the wait cannot return a dialog that
        // was already there.
        final Dialog before = ShadowDialog.getLatestDialog();
        row(mall, position).findViewById(R.id.buy_btn).performClick();
        return waitForDialogAfter(before);
    }

    private static Dialog waitForDialog() throws Exception {
        return waitForDialogAfter(null);
    }

    private static Dialog waitForDialogAfter(final Dialog before) throws Exception {
        waitUntil(new Condition() {
            public boolean holds() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Requiring et_number tells the buy dialog apart from any other dialog shown
                // meanwhile.
                return d != null && d != before && d.isShowing() && d.findViewById(R.id.et_number) != null;
            }
        });
        // Settles once the dialog is up so its price and SKU list have loaded before callers read
        // them.
        settle();
        return ShadowDialog.getLatestDialog();
    }

    private static void assertCart(String... lines) {
        List<String> cart = new ArrayList<String>();
        for (CartGoods goods : Session.getInstance().getCarGoods()) {
            // Each cart line becomes "idxquantity", in the order Session keeps them.
            cart.add(goods.getId() + "x" + goods.getQuantity());
        }
        assertEquals(names(lines), cart);
    }

    private ShoppingmallActivity openMall() throws Exception {
        final ShoppingmallActivity mall = Robolectric.buildActivity(ShoppingmallActivity.class).setup().get();
        waitUntil(new Condition() {
            public boolean holds() {
                // The list's existence is checked first because names() would fail on a list that
                // is not yet in the layout.
                return mall.findViewById(R.id.lv_content) != null && names(mall).size() > 0;
            }
        });
        return mall;
    }

    private static LazyloadListView list(Activity activity, int id) {
        return (LazyloadListView) activity.findViewById(id);
    }

    private static List<String> names(Activity activity) {
        // The search screen keeps its results in a list with its own id; every other activity uses
        // lv_content.
        Adapter adapter = list(activity, activity instanceof SearchActivity ? R.id.search_xianshi_lv : R.id.lv_content)
                .getListAdapter();
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(((GoodsPageResponse) adapter.getItem(i)).getName());
        }
        return out;
    }

    private static List<String> names(String... names) {
        List<String> out = new ArrayList<String>();
        for (String name : names) {
            out.add(name);
        }
        return out;
    }

    /**
     * Polls until the names equal the expected list; if the wait times out, assertEquals reports
     * expected against actual names.
     */
    private static void waitForNames(final Activity activity, final List<String> expected) throws Exception {
        try {
            waitUntil(new Condition() {
                public boolean holds() {
                    return expected.equals(names(activity));
                }
            });
        } catch (AssertionError timedOut) {
            assertEquals(expected, names(activity));
        }
    }

    private static void waitUntilNames(final Activity activity, final int count) throws Exception {
        waitUntil(new Condition() {
            public boolean holds() {
                return names(activity).size() == count;
            }
        });
    }

    /** The row view the list shows for this position (through the app's adapter). */
    private static View row(Activity activity, int position) {
        LazyloadListView list = list(activity, activity instanceof SearchActivity ? R.id.search_xianshi_lv : R.id.lv_content);
        // With a null convertView the adapter builds a fresh row that is not attached to the list;
        // clicks on its views still reach the app's listeners.
        return list.getListAdapter().getView(position, null, list.getListView());
    }

    private static View footer(Activity activity) {
        // The footer belongs to the inner ListView of the lazy-load list.
        return footer(list(activity, activity instanceof SearchActivity ? R.id.search_xianshi_lv : R.id.lv_content).getListView());
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * or null when none does.
     */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tap(View root, String text) {
        TextView view = findText(root, text);
        // The failure message includes the root's visible text to show what was there instead.
        assertTrue("no " + text + " in\n" + visibleText(root), view != null);
        view.performClick();
    }
}
