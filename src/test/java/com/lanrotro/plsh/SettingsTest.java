/*
 * Exercises the settings screen AHzwbUserSetingActivity: clearing the cache through its confirm
 * dialog, opening the suggestion and about screens, and logging out. open() builds a fresh screen
 * on every call. A test that changes the sign-in state opens a new screen afterwards rather than
 * reusing one built earlier.
 */
package com.lanrotro.plsh;

import static com.lanrotro.plsh.LoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.lanrotro.plsh.activity.AHzwbUserSetingActivity;
import com.lanrotro.plsh.activity.AhzwbLoginActivity;
import com.lanrotro.plsh.activity.PlshAboutActivity;
import com.lanrotro.plsh.activity.PlshSuggestActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppCase {

    private AHzwbUserSetingActivity open() {
        return Robolectric.buildActivity(AHzwbUserSetingActivity.class).setup().get();
    }

    @Test
    public void clearingTheCacheAfterTheConfirmDialogShrinksIt() throws Exception {
        // A 10240-byte file in the cache directory makes the size label show a KB figure before
        // clearing.
        Files.write(new File(app.getCacheDir(), "img.bin").toPath(), new byte[10240]);
        AHzwbUserSetingActivity s = open();
        TextView size = s.findViewById(R.id.tv_size);
        String before = size.getText().toString();
        assertTrue(before, before.endsWith("KB"));
        tap(s.findViewById(R.id.ll_clear_cache));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Tapping util_confirm_right clears the cache: the label drops to 0.00B, the 清理完成 toast
        // appears and the dialog closes.
        tap(confirm.findViewById(R.id.util_confirm_right));
        assertEquals("0.00B", size.getText().toString());
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isShowing());
    }

    @Test
    public void suggestionAndAboutOpen() {
        signIn();
        AHzwbUserSetingActivity s = open();
        tap(s.findViewById(R.id.ll_suggest));
        Intent suggest = shadowOf(s).getNextStartedActivity();
        assertEquals(PlshSuggestActivity.class.getName(), suggest.getComponent().getClassName());
        // The suggestion intent is replayed into a real PlshSuggestActivity to check that its
        // WebView loads the suggest page with the session token appended.
        WebView page = Robolectric.buildActivity(PlshSuggestActivity.class, suggest).setup().get().findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/suggest?token=stub-token"));
        tap(s.findViewById(R.id.ll_about));
        assertEquals(PlshAboutActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitIsOffWithoutATokenAndLogoutEndsTheSession() {
        // With no token stored, the exit button is disabled.
        assertFalse(open().findViewById(R.id.btn_exit).isEnabled());
        signIn();
        // Logs the chat client in first, so the test can see logout end that session too. The
        // callback does nothing.
        ChatClient.getInstance().login("plsh_13800000001", "123456", new Callback() {
            public void onSuccess() { }
            public void onError(int code, String error) { }
            public void onProgress(int progress, String status) { }
        });
        AHzwbUserSetingActivity s = open();
        tap(s.findViewById(R.id.btn_exit));
        // The checks run only once the screen is finishing, which marks the end of logout.
        await(s::isFinishing);
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
        // The gettime preferences, where the session token is stored, must be emptied entirely.
        assertTrue(app.getSharedPreferences("gettime", 0).getAll().isEmpty());
        Intent login = shadowOf(s).getNextStartedActivity();
        assertEquals(AhzwbLoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is started with fromset set to true.
        assertTrue(login.getBooleanExtra("fromset", false));
    }
}
