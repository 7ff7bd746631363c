/*
 * Drives the app's designer, foreman, service, qualification and demand screens end to end under
 * Robolectric, against the local ApiServer that ServerSupport starts. Each test opens a screen,
 * usually through a tap on a home-grid cell. It then types and taps through the screen and polls
 * the main looper until server replies arrive. Last, it checks the views' texts, the intents the
 * screen started, the Session cart, or the need the server recorded last. Helpers near the top
 * find rows, join texts by view id, wait for dialogs, list contents or panel rows, and reach
 * private fields by reflection for pull-to-refresh. startOffline stops the shared static server
 * and starts a new one on the same port, so later calls in the same test use the replacement.
 */
package skyline.cyclones.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import apiserver.ApiServer;

import skyline.cyclones.customer.activity.BusinessDetailsActivity;
import skyline.cyclones.customer.activity.CartActivity;
import skyline.cyclones.customer.activity.CaseDetailActivity;
import skyline.cyclones.customer.activity.ConfirmActivity;
import skyline.cyclones.customer.activity.CustomNeedActivity;
import skyline.cyclones.customer.activity.DesignerDetailsActivity;
import skyline.cyclones.customer.activity.EngineerBudgetDetailsActivity;
import skyline.cyclones.customer.activity.EngineeringBudgetActivity;
import skyline.cyclones.customer.activity.FindDesignerActivity;
import skyline.cyclones.customer.activity.FindForemanActivity;
import skyline.cyclones.customer.activity.JoiningServiceActivity;
import skyline.cyclones.customer.activity.MainActivity;
import skyline.cyclones.customer.activity.OtherServiceActivity;
import skyline.cyclones.customer.api.entry.CartGoods;
import skyline.cyclones.customer.api.response.ForeManResponse;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.fragment.DemandReleaseFragment;
import skyline.cyclones.customer.widget.SwipeRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static skyline.cyclones.customer.AddressTest.all;
import static skyline.cyclones.customer.AddressTest.pickFirstArea;
import static skyline.cyclones.customer.CheckoutTest.newestUnpaidOrder;
import static skyline.cyclones.customer.CheckoutTest.pickAddress;
import static skyline.cyclones.customer.CheckoutTest.submit;

