package com.lanrotro.plsh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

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

    /** Stores the seeded user's session (stubs/stubserver/seed.json) as the login screen does. */
    protected void signIn() {
        app.getSharedPreferences("gettime", Context.MODE_PRIVATE).edit().putString("token", "stub-token")
                .putString("hxusename", "plsh_13800000001").putString("mNickname", "小派").commit();
    }
}
