package com;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rennevia.okhttp3net.okhttp3net;
import standin.StandInServer;

/**
 * Runs the app against the stand-in server, started once for all tests on the free port that the
 * build picked ("standin.port"); the build's "erp.server" setting points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final StandInServer server = startServer();

    private static StandInServer startServer() {
        return StandInServer.start(Integer.getInteger("standin.port"));
    }

    /** Lets the app's requests still under way answer within the test that made them, not in the next one. */
    @After
    public void answerOpenRequests() throws ReflectiveOperationException {
        Field client = okhttp3net.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(okhttp3net.getInstance())).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts the screen (created, started, resumed); it is closed after the test. */
    protected <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    @After
    public void closeStartedScreens() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    /** A stored number as the app sent it (ids, states). */
    protected static String str(Object v) {
        return v instanceof Number ? String.valueOf(((Number) v).longValue()) : String.valueOf(v);
    }

    /** Forgets the FileProvider's roots: each test has storage folders of its own, while the provider keeps the first it saw. */
    @After
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Lets the main looper run (HTTP callbacks, delayed posts) until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        RuntimeException notYet = null; // a view or row that is not there yet
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                notYet = e;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out" + (notYet == null ? "" : ": " + notYet));
    }

    /** Waits for the activity to start another of the app's screens and returns its Intent. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            next[0] = shadowOf(activity).getNextStartedActivity();
            while (next[0] != null && next[0].getComponent() == null) {
                next[0] = shadowOf(activity).getNextStartedActivity();
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Waits for a dialog with this message. */
    protected static void waitForDialog(String message) {
        waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
        });
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A record from keys and values in turn. */
    protected static Map<String, Object> rec(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static volatile String troublePath, troubleBody;

    /** From now on a request whose path ends so gets this body instead, or is cut off when it is null; a null path ends it. */
    protected static void trouble(String pathEnd, String body) throws ReflectiveOperationException {
        Field client = okhttp3net.class.getDeclaredField("client");
        client.setAccessible(true);
        OkHttpClient http = (OkHttpClient) client.get(okhttp3net.getInstance());
        if (http.interceptors().isEmpty()) client.set(okhttp3net.getInstance(), http.newBuilder().addInterceptor(chain -> {
            String path = troublePath;
            if (path == null || !chain.request().url().encodedPath().endsWith(path)) return chain.proceed(chain.request());
            if (troubleBody == null) throw new IOException("cut off");
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("text/html"), troubleBody)).build();
        }).build());
        troublePath = pathEnd;
        troubleBody = body;
    }

    @After
    public void endTrouble() {
        troublePath = null;
    }
}
