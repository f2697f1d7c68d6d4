/*
 * Checks that application start-up has built the app's shared objects and installed its crash
 * handlers. It also checks that the about screen shows its title and version and leaves the
 * application's activity list once destroyed. Both tests run on the phone and stub server that
 * AppCase prepares before each test.
 */
package com.lanrotro.plsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lanrotro.plsh.activity.PlshAboutActivity;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.util.CatchUnKnowException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AppStartTest extends AppCase {

    @Test
    public void applicationStartRunsEveryPart() throws Exception {
        // No activity is built before these reads, so they rely on Robolectric having created the
        // application before the test body runs.
        ClientApplication a = ClientApplication.getInstance();
        assertNotNull(a.getUserInfo());
        assertNotNull(a.getPayBean());
        assertNotNull(a.getCustomerNumber());
        assertTrue(ImageLoader.getInstance().isInited());
        // the app's handler is the default one, or the crash report's, installed after it on a JVM's first start, hands on to it
        Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
        // Passes when the app's handler is itself the default, or when the installed default holds
        // it in one of its own fields.
        assertTrue(h == CatchUnKnowException.getInstance() || handsOnTo(h, CatchUnKnowException.getInstance()));
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
    }

    /**
     * Looks one level deep only. It is true when a non-static field declared on h's own class
     * holds exactly next, compared by identity. Inherited fields and handlers chained two deep are
     * not seen.
     */
    private static boolean handsOnTo(Object h, Object next) throws IllegalAccessException {
        for (Field f : h.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            // Static fields are skipped, so only state held by this handler instance counts.
            if (!Modifier.isStatic(f.getModifiers()) && f.get(h) == next) return true;
        }
        return false;
    }

    @Test
    public void aboutScreenShowsTheVersionAndIsLetGoWhenClosed() {
        ActivityController<PlshAboutActivity> c = Robolectric.buildActivity(PlshAboutActivity.class).setup();
        PlshAboutActivity about = c.get();
        assertEquals("关于派乐", ((TextView) about.findViewById(R.id.com_tv_title)).getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.tv_version_code)).getText().toString().contains("1.0"));
        // Pause, stop and destroy are driven in order, as a real close runs them, before the list
        // is checked.
        c.pause().stop().destroy();
        assertFalse(ClientApplication.getInstance().mList.contains(about));
    }
}