/**
 * Designers, foremen and services: finding, profile and cases, hiring, custom needs,
 * packaged services, qualification companies and posting a demand. The screen is tall, so that
 * every row of the short lists is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ServicesTest extends ServerSupport {

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so repeated calls check
     * successive starts. The class is compared by name, the same way ServerSupport.start compares
     * it.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Each call builds a new MainActivity and clicks the grid cell at the position, passing the
     * position as the item id too. The tests use these cells: 1 foremen, 2 designers, 3 to 5
     * packaged services, 6 qualification companies. getChildAt(position) needs that cell laid out,
     * which the tall h1000dp qualifier on the class provides. The returned intent is checked by
     * the caller, usually through start.
     */
    private static Intent fromHomeGrid(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.grid_view);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Joins the text of each view with the id under root, separated by spaces. For example, two
     * titles "A" and "B" give "A B", and no match gives "". The trailing space is trimmed, so a
     * single match compares equal to its own text.
     */
    private static String texts(View root, int id) {
        StringBuilder out = new StringBuilder();
        for (View v : all(root, id)) {
            out.append(((TextView) v).getText()).append(' ');
        }
        return out.toString().trim();
    }

    /**
     * Polls until the joined texts match. If the wait times out, the generic timeout
     * AssertionError is caught and the texts are compared again with assertEquals, so the failure
     * shows the expected and actual strings.
     */
    private static void waitForText(final View root, final int id, final String expected) throws Exception {
        try {
            waitUntil(new Condition() {
                public boolean holds() {
                    return expected.equals(texts(root, id));
                }
            });
        } catch (AssertionError e) {
            assertEquals(expected, texts(root, id));
        }
    }

    /** Waits until the list holds these people in this order (its rows show a fixed name, not theirs). */
    private static void waitForContacts(final View list, final String expected) throws Exception {
        // Reads the adapter's items in adapter order and joins each contact with a space. Every
        // item must be a ForeManResponse, or the cast fails.
        waitUntil(new Condition() {
            public boolean holds() {
                StringBuilder out = new StringBuilder();
                Adapter adapter = ((SwipeRefreshListView) list).getListAdapter();
                for (int i = 0; i < adapter.getCount(); i++) {
                    out.append(((ForeManResponse) adapter.getItem(i)).getContact()).append(' ');
                }
                return expected.equals(out.toString().trim());
            }
        });
    }

    /**
     * Waits until the latest dialog is showing and contains the id. This tells dialogs apart:
     * tv_jia and danjia_tv belong to the quantity dialogs, and android.R.id.content matches any
     * dialog. The dialog read again after the wait is the same one the condition checked, because
     * the wait returns as soon as the condition holds.
     */
    private static Dialog waitForDialogWith(final int id) throws Exception {
        waitUntil(new Condition() {
            public boolean holds() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(id) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The panel's rows may arrive from the server after it opens, so this waits until more than
     * position rows exist. For example, position 2 needs at least three children. tap then idles
     * the looper, so the reload the pick posts is queued.
     */
    private static void pick(final ListView panel, final int position) throws Exception {
        waitUntil(new Condition() {
            public boolean holds() {
                return panel.getChildCount() > position;
            }
        });
        tap(panel.getChildAt(position));
    }

    /**
     * The designer list from grid cell 2 is the starting point of several tests. Its first load
     * shows two designers in the default order, and this waits for that before returning.
     */
    private static FindForemanActivity designers() throws Exception {
        FindForemanActivity find = start(FindForemanActivity.class, fromHomeGrid(2));
        assertEquals("找设计师", find.getTitle().toString());
        waitForText(find.findViewById(R.id.list_lv), R.id.title, "李思远 陈雅婷");
        return find;
    }

    /**
     * Taps the first row of the loaded designer list and opens the details screen from the intent
     * it fired, checking its class.
     */
    private static DesignerDetailsActivity firstDesigner() throws Exception {
        FindForemanActivity find = designers();
        tap(rowOf(all(find.findViewById(R.id.list_lv), R.id.title).get(0)));
        return start(DesignerDetailsActivity.class, shadowOf(find).getNextStartedActivity());
    }

    /** The need or demand the server took last. */
    private static String lastNeed() {
        // server.needs() returns a JSON array as text. The last element is written back out as
        // compact JSON, so tests can match substrings such as "\"Mold\":100". An empty array
        // yields "", which contains none of the substrings the tests look for.
        JsonArray needs = JsonParser.parseString(server.needs()).getAsJsonArray();
        return needs.size() == 0 ? "" : needs.get(needs.size() - 1).toString();
    }

    /** Pulls the list down as a swipe does: its SwipeRefreshLayout calls its listener. */
    private static void pullDown(View list) throws Exception {
        // Reads the private mListener field of the support library's SwipeRefreshLayout and calls
        // onRefresh on it directly. This starts the reload without a touch gesture or the
        // refreshing animation. The layout is looked up by swipe_refresh_layout under the given
        // list.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.findViewById(R.id.swipe_refresh_layout))).onRefresh();
    }

    /** Opens the screen while the server is down, so its first load fails, then brings the server back. */
    private static <T extends Activity> T startOffline(Class<T> type, Intent intent) throws Exception {
        // The port is kept so the new server listens where the app's api_url points. While the
        // server is stopped, start runs the screen's first load, and settle waits until those
        // requests have delivered their errors, leaving the screen in its failed state. The new
        // instance replaces the static field, so stopServer at class end stops it.
        int port = server.getPort();
        server.stop();
        T screen = start(type, intent);
        settle();
        server = ApiServer.start(port);
        return screen;
    }

    /** The list row holding the view. */
    private static View rowOf(View view) {
        // Climbs parents until the view's parent is an AdapterView, which gives the row. The view
        // must sit inside an AdapterView.
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The failed first load leaves a retry button in the list, and tapping it loads three foremen.
     * The sc_type_tv texts hold one work-type column per row, in the same order as the names.
     */
    @Test
    public void homeGridFindForemanListsForemenAndOpensOne() throws Exception {
        FindForemanActivity find = startOffline(FindForemanActivity.class, fromHomeGrid(1));
        assertEquals("找工长", find.getTitle().toString());
        View list = find.findViewById(R.id.list_lv);
        tap(list.findViewById(R.id.list_retry_btn));
        waitForText(list, R.id.title, "王建军 赵德明 刘长春");
        assertEquals("贴砖、找平、防水 水电改造、布线 吊顶、柜体制作", texts(list, R.id.sc_type_tv));

        // Row 1 is the second foreman, so the details title shows that foreman's name.
        tap(rowOf(all(list, R.id.title).get(1)));
        Intent opened = shadowOf(find).getNextStartedActivity();
        DesignerDetailsActivity details = start(DesignerDetailsActivity.class, opened);
        assertEquals("工长详情", details.getTitle().toString());
        assertEquals("赵德明", text(details, R.id.title));

        // After process death the static field is empty and the screen is given back its intent, as a parcel.
        DesignerDetailsActivity.detail = null;
        // Writing the intent into a parcel and reading it back shows that its extras alone rebuild
        // the screen once the static detail field is cleared. setDataPosition(0) rewinds the
        // parcel, so createFromParcel reads from the start of what was written.
        Parcel parcel = Parcel.obtain();
        opened.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("赵德明", text(start(DesignerDetailsActivity.class, Intent.CREATOR.createFromParcel(parcel)), R.id.title));
    }

    /**
     * Checking cb_paixu opens the sort panel, and ll_content is visible while it is open. A pick
     * hides ll_content again, so the checkbox is set again before each later pick. Sort 1 reverses
     * the default order and sort 0 restores it.
     */
    @Test
    public void sortAndWorkTypePicksReload() throws Exception {
        FindForemanActivity find = designers();
        View list = find.findViewById(R.id.list_lv);
        ListView sorts = (ListView) find.findViewById(R.id.lv_paixu);
        ListView types = (ListView) find.findViewById(R.id.lv_sc);

        ((CheckBox) find.findViewById(R.id.cb_paixu)).setChecked(true);
        assertEquals(View.VISIBLE, find.findViewById(R.id.ll_content).getVisibility());
        waitForText(sorts, R.id.tv_type, "综合排序 预约数优先");
        pick(sorts, 1);
        assertEquals(View.GONE, find.findViewById(R.id.ll_content).getVisibility());
        waitForText(list, R.id.title, "陈雅婷 李思远");
        ((CheckBox) find.findViewById(R.id.cb_paixu)).setChecked(true);
        pick(sorts, 0);
        waitForText(list, R.id.title, "李思远 陈雅婷");

        ((CheckBox) find.findViewById(R.id.rb_city)).setChecked(true);
        waitForText(types, R.id.tv_type, "全部 家装设计 公装设计");
        pick(types, 2);
        waitForText(list, R.id.title, "陈雅婷");
        ((CheckBox) find.findViewById(R.id.rb_city)).setChecked(true);
        pick(types, 0);
        waitForText(list, R.id.title, "李思远 陈雅婷");
    }

    /**
     * Repeats the sort and type picks on FindDesignerActivity. Its rows show a fixed name, so the
     * order is checked through the adapter's contacts.
     */
    @Test
    public void findDesignerSortAndTypePicksReload() throws Exception {
        FindDesignerActivity find = Robolectric.buildActivity(FindDesignerActivity.class).setup().get();
        View list = find.findViewById(R.id.list_lv);
        waitForContacts(list, "李思远 陈雅婷");
        ((CheckBox) find.findViewById(R.id.cb_paixu)).setChecked(true);
        pick((ListView) find.findViewById(R.id.lv_paixu), 1);
        waitForContacts(list, "陈雅婷 李思远");
        ((CheckBox) find.findViewById(R.id.rb_city)).setChecked(true);
        pick((ListView) find.findViewById(R.id.lv_sc), 2);
        waitForContacts(list, "陈雅婷");
    }

    /**
     * The row is tapped without waiting, so the budget list must have its rows once setup has run.
     * start(from, type) idles, takes the next started intent and checks its class.
     */
    @Test
    public void budgetRowOpensItsDetails() throws Exception {
        EngineeringBudgetActivity budgets = Robolectric.buildActivity(EngineeringBudgetActivity.class).setup().get();
        tap(rowOf(all(budgets.findViewById(R.id.list_lv), R.id.title).get(0)));
        assertEquals("Lena Marsh", text(start(budgets, EngineerBudgetDetailsActivity.class), R.id.title));
    }

    /**
     * The details screen opens offline, so its first load fails. Tapping the paging footer asks
     * again. The case count label reads 2 once the profile and its cases have arrived.
     */
    @Test
    public void profileShowsCasesAndACaseOpens() throws Exception {
        FindForemanActivity find = designers();
        tap(rowOf(all(find.findViewById(R.id.list_lv), R.id.title).get(0)));
        final DesignerDetailsActivity details = startOffline(DesignerDetailsActivity.class,
                shadowOf(find).getNextStartedActivity());
        assertEquals("设计师详情", details.getTitle().toString());
        final View list = details.findViewById(R.id.swipe_listview);
        tap(footer(((SwipeRefreshListView) list).getListView()));
        waitUntil(new Condition() {
            public boolean holds() {
                return "案例(2)".equals(text(details, R.id.case_num_tv));
            }
        });
        // visibleText gathers every shown TextView under the list, including its header, so the
        // name and bio can be found without knowing their view ids.
        String header = visibleText(list);
        assertTrue(header, header.contains("李思远"));
        assertTrue(header, header.contains("从业八年，擅长中小户型空间规划。"));
        waitForText(list, R.id.address_tv, "梅溪湖三居室北欧风 洋湖两居室现代简约");
        // After a pull-down and settle, the count is still 2 and the same two cases are listed, so
        // a refresh replaces the rows rather than appending a second copy.
        pullDown(list);
        settle();
        assertEquals("案例(2)", text(details, R.id.case_num_tv));
        waitForText(list, R.id.address_tv, "梅溪湖三居室北欧风 洋湖两居室现代简约");

        // Tapping the first case's image opens CaseDetailActivity with that case's id, 401, as the
        // "id" extra. The designer label is filled only after the case loads, hence the wait. The
        // case body goes into the WebView through loadDataWithBaseURL, which the shadow records.
        tap(all(list, R.id.left_iv).get(0));
        Intent intent = next(details, CaseDetailActivity.class);
        assertEquals(401, intent.getIntExtra("id", 0));
        final CaseDetailActivity detail = start(CaseDetailActivity.class, intent);
        waitUntil(new Condition() {
            public boolean holds() {
                return "设计师：李思远".equals(text(detail, R.id.name_tv));
            }
        });
        assertEquals("设计费用：80.0元/㎡", text(detail, R.id.price_tv));
        String page = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("建筑面积120㎡"));
    }

    /**
     * Logged in first. ll_commit opens the custom need form with mold 100. ll_buy starts an
     * ACTION_DIAL intent with the designer's number, so no call is placed.
     */
    @Test
    public void hireFromProfileBooksCallsOrBuys() throws Exception {
        logIn();
        DesignerDetailsActivity details = firstDesigner();
        tap(details.findViewById(R.id.ll_commit));
        assertEquals(100, next(details, CustomNeedActivity.class).getIntExtra("mold", 0));
        tap(details.findViewById(R.id.ll_buy));
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13911110001", call.getDataString());

        // The quantity dialog shows a unit price of 80.0 and a stock of 1000. One tv_jia step sets
        // the quantity to 100. ll_buy then puts item 301 with quantity 100 in the Session cart,
        // opens the cart and finishes the profile. The cart total is 80.0 × 100 = 8000.0.
        tap(details.findViewById(R.id.buy_btn));
        Dialog dialog = waitForDialogWith(R.id.tv_jia);
        assertEquals("李思远", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("￥80.0", ((TextView) dialog.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("库存数量1000", ((TextView) dialog.findViewById(R.id.tv_count)).getText().toString());
        tap(dialog.findViewById(R.id.tv_jia));
        tap(dialog.findViewById(R.id.ll_buy));
        List<CartGoods> cart = Session.getInstance().getCarGoods();
        assertEquals(1, cart.size());
        assertEquals(301, cart.get(0).getId());
        assertEquals(100, cart.get(0).getQuantity());
        final CartActivity cartScreen = start(CartActivity.class, next(details, CartActivity.class));
        assertTrue(details.isFinishing());
        waitUntil(new Condition() {
            public boolean holds() {
                return visibleText(cartScreen.getWindow().getDecorView()).contains("购物车(1)");
            }
        });
        String shown = visibleText(cartScreen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("李思远") && shown.contains("¥8000.0"));

        // Checks out through ConfirmActivity with CheckoutTest's address picker and submit. The
        // newest unpaid order carries the designer and the 8000.0 total.
        tap(cartScreen.findViewById(R.id.statement_btn));
        ConfirmActivity confirm = start(ConfirmActivity.class, next(cartScreen, ConfirmActivity.class));
        pickAddress(confirm, "王建国");
        submit(confirm);
        String order = newestUnpaidOrder();
        assertTrue(order, order.contains("李思远") && order.contains("商品总金额：￥8000.0"));
    }

    /**
     * In the designer dialog each tv_jia or tv_jian step moves the quantity by 100. Going down
     * from 200 stops at 100, since the second tv_jian leaves 100. A step from 950 is capped at
     * 1000, the stock.
     */
    @Test
    public void hireDialogStepsAndCapsTheQuantityAndItsCommitAsksForANeed() throws Exception {
        DesignerDetailsActivity details = firstDesigner();
        tap(details.findViewById(R.id.buy_btn));
        Dialog dialog = waitForDialogWith(R.id.tv_jia);
        EditText number = (EditText) dialog.findViewById(R.id.et_number);
        tap(dialog.findViewById(R.id.tv_jia));
        assertEquals("100", number.getText().toString());
        tap(dialog.findViewById(R.id.tv_jia));
        assertEquals("200", number.getText().toString());
        tap(dialog.findViewById(R.id.tv_jian));
        tap(dialog.findViewById(R.id.tv_jian));
        assertEquals("100", number.getText().toString());
        number.setText("950");
        tap(dialog.findViewById(R.id.tv_jia));
        assertEquals("1000", number.getText().toString());
        // Typed values above the stock are clamped as they are set, both 5000 and an eleven-digit
        // value that does not fit an int, and tv_jia at the cap leaves 1000.
        number.setText("5000");
        assertEquals("1000", number.getText().toString());
        number.setText("99999999999");
        assertEquals("1000", number.getText().toString());
        tap(dialog.findViewById(R.id.tv_jia));
        assertEquals("1000", number.getText().toString());

        // In this dialog ll_commit opens the need form with mold 100. It adds nothing to the cart
        // and leaves the profile open. No login is needed for this path.
        tap(dialog.findViewById(R.id.ll_commit));
        assertEquals(100, next(details, CustomNeedActivity.class).getIntExtra("mold", 0));
        assertTrue(Session.getInstance().getCarGoods().isEmpty());
        assertFalse(details.isFinishing());
    }

    /**
     * Fills every field, picks the first area through AddressTest and the project type from the
     * option dialog by its text. The success toast is shown and the form finishes. The server
     * stores Mold and a pars list of Key/Val pairs, and the area is stored as its three levels
     * joined by commas.
     */
    @Test
    public void customNeedIsSubmittedAndHeldByTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomNeedActivity.class);
        intent.putExtra("mold", 100);
        final CustomNeedActivity need = start(CustomNeedActivity.class, intent);
        assertEquals("定制需求", need.getTitle().toString());
        type(need, R.id.name_et, "赵先生");
        type(need, R.id.phone_et, "13700001111");
        pickFirstArea(need.findViewById(R.id.address_et));
        tap(need.findViewById(R.id.type_et));
        clickText(waitForDialogWith(android.R.id.content), "家装");
        assertEquals("家装", text(need, R.id.type_et));
        type(need, R.id.arearequired_et, "120");
        type(need, R.id.mark_et, "三室两厅");
        tap(need.findViewById(R.id.commit_btn));
        waitForToast("提交成功");
        assertTrue(need.isFinishing());
        String held = lastNeed();
        assertTrue(held, held.contains("\"Mold\":100"));
        assertTrue(held, held.contains("{\"Key\":\"地址\",\"Val\":\"北京市,北京市,东城区\"}"));
        assertTrue(held, held.contains("{\"Key\":\"项目类型\",\"Val\":\"家装\"}"));
        assertTrue(held, held.contains("{\"Key\":\"备注\",\"Val\":\"三室两厅\"}"));
    }

    /**
     * Each commit toasts the first empty field, in a fixed order: name, phone, address, type,
     * area. A one-digit phone passes, so the phone's format is not checked.
     */
    @Test
    public void customNeedChecksFieldsInOrderAndTakesAnyPhone() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomNeedActivity.class);
        intent.putExtra("mold", 101);
        final CustomNeedActivity need = start(CustomNeedActivity.class, intent);
        View commit = need.findViewById(R.id.commit_btn);
        tap(commit);
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        type(need, R.id.name_et, "赵先生");
        tap(commit);
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        type(need, R.id.phone_et, "1");
        tap(commit);
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        pickFirstArea(need.findViewById(R.id.address_et));
        tap(commit);
        assertEquals("项目类型不能为空", ShadowToast.getTextOfLatestToast());
        tap(need.findViewById(R.id.type_et));
        clickText(waitForDialogWith(android.R.id.content), "公装");
        tap(commit);
        assertEquals("项目面积不能为空", ShadowToast.getTextOfLatestToast());
        // settle lets any request the failed commit might have sent deliver before the form is
        // checked to still be open.
        settle();
        assertFalse(need.isFinishing());
        type(need, R.id.arearequired_et, "80");
        tap(commit);
        waitForToast("提交成功");
        // With the area filled, the need is sent, and the server holds the phone "1" as it was
        // typed.
        assertTrue(lastNeed(), lastNeed().contains("{\"Key\":\"电话号码\",\"Val\":\"1\"}"));
    }

    /**
     * Grid cell 3's title is set only after its content loads, so the test waits on the title
     * before reading the WebView's HTML.
     */
    @Test
    public void packagedServiceFromHomeGridGoesIntoTheCart() throws Exception {
        final OtherServiceActivity service = start(OtherServiceActivity.class, fromHomeGrid(3));
        waitUntil(new Condition() {
            public boolean holds() {
                return "投标预算".equals(service.getTitle().toString());
            }
        });
        String page = shadowOf((WebView) service.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("注册造价工程师按图纸编制工程量清单与投标报价。"));

        // An earlier item, 1001, is put in the cart first. After the buy, the cart holds only item
        // 6455, so buying this service replaces the cart's contents.
        CartGoods earlier = new CartGoods();
        earlier.setId(1001);
        earlier.setQuantity(2);
        Session.getInstance().addCartGooods(earlier);
        tap(service.findViewById(R.id.ll_buy));
        Dialog dialog = waitForDialogWith(R.id.danjia_tv);
        // The unit price is 1.0. One tv_jia step gives 100 units, and the total shows ￥100. The
        // buy opens the cart and finishes the service screen.
        assertEquals("￥1.0", ((TextView) dialog.findViewById(R.id.danjia_tv)).getText().toString());
        tap(dialog.findViewById(R.id.tv_jia));
        assertEquals("￥100", ((TextView) dialog.findViewById(R.id.tv_num)).getText().toString());
        tap(dialog.findViewById(R.id.ll_buy));
        List<CartGoods> cart = Session.getInstance().getCarGoods();
        assertEquals(1, cart.size());
        assertEquals(6455, cart.get(0).getId());
        assertEquals(100, cart.get(0).getQuantity());
        next(service, CartActivity.class);
        assertTrue(service.isFinishing());
    }

    /**
     * Grid cell 4 maps to item 6457. This dialog also steps by 100, but going down from 100 stops
     * at 1, not at 100 as in the designer dialog.
     */
    @Test
    public void otherServicesMapToTheirSkusAndTheDialogStepsAndCaps() throws Exception {
        OtherServiceActivity hvac = start(OtherServiceActivity.class, fromHomeGrid(4));
        tap(hvac.findViewById(R.id.ll_buy));
        Dialog dialog = waitForDialogWith(R.id.danjia_tv);
        EditText number = (EditText) dialog.findViewById(R.id.et_number);
        tap(dialog.findViewById(R.id.tv_jia));
        tap(dialog.findViewById(R.id.tv_jia));
        assertEquals("200", number.getText().toString());
        tap(dialog.findViewById(R.id.tv_jian));
        tap(dialog.findViewById(R.id.tv_jian));
        assertEquals("1", number.getText().toString());
        // A typed 5000 is clamped to the stock of 1000, and the total follows at ￥1000, so the
        // total is computed from the clamped quantity.
        number.setText("5000");
        assertEquals("1000", number.getText().toString());
        assertEquals("￥1000", ((TextView) dialog.findViewById(R.id.tv_num)).getText().toString());
        number.setText("99999999999");
        assertEquals("1000", number.getText().toString());
        // Here ll_commit adds to the cart with the capped quantity, whereas the designer dialog's
        // ll_commit opens the need form.
        tap(dialog.findViewById(R.id.ll_commit));
        List<CartGoods> cart = Session.getInstance().getCarGoods();
        assertEquals(1, cart.size());
        assertEquals(6457, cart.get(0).getId());
        assertEquals(1000, cart.get(0).getQuantity());
    }

    @Test
    public void serviceCommitSendsANeedWithMoldZero() throws Exception {
        // The need form opened from a service's commit gets no mold extra, so the server records
        // Mold 0. The substring also pins the name as the first pars entry.
        OtherServiceActivity service = start(OtherServiceActivity.class, fromHomeGrid(5));
        tap(service.findViewById(R.id.ll_commit));
        CustomNeedActivity need = start(CustomNeedActivity.class, next(service, CustomNeedActivity.class));
        type(need, R.id.name_et, "钱女士");
        type(need, R.id.phone_et, "13700002222");
        pickFirstArea(need.findViewById(R.id.address_et));
        tap(need.findViewById(R.id.type_et));
        clickText(waitForDialogWith(android.R.id.content), "公装");
        type(need, R.id.arearequired_et, "500");
        tap(need.findViewById(R.id.commit_btn));
        waitForToast("提交成功");
        String held = lastNeed();
        assertTrue(held, held.contains("\"Mold\":0,\"pars\":[{\"Key\":\"姓名\",\"Val\":\"钱女士\"}"));
    }

    @Test
    public void qualificationCompaniesFromHomeGridOpenTheirDetails() throws Exception {
        // This opens offline first, then uses retry, as in the foremen test. Three companies load,
        // and a pull-down with settle leaves the same three, with no duplicates. The price_tv
        // column keeps row order.
        JoiningServiceActivity companies = startOffline(JoiningServiceActivity.class, fromHomeGrid(6));
        assertEquals("资质服务", companies.getTitle().toString());
        View list = companies.findViewById(R.id.common_list);
        tap(list.findViewById(R.id.list_retry_btn));
        waitForText(list, R.id.right_title_tv, "湖南天际建筑装饰工程有限公司 长沙恒安消防工程有限公司 株洲宏远机电安装有限公司");
        pullDown(list);
        settle();
        waitForText(list, R.id.right_title_tv, "湖南天际建筑装饰工程有限公司 长沙恒安消防工程有限公司 株洲宏远机电安装有限公司");
        assertEquals("面议 30元/㎡起 面议", texts(list, R.id.price_tv));

        // Row 1 opens the second company's details. Its name fills in after the load, and the
        // price is shown with a ¥ prefix. call_service dials the company's number.
        tap(rowOf(all(list, R.id.right_title_tv).get(1)));
        final BusinessDetailsActivity detail = start(BusinessDetailsActivity.class,
                next(companies, BusinessDetailsActivity.class));
        waitUntil(new Condition() {
            public boolean holds() {
                return "长沙恒安消防工程有限公司".equals(text(detail, R.id.name_tv));
            }
        });
        assertEquals("长沙市雨花区劳动东路66号", text(detail, R.id.address_tv));
        assertEquals("¥30元/㎡起", text(detail, R.id.price_tv));
        tap(detail.findViewById(R.id.call_service));
        assertEquals("tel:073188880002", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    /**
     * Checking the demand tab posts the fragment change, and idling commits it. The
     * DemandReleaseFragment is then found among the activity's fragments and its root view
     * returned. The method fails if no such fragment is attached.
     */
    private static View demandTab(MainActivity main) {
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_demand);
        shadowOf(main.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DemandReleaseFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no demand tab");
    }

    /**
     * Searches under the given root, so only the demand tab's fields are typed into.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void demandTabPostsAMaterialDemand() throws Exception {
        // With the default material option, a successful post records Mold 99 and five pars in a
        // fixed order. An empty remark is still sent, as an empty string. The form's fields are
        // cleared after the success toast.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = demandTab(main);
        type(tab, R.id.name_et, "PPR水管");
        type(tab, R.id.num_edt, "200米");
        type(tab, R.id.link_name, "孙先生");
        type(tab, R.id.link_phone, "13600003333");
        tap(tab.findViewById(R.id.commit_btn));
        waitForToast("发布成功");
        assertEquals("", ((TextView) tab.findViewById(R.id.name_et)).getText().toString());
        assertEquals("", ((TextView) tab.findViewById(R.id.link_phone)).getText().toString());
        String held = lastNeed();
        assertTrue(held, held.contains("\"Mold\":99,\"pars\":[{\"Key\":\"材料名称\",\"Val\":\"PPR水管\"},"
                + "{\"Key\":\"材料数量\",\"Val\":\"200米\"},{\"Key\":\"联系人\",\"Val\":\"孙先生\"},"
                + "{\"Key\":\"联系电话\",\"Val\":\"13600003333\"},{\"Key\":\"备注\",\"Val\":\"\"}]"));
    }

    /**
     * The material option checks the name, then the quantity, then the contact. Switching
     * fragment_rg to right_rb changes the fields checked to content and area. The shared contact
     * name and phone are checked last.
     */
    @Test
    public void demandTabsCheckTheirOwnFieldsThenTheContact() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = demandTab(main);
        View commit = tab.findViewById(R.id.commit_btn);
        tap(commit);
        assertEquals("材料名称不能为空", ShadowToast.getTextOfLatestToast());
        type(tab, R.id.name_et, "PPR水管");
        tap(commit);
        assertEquals("材料数量不能为空", ShadowToast.getTextOfLatestToast());
        type(tab, R.id.num_edt, "200米");
        tap(commit);
        assertEquals("联系人不能为空", ShadowToast.getTextOfLatestToast());

        ((RadioGroup) tab.findViewById(R.id.fragment_rg)).check(R.id.right_rb);
        tap(commit);
        assertEquals("服务内容不能为空", ShadowToast.getTextOfLatestToast());
        type(tab, R.id.content_et, "卫生间防水");
        tap(commit);
        assertEquals("服务地区不能为空", ShadowToast.getTextOfLatestToast());
        pickFirstArea(tab.findViewById(R.id.address_layout));
        type(tab, R.id.link_name, "孙先生");
        tap(commit);
        assertEquals("联系电话不能为空", ShadowToast.getTextOfLatestToast());
        // After settle, the server still holds nothing with the typed content, so no request went
        // out while a check failed.
        settle();
        assertFalse(lastNeed().contains("卫生间防水"));

        type(tab, R.id.link_phone, "13600003333");
        tap(commit);
        waitForToast("发布成功");
        // The service demand stores content, area and contact in that order, with the area joined
        // from the first picked levels.
        String held = lastNeed();
        assertTrue(held, held.contains("{\"Key\":\"服务内容\",\"Val\":\"卫生间防水\"},"
                + "{\"Key\":\"服务地区\",\"Val\":\"北京市,北京市,东城区\"},{\"Key\":\"联系人\",\"Val\":\"孙先生\"}"));
    }

    /**
     * Searches the dialog's whole view tree and fails if no matching text could be clicked.
     */
    private static void clickText(Dialog dialog, String text) {
        if (!clickText(dialog.getWindow().getDecorView(), text)) {
            throw new AssertionError("no " + text + " in the dialog");
        }
    }

    /**
     * Depth-first search for a TextView whose text equals the string exactly. contentEquals
     * compares characters, so styled text also matches. performClick returns true only when a
     * click listener ran, so a match without a listener does not end the search, and later views
     * are tried.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
