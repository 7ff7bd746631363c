package skyline.cyclones.customer;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;

import com.android.volley.HttpError;
import com.jczh.framework.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;
import org.lanravio.http.frame.toolbox.HttpTaskExecutor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import skyline.cyclones.customer.activity.NetworkActivity;
import skyline.cyclones.customer.api.request.Data;
import skyline.cyclones.customer.api.request.GoodsTypeRequest;
import skyline.cyclones.customer.api.request.LoginRequest;
import skyline.cyclones.customer.api.request.Request;
import skyline.cyclones.customer.api.response.GoodsTypeResponse;
import skyline.cyclones.customer.api.response.LoginResponse;
import skyline.cyclones.customer.api.response.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The transport as screens use it (NetworkActivity.asynRequest → HttpTaskExecutor) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest extends ServerSupport {

    /** A screen that keeps what comes back. */
    public static class Screen extends NetworkActivity {
        ApiResponse<?> result;
        HttpError error;
        int callbacks;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_login);
        }

        @Override
        public void doStuffWithResult(ApiRequest request, ApiResponse<?> response) {
            result = response;
            callbacks++;
        }

        @Override
        public void onRequestFailed(ApiRequest request, HttpError httpError) {
            error = httpError;
            callbacks++;
        }
    }

    private Screen screen;

    @Before
    public void openScreen() {
        HttpTaskExecutor.lastToastTime = 0;
        screen = Robolectric.buildActivity(Screen.class).setup().get();
    }

    @Test
    public void successIsParsedIntoTheTypeScreensCastTo() throws Exception {
        send(login("123456"));
        LoginResponse user = ((Response<LoginResponse>) screen.result).getData();
        assertEquals("王建国", user.getName());
        assertFalse(user.getToken().isEmpty());

        GoodsTypeRequest types = new GoodsTypeRequest();
        types.setId(10065);
        types.setStatus(1);
        send(request("250", types));
        List<GoodsTypeResponse> list = ((Response<List<GoodsTypeResponse>>) screen.result).getData();
        assertEquals("水工", list.get(0).getName());
    }

    @Test
    public void refusedLoginReachesTheScreenWithTheServersMessage() throws Exception {
        send(login("wrong1"));
        assertTrue(screen.error.isServerRespondedError());
        assertEquals("账号或密码错误", screen.error.getCauseMessage());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedConnectionIsToastedAtMostOnceIn3Seconds() throws Exception {
        server.stop();
        server = null;
        send(login("123456"));
        assertFalse(screen.error.isServerRespondedError());
        assertEquals(Utils.parseReason(screen.error), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        send(login("123456"));
        assertEquals(1, ShadowToast.shownToastCount());

        HttpTaskExecutor.lastToastTime -= 3100;
        send(login("123456"));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void cancellingTheLoadingDialogCancelsTheRequest() throws Exception {
        int port = server.getPort();
        server.stop();
        server = null;
        try (ServerSocket silent = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
            screen.asynRequest(login("123456"));
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            loading.cancel();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(loading.isShowing());
        }
        settle();
        assertEquals(0, screen.callbacks);
    }

    private void send(Request request) throws Exception {
        final int before = screen.callbacks;
        screen.asynRequest(request);
        waitUntil(new Condition() {
            public boolean holds() {
                return screen.callbacks > before;
            }
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static Request login(String password) {
        LoginRequest login = new LoginRequest();
        login.setAccount("13800138000");
        login.setPassword(Request.getMD5Str("@)#($*%&^~!" + password).toUpperCase());
        login.setPushID("21324343546");
        return request("101", login);
    }

    private static Request request(String method, Data data) {
        Request request = new Request();
        request.setMethod(method);
        request.setData(data);
        return request;
    }
}
