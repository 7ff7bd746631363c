/*
 * Drives the account screens of the app under Robolectric against the test server from
 * ServerSupport, first through whole jobs (log in, register, recover, change password, log out)
 * and then through each form's local checks and server refusals. Each job clicks real views,
 * builds the next screen from the intent the previous one started, and waits on background work
 * with waitUntil or waitForToast. Session is the shared state the assertions read: a non-empty
 * token means logged in, and an empty string means logged out. Because password jobs alter the
 * seeded account, the server is stopped after every test.
 */
package skyline.cyclones.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import skyline.cyclones.customer.activity.EditPassWordActivity;
import skyline.cyclones.customer.activity.FindPasswordActivity;
import skyline.cyclones.customer.activity.LoginActivity;
import skyline.cyclones.customer.activity.MainActivity;
import skyline.cyclones.customer.activity.RegisterActivity;
import skyline.cyclones.customer.activity.ResetPasswordActivity;
import skyline.cyclones.customer.activity.SettingActivity;
import skyline.cyclones.customer.common.Session;
import skyline.cyclones.customer.fragment.MyFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs from where the user starts them, then the checks and refusals they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerSupport {

    /** Password jobs change the seeded account: every test gets a freshly seeded server. */
    @After
    public void reseed() {
        // Stopping the server and dropping the field after each test means no test sees a password
        // or registration left behind by the one before.
        server.stop();
        server = null;
    }

    // ---- jobs ----

    @Test
    public void logInFromMyTab() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View my = openMyTab(main.get());
        // Before login the My tab shows the not-logged-in view and keeps the logout button
        // INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, my.findViewById(R.id.no_login_view).getVisibility());
        assertEquals(View.INVISIBLE, my.findViewById(R.id.login_out_btn).getVisibility());

        my.findViewById(R.id.login_tv).performClick();
        // The login screen is built from the intent the My tab started, so it is the same screen a
        // user would reach.
        LoginActivity login = start(main.get(), LoginActivity.class);
        type(login, R.id.mobile_et, "13800138000");
        type(login, R.id.password_et, "123456");
        login.findViewById(R.id.login).performClick();
        // Login runs in the background, so the test polls until the screen finishes instead of
        // asserting right after the click.
        waitFinished(login);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // Cycling the main screen through pause and resume is what the checks below rely on to
        // make the My tab show the logged-in user.
        main.pause().resume();
        assertEquals(View.VISIBLE, my.findViewById(R.id.login_view).getVisibility());
        assertEquals("王建国", text(my, R.id.name_tv));
        assertEquals(View.VISIBLE, my.findViewById(R.id.login_out_btn).getVisibility());
    }

    @Test
    public void registerWithSmsCodeFromLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register_tx).performClick();
        // Register is started for a result, so the intent is kept in order to hand RESULT_OK back
        // to the login screen later.
        ShadowActivity.IntentForResult forResult = shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, forResult.intent).setup().get();

        type(register, R.id.mobile_et, "13900139000");
        register.findViewById(R.id.get_code_tx).performClick();
        waitUntil(new Condition() {
            public boolean holds() {
                // Code type "1" is the one used for registering here, while the forgotten-password
                // path below reads type "2".
                return server.lastCode("13900139000", "1") != null;
            }
        });
        type(register, R.id.name_et, "李四");
        type(register, R.id.auth_code_et, server.lastCode("13900139000", "1"));
        type(register, R.id.password_et, "abc123");
        type(register, R.id.confirm_password_et, "abc123");
        register.findViewById(R.id.register_btn).performClick();
        waitFinished(register);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertFalse(TextUtils.isEmpty(Session.getInstance().getToken()));
        assertEquals("李四", Session.getInstance().getUserName());

        // Feeding the register result back to login makes login finish too, so a new user lands
        // past the login screen.
        shadowOf(login).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void recoverForgottenPasswordFromLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.find_password_tx).performClick();
        FindPasswordActivity find = start(login, FindPasswordActivity.class);

        type(find, R.id.phone_et, "13800138000");
        find.findViewById(R.id.get_code_tx).performClick();
        // The toast confirms the code request reached the server before the code is read back from
        // it.
        waitForToast("验证码已发送,请注意查收");
        type(find, R.id.code_et, server.lastCode("13800138000", "2"));
        find.findViewById(R.id.netx_btn).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(find).getNextStartedActivityForResult();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, forResult.intent).setup().get();
        // When reset is reached from the recovery path, the old-password field is GONE, because
        // the SMS code stands in for it.
        assertEquals(View.GONE, reset.findViewById(R.id.old_password_et).getVisibility());

        type(reset, R.id.password_et, "654321");
        type(reset, R.id.confirm_password_et, "654321");
        reset.findViewById(R.id.reset_btn).performClick();
        waitFinished(reset);
        shadowOf(find).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        assertTrue(find.isFinishing());

        // Logging in with the new password proves the reset reached the server.
        logInWith("654321");
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        logIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        openMyTab(main.get()).findViewById(R.id.system_setting_tv).performClick();
        // The path goes My tab, settings, then edit password, with each screen built from the
        // intent its parent started.
        SettingActivity setting = start(main.get(), SettingActivity.class);
        setting.findViewById(R.id.setting_edit_pw_tv).performClick();
        EditPassWordActivity edit = start(setting, EditPassWordActivity.class);

        type(edit, R.id.old_password_et, "123456");
        type(edit, R.id.password_et, "654321");
        type(edit, R.id.confirm_password_et, "654321");
        edit.findViewById(R.id.reset_btn).performClick();
        waitFinished(edit);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // The token is cleared first, because logInWith asserts a non-empty token and would
        // otherwise pass on the old session.
        Session.getInstance().clearToken();
        logInWith("654321");
    }

    @Test
    public void logOutOnMyTab() throws Exception {
        logIn();
        View my = openMyTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(View.VISIBLE, my.findViewById(R.id.login_view).getVisibility());

        my.findViewById(R.id.login_out_btn).performClick();
        // Logout leaves the token as an empty string, not null.
        assertEquals("", Session.getInstance().getToken());
        assertEquals(View.VISIBLE, my.findViewById(R.id.no_login_view).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.login_view).getVisibility());
        // The logged-out My tab comes back to its starting state, with the login view GONE and the
        // logout button INVISIBLE.
        assertEquals(View.INVISIBLE, my.findViewById(R.id.login_out_btn).getVisibility());
    }

    // ---- checks and refusals ----

    @Test
    public void loginChecksInOrderThenShowsServerRefusal() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The checks run in order: empty mobile, then empty password, then mobile format. So
        // "12345" only fails on format once a password is also present.
        assertToastOnClick(login, R.id.login, "请输入手机号");
        type(login, R.id.mobile_et, "12345");
        assertToastOnClick(login, R.id.login, "请输入密码");
        type(login, R.id.password_et, "123456");
        assertToastOnClick(login, R.id.login, "手机号格式不正确");

        type(login, R.id.mobile_et, "13800138000");
        type(login, R.id.password_et, "wrong1");
        login.findViewById(R.id.login).performClick();
        waitForToast("账号或密码错误");
        // A wrong password leaves the screen open and stores no token.
        assertFalse(login.isFinishing());
        assertEquals("", Session.getInstance().getToken());
    }

    @Test
    public void registerChecksInOrder() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The get-code button checks only the mobile number, while the register button also goes
        // on to name, code and both passwords.
        assertToastOnClick(register, R.id.get_code_tx, "请输入手机号");
        assertToastOnClick(register, R.id.register_btn, "请输入手机号");
        type(register, R.id.mobile_et, "1390013");
        assertToastOnClick(register, R.id.get_code_tx, "手机号格式不正确");
        // With a too-short mobile such as "1390013", the register button skips the format check
        // and reports the missing name. Only get-code checked the format.
        assertToastOnClick(register, R.id.register_btn, "请输入姓名");
        type(register, R.id.name_et, "李四");
        assertToastOnClick(register, R.id.register_btn, "请输入验证码");
        // Any non-empty code passes the local check; whether it is correct is for the server to
        // say.
        type(register, R.id.auth_code_et, "000000");
        assertToastOnClick(register, R.id.register_btn, "请输入密码");
        type(register, R.id.password_et, "abc123");
        assertToastOnClick(register, R.id.register_btn, "请再次输入密码");
        type(register, R.id.confirm_password_et, "abc124");
        assertToastOnClick(register, R.id.register_btn, "两次输入的密码不一致");
    }

    @Test
    public void registerRefusesWrongCodeAndCodeForTakenMobile() throws Exception {
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.mobile_et, "13800138000");
        register.findViewById(R.id.get_code_tx).performClick();
        waitForToast("该手机号已注册");
        // Two seconds of main-looper time after the refusal, the get-code button shows its resting
        // label again, so the user can ask again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("获取验证码", text(register.getWindow().getDecorView(), R.id.get_code_tx));

        type(register, R.id.mobile_et, "13900139000");
        register.findViewById(R.id.get_code_tx).performClick();
        waitUntil(new Condition() {
            public boolean holds() {
                return server.lastCode("13900139000", "1") != null;
            }
        });
        type(register, R.id.name_et, "李四");
        // wrong() gives a code that differs from the one the server sent, so the refusal is about
        // the code and not its format.
        type(register, R.id.auth_code_et, wrong(server.lastCode("13900139000", "1")));
        type(register, R.id.password_et, "abc123");
        type(register, R.id.confirm_password_et, "abc123");
        register.findViewById(R.id.register_btn).performClick();
        waitForToast("验证码错误或已过期");
        assertFalse(register.isFinishing());
        assertEquals("", Session.getInstance().getToken());
    }

    @Test
    public void findPasswordChecksPhoneThenCode() throws Exception {
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        assertToastOnClick(find, R.id.netx_btn, "请输入手机号");
        type(find, R.id.phone_et, "1380013");
        assertToastOnClick(find, R.id.netx_btn, "手机号格式不正确");
        type(find, R.id.phone_et, "13800138000");
        assertToastOnClick(find, R.id.netx_btn, "请输入验证码");
        // None of the refused clicks started the next screen.
        assertNull(shadowOf(find).getNextStartedActivity());

        type(find, R.id.phone_et, "13700137000");
        find.findViewById(R.id.get_code_tx).performClick();
        // Recovery refuses a number with no account, the opposite of register, which refuses a
        // taken one.
        waitForToast("该手机号未注册");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("获取验证码", text(find.getWindow().getDecorView(), R.id.get_code_tx));
    }

    @Test
    public void resetPasswordChecksInOrderThenRefusesWrongCode() throws Exception {
        // The extras mimic what the recovery screen passes on. Code "000000" was never sent by the
        // server, so the server refuses it.
        Intent intent = new Intent().putExtra("mobile", "13800138000").putExtra("code", "000000");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        assertToastOnClick(reset, R.id.reset_btn, "请输入密码");
        type(reset, R.id.password_et, "654321");
        assertToastOnClick(reset, R.id.reset_btn, "请再次输入密码");
        type(reset, R.id.confirm_password_et, "654322");
        assertToastOnClick(reset, R.id.reset_btn, "两次输入的密码不一致");

        type(reset, R.id.confirm_password_et, "654321");
        reset.findViewById(R.id.reset_btn).performClick();
        waitForToast("验证码错误或已过期");
        assertFalse(reset.isFinishing());
        // The seeded password still works, which shows the refused reset changed nothing.
        logInWith("123456");
    }

    @Test
    public void changePasswordChecksInOrderThenRefusesWrongOldOne() throws Exception {
        logIn();
        EditPassWordActivity edit = Robolectric.buildActivity(EditPassWordActivity.class).setup().get();
        assertToastOnClick(edit, R.id.reset_btn, "请输入密码");
        type(edit, R.id.password_et, "654321");
        assertToastOnClick(edit, R.id.reset_btn, "请再次输入密码");
        type(edit, R.id.confirm_password_et, "654322");
        assertToastOnClick(edit, R.id.reset_btn, "两次输入的密码不一致");
        type(edit, R.id.confirm_password_et, "654321");
        // The old password is checked last, only after the new pair is present and matching.
        assertToastOnClick(edit, R.id.reset_btn, "请输入原密码");

        // The local checks all pass here, so the refusal comes from the server.
        type(edit, R.id.old_password_et, "111111");
        edit.findViewById(R.id.reset_btn).performClick();
        waitForToast("原密码错误");
        assertFalse(edit.isFinishing());
    }

    // ---- helpers ----

    private static View openMyTab(MainActivity main) throws Exception {
        // The tab click commits a fragment change that only runs when the main looper idles. After
        // that, MyFragment's view can be found among the attached fragments.
        main.findViewById(R.id.tab_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        // Failing here gives a clear message when the tab never attached MyFragment.
        throw new AssertionError("no My tab");
    }

    private static void logInWith(String password) throws Exception {
        // Logs in as the seeded mobile on a fresh screen, and passes only if the server accepts
        // the password and a token is stored.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mobile_et, "13800138000");
        type(login, R.id.password_et, password);
        login.findViewById(R.id.login).performClick();
        waitFinished(login);
        assertFalse(TextUtils.isEmpty(Session.getInstance().getToken()));
    }

    private static String wrong(String code) {
        // Always returns a six-digit code unlike its input. For example, "000000" gives "111111",
        // and "482913" gives "000000".
        return code.equals("000000") ? "111111" : "000000";
    }

    private static void assertToastOnClick(Activity activity, int id, String toast) {
        // Clearing the recorded toasts first makes the assertion fail when the click shows no
        // toast at all, rather than matching a toast from an earlier step.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Polls until the activity finishes, because the screens under test close themselves only
     * after a background server call returns.
     */
    private static void waitFinished(final Activity activity) throws Exception {
        waitUntil(new Condition() {
            public boolean holds() {
                return activity.isFinishing();
            }
        });
    }
}
