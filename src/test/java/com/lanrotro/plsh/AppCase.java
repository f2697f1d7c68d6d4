package com.lanrotro.plsh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: the stub shop server runs on 127.0.0.1 where the pom points the app's settings
 * and is re-seeded before each test; the device is a phone with an id and the phone-state permission.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected Application app;

    /** The stub server's address, from the shop server setting (pom property stub.url). */
    protected static final URL STUB;
    static {
        try { STUB = new URL(new URL(System.getProperty("plsh.server")), "/"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    @Before
    public void phoneAndServer() throws Exception {
        stubserver.StubServer.start(STUB.getPort());
        HttpURLConnection c = (HttpURLConnection) new URL(STUB, "stub/reset").openConnection();
        c.setRequestMethod("POST");
        c.getResponseCode();
        c.disconnect();
        // ButterKnife turns clicks back on from a posted task; a test that ended before it ran leaves them off
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
    }

    /** Server calls still under way end in this test: their answers come to the main looper, which runs them here, not in the next test's start. */
    @After
    public void callsEnd() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end
                && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"))) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server answers arrive on it), at most 10 s. */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    /** Taps the view and lets the main looper run, as it does between a user's taps (ButterKnife's clicks wait for it). */
    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the pull-to-refresh view holding v past its threshold: down from the top, or up from the end. */
    protected static void pull(View v, boolean down) {
        while (!(v instanceof PullToRefreshBase)) v = (View) v.getParent();
        PullToRefreshBase<?> p = (PullToRefreshBase<?>) v;
        p.getRefreshableView().scrollTo(0, down ? 0 : 100000);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            p.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, action == MotionEvent.ACTION_DOWN ? 400 : down ? 700 : 100, 0));
    }

    /** Sends a form to the stub server's path (e.g. "sjb-web-app/getPlshLogin"), as another device would; its JSON answer. */
    protected static JsonObject server(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(STUB, path).openConnection();
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) { o.write(form.getBytes(StandardCharsets.UTF_8)); }
            return new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    /** Stores the seeded user's session (stubs/stubserver/seed.json) as the login screen does. */
    protected void signIn() {
        app.getSharedPreferences("gettime", Context.MODE_PRIVATE).edit().putString("token", "stub-token")
                .putString("hxusename", "plsh_13800000001").putString("mNickname", "小派").commit();
    }
}
