/*
 * Checks the main activity's five tabs: label colours and icons as tabs switch, the login gate on
 * tabs three to five, the flag extra, back-key handling, reloading on reconnect, late server
 * answers and recreation. main builds and resumes the activity, then drains the main looper so
 * posted work has run before a test looks. tab clicks a tab and waits until the visible fragment
 * has the wanted class, because the gated tabs switch only after the server answers. red compares
 * a label's text colour with the theme red to tell which tab is marked current.
 */
package com.lanrotro.plsh;

import static com.lanrotro.plsh.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanrotro.plsh.activity.AhzwbLoginActivity;
import com.lanrotro.plsh.activity.PlshMainActivity;
import com.lanrotro.plsh.fragment.*;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppCase {

    static PlshMainActivity main(Intent i) {
        PlshMainActivity m = Robolectric.buildActivity(PlshMainActivity.class, i).setup().get();
        // setup runs create, start and resume; idling the main looper afterwards runs the messages
        // posted during them.
        shadowOf(Looper.getMainLooper()).idle();
        return m;
    }

    /** Taps a tab and waits until the screen shows a fragment of the given class. */
    static Fragment tab(PlshMainActivity m, int id, Class<?> shown) {
        m.findViewById(id).performClick();
        // The gated tabs switch only after the server confirms the session, so the visible
        // fragment is polled rather than read right after the click.
        await(() -> shown.isInstance(m.getVisibleFragment()));
        return m.getVisibleFragment();
    }

    private static boolean red(PlshMainActivity m, int id) {
        return ((TextView) m.findViewById(id)).getCurrentTextColor() == m.getResources().getColor(R.color.red_theme);
    }

    @Test
    public void homeAndSpecialTabsSwitchWithTheirIconsAndColours() {
        PlshMainActivity m = main(null);
        assertTrue(m.getVisibleFragment() instanceof plshHomeFragment);
        assertTrue(red(m, tv_text1));
        tab(m, btn_two, PlshSpecialNewFragment.class);
        assertTrue(red(m, tv_text2));
        assertEquals(m.getResources().getColor(R.color.grey_theme), ((TextView) m.findViewById(tv_text1)).getCurrentTextColor());
        assertEquals(R.mipmap.zhuantixuanzhong, shadowOf(m.findViewById(iv_img2).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.shouye, shadowOf(m.findViewById(iv_img1).getBackground()).getCreatedFromResId());
        tab(m, btn_one, plshHomeFragment.class);
        assertTrue(red(m, tv_text1));
        assertFalse(red(m, tv_text2));
    }

    @Test
    public void tabsThreeToFiveOpenOnlyAfterTheServerConfirmsTheLogin() {
        PlshMainActivity m = main(null);
        // An empty token and an expired one are each tried on tabs three, four and five. Every
        // click starts the login screen with frommain set, shows the login-first toast and leaves
        // home visible.
        for (String token : new String[]{"", "expired"})
            for (int id : new int[]{btn_three, btn_four, btn_five}) {
                app.getSharedPreferences("gettime", 0).edit().putString("token", token).commit();
                m.findViewById(id).performClick();
                Intent[] login = new Intent[1];
                // The login screen starts only after the server answers, so the next started
                // intent is polled; the array lets the lambda hand it out.
                await(() -> (login[0] = shadowOf(m).getNextStartedActivity()) != null);
                assertEquals(AhzwbLoginActivity.class.getName(), login[0].getComponent().getClassName());
                assertTrue(login[0].getBooleanExtra("frommain", false));
                assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
                assertTrue(m.getVisibleFragment() instanceof plshHomeFragment);
            }
        signIn();
        PlshLianMFragment lm = (PlshLianMFragment) tab(m, btn_three, PlshLianMFragment.class);
        assertTrue(red(m, tv_text3));
        PlshShopCarFragment car = (PlshShopCarFragment) tab(m, btn_four, PlshShopCarFragment.class);
        // Both web tabs build their URLs with the session token, and the shop-car WebView has
        // loaded exactly that URL.
        for (String url : new String[]{lm.url, car.url}) assertTrue(url, url.endsWith("token=stub-token"));
        assertEquals(car.url, shadowOf((WebView) car.getView().findViewById(webview)).getLastLoadedUrl());
        tab(m, btn_five, PlshMyInfoFragment.class);
    }

    @Test
    public void theFlagExtraOpensTheMyInfoTab() {
        signIn();
        PlshMainActivity m = main(new Intent(app, PlshMainActivity.class).putExtra("flag", true));
        assertTrue(m.getVisibleFragment() instanceof PlshMyInfoFragment);
        assertTrue(red(m, tv_text5));
    }

    @Test
    public void backGoesBackInsideAWebTabThenTwoPressesWithinTwoSecondsExit() {
        signIn();
        PlshMainActivity m = main(null);
        WebView web = tab(m, btn_three, PlshLianMFragment.class).getView().findViewById(webview);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The current security manager is kept so the finally block can restore it for the rest of
        // the run.
        SecurityManager none = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() { // System.exit throws instead of ending the test run
            // Every other permission check passes, so only the exit check throws.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The first press, with history, goes back once inside the WebView. The second,
            // without history, leaves the activity running. The third, with no time advanced,
            // reaches System.exit(0), which the installed manager turns into an exception.
            shadowOf(web).setCanGoBack(true);
            m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertEquals(1, shadowOf(web).getGoBackInvocations());
            shadowOf(web).setCanGoBack(false);
            m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertFalse(m.isFinishing());
            try {
                m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
                fail("the app did not exit");
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            }
        } finally {
            System.setSecurityManager(none);
        }
        // finish is called before the exit attempt, so the activity is already finishing when exit
        // is stopped.
        assertTrue(m.isFinishing());
    }

    @Test
    public void onReconnectTheShownWebTabReloadsItsPage() {
        signIn();
        PlshMainActivity m = main(null);
        PlshShopCarFragment car = (PlshShopCarFragment) tab(m, btn_four, PlshShopCarFragment.class);
        WebView web = car.getView().findViewById(webview);
        // Loading another page first means the reconnect broadcast must load car.url again for the
        // assertion to pass.
        web.loadUrl("http://shop.example/mall/other.html");
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(car.url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aTabWhoseAnswerComesAfterTheUserLeftIsShownOnReturn() {
        signIn();
        ActivityController<PlshMainActivity> c = Robolectric.buildActivity(PlshMainActivity.class).setup();
        PlshMainActivity m = c.get();
        // The tab click happens while paused, and its answer is handled while stopped. The label
        // turns red before resume, and the lists fragment is visible after it, so the late answer
        // is applied rather than dropped.
        c.pause();
        m.findViewById(btn_three).performClick();
        c.stop();
        await(() -> red(m, tv_text3));
        c.start().resume();
        assertTrue(m.getVisibleFragment() instanceof PlshLianMFragment);
    }

    @Test
    public void aRecreatedScreenHoldsOnlyTheHomeTab() {
        ActivityController<PlshMainActivity> c = Robolectric.buildActivity(PlshMainActivity.class).setup();
        AdapterView<?> liked = c.get().findViewById(gridView_favourite);
        // Home finishes loading before recreate; afterwards exactly one fragment is visible.
        await(() -> liked.getAdapter() != null && liked.getAdapter().getCount() == 10);
        assertEquals(1, c.recreate().get().getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
    }
}
