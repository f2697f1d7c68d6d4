/*
 * Checks where the launcher leads. afterWelcome() builds the welcome screen, advances the main
 * looper two seconds, requires the screen to be finishing and returns the intent it started. On a
 * first start that intent is the guide, whose button leads to the main screen, and a later welcome
 * then goes straight there. With first_pref isFirstIn already false, the main screen's home list
 * fills from the server.
 */
package com.lanrotro.plsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.lanrotro.plsh.activity.AHzwbGuidanceActivity;
import com.lanrotro.plsh.activity.AhzwbWelcomeActivity;
import com.lanrotro.plsh.activity.PlshMainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppCase {

    /** Starts the launcher and lets its 2 s pass; returns the intent it sent. */
    private Intent afterWelcome() {
        Activity welcome = Robolectric.buildActivity(AhzwbWelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The welcome screen must finish itself after the delay, so the intent it started is the
        // only way forward.
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheGuideThenTheMainScreen() {
        Intent guide = afterWelcome();
        assertEquals(AHzwbGuidanceActivity.class.getName(), guide.getComponent().getClassName());
        Activity g = Robolectric.buildActivity(AHzwbGuidanceActivity.class, guide).setup().get();
        g.findViewById(R.id.btn_guide_enter).performClick();
        assertEquals(PlshMainActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
        // Passing the guide once is enough for the next welcome to skip it.
        assertEquals(PlshMainActivity.class.getName(), afterWelcome().getComponent().getClassName());
    }

    @Test
    public void laterStartShowsTheHomeTabFilledFromTheServer() {
        // Marks the guide as already seen, so the welcome screen goes straight to the main screen.
        app.getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit();
        Intent main = afterWelcome();
        PlshMainActivity m = Robolectric.buildActivity(PlshMainActivity.class, main).setup().get();
        ListView jx = m.findViewById(R.id.lv_jx);
        // The list is filled from a server reply, so the test waits until an adapter with at least
        // one row is present.
        await(() -> jx.getAdapter() != null && jx.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, jx.getVisibility());
    }
}
