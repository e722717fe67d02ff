package cn.fendalor.suerclinic;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.android.volley.RequestQueue;

import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.net.Const;
import cn.fendalor.suerclinic.net.VolleyController;
import server.ClinicServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server runs in-process at Const.host.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final ClinicServer server;

    static {
        // Set before any test runs, so every request the app builds goes to this port; all three
        // fields must change because url and ossEndpoint are not derived again.
        int port = Integer.getInteger("clinic.port", 8380);
        Const.host = "http://127.0.0.1:" + port + "/";
        Const.url = Const.host + "api.php?";
        Const.ossEndpoint = Const.host;
        ClinicServer started = null;
        try {
            started = ClinicServer.start(port);
        } catch (UncheckedIOException e) {
            // the README's server already runs there
        }
        // If the port was taken, server stays null, and act() talks to whatever already answers at
        // Const.url.
        server = started;
    }
    private static int serial;

    @Before
    public void clearUser() {
        // UserParm is static, so each test starts with no logged-in profile.
        UserParm.clearn();
    }

    /** A reply left on the main looper at a test's end would be lost with it, and its request never finish. */
    @After
    public void answerAll() {
        settle();
    }

    static final EMCallBack DONE = new EMCallBack() {
        public void onSuccess() {
        }

        public void onError(int code, String error) {
            // A failed chat call fails the test instead of passing silently.
            throw new AssertionError(error);
        }

        public void onProgress(int progress, String status) {
        }
    };

    /** Ends the chat login an earlier test left (the chat stand-in keeps it across tests). */
    protected static void chatLogout() {
        EMClient.getInstance().logout(true, DONE);
    }

    /** A mobile number and name no earlier test used. */
    protected static String unique(String prefix) {
        // For example, prefix "li" with nanoTime ending in 000123456 and serial 7 gives
        // "li1234567". Adding serial keeps two calls in the same instant apart.
        return prefix + (System.nanoTime() % 1000000000L) + (serial++);
    }

    protected static String mobile() {
        // Always 11 digits: "139" and 8 more zero-padded, for example 12345 gives "13900012345".
        return String.format("139%08d", (System.nanoTime() / 1000 + serial++) % 100000000L);
    }

    /** Runs the main looper until the condition holds (replies of Volley and AsyncTask come on it). */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 s. The sleep lets network and AsyncTask threads finish work that
        // idling the looper alone would not wait for.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the work under way (background tasks, requests) end and be answered, as a user waits for a screen to fill. */
    protected static void settle() {
        int[] quiet = {0};
        // Needs three idle polls in a row; any busy poll resets the count to 0, because a
        // delivered reply can start the next request. The array lets the lambda update the count.
        waitFor(() -> (quiet[0] = idle() ? quiet[0] + 1 : 0) >= 3);
    }

    /** The app's Volley queue. */
    protected static RequestQueue queue() {
        try {
            // The queue is a private field of VolleyController, so it is reached by reflection; a
            // rename there breaks this helper.
            Field queue = VolleyController.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            return (RequestQueue) queue.get(VolleyController.getInstance(RuntimeEnvironment.getApplication()));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean idle() {
        try {
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            Set<?> requests = (Set<?>) current.get(queue());
            // The set is read under its own lock, so a request being added or removed on a network
            // thread is not seen half done.
            synchronized (requests) {
                // Idle means Volley has no requests in flight and no AsyncTask is running.
                return requests.isEmpty() && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0;
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the steps with the server out of reach, as on a lost connection, until their requests have failed. */
    protected static void offline(Runnable steps) {
        String url = Const.url;
        // Nothing listens on port 1, so every request fails the way a lost connection does.
        Const.url = "http://127.0.0.1:1/api.php?";
        Const.ossEndpoint = "http://127.0.0.1:1/";
        try {
            steps.run();
            // Requests are allowed to fail before the addresses are restored; a retry built after
            // restoring would reach the server.
            settle();
        } finally {
            Const.url = url;
            // The upload address goes back to host, not to whatever it held before.
            Const.ossEndpoint = Const.host;
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The screen's whole view tree. */
    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** Calls one act of the stand-in server the way the app does, returning its reply. */
    protected static String act(String query) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Const.url + query).openConnection();
            // The \A delimiter reads the whole body as one token; an empty body gives "". An HTTP
            // error status makes getInputStream throw, which is rethrown unchecked.
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return s.hasNext() ? s.next() : "";
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
