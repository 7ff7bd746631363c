/*
 * Robolectric tests for the screens reached from the My tab of MainActivity, and for some of those
 * screens built directly from an intent. Most tests tap an entry, pop the intent the tap queued on
 * the shadow activity, and then check that intent or build the next screen from it. The expected
 * feedback, versions, phone numbers and web addresses are those held by the inherited test server.
 * The static helpers cover the repeated steps: checking which screen an intent names, checking a
 * dial intent, finding a list row by its text and reading the dialog that is showing.
 */
package skyline.cyclones.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import skyline.cyclones.customer.activity.AboutActivity;
import skyline.cyclones.customer.activity.BusinessDetailsActivity;
import skyline.cyclones.customer.activity.DesignerDetailsActivity;
import skyline.cyclones.customer.activity.FeedBackActivity;
import skyline.cyclones.customer.activity.FindForemanActivity;
import skyline.cyclones.customer.activity.GoodsDetailActivity;
import skyline.cyclones.customer.activity.LoginActivity;
import skyline.cyclones.customer.activity.MainActivity;
import skyline.cyclones.customer.activity.MessageActivity;
import skyline.cyclones.customer.activity.MyTuiGuangActivity;
import skyline.cyclones.customer.activity.RegisterActivity;
import skyline.cyclones.customer.activity.SettingActivity;
import skyline.cyclones.customer.activity.WebViewActivity;
import skyline.cyclones.customer.widget.UpdateDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pages of the My tab: promotion, feedback, about and update, calls, messages, settings and legal pages. */
@RunWith(RobolectricTestRunner.class)
public class MyPagesTest extends ServerSupport {

