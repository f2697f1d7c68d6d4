/*
 * Drives the search screen and its result page against the test server. Each test opens
 * PlshSearchActivity through search(), which waits until the hot-word flow holds its five entries.
 * It then taps a word, types into the input box or deletes history, and checks the intent sent to
 * PlshSearchResultActivity. The helpers share no state, and each search() call builds a new
 * activity, so a test that hands off to the result page opens a fresh search screen before its
 * next step.
 */
package com.lanrotro.plsh;

import static com.lanrotro.plsh.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrotro.plsh.activity.PlshSearchActivity;
import com.lanrotro.plsh.activity.PlshSearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Search: the hot words and history screen and the results page. */
public class SearchTest extends AppCase {

    /** Opens search and waits for the server's hot words. */
    private static Activity search() {
        Activity a = Robolectric.buildActivity(PlshSearchActivity.class).setup().get();
        // Waiting for exactly five children ties every test to the server's five hot words, so a
        // different count leaves this wait unsatisfied.
        await(() -> flow(a, remen_flow).getChildCount() == 5);
        return a;
    }

    private static ViewGroup flow(Activity a, int id) {
        return a.findViewById(id);
    }

    private static String words(Activity a, int id) {
        String w = "";
        // Joins the flexText label of every child with single spaces and trims the trailing one,
        // so an empty flow gives "", as the history-clearing test expects.
        for (int i = 0; i < flow(a, id).getChildCount(); i++) w += ((TextView) flow(a, id).getChildAt(i).findViewById(flexText)).getText() + " ";
        return w.trim();
    }

    private static Intent results(Activity a) {
        // Reads, and so consumes, the one intent the search screen started, and checks that it
        // targets the result page. The screen must also be finishing after the hand-off.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PlshSearchResultActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(a.isFinishing());
        return i;
    }

    @Test
    public void hotWordsAndHistoryComeFromTheServer() {
        Activity a = search();
        assertEquals("大米 耳机 绿茶 坚果 保温杯", words(a, remen_flow));
        assertEquals("蜂蜜 T恤 挂面", words(a, lishi_flow));
    }

    @Test
    public void aTappedWordOrATypedKeywordOpensTheResultPageAnEmptyOneIsRefused() {
        Activity a = search();
        // Child 1 is the second hot word, 耳机, given the order asserted in the first test.
        flow(a, remen_flow).getChildAt(1).findViewById(flexText).performClick();
        Intent r = results(a);
        assertEquals("耳机", r.getStringExtra("entry"));
        // The token is empty because nobody has signed in during this test, and the keyword is
        // percent-encoded as UTF-8.
        assertEquals("https://app.example/paile/search-result.html?token=&keywords=%E8%80%B3%E6%9C%BA&phonenum=860000000000001",
                r.getStringExtra("url"));
        // results() leaves the screen finishing, so each further case opens a new search screen.
        a = search();
        flow(a, lishi_flow).getChildAt(0).findViewById(flexText).performClick();
        assertEquals("蜂蜜", results(a).getStringExtra("entry"));
        a = search();
        ((TextView) a.findViewById(home_et_input)).setText(" 绿 茶 ");
        tap(a.findViewById(tv_serach_btn));
        // The leading and trailing spaces are dropped, but the inner space stays and is
        // form-encoded as '+'.
        assertTrue(results(a).getStringExtra("url").contains("&keywords=%E7%BB%BF+%E8%8C%B6&"));
        a = search();
        ((TextView) a.findViewById(home_et_input)).setText("  ");
        tap(a.findViewById(tv_serach_btn));
        // A box holding only spaces counts as empty: a toast asks for input and no activity
        // starts.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void deletingOneEntryOrAllHistoryGoesThroughTheServer() {
        Activity a = search();
        // flexDel on entry 1 removes T恤 only. The wait watches this screen, and the fresh search()
        // after it shows the server kept the change.
        flow(a, lishi_flow).getChildAt(1).findViewById(flexDel).performClick();
        await(() -> flow(a, lishi_flow).getChildCount() == 2);
        assertEquals("蜂蜜 挂面", words(search(), lishi_flow));
        // search_del clears the whole history, while the hot-word flow keeps its five entries.
        a.findViewById(search_del).performClick();
        await(() -> flow(a, lishi_flow).getChildCount() == 0);
        assertEquals("", words(search(), lishi_flow));
        assertEquals(5, flow(a, remen_flow).getChildCount());
    }

    @Test
    public void theResultPageShowsItsKeywordAndSearchesAgainFromItsBox() {
        signIn();
        // This is built by hand with the signed-in token, so the re-search can be checked to keep
        // it.
        String url = "https://app.example/paile/search-result.html?token=stub-token&keywords=%E5%A4%A7%E7%B1%B3&phonenum=1";
        Activity r = Robolectric.buildActivity(PlshSearchResultActivity.class, new Intent(app, PlshSearchResultActivity.class)
                .putExtra("url", url).putExtra("entry", "大米")).setup().get();
        WebView web = r.findViewById(webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        TextView box = r.findViewById(home_et_input);
        assertEquals("大米", box.getText().toString());
        box.setText("耳机");
        tap(r.findViewById(tv_serach_btn));
        // A search from the result page's own box reloads the same WebView with the same token and
        // the new keyword.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("?token=stub-token&keywords=%E8%80%B3%E6%9C%BA&"));
        // A link to another site goes out as an intent carrying that URL, and the WebView stays on
        // the last search.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://outside.test/a.html");
        assertEquals("https://outside.test/a.html", shadowOf(r).getNextStartedActivity().getDataString());
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("?token=stub-token&keywords=%E8%80%B3%E6%9C%BA&"));
        box.setText("");
        tap(r.findViewById(tv_serach_btn));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }
}
