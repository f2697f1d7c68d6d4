package com.lanrotro.plsh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrotro.plsh.http.HttpApi;
import com.lanrotro.plsh.http.RetrofitUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** What a user does in these tests. */
final class Steps {
    static <T extends Activity> T open(Class<T> c, Intent in) {
        return Robolectric.buildActivity(c, in == null ? null : in.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    /** Opens the screen and leaves it at once, before its server answer arrives. */
    static void leftAtOnce(Class<? extends Activity> c, Intent in) {
        ActivityController<? extends Activity> s = Robolectric.buildActivity(c, in).create();
        s.get().finish();
        s.destroy();
    }

    static boolean refreshing(PullToRefreshBase<?> v) {
        return v.getChildAt(0).getVisibility() == View.VISIBLE || v.getChildAt(2).getVisibility() == View.VISIBLE;
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The phone loses its network while f sends its requests (they fail), then has it again. */
    static void offline(Runnable f) throws Exception {
        Field api = RetrofitUtil.class.getDeclaredField("httpApi");
        api.setAccessible(true);
        api.set(null, new Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(HttpApi.class));
        try { f.run(); } finally { api.set(null, null); }
    }

    /** Lets the main looper run for two seconds, long enough for any pending server answer. */
    static void settle() {
        long end = System.currentTimeMillis() + 2000;
        AppCase.await(() -> System.currentTimeMillis() > end);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String started(Activity a) {
        Intent in = shadowOf(a).getNextStartedActivity();
        return in == null ? null : in.getComponent().getClassName();
    }

    /** The page in the activity's WebView calls alert(message). */
    static void alert(Activity a, String message) {
        WebView web = a.findViewById(R.id.webview);
        shadowOf(web).getWebChromeClient().onJsAlert(web, web.getUrl(), message, new JsResult(r -> { }));
    }

    /** The page in the activity's WebView follows a link to another site: the system's browser gets it, the page stays. */
    static void linkOut(Activity a) {
        WebView web = a.findViewById(R.id.webview);
        String shown = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://outside.test/a.html");
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://outside.test/a.html " + shown,
                in.getAction() + " " + in.getDataString() + " " + shadowOf(web).getLastLoadedUrl());
    }

    /** The page calls open.name(args) on the WebView's JS bridge; the main looper then runs. */
    static void js(Activity a, String name, Object... args) throws Exception {
        Object open = shadowOf((WebView) a.findViewById(R.id.webview)).getJavascriptInterface("open");
        for (Method m : open.getClass().getDeclaredMethods())
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                m.invoke(open, args);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        throw new AssertionError(name);
    }

    /** The view of the ViewPager's page, or null while it is not built. */
    static View page(FragmentActivity a, int position) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        return f == null ? null : f.getView();
    }

    /** Signs a new user in by WeChat and stores the session as the login screen does. */
    static String signInNewUser(Context app) {
        String token = AppCase.server("sjb-web-app/getPlshLogin", "unionid=new-user").getAsJsonObject("data").get("token").getAsString();
        app.getSharedPreferences("gettime", Context.MODE_PRIVATE).edit().putString("token", token).commit();
        return token;
    }
}
