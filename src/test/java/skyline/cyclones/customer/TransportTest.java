/*
 * Drives the login screen against a failing server. One test refuses connections and checks that
 * the error toast shows at most once per 3-second window, which HttpTaskExecutor.lastToastTime
 * tracks. The other leaves the request hanging and checks that cancelling the loading dialog drops
 * it.
 */
package skyline.cyclones.customer;

import android.app.Dialog;
import android.os.Looper;
import android.text.TextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanravio.http.frame.toolbox.HttpTaskExecutor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

import skyline.cyclones.customer.activity.LoginActivity;
import skyline.cyclones.customer.common.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The transport as the login screen uses it (NetworkActivity.asynRequest → HttpTaskExecutor) when the server fails. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest extends ServerSupport {

    private LoginActivity login;

    @Before
    public void openLogin() {
        // The throttle stamp is static, so a value left by an earlier test would suppress this
        // test's first toast.
        HttpTaskExecutor.lastToastTime = 0;
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mobile_et, "13800138000");
        type(login, R.id.password_et, "123456");
    }

    @Test
    public void refusedConnectionIsToastedAtMostOnceIn3Seconds() throws Exception {
        server.stop();
        server = null;
        tap(login.findViewById(R.id.login));
        settle();
        assertEquals(1, ShadowToast.shownToastCount());

        tap(login.findViewById(R.id.login));
        settle();
        assertEquals(1, ShadowToast.shownToastCount());

        // Moves the stamp back 3100 ms, just past the 3-second window, instead of waiting in real
        // time.
        HttpTaskExecutor.lastToastTime -= 3100;
        tap(login.findViewById(R.id.login));
        settle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cancellingTheLoadingDialogCancelsTheRequest() throws Exception {
        int port = server.getPort();
        server.stop();
        server = null;
        // Binds the freed port but never accepts or answers, so the login request stays pending
        // while the loading dialog is open.
        try (ServerSocket silent = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
            login.findViewById(R.id.login).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            loading.cancel();
            // Runs the main-looper work queued by cancel before the dialog state is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(loading.isShowing());
        }
        // After pending work settles, the cancelled request must leave no toast and no session
        // token, and the login screen must stay open.
        settle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(TextUtils.isEmpty(Session.getInstance().getToken()));
        assertFalse(login.isFinishing());
    }
}
