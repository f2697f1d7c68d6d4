package com.lanrotro.plsh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: the stub shop server runs on 127.0.0.1:18088 (the pom points the app's settings at it)
 * and is re-seeded before each test; the device is a phone with an id and the phone-state permission.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected Application app;

    @Before
    public void phoneAndServer() throws Exception {
        stubserver.StubServer.start(18088);
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18088/stub/reset").openConnection();
        c.setRequestMethod("POST");
        c.getResponseCode();
        c.disconnect();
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

    /** Stores a session as the login screen does, with the seeded user's token. */
    protected void signIn(String token) {
        app.getSharedPreferences("gettime", Context.MODE_PRIVATE).edit().putString("token", token)
                .putString("hxusename", "plsh_user1").putString("mNickname", "user").commit();
    }
}
