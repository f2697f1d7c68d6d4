/*
 * Drives the main screen's home and specials tabs under Robolectric. It checks what their lists
 * hold, where taps lead, how the tabs behave offline and while paging, and what happens when an
 * answer arrives after the screen is gone. Most tests reach the home page through homePage, which
 * waits until the favourites grid holds its first ten goods, so every later count starts from a
 * loaded page. open taps a list row or a view, then takes the next started intent and reads its
 * url extra, so each call uses up exactly one started activity in order. online rewrites the
 * shadow network info so the app's connectivity query sees the chosen state.
 */
package com.lanrotro.plsh;

import static com.lanrotro.plsh.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lanrotro.plsh.activity.*;
import com.lanrotro.plsh.fragment.PlshSpecialNewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The home tab and the specials tab of the main screen. */
public class HomeTest extends AppCase {

    /**
     * Both mobile and wifi entries are set to the same connected or disconnected state, so neither
     * network type reports a different state from the other.
     */
    private void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI})
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(null, type, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /**
     * Looks up the view by id in the page and returns its adapter's item count. It throws
     * ClassCastException if the view is not an AdapterView, and NullPointerException while no
     * adapter is set.
     */
    private static int count(View page, int id) {
        return ((AdapterView<?>) page.findViewById(id)).getAdapter().getCount();
    }

    /** Taps row pos of a list (as the list reports it) or a view; returns the page URL it opened. */
    private static String open(Activity a, View v, int pos) {
        // A list is tapped through performItemClick, passing the adapter's own item id for that
        // position; any other view gets a plain performClick.
        if (v instanceof AdapterView) ((AdapterView<?>) v).performItemClick(null, pos, ((AdapterView<?>) v).getAdapter().getItemId(pos));
        else v.performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees
        // only what its own tap started; if the tap started nothing it returns null and the next
        // line throws.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PlshWebViewActivity.class.getName(), i.getComponent().getClassName());
        return i.getStringExtra("url");
    }

    private static View homePage(PlshMainActivity m) {
        View v = m.getVisibleFragment().getView();
        // Ten is the size of the first favourites page; later tests count up from it, for example
        // 10 becomes 12 after one pull-up.
        await(() -> count(v, gridView_favourite) == 10);
        return v;
    }

    @Test
    public void homeTabShowsTheBannerSectionsAndListsOfTheStartPage() {
        View v = homePage(MainScreenTest.main(null));
        // The start page yields three children under the banner indicator, four sections, six
        // goods in the horizontal strip, six recommended goods and one featured special, with
        // every block shown.
        assertEquals(3, ((ViewGroup) v.findViewById(ovalLayout)).getChildCount());
        assertEquals(4, count(v, gridView_home));
        assertEquals(6, count(v, hv));
        assertEquals(6, count(v, lv_recomm));
        assertEquals(1, count(v, lv_jx));
        for (int id : new int[]{ll_banner, ll_yx_bg, xp_iv, ll_new_goods, ll_recomm_goods, ll_jx})
            assertEquals(View.VISIBLE, v.findViewById(id).getVisibility());
    }

    @Test
    public void guessYouLikePagesOnPullUpToTheEndToastAndPullDownReloads() {
        View v = homePage(MainScreenTest.main(null));
        // A pull with false asks for the next page, so ten plus two gives twelve. The second pull
        // finds nothing further, shows the no-more-data toast and keeps twelve. A pull with true
        // reloads back to the first ten.
        pull(v.findViewById(pull_refresh_scrollview), false);
        await(() -> count(v, gridView_favourite) == 12);
        pull(v.findViewById(pull_refresh_scrollview), false);
        await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, count(v, gridView_favourite));
        pull(v.findViewById(pull_refresh_scrollview), true);
        await(() -> count(v, gridView_favourite) == 10);
    }

    @Test
    public void guessYouLikePulledUpAfterAFailedStartShowsGoodsAndAFailedPullUpLoadsTheSamePageNextTime() throws Exception {
        PlshMainActivity[] m = new PlshMainActivity[1];
        // The screen is built offline, so its first load ends in the network-failure toast; the
        // one-element array holds the activity because a lambda can only capture effectively final
        // locals.
        Steps.offline(() -> m[0] = MainScreenTest.main(null));
        View v = m[0].getVisibleFragment().getView();
        await(() -> "加载失败，请检查网络，稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed start, a pull-up with the network back shows goods, and the grid holds
        // two.
        pull(v.findViewById(pull_refresh_scrollview), false);
        await(() -> count(v, gridView_favourite) == 2);
        // A second screen loads its first ten, then a pull-up fails while offline; the next online
        // pull-up reaches twelve, so the page that failed is fetched again rather than skipped.
        View w = homePage(MainScreenTest.main(null));
        // Clearing the recorded toast makes the next await match only the toast raised by the
        // offline pull, not the one left from the first screen.
        ShadowToast.reset();
        Steps.offline(() -> pull(w.findViewById(pull_refresh_scrollview), false));
        await(() -> "加载失败，请检查网络，稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        pull(w.findViewById(pull_refresh_scrollview), false);
        await(() -> count(w, gridView_favourite) == 12);
    }

    @Test
    public void anAnswerToTheHomeTabAfterLeavingIsDropped() {
        ActivityController<PlshMainActivity> c = Robolectric.buildActivity(PlshMainActivity.class).setup();
        // A reload is started and the activity destroyed before its answer is handled;
        // Steps.settle then runs, and the test passes as long as nothing throws.
        pull(homePage(c.get()).findViewById(pull_refresh_scrollview), true);
        c.pause().stop().destroy();
        Steps.settle();
    }

    @Test
    public void anAnswerToTheSpecialsTabAfterLeavingIsDropped() {
        ActivityController<PlshMainActivity> c = Robolectric.buildActivity(PlshMainActivity.class).setup();
        View v = MainScreenTest.tab(c.get(), btn_two, PlshSpecialNewFragment.class).getView();
        // Six is the first page of the specials list; waiting for it ensures the pull-down below
        // reloads a list that is already filled.
        await(() -> count(v, lv_jx) == 6);
        pull(v.findViewById(pull_refresh_scrollview), true);
        c.pause().stop().destroy();
        Steps.settle();
    }

    @Test
    public void everyBannerSectionAndListItemOpensItsPageWithIdAndToken() {
        PlshMainActivity m = MainScreenTest.main(null);
        View v = homePage(m);
        AdapterView<?> banner = v.findViewById(adgallery);
        // Before signIn the banner URL carries no token; after it every opened URL ends with the
        // stub token, for example product.html?id=101 followed by &token=stub-token.
        String shop = "http://shop.example/paile/", t = "&token=stub-token";
        // The banner gallery's selected position is tapped, which is the item it currently shows.
        assertEquals(shop + "product.html?id=101", open(m, banner, banner.getSelectedItemPosition()));
        signIn();
        assertEquals(shop + "product.html?id=101" + t, open(m, banner, banner.getSelectedItemPosition()));
        assertEquals(shop + "special-item.html?id=202" + t, open(m, v.findViewById(gridView_home), 1));
        assertEquals(shop + "special-item.html?id=205" + t, open(m, v.findViewById(xp_iv), 0));
        assertEquals(shop + "product.html?id=111" + t, open(m, v.findViewById(hv), 1));
        assertEquals(shop + "product.html?id=103" + t, open(m, v.findViewById(lv_recomm), 1));
        assertEquals(shop + "special-item.html?id=206" + t, open(m, v.findViewById(lv_jx), 0));
        assertEquals(shop + "product.html?id=102" + t, open(m, v.findViewById(gridView_favourite), 1));
    }

    @Test
    public void searchBoxOpensSearchAndMessageButtonNeedsALogin() {
        PlshMainActivity m = MainScreenTest.main(null);
        View v = m.getVisibleFragment().getView();
        tap(v.findViewById(home_et_input));
        assertEquals(PlshSearchActivity.class.getName(), Steps.started(m));
        tap(v.findViewById(tv_message_btn));
        assertEquals(AhzwbLoginActivity.class.getName(), Steps.started(m));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        signIn();
        tap(v.findViewById(tv_message_btn));
        assertEquals(AHzwbMessageActivity.class.getName(), Steps.started(m));
    }

    @Test
    public void offlinePanelsRetryOnceTheNetworkIsBack() {
        // Both network types are disconnected before the screen is created, so both tabs start
        // with their content hidden as GONE.
        online(false);
        PlshMainActivity m = MainScreenTest.main(null);
        View home = m.getVisibleFragment().getView();
        View special = MainScreenTest.tab(m, btn_two, PlshSpecialNewFragment.class).getView();
        assertEquals(View.GONE, home.findViewById(rl_main).getVisibility());
        assertEquals(View.GONE, special.findViewById(pull_refresh_scrollview).getVisibility());
        online(true);
        // After online(true), tapping each no-network panel retries. The home content becomes
        // visible, the specials panel hides, and both lists reach their first-page sizes of ten
        // and six.
        tap(home.findViewById(rl_nonet));
        tap(special.findViewById(rl_nonet));
        assertEquals(View.VISIBLE, home.findViewById(rl_main).getVisibility());
        assertEquals(View.GONE, special.findViewById(rl_nonet).getVisibility());
        await(() -> count(home, gridView_favourite) == 10 && count(special, lv_jx) == 6);
    }

    @Test
    public void specialsTabShowsTheStripAndPagedListAndOpensEachSpecial() {
        PlshMainActivity m = MainScreenTest.main(null);
        signIn();
        View v = MainScreenTest.tab(m, btn_two, PlshSpecialNewFragment.class).getView();
        await(() -> count(v, hv) == 4 && count(v, lv_jx) == 6);
        // Links from the specials tab use an https mall path, while the home tab's links use the
        // http paile path.
        String page = "https://shop.example/mall/special-item.html?id=";
        assertEquals(page + "202&token=stub-token", open(m, v.findViewById(hv), 1));
        // Position 5 is the last of the six rows; the pull-up that follows finds no further page,
        // so the count stays at six.
        assertEquals(page + "206&token=stub-token", open(m, v.findViewById(lv_jx), 5));
        pull(v.findViewById(pull_refresh_scrollview), false);
        await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, count(v, lv_jx));
    }
}
