/*
 * Drives the bind-phone screen in its two modes against the stub server. Without a "phone" extra,
 * a user binds a number and password; with it, a signed-in user replaces their number. Each test
 * fills the form, requests and types the SMS code, submits, and waits for the screen to finish. It
 * then confirms through a separate login request that the server accepts the new credentials.
 */
package com.lanrotro.plsh;

import static com.lanrotro.plsh.LoginTest.requestCode;
import static com.lanrotro.plsh.LoginTest.sms;
import static com.lanrotro.plsh.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanrotro.plsh.activity.PlshBindPhoneActivity;
import com.lanrotro.plsh.activity.PlshMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BindPhoneTest extends AppCase {

    /**
     * Posts the login form straight to the stub server, outside the app. The values go in
     * unencoded, so they must be plain digits. An answer without a success field throws a
     * NullPointerException instead of returning false.
     */
    private static boolean canLogIn(String phone, String password) throws Exception {
        return server("sjb-web-app/getPlshLogin", "phone=" + phone + "&tradepwd=" + password).get("success").getAsBoolean();
    }

    @Test
    public void withoutAPhoneExtraTheUserBindsAPhoneAndPassword() throws Exception {
        Steps.signInNewUser(app);
        PlshBindPhoneActivity b = Robolectric.buildActivity(PlshBindPhoneActivity.class).setup().get();
        // The missing extra selects bind mode, so only the bind section is visible.
        assertEquals(View.VISIBLE, b.findViewById(R.id.ll_bind_phone).getVisibility());
        assertEquals(View.GONE, b.findViewById(R.id.ll_update_phone).getVisibility());
        type(b, R.id.et_get_phone, "13900000002");
        // The code must be requested before sms(...) is read for the same number, because the
        // typed code has to match the one issued for it.
        requestCode(b, R.id.et_get_phone_code);
        type(b, R.id.et_phone_code, sms("13900000002"));
        type(b, R.id.et_pwd, "111111");
        type(b, R.id.et_repwd, "111111");
        tap(b.findViewById(R.id.btn_plsh_issue));
        // Submitting is asynchronous; await keeps idling the main looper until the server's answer
        // makes the screen finish.
        await(b::isFinishing);
        // Bind mode ends by starting the main screen rather than returning a result.
        assertEquals(PlshMainActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        assertTrue(canLogIn("13900000002", "111111"));
    }

    @Test
    public void withThePhoneExtraTheUserChangesThePhone() throws Exception {
        signIn();
        PlshBindPhoneActivity b = Robolectric.buildActivity(PlshBindPhoneActivity.class,
                new Intent().putExtra("phone", "13800000001")).setup().get();
        assertEquals(View.VISIBLE, b.findViewById(R.id.ll_update_phone).getVisibility());
        assertEquals(View.GONE, b.findViewById(R.id.ll_bind_phone).getVisibility());
        // The old number is shown with its middle four digits masked.
        assertTrue(((TextView) b.findViewById(R.id.tv_msg)).getText().toString().contains("138****0001"));
        type(b, R.id.et_phone_old, "13800000001");
        // This must be the seeded user's current password, because canLogIn below expects it to
        // work with the new number.
        type(b, R.id.et_login_pwd, "123456");
        type(b, R.id.et_phone_new, "13900000003");
        requestCode(b, R.id.et_get_phone_code1);
        type(b, R.id.et_phone_code1, sms("13900000003"));
        tap(b.findViewById(R.id.btn_plsh_issue));
        await(b::isFinishing);
        // Change mode returns result code 101 and the new number in the "mPhone" extra to its
        // caller.
        assertEquals(101, shadowOf(b).getResultCode());
        assertEquals("13900000003", shadowOf(b).getResultIntent().getStringExtra("mPhone"));
        assertTrue(canLogIn("13900000003", "123456"));
    }
}
