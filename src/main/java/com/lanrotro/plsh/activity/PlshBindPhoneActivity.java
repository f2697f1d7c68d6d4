/*
 * Lets the user either bind a phone number with a trade password or change an already bound
 * number, chosen by whether a "phone" intent extra is present. initWidget binds the views and sets
 * the mode flag isBind to "2" for binding or "3" for changing. onClick validates the input of the
 * visible panel and either requests an SMS code through getPhoneCode or submits through bindIssue
 * or getChangePhoneByCode. A successful code request starts the shared TimeCount, which disables
 * and relabels both code buttons until it finishes. initWidget must run before any click, since it
 * creates the timer and binds the fields the handlers read.
 */
package com.lanrotro.plsh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.Constant;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.AHzwbAboutUsModel;
import com.lanrotro.plsh.http.model.AHzwbPhoneCodeModel;
import com.lanrotro.plsh.util.MD5Util;
import com.lanrotro.plsh.util.SharedPrefUtil;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both panels live in one layout; all fifteen bound fields exist in either mode and only their
 * visibility differs.
 */
public class PlshBindPhoneActivity extends BaseActivity {
    @Bind(R.id.et_get_phone)
    EditText mEtGetPhone;
    @Bind(R.id.et_get_phone_code)
    Button mEtGetPhoneCode;
    @Bind(R.id.et_phone_code)
    EditText mEtPhoneCode;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.et_repwd)
    EditText mEtRepwd;
    @Bind(R.id.btn_plsh_issue)
    Button mBtnPlshIssue;
    @Bind(R.id.ll_bind_phone)
    LinearLayout mLlBindPhone;
    @Bind(R.id.et_phone_old)
    EditText mEtPhoneOld;
    @Bind(R.id.et_login_pwd)
    EditText mEtLoginPwd;
    @Bind(R.id.et_phone_new)
    EditText mEtPhoneNew;
    @Bind(R.id.et_get_phone_code1)
    Button mEtGetPhoneCode1;
    @Bind(R.id.et_phone_code1)
    EditText mEtPhoneCode1;
    @Bind(R.id.ll_update_phone)
    LinearLayout mLlUpdatePhone;
    @Bind(R.id.tv_msg)
    TextView mTvMsg;
    @Bind(R.id.tv_flag)
    TextView mTvFlag;
    /**
     * Back button inside the hidden title bar's layout, looked up by hand because it is not in the
     * binder.
     */
    private LinearLayout mLayoutBtnleft;
    private long exitTime = 0;
    /**
     * Single countdown shared by both code buttons, created in initWidget and cancelled in
     * onDestroy.
     */
    private TimeCount time;
    /**
     * The "phone" intent extra; non-empty means change mode, and onClick and onKeyDown test it
     * again to pick their branch.
     */
    private String phone;
    private String mJpushId = "";
    private String mSzImei="";
    /**
     * Sent as "type" in the code request and mixed into its signature, so it must be set in
     * initWidget before any code request.
     */
    private String isBind="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getDeviceId is read once here into mSzImei; the permission it needs is not requested in
        // this class.
        TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        mSzImei = TelephonyMgr.getDeviceId();
        // The push registration id is cached in shared preferences under "mJpushId" and fetched
        // from JPush only when the cached value is empty; an empty id from JPush is stored as is
        // and fetched again next time.
        mJpushId = SharedPrefUtil.getString(this, "mJpushId", "");
        if ("".equals(mJpushId)) {
            mJpushId = JPushInterface.getRegistrationID(getApplicationContext());
            SharedPrefUtil.setString(this, "mJpushId", mJpushId);
        }
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initWidget() {
        hideTitleView();
        setContentLayout(R.layout.plsh_activity_bindphone);
        ButterKnife.bind(this);

        // Constant.isPhoneLogin holds the string "1" to show the tv_flag text; any other value
        // hides it.
        if (Constant.isPhoneLogin.equals("1")) {
            mTvFlag.setVisibility(View.VISIBLE);
        } else {
            mTvFlag.setVisibility(View.GONE);
        }
        // The extra decides the mode once at startup; onNewIntent replaces the intent later but
        // this value stays unchanged.
        phone = getIntent().getStringExtra("phone");
        if (phone != null && !phone.equals("")) {
            isBind="3";
            mLlUpdatePhone.setVisibility(View.VISIBLE);
            mLlBindPhone.setVisibility(View.GONE);
            // The regex masks the middle four of an eleven-digit number, e.g. "13812345678"
            // becomes "138****5678"; other lengths are shown unmasked.
            mTvMsg.setText(String.format(getString(R.string.update_phone_msg), phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")));
            setTitle("更改手机号");
        }else{
            // Bind mode shows the panel with phone, code, password and repeat password.
            isBind="2";
            mLlUpdatePhone.setVisibility(View.GONE);
            mLlBindPhone.setVisibility(View.VISIBLE);
        }
        // SJBConstants supplies the total duration and the tick interval in milliseconds.
        time = new TimeCount(SJBConstants.CODE_TIME, SJBConstants.CODE_TIME_MIN);
        mLayoutBtnleft = (LinearLayout) findViewById(R.id.com_btn_left);
        mLayoutBtnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard first, since the focused window token is needed and is
                // gone after finish.
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
            }
        });

    }

    /**
     * Same keyboard-hiding close as the manual listener set in initWidget.
     */
    @Override
    public void btnleftOnclick() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
    }

    @Override
    public void btnrightOnclick() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it; phone and isBind keep the values
        // read in initWidget.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to JPush.
        JPushInterface.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
    /**
     * 绑定接口
     *
     * @param phone
     * @param code
     * @param pwd
     */
    private void bindIssue(String phone, String code, String pwd) {
        // Sends token, phone, tradepwd and code to the bind endpoint. No progress dialog is shown
        // here, yet each callback dismisses one.
        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(this);
        parameter.put("token", token);
        parameter.put("phone", phone);
        parameter.put("tradepwd", pwd);
        parameter.put("code", code);
        // Retrofit runs the call in the background and invokes these callbacks on the main thread,
        // so they may touch views and start activities.
        RetrofitUtil.createHttpApiInstance().getBindUserPhone(parameter).enqueue(new Callback<AHzwbAboutUsModel>() {
            @Override
            public void onResponse(Call<AHzwbAboutUsModel> call, Response<AHzwbAboutUsModel> response) {
                application.dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        showShortToast("绑定成功");
                        Intent intent = new Intent(PlshBindPhoneActivity.this, PlshMainActivity.class);
                        startActivity(intent);
                        PlshBindPhoneActivity.this.finish();
                    } else {
                        showShortToast(response.body().getMessage());
                        // Any failure body with code 1009 also opens AhzwbLoginActivity after the
                        // message toast; this screen stays in the back stack.
                        if(response.body().getCode()==1009){
                            startActivity(new Intent(PlshBindPhoneActivity.this, AhzwbLoginActivity.class));
                        }
                    }
                } else {
                    showShortToast("加载失败，请检查网络，稍后再试");
                }
            }

            @Override
            public void onFailure(Call<AHzwbAboutUsModel> call, Throwable t) {
                showShortToast("加载失败，请检查网络，稍后再试");
                application.dismissProgressDialog();
            }
        });
    }

    /**
     * The new number is final because the success callback returns it to the caller.
     */
    private void getChangePhoneByCode(String phoneGetOldPhoneNumber, String phoneGetPhoneCode, final String etPhoneGetNewPhoneNumber, String loginpwd) {
        // The dialog is dismissed in both callbacks, so it is closed whatever the outcome.
        application.showProgressDialog(this);
        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(this);
        parameter.put("token", token);
        parameter.put("tradepwd", loginpwd);
        parameter.put("orignalPhone", phoneGetOldPhoneNumber);
        parameter.put("newPhone", etPhoneGetNewPhoneNumber);
        parameter.put("code", phoneGetPhoneCode);
        RetrofitUtil.createHttpApiInstance().getChangePhoneByCode(parameter).enqueue(new Callback<AHzwbAboutUsModel>() {
            @Override
            public void onResponse(Call<AHzwbAboutUsModel> call, Response<AHzwbAboutUsModel> response) {
                application.dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        showShortToast("修改成功");
                        Intent intent = new Intent();
                        intent.putExtra("mPhone", etPhoneGetNewPhoneNumber);
                        // Result code 101 with extra "mPhone" carries the new number back to the
                        // activity that started this one for a result.
                        setResult(101, intent);
                        finish();
                    } else {
                        showShortToast(response.body().getMessage());
                        if(response.body().getCode()==1009){
                            startActivity(new Intent(PlshBindPhoneActivity.this, AhzwbLoginActivity.class));
                        }
                    }
                } else {
                    showShortToast("加载失败，请检查网络，稍后再试");
                }
            }

            @Override
            public void onFailure(Call<AHzwbAboutUsModel> call, Throwable t) {
                showShortToast("加载失败，请检查网络，稍后再试");
                application.dismissProgressDialog();
            }
        });
    }

    /**
     * One handler serves the three listened ids; initWidget must have bound the fields it reads.
     */
    @Override
    @OnClick({R.id.et_get_phone_code, R.id.btn_plsh_issue, R.id.et_get_phone_code1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_get_phone_code:
                // The button is disabled before validation and re-enabled on each rejection; on
                // success it stays disabled until getPhoneCode reports back.
                mEtGetPhoneCode.setClickable(false);
                String phone = mEtGetPhone.getText().toString().trim();
                // Only length is checked, so any eleven characters pass, e.g. "1381234567x".
                if (phone.equals("") || phone.length() != 11) {
                    mEtGetPhoneCode.setClickable(true);
                    showShortToast("请输入正确手机号");
                } else {
                    getPhoneCode(phone);
                }
                break;
            case R.id.btn_plsh_issue://绑定
                String phone1 = mEtGetPhone.getText().toString().trim();
                String phoneCode = mEtPhoneCode.getText().toString().trim();
                String phoneCode1 = mEtPhoneCode1.getText().toString().trim();
                String pwd = mEtPwd.getText().toString().trim();
                String repwd = mEtRepwd.getText().toString().trim();
                String oldphone1 = mEtPhoneOld.getText().toString().trim();
                String newphone1 = mEtPhoneNew.getText().toString().trim();
                String loginpwd = mEtLoginPwd.getText().toString().trim();
                // Branches on the intent extra, not on which panel is visible.
                if (this.phone != null && !this.phone.equals("")) {//修改绑定手机号
                    if (oldphone1.equals("")) {
                        showShortToast("请输入原手机号");
                    } else if (newphone1.equals("")) {
                        showShortToast("请输入新手机号");
                    } else if (oldphone1.equals(newphone1)) {
                        showShortToast("新手机号与原手机号不能相同");
                    } else if (oldphone1.equals("") || oldphone1.length() != 11) {
                        showShortToast("原手机号输入错误");
                    } else if (newphone1.equals("") || newphone1.length() != 11) {
                        showShortToast("新手机号输入错误");
                    } else if (loginpwd.equals("")) {
                        showShortToast("请输入原登录密码");
                    } else if (phoneCode1.length() != 6) {
                        showShortToast("请输入正确的验证码");
                    } else {
                        getChangePhoneByCode(oldphone1, phoneCode1, newphone1, loginpwd);
                    }

                } else {//绑定手机号
                    // Checks run in order and show only the first failing message; pwd is sent as
                    // tradepwd once it equals repwd.
                    if (phone1.equals("") || phone1.length() != 11) {
                        showShortToast("请输入正确手机号");
                    } else if (phoneCode.length() != 6) {
                        showShortToast("请输入正确的验证码");
                    } else if (pwd.equals("")) {
                        showShortToast("请输入密码");
                    } else if (!pwd.equals(repwd)) {
                        showShortToast("两次密码输入不一致");
                    } else {
                        bindIssue(phone1, phoneCode, pwd);
                    }
                }
                break;
            case R.id.et_get_phone_code1: {
                // Mirrors the checks of the change submit, minus password and code, before
                // requesting a code for the new number.
                mEtGetPhoneCode1.setClickable(false);
                String oldphone = mEtPhoneOld.getText().toString().trim();
                String newphone = mEtPhoneNew.getText().toString().trim();
                if (oldphone.equals("")) {
                    mEtGetPhoneCode1.setClickable(true);
                    showShortToast("请输入原手机号");
                } else if (newphone.equals("")) {
                    mEtGetPhoneCode1.setClickable(true);
                    showShortToast("请输入新手机号");
                } else if (oldphone.equals(newphone)) {
                    mEtGetPhoneCode1.setClickable(true);
                    showShortToast("新手机号与原手机号不能相同");
                } else if (oldphone.equals("") || oldphone.length() != 11) {
                    mEtGetPhoneCode1.setClickable(true);
                    showShortToast("原手机号输入错误");
                } else if (newphone.equals("") || newphone.length() != 11) {
                    mEtGetPhoneCode1.setClickable(true);
                    showShortToast("新手机号输入错误");
                } else {
                    // The code goes to the new number, and the request uses isBind, which is "3"
                    // in this mode.
                    getPhoneCode(newphone);
                }
            }
        }
    }

    /**
     * Builds a signed code request: current time, an eight-character nonce and the phone form the
     * parameters, and their MD5 signature is sent alongside them.
     */
    private void getPhoneCode(String phone) {
        // The time is formatted with the device's clock and time zone, e.g. "2020-01-02 03:04:05".
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        String timeStr = df.format(new Date());// new Date()为获取当前系统时间
        // false selects the alphanumeric table, so the nonce is eight characters with at least two
        // digits.
        String random = createRandom(false, 8);
        // Parameters appear in alphabetical order, followed by a fixed key that is part of the
        // signed text but never sent as a parameter.
        String sign = "nonce_str=" + random + "&phone=" + phone + "&time=" + timeStr + "&type=" + isBind + "&key=SIGN_KEY_PLACEHOLDER";
        // The server is expected to rebuild this same string from the sent values, so changing the
        // order or formats breaks the signature.
        String md5Str = MD5Util.getMD5Str(sign);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("phone", phone);
        parameter.put("type", isBind);//2是绑定 3 是修改
        parameter.put("time", timeStr);
        parameter.put("nonce_str", random);
        parameter.put("sign", md5Str);
        RetrofitUtil.createHttpApiInstance().getPlshPhoneLoginCode(parameter).enqueue(new Callback<AHzwbPhoneCodeModel>() {
            @Override
            public void onResponse(Call<AHzwbPhoneCodeModel> call, Response<AHzwbPhoneCodeModel> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // Starts the shared countdown, which then keeps both code buttons
                        // unclickable until onFinish.
                        time.start();
                        mobileCodeOK(false, getResources().getColor(R.color.txt_gray));
                        showShortToast(response.body().getMessage());
                    } else {
                        // Both buttons are re-enabled on every failure path because the caller may
                        // have disabled either one.
                        mEtGetPhoneCode.setClickable(true);
                        mEtGetPhoneCode1.setClickable(true);
                        showShortToast(response.body().getMessage());
                    }
                } else {
                    mEtGetPhoneCode.setClickable(true);
                    mEtGetPhoneCode1.setClickable(true);
                    showShortToast("加载失败，请检查网络，稍后再试");
                }
            }

            @Override
            public void onFailure(Call<AHzwbPhoneCodeModel> call, Throwable t) {
                mEtGetPhoneCode.setClickable(true);
                mEtGetPhoneCode1.setClickable(true);
                showShortToast("加载失败，请检查网络，稍后再试");
            }
        });
    }

    /**
     * Applies one clickable state and text color to both code buttons together, as they share one
     * countdown.
     */
    private void mobileCodeOK(boolean clickable, int color) {
        mEtGetPhoneCode.setClickable(clickable);//是否可以点击
        mEtGetPhoneCode.setTextColor(color);//设置颜色
        mEtGetPhoneCode1.setClickable(clickable);//是否可以点击
        mEtGetPhoneCode1.setTextColor(color);//设置颜色
    }

    /**
     * 倒计时计数器
     */
    class TimeCount extends CountDownTimer {
        /**
         * Both values are in milliseconds and go straight to CountDownTimer.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mEtGetPhoneCode.setClickable(true);//设置可以点击
            mEtGetPhoneCode.setText("重新获取");
            mEtGetPhoneCode.setTextColor(getResources().getColor(R.color.red_theme));
            mEtGetPhoneCode1.setClickable(true);//设置可以点击
            mEtGetPhoneCode1.setText("重新获取");
            mEtGetPhoneCode1.setTextColor(getResources().getColor(R.color.red_theme));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mEtGetPhoneCode.setClickable(false);//是否可以点击
            // Integer division floors the seconds, e.g. 59500 ms left shows "59秒"; both buttons
            // are updated even when only one panel is visible.
            mEtGetPhoneCode.setText(millisUntilFinished / 1000 + "秒");
            mEtGetPhoneCode1.setClickable(false);//是否可以点击
            mEtGetPhoneCode1.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * 生成随机串，至少含两个数字
     */
    public String createRandom(boolean numberFlag, int length) {
        String retStr = "";
        // The alphanumeric table has 34 characters, digits plus letters without "l" and "o", so
        // each position is drawn uniformly from 34 choices.
        String strTable = numberFlag ? "1234567890" : "1234567890abcdefghijkmnpqrstuvwxyz";
        int len = strTable.length();
        SecureRandom rnd = new SecureRandom();
        boolean bDone = true;
        // Draws a whole new string each pass and stops only when it holds at least two digits;
        // with numberFlag true every character is a digit, so one pass suffices when length is at
        // least two.
        do {
            retStr = "";
            int count = 0;
            for (int i = 0; i < length; i++) {
                int intR = rnd.nextInt(len);
                char c = strTable.charAt(intR);
                if (('0' <= c) && (c <= '9')) {
                    count++;
                }
                retStr += strTable.charAt(intR);
            }
            // Clearing bDone ends the loop after this pass; otherwise the string is thrown away
            // and redrawn.
            if (count >= 2) {
                bDone = false;
            }
        } while (bDone);

        return retStr;
    }

    /**
     * In change mode the back key finishes the screen; in bind mode it does not.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (phone != null && !phone.equals("")) {
                finish();
            }
            // Returning false without calling super.onKeyDown means the back key is not handed to
            // the default handling, so in bind mode it leaves the screen open.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Cancelling prevents onTick and onFinish from updating buttons after the activity is
        // destroyed; it relies on initWidget having created time.
        time.cancel();
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
