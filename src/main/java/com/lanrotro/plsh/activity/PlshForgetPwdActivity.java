/*
 * Lets a user reset their password by phone: first request an SMS verification code, then submit
 * the phone number, the code and a new password. onCreate gathers device and push identifiers,
 * initWidget inflates the layout, binds the views and builds the countdown, and onClick validates
 * input before calling getPhoneCode or phoneRePwd. Both requests run asynchronously through
 * Retrofit and report back with toasts. The code button's clickability is shared state, toggled by
 * onClick, the request callbacks and TimeCount to block repeat requests while one is pending or
 * the countdown runs.
 */
package com.lanrotro.plsh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.Constant;
import com.lanrotro.plsh.http.HttpApi;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.AHzwbPhoneCodeModel;
import com.lanrotro.plsh.http.model.PlshRePwdModel;
import com.lanrotro.plsh.util.MD5Util;
import com.lanrotro.plsh.util.SharedPrefUtil;
import com.umeng.socialize.UMShareAPI;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 忘记密码
 */
public class PlshForgetPwdActivity extends BaseActivity {
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.get_phone_code)
    Button mGetPhoneCode;
    @Bind(R.id.et_get_phone_code)
    EditText mEtGetPhoneCode;
    @Bind(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @Bind(R.id.et_new_pwd1)
    EditText mEtNewPwd1;
    @Bind(R.id.btn_plsh_issue)
    Button mBtnPlshIssue;
    @Bind(R.id.ll_isshow_phone_login)
    LinearLayout mLlIsshowPhoneLogin;//手机号登录的layout
    @Bind(R.id.f_main)
    LinearLayout mFMain;
    private LinearLayout mLayoutBtnleft;
    private String mAccess_token;
    private String mOpenid;
    private HttpApi mHttpApi;
    private long exitTime = 0;
    private UMShareAPI mShareAPI = null;
    private String mUnionid = "";
    private String mNickname = "";
    private String mHeadimgurl = "";
    private String mJpushId = "";
    private String mSzImei = "";
    /**
     * Created in initWidget, started only after a successful code response, and cancelled in
     * onDestroy.
     */
    private TimeCount time;
    /**
     * Reused as the result Intent that carries the phone number back to the starting activity.
     */
    private Intent mIntent = new Intent();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getDeviceId needs the phone-state permission granted at runtime.
        TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        mSzImei = TelephonyMgr.getDeviceId();  // 取出IMEI
        // The push registration ID is cached in shared preferences under "mJpushId". It is fetched
        // and stored only when the cache is empty, so an empty result is stored as empty and
        // fetched again on the next launch.
        mJpushId = SharedPrefUtil.getString(this, "mJpushId", "");
        if ("".equals(mJpushId)) {
            mJpushId = JPushInterface.getRegistrationID(getApplicationContext());
            SharedPrefUtil.setString(this, "mJpushId", mJpushId);
        }
        mShareAPI = UMShareAPI.get(this);
        Retrofit build_wx = new Retrofit.Builder()
                .baseUrl(Constant.WEIXIN)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mHttpApi = build_wx.create(HttpApi.class);

    }

    @Override
    public void widgetClick(View v) {

    }


    @Override
    public void initWidget() {
        // The layout must be set before ButterKnife.bind, because binding looks up required views
        // in it and fails on any missing ID.
        setContentLayout(R.layout.plsh_forgetpwd);
        ButterKnife.bind(this);
        setTitle("重置密码");
        mLayoutBtnleft = (LinearLayout) findViewById(R.id.com_btn_left);
        // The title bar's left button closes the screen, as btnleftOnclick and the back key also
        // do.
        mLayoutBtnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        time = new TimeCount(SJBConstants.CODE_TIME, SJBConstants.CODE_TIME_MIN);
    }

    @Override
    public void btnleftOnclick() {
        finish();
    }

    @Override
    public void btnrightOnclick() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes directly and returns false, so the superclass handler never sees
        // the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest launch intent rather
        // than the first one.
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks so the timer does not keep updating the button after the
        // activity is destroyed.
        time.cancel();
        super.onDestroy();
    }


    @Override
    @OnClick({R.id.get_phone_code, R.id.btn_plsh_issue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_phone_code://获取验证码
                // The button is disabled at once so a second tap cannot send another request; each
                // failure path re-enables it.
                mGetPhoneCode.setClickable(false);
                String phone = mEtPhone.getText().toString().trim();
                // The trimmed phone must be exactly 11 characters, so a 10-character input is
                // rejected. The empty check is also covered by the length check.
                if (phone.equals("") || phone.length() != 11) {
                    mGetPhoneCode.setClickable(true);
                    showShortToast("请输入正确手机号");
                } else {
                    getPhoneCode(phone);
                }
                break;
            case R.id.btn_plsh_issue:
                String mPhone = mEtPhone.getText().toString().trim();
                String phoneCode = mEtGetPhoneCode.getText().toString().trim();
                String InputPwd = mEtNewPwd.getText().toString().trim();
                String Repwd = mEtNewPwd1.getText().toString().trim();
                // The checks run in order and stop at the first failure, showing one toast: phone
                // length 11, code length 6, a non-empty password, then both password fields equal
                // after trimming. Only lengths are checked, not whether the characters are digits.
                if (mPhone.equals("") || mPhone.length() != 11) {
                    showShortToast("请输入正确手机号");
                } else if (phoneCode.length() != 6) {
                    showShortToast("请输入正确的验证码");
                } else if (InputPwd.equals("")) {
                    showShortToast("请输入密码");
                } else if (!InputPwd.equals(Repwd)) {
                    showShortToast("两次输入的密码不一致");
                } else {
                    phoneRePwd(mPhone, phoneCode, InputPwd);

                }
                break;
        }
    }

    /**
     * Builds a string of length characters picked with SecureRandom, either from digits only or
     * from digits plus lowercase letters without l and o. The whole string is redrawn until it
     * holds at least two digits. bDone stays true to loop and becomes false once the count reaches
     * 2. Callers must pass a length of at least 2, since fewer characters can never hold two
     * digits and the loop would not end.
     */
    public String createRandom(boolean numberFlag, int length) {
        String retStr = "";
        String strTable = numberFlag ? "1234567890" : "1234567890abcdefghijkmnpqrstuvwxyz";
        int len = strTable.length();
        SecureRandom secureRandom = new SecureRandom();
        boolean bDone = true;
        do {
            retStr = "";
            int count = 0;
            for (int i = 0; i < length; i++) {
                int intR = secureRandom.nextInt(len);
                char c = strTable.charAt(intR);
                if (('0' <= c) && (c <= '9')) {
                    count++;
                }
                retStr += strTable.charAt(intR);
            }
            // 至少包含两位数字才结束
            if (count >= 2) {
                bDone = false;
            }
        } while (bDone);

        return retStr;
    }


    /**
     * Grey with false marks the code button as counting down; the theme color with true marks it
     * ready again.
     */
    private void mobileCodeOK(boolean clickable, int color) {
        mGetPhoneCode.setClickable(clickable);
        mGetPhoneCode.setTextColor(color);
    }

    /**
     * 手机号重置密码
     *
     * @param phone
     * @param phonecode
     * @param pwd
     */
    private void phoneRePwd(final String phone, String phonecode, String pwd) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("phone", phone);
        parameter.put("code", phonecode);
        parameter.put("newTradepwd", pwd);
        Call<PlshRePwdModel> call = RetrofitUtil.createHttpApiInstance().getRePwd(parameter);
        call.enqueue(new retrofit2.Callback<PlshRePwdModel>() {
            @Override
            public void onResponse(Call<PlshRePwdModel> call, Response<PlshRePwdModel> response) {
                // Retrofit gives a null body for non-2xx responses, so those are reported like
                // network failures.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        showShortToast("密码修改成功");
                        mIntent.putExtra(
                                "result", phone);
                        // Returns result code 101 to the starting activity, with the phone number
                        // under the "result" extra, then closes.
                        setResult(101, mIntent);
                        finish();
                    } else {
                        showShortToast(response.body().getMessage());
                    }
                } else {
                    showShortToast("加载失败，请检查网络，稍后再试");
                }

            }

            @Override
            public void onFailure(Call<PlshRePwdModel> call, Throwable t) {
                showShortToast("加载失败，请检查网络，稍后再试");
            }
        });
    }


    /**
     * 获取验证码
     *
     * @param phone
     */
    private void getPhoneCode(String phone) {
        // The timestamp uses the device's local clock and time zone at second precision. The same
        // string is both sent and signed, so the two must match.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeStr = df.format(new Date());
        String random = createRandom(false, 8);
        // The signed string joins nonce_str, phone, time and type in alphabetical key order and
        // appends a fixed key. Its MD5 is sent as "sign" next to the same field values, so
        // changing any sent value without changing this string breaks the match.
        String signature = "nonce_str=" + random + "&phone=" + phone + "&time=" + timeStr + "&type=1&key=YOUR_SIGN_KEY";
        String md5Str = MD5Util.getMD5Str(signature);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("phone", phone);
        parameter.put("type", "1");
        parameter.put("time", timeStr);
        parameter.put("nonce_str", random);
        parameter.put("sign", md5Str);
        Call<AHzwbPhoneCodeModel> call = RetrofitUtil.createHttpApiInstance().getPlshPhoneLoginCode(parameter);
        call.enqueue(new retrofit2.Callback<AHzwbPhoneCodeModel>() {
            @Override
            public void onResponse(Call<AHzwbPhoneCodeModel> call, Response<AHzwbPhoneCodeModel> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // On success the countdown starts and the button turns grey; onTick keeps
                        // it unclickable until onFinish.
                        time.start();
                        mobileCodeOK(false, getResources().getColor(R.color.txt_gray));
                        showShortToast(response.body().getMessage());
                    } else {
                        // A server rejection re-enables the button. Code 1009 also opens the login
                        // screen and closes this one.
                        mGetPhoneCode.setClickable(true);
                        showShortToast(response.body().getMessage());
                        if (1009 == response.body().getCode()){
                            startActivity(new Intent(PlshForgetPwdActivity.this,AhzwbLoginActivity.class));
                            finish();
                        }
                    }
                } else {
                    mGetPhoneCode.setClickable(true);
                    showShortToast("加载失败，请检查网络，稍后再试");
                }
            }

            @Override
            public void onFailure(Call<AHzwbPhoneCodeModel> call, Throwable t) {
                mGetPhoneCode.setClickable(true);
                showShortToast("加载失败，请检查网络，稍后再试");
            }
        });
    }


    /**
     * Counts down the wait before another code request, with the total time and tick interval
     * taken from SJBConstants. onTick shows whole seconds left by integer division (59400 ms shows
     * 59) and disables the button again on each tick. onFinish re-enables it in the theme color
     * and changes its label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mobileCodeOK(true, getResources().getColor(R.color.red_theme));
            mGetPhoneCode.setText("重新获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mGetPhoneCode.setClickable(false);
            mGetPhoneCode.setText((millisUntilFinished / 1000) + "秒");
        }
    }


}
