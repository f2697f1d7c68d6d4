package com.lanrotro.plsh;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What a user does in these tests: pull, find rows and pages, sign in as a new user. */
final class Steps {
    private Steps() {
    }

    /** Scrolls to the top (down) or the end (up) of the list, then pulls past the threshold and lets go. */
    static void pull(PullToRefreshBase<?> v, boolean down) {
        v.getRefreshableView().scrollTo(0, down ? 0 : 100000);
        long t = SystemClock.uptimeMillis();
        float y = down ? 700 : 100;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Whether the pull view still shows its pull header or footer (refreshing). */
    static boolean refreshing(PullToRefreshBase<?> v) {
        return v.getChildAt(0).getVisibility() == View.VISIBLE || v.getChildAt(2).getVisibility() == View.VISIBLE;
    }

    /** The row view the list shows at this position, as built by its adapter. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The view of the ViewPager page (R.id.viewpager) at this position, or null while it is not built. */
    static View page(FragmentActivity a, int position) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        return f == null ? null : f.getView();
    }

    /** Signs a new user in by WeChat on the stub server and stores the session as the login screen does. */
    static void signInNewUser(Context app, URL stub) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(stub, "sjb-web-app/getPlshLogin").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("unionid=new-user&nickname=new".getBytes(StandardCharsets.UTF_8));
        }
        String token = new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        app.getSharedPreferences("gettime", Context.MODE_PRIVATE).edit().putString("token", token).commit();
    }
}
