/*
 * Each run follows the chain of started activities from the welcome screen until a screen starts
 * nothing. On every step the loop advances the clock, gives outside work half a second of real
 * time, drains the main looper and prints the visible texts. It then builds the next activity from
 * the intent just sent, clicking the guide's enter button first when needed. Both runs share one
 * application state, so the second sees whatever the first left behind.
 */
package com.lanrotro.plsh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotro.plsh.activity.AhzwbWelcomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command (no test): runs the launcher twice, a first start and a later one, against the stub
 * server; plays the system's part (the clock, starting each activity asked for, a tap on the guide's button) and
 * prints what each screen reached shows.
 */
public class StartDemo extends AppCase {

    @Test
    public void start() {
        for (String run : new String[] {"first start", "later start"}) {
            System.out.println("== " + run);
            Activity a = Robolectric.buildActivity(AhzwbWelcomeActivity.class).setup().get();
            while (a != null) {
                // Two seconds covers the welcome screen's delay before it moves on.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                // A real-time pause lets work outside the main looper, such as server replies,
                // post back before idle() runs it. An interrupt ends the demo.
                try { Thread.sleep(500); } catch (InterruptedException e) { return; }
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("-- " + a.getClass().getSimpleName() + ": " + texts(a.getWindow().getDecorView(), new ArrayList<>()));
                Intent next = shadowOf(a).getNextStartedActivity();
                // Only a screen that has btn_guide_enter and started nothing gets the tap, so the
                // guide is passed instead of ending the run.
                if (next == null && a.findViewById(R.id.btn_guide_enter) != null) {
                    a.findViewById(R.id.btn_guide_enter).performClick();
                    next = shadowOf(a).getNextStartedActivity();
                }
                // A null intent ends the run. Otherwise the named class is built with that same
                // intent, so its extras carry over.
                a = next == null ? null : (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent i) {
        try { return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName()); } catch (ClassNotFoundException e) { throw new RuntimeException(e); }
    }

    private static List<String> texts(View v, List<String> out) {
        // Any subtree that is not VISIBLE is skipped whole, and an empty TextView adds nothing.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }
}
