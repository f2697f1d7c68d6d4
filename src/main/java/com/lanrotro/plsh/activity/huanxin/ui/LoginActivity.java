/*
 * Signs the user in to the helpdesk client, then hands off to ChatActivity, finishing itself once
 * the chat is opened or a step fails. If a session already exists, it goes straight to the chat.
 * Otherwise it registers hxusername with a fixed password, and logs in on success or when the
 * account already exists. One lazily built progress dialog is shared by all steps. Cancelling it
 * clears progressShow, which stops a later login callback from opening the chat or showing an
 * error.
 */
package com.lanrotro.plsh.activity.huanxin.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.lanrotro.plsh.R;

/**
 * 联系客服入口：用传来的 hxusername 登录环信客服（未注册则先注册），然后打开客服聊天页面
 */
public class LoginActivity extends Activity {
    private static final String TAG = "LoginActivity";
    private ProgressDialog progressDialog;
    /**
     * True while the dialog is wanted. It is set false when the user cancels, and after that the
     * login callbacks do nothing.
     */
    private boolean progressShow;
    private int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is absent. The value is only forwarded in the chat intent's
        // bundle.
        selectedIndex = getIntent().getIntExtra("img_selected", 0);
        String hxusername = getIntent().getStringExtra("hxusername");
        // A stored session skips registration and login: the dialog is shown and the chat is
        // opened right away.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            progressShow = true;
            getProgressDialog().setMessage(getString(R.string.is_contact_customer));
            progressDialog.show();
            toChatActivity();
        } else {
            //注册环信账号后登录
            createAccountThenLogin(hxusername);
        }
    }

    /**
     * Both callbacks switch to the UI thread before touching the dialog or starting login. Error
     * 203 means the account already exists, so login proceeds anyway. Any other error dismisses
     * the dialog, shows a toast and finishes.
     */
    private void createAccountThenLogin(final String userId) {
        getProgressDialog().setMessage(getString(R.string.system_is_regist));
        progressDialog.show();
        final String passWord = "123456";
        ChatClient.getInstance().createAccount(userId, passWord, new Callback() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        login(userId, passWord);
                    }
                });
            }

            @Override
            public void onError(final int errorCode, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (errorCode == 203) {//用户已存在，直接登录
                            login(userId, passWord);
                            return;
                        }
                        progressDialog.dismiss();
                        // Codes 2, 202 and 205 get specific messages. For example, 205 gives
                        // illegal_user_name, while an unlisted code such as 500 gives
                        // register_user_fail.
                        int msg = errorCode == 2 ? R.string.network_unavailable
                                : errorCode == 202 ? R.string.no_register_authority
                                : errorCode == 205 ? R.string.illegal_user_name : R.string.register_user_fail;
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * Built once and reused, so registration and login update the same dialog. Touches outside it
     * do not dismiss it. Cancelling it, for example with the back key, clears progressShow and
     * finishes.
     */
    private ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    progressShow = false;
                    finish();
                }
            });
        }
        return progressDialog;
    }

    private void login(String uname, String upwd) {
        progressShow = true;
        getProgressDialog().setMessage(getString(R.string.is_contact_customer));
        // Coming from registration, the dialog is already showing, so it is shown here only if it
        // is not.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        ChatClient.getInstance().login(uname, upwd, new Callback() {
            @Override
            public void onSuccess() {
                // toChatActivity posts its own work with runOnUiThread, so this callback needs no
                // wrapping. onError, by contrast, wraps its UI work itself.
                if (progressShow) {
                    toChatActivity();
                }
            }

            @Override
            public void onError(int code, String error) {
                Log.e(TAG, "login fail,code:" + code + ",error:" + error);
                if (progressShow) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(LoginActivity.this, R.string.is_contact_customer_failure_seconed, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    private void toChatActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is dismissed only while the activity is not finishing.
                if (!isFinishing())
                    progressDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("img_selected", selectedIndex);
                // plsh_kefu and the title are set through IntentBuilder. ChatActivity reads them
                // back as toChatUsername and its title via IntentBuilder.EXTRA_IM_NUMBER and
                // EXTRA_TITLE.
                Intent intent = new IntentBuilder(LoginActivity.this).setTargetClass(ChatActivity.class)
                        .setServiceIMNumber("plsh_kefu")
                        .setTitleName("客服")
                        .setShowUserNick(true)
                        .setBundle(bundle)
                        .build();
                startActivity(intent);
                // Finishing removes this entry screen, so going back from the chat does not return
                // to it.
                finish();
            }
        });
    }
}