    /**
     * Each call builds a new MainActivity and switches it to the My tab, so tests never share an
     * activity.
     */
    private MainActivity myTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity.findViewById(R.id.tab_my));
        return activity;
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so each start
     * is checked once. If nothing started, the intent is null and the test fails on getComponent.
     * The intent is returned so callers can build the screen from it.
     */
    private static Intent opened(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A dial must carry ACTION_DIAL and a tel: URI; for example, number 4000000000 must give
     * tel:4000000000.
     */
    private static void assertDials(Activity activity, String number) {
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }

    /**
     * Depth-first search for the first view whose parent is an AdapterView and whose visible text
     * contains the text. It returns the whole list row rather than a TextView inside it, so a tap
     * reaches the row's item click. It returns null when no row matches.
     */
    private static View rowShowing(View view, String text) {
        if (view.getParent() instanceof AdapterView && visibleText(view).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowShowing(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /**
     * The latest dialog may already be dismissed. Returning null in that case makes the instanceof
     * checks below false until a new dialog is showing.
     */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Puts the text in the contact field and taps send. Callers judge the result from toasts, the
     * screen's state and the server's stored feedback.
     */
    private static void send(FeedBackActivity feedback, String text) {
        ((EditText) feedback.findViewById(R.id.et_contact)).setText(text);
        tap(feedback.findViewById(R.id.btn_send));
    }

    @Test
    public void myPromotionNeedsLoginThenLoadsThePageOfTheOpenId() throws Exception {
        MainActivity activity = myTab();
        tap(activity.findViewById(R.id.my_tuiguang_tv));
        // Before login the entry starts LoginActivity instead of the promotion page.
        opened(activity, LoginActivity.class);

        logIn();
        tap(activity.findViewById(R.id.my_tuiguang_tv));
        MyTuiGuangActivity page = start(activity, MyTuiGuangActivity.class);
        assertEquals("我的推广", page.getTitle().toString());
        WebView web = (WebView) page.findViewById(R.id.invite_wb);
        // The first load is the jump address ending in the logged-in account's open id.
        assertEquals("https://www.shop.example/app/auth/jump/oCYC13800138000", shadowOf(web).getLastLoadedUrl());
        // The client returns true for a link and loads it into the same WebView itself, so the
        // link becomes the last loaded URL.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.shop.example/app/rank"));
        assertEquals("https://www.shop.example/app/rank", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void feedbackIsSentAndTheServerHoldsIt() throws Exception {
        MainActivity activity = myTab();
        tap(activity.findViewById(R.id.feedback_tv));
        Intent intent = opened(activity, FeedBackActivity.class);
        assertEquals("意见反馈", String.valueOf(intent.getCharSequenceExtra("title")));
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();

        // Empty text is refused on the device: the toast appears at once and the server's list
        // stays "[]", so no request went out.
        send(feedback, "");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", server.feedback());

        send(feedback, "希望增加夜间配送");
        waitForToast("反馈成功,感谢你的建议及支持");
        // After a real send succeeds, the screen finishes and the server holds the text as a
        // Key/Val pair.
        assertTrue(feedback.isFinishing());
        assertTrue(server.feedback(), server.feedback().contains("{\"Key\":\"内容\",\"Val\":\"希望增加夜间配送\"}"));
    }

    @Test
    public void aboutShowsTheVersionAndOffersTheServersUpdate() throws Exception {
        MainActivity activity = myTab();
        tap(activity.findViewById(R.id.about_tv));
        AboutActivity about = start(activity, AboutActivity.class);
        assertEquals("当前版本 V1.0", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());

        // Checking for updates shows an UpdateDialog filled from the server's newest version,
        // 1.1.0, and its description.
        tap(about.findViewById(R.id.check_update_btn));
        waitUntil(new Condition() {
            public boolean holds() {
                return shownDialog() instanceof UpdateDialog;
            }
        });
        Dialog dialog = shownDialog();
        assertEquals("最新版本：1.1.0", ((TextView) dialog.findViewById(R.id.ver_tx)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tx_describe)).getText().toString().contains("新增工程服务频道"));
        tap(dialog.findViewById(R.id.right_btn));
        // The right button only dismisses: the dialog closes and no screen is started.
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(about).getNextStartedActivity());

        // The dialog is gone after the right button, so a second check is needed to reach the left
        // button. The left button opens the download address with ACTION_VIEW.
        tap(about.findViewById(R.id.check_update_btn));
        waitUntil(new Condition() {
            public boolean holds() {
                return shownDialog() instanceof UpdateDialog;
            }
        });
        tap(shownDialog().findViewById(R.id.left_btn));
        Intent view = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.shop.example/download/customer.apk", view.getDataString());
    }

    @Test
    public void callEntriesDialTheirNumbers() throws Exception {
        MainActivity activity = myTab();
        tap(activity.findViewById(R.id.link_us_tv));
        // Each call entry below must queue a dial intent. The number differs from screen to
        // screen.
        assertDials(activity, "4000000000");

        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("id", 1001).putExtra("mid", 0)).setup().get();
        // settle() gives the product detail time to load before its call button is tapped.
        settle();
        tap(goods.findViewById(R.id.call_service));
        assertDials(goods, "4001234567");

        BusinessDetailsActivity business = Robolectric.buildActivity(BusinessDetailsActivity.class,
                new Intent().putExtra("id", 601)).setup().get();
        final View call = business.findViewById(R.id.call_service);
        // Waits until the business call button has a click listener before tapping it.
        waitUntil(new Condition() {
            public boolean holds() {
                return call.hasOnClickListeners();
            }
        });
        tap(call);
        assertDials(business, "073188880001");

        FindForemanActivity designers = Robolectric.buildActivity(FindForemanActivity.class,
                new Intent().putExtra("title", "找设计师").putExtra("mold", 100)).setup().get();
        final View list = designers.findViewById(R.id.list_lv);
        waitUntil(new Condition() {
            public boolean holds() {
                return visibleText(list).contains("陈雅婷");
            }
        });
        // The designer's row is found by name and tapped as a whole row, which starts
        // DesignerDetailsActivity.
        tap(rowShowing(list, "陈雅婷"));
        DesignerDetailsActivity designer = start(designers, DesignerDetailsActivity.class);
        settle();
        tap(designer.findViewById(R.id.ll_buy));
        assertDials(designer, "13911110002");
    }

    @Test
    public void messagesSettingsAndLegalPagesOpen() throws Exception {
        MainActivity activity = myTab();
        tap(activity.findViewById(R.id.messge_tv));
        MessageActivity messages = start(activity, MessageActivity.class);
        assertEquals("我的消息", messages.getTitle().toString());
        // With no messages, the page shows 暂无消息.
        assertTrue(visibleText(messages.getWindow().getDecorView()).contains("暂无消息"));

        tap(activity.findViewById(R.id.system_setting_tv));
        SettingActivity settings = start(activity, SettingActivity.class);
        assertEquals("设置", settings.getTitle().toString());
        // This test never logs in, so the change-password entry in settings starts LoginActivity.
        tap(settings.findViewById(R.id.setting_edit_pw_tv));
        opened(settings, LoginActivity.class);

        tap(activity.findViewById(R.id.falv_tv));
        Intent legal = opened(activity, WebViewActivity.class);
        // The legal entry sets isFalv to 1. A missing extra would read as the default 0 and fail
        // here.
        assertEquals(1, legal.getIntExtra("isFalv", 0));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, legal).setup().get();
        assertEquals("法律声明", page.getTitle().toString());
        // The page loads its text through loadDataWithBaseURL, so the loaded data must equal the
        // web_legal_html string resource.
        assertEquals(page.getString(R.string.web_legal_html),
                shadowOf((WebView) page.findViewById(R.id.web_page_wv)).getLastLoadDataWithBaseURL().data);

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The agreement link on the register screen reuses WebViewActivity, this time with the
        // agreement text.
        tap(register.findViewById(R.id.agree_tx));
        page = start(register, WebViewActivity.class);
        assertEquals("用户协议", page.getTitle().toString());
        assertEquals(page.getString(R.string.web_agreement_html),
                shadowOf((WebView) page.findViewById(R.id.web_page_wv)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void refusedFeedbackShowsTheServersMessageAndKeepsTheScreen() throws Exception {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                new Intent().putExtra("title", "意见反馈")).setup().get();
        // Blank spaces get past the on-device empty check, whose toast is different. The server
        // refuses them with its own message, the screen stays open and nothing is stored.
        send(feedback, "   ");
        waitForToast("请输入反馈内容");
        assertFalse(feedback.isFinishing());
        assertEquals("[]", server.feedback());
    }

    @Test
    public void updateCheckOnTheLatestVersionShowsTheServersMessage() throws Exception {
        // The installed package is set to versionCode 2 and versionName 1.1.0, the same name as
        // the server's newest version, so the check must report that the app is up to date.
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        installed.versionCode = 2;
        installed.versionName = "1.1.0";
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent().putExtra("title", "关于我们")).setup().get();
        tap(about.findViewById(R.id.check_update_btn));
        waitForToast("当前已是最新版本");
        // After that toast, no UpdateDialog may be showing.
        assertFalse(shownDialog() instanceof UpdateDialog);
    }
}
