package skyline.cyclones.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.android.volley.RequestQueue;

import org.lanravio.http.frame.toolbox.HttpTaskExecutor;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.HashSet;
import java.util.Set;

import apiserver.ApiServer;
import skyline.cyclones.customer.activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in, freshly seeded for each test class, where the app's api_url points. */
public abstract class ServerSupport {

    protected static ApiServer server;

    @Before
    public void startServer() {
        if (server == null) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.api_url);
            server = ApiServer.start(URI.create(url).getPort());
        }
    }

    /** Runs what the app left queued: ButterKnife re-enables @OnClick taps for all later tests through a post. */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Logs in through the login screen as the seeded account (13800138000 / 123456). */
    public static void logIn() throws Exception {
        logIn("13800138000");
    }

    /** Logs in through the login screen as a seeded account; all have the password 123456. */
    public static void logIn(String mobile) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mobile_et, mobile);
        type(login, R.id.password_et, "123456");
        login.findViewById(R.id.login).performClick();
        waitUntil(new Condition() {
            public boolean holds() {
                return login.isFinishing();
            }
        });
    }

    /** Runs the main looper until the condition holds: replies arrive from the request thread. */
    public static void waitUntil(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Waits until every request the app sent in this test has had its reply delivered. Requests left from
     * earlier tests never deliver (the main looper is reset between tests), so they are not waited for.
     */
    public static void settle() throws Exception {
        final Object queue = queue();
        final Set<?> inFlight = inFlight(queue);
        waitUntil(new Condition() {
            public boolean holds() {
                synchronized (queue) {
                    return stale.containsAll(inFlight);
                }
            }
        });
    }

    private static Set<Object> stale = new HashSet<Object>();

    @Before
    public void noteStaleRequests() throws Exception {
        Object queue = queue();
        synchronized (queue) {
            stale = new HashSet<Object>(inFlight(queue));
        }
    }

    private static Object queue() throws Exception {
        Field field = HttpTaskExecutor.class.getDeclaredField("requestQueue");
        field.setAccessible(true);
        return field.get(HttpTaskExecutor.getInstance());
    }

    private static Set<?> inFlight(Object queue) throws Exception {
        Field field = RequestQueue.class.getDeclaredField("current");
        field.setAccessible(true);
        return (Set<?>) field.get(queue);
    }

    /** Taps the view and runs what the tap posted (ButterKnife re-enables taps through a post). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the screen the intent names, which must be the given one. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the next screen the given one started, which must be of the given type. */
    public static <T extends Activity> T start(Activity from, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getName(), intent);
        return start(type, intent);
    }

    /** The paging footer under a list's rows: tapping it asks for the next page. */
    public static View footer(ListView list) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        ViewGroup layout = (ViewGroup) adapter.getView(adapter.getCount() - 1, null, list);
        return layout.getChildAt(0);
    }

    public static void waitForToast(final String text) throws Exception {
        waitUntil(new Condition() {
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The text of every shown TextView below the view, one per line. */
    public static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public interface Condition {
        boolean holds() throws Exception;
    }
}
