/*
 * Login screen offering WeChat authorization and phone-number login; it stores the resulting
 * session and signs the user into the chat service. onCreate reads the device id, push
 * registration id and the fromset/frommain extras, configures Umeng and a Retrofit client for the
 * WeChat base URL, then init asks the server whether phone login is offered. WeChat login runs
 * onClick, getPlatformInfo, UmAuthListener.onComplete, getWxInfo, getWeixinLogin and then
 * getPlshLogin, while phone login runs onClick, phoneLogin and then getPlshLogin. Both successful
 * paths write the token and profile to the "gettime" preferences, call login, then either open
 * PlshMainActivity or return result 10001.
 */
package com.lanrotro.plsh.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.http.Constant;
import com.lanrotro.plsh.http.HttpApi;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.AHzwbLoginModel;
import com.lanrotro.plsh.http.model.IsPhoneLoginModel;
import com.lanrotro.plsh.http.model.WxInfoModel;
import com.lanrotro.plsh.util.DensityUtil;
import com.lanrotro.plsh.util.SharedPrefUtil;
import com.lanrotro.plsh.util.ToastUtil;
import com.hyphenate.chat.ChatClient;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AhzwbLoginActivity extends BaseActivity {
    @Bind(R.id.ll_wechat_login)
    LinearLayout mIvPlshWeixinLogin;
    @Bind(R.id.plsh_phone_login)
    LinearLayout mPlshPhoneLogin;
    @Bind(R.id.ll_isshow_weixin_login)
    LinearLayout mLlIsshowWeixinLogin;
    @Bind(R.id.et_getphone_number)
    EditText mEtGetphoneNumber;
    @Bind(R.id.et_get_phone_code)
    EditText mEtGetPhoneCode;
    @Bind(R.id.btn_plsh_login)
    Button mBtnPlshLogin;
    @Bind(R.id.ll_isshow_phone_login)
    LinearLayout mLlIsshowPhoneLogin;
    @Bind(R.id.imageView10)
    ImageView mImageView10;
    @Bind(R.id.tv_wechat_login)
    TextView mTvWechatLogin;
    @Bind(R.id.tv_forgetPwd)
    TextView mTvForgetPwd;
    @Bind(R.id.tv_btn_wechat)
    TextView mTvBtnWechat;
    private long exitTime = 0;
    /**
     * Set in onCreate. onClick uses it to start WeChat authorization.
     */
    private UMShareAPI mShareAPI = null;
    /**
     * These three start empty and are filled from the authorization map and the getWxInfo reply.
     * getWeixinLogin calls the server only when all three are non-empty, so an empty value also
     * means "not received yet".
     */
    private String mUnionid = "";
    private String mNickname = "";
    private String mHeadimgurl = "";
    /**
     * Taken from the authorization result and sent to getWxInfo.
     */
    private String mOpenid;
    private String mAccess_token;
    /**
     * Retrofit client on Constant.WEIXIN, used only for getWxInfo; calls to the app's own server
     * go through RetrofitUtil instead.
     */
    private HttpApi mHttpApi;
    /**
     * Cached in shared preferences under "mJpushId" and sent as "jgpush" in WeChat login.
     */
    private String mJpushId = "";
    private LinearLayout mLayoutBtnleft;
    /**
     * Device id from onCreate. The login callbacks read it again when it is still null or empty,
     * and it is saved to preferences after login.
     */
    private String mSzImei = "";
    private boolean fromset;//是否从设置界面跳转过来的
    /**
     * Intent extra; like fromset, it makes a successful login open PlshMainActivity instead of
     * returning a result.
     */
    private boolean frommain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取手机IMEI
        TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        // This can be null; both login callbacks try again when it is null or empty.
        mSzImei = TelephonyMgr.getDeviceId();

        mJpushId = SharedPrefUtil.getString(this, "mJpushId", "");
        // The id is fetched from JPush and stored only when nothing is cached. If JPush also
        // returns an empty string, that empty value is stored and the fetch repeats on the next
        // launch.
        if ("".equals(mJpushId)) {
            mJpushId = JPushInterface.getRegistrationID(getApplicationContext());
            SharedPrefUtil.setString(this, "mJpushId", mJpushId);
        }
        fromset = getIntent().getBooleanExtra("fromset", false);
        frommain = getIntent().getBooleanExtra("frommain", false);

        UMShareConfig config = new UMShareConfig();
        // Asks Umeng to authorize as part of getPlatformInfo, which supplies the openid,
        // access_token and unionid that onComplete reads.
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI = UMShareAPI.get(this);
        mShareAPI.setShareConfig(config);

        // A separate Retrofit instance with Gson conversion, pointed at the WeChat base URL rather
        // than the app server.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.WEIXIN)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mHttpApi = retrofit.create(HttpApi.class);
        // init starts the phone-login check once the clients and extras above are ready.
        init();
    }

    /**
     * Sends an empty parameter map to isPhoneLogin. The callback dismisses the application's
     * progress dialog on every outcome. A null body or a failed call only shows a network toast,
     * and null data leaves both the visibility and Constant.isPhoneLogin unchanged.
     */
    private void init() {
        final Map<String, String> parameter = new HashMap<>();
        RetrofitUtil.createHttpApiInstance().isPhoneLogin(parameter).enqueue(new Callback<IsPhoneLoginModel>() {
            @Override
            public void onResponse(Call<IsPhoneLoginModel> call, Response<IsPhoneLoginModel> response) {
                application.dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        IsPhoneLoginModel.DataBean data = response.body().getData();
                        if (data != null) {
                            // Compared as a string: "1" sets the flag to "1" and shows the phone
                            // option, and any other non-null value, such as "0", sets "2" and
                            // hides it.
                            if (data.getIslogin().equals("1")) {
                                Constant.isPhoneLogin = "1";
                                mPlshPhoneLogin.setVisibility(View.VISIBLE);
                            } else {
                                Constant.isPhoneLogin = "2";
                                mPlshPhoneLogin.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        showShortToast(response.body().getMessage());
                        if (response.body().getCode() == 1009) {
                            // Starts a fresh copy of this screen and finishes the current one, so
                            // only the new copy stays on the stack.
                            startActivity(new Intent(AhzwbLoginActivity.this, AhzwbLoginActivity.class));
                            finish();
                        }
                    }
                } else {
                    ToastUtil.showShortToast(AhzwbLoginActivity.this, "加载失败，请检查网络，稍后再试");
                }

            }

            @Override
            public void onFailure(Call<IsPhoneLoginModel> call, Throwable t) {
                application.dismissProgressDialog();
                ToastUtil.showShortToast(AhzwbLoginActivity.this, "加载失败，请检查网络，稍后再试");
            }
        });
    }

    /**
     * Clicks are handled by the onClick method bound to the views, so this base-class hook stays
     * empty.
     */
    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        // The layout must be set before ButterKnife.bind, because bind looks up every bound view
        // in it.
        setContentLayout(R.layout.a_hzwb_activity_login);
        ButterKnife.bind(this);
        setTitle("");
        Drawable drawable1 = getResources().getDrawable(R.mipmap.plsh_wechat);
        // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set here
        // to 20dp converted to pixels for the screen density.
        drawable1.setBounds(0, 0, DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 20));
        mTvBtnWechat.setCompoundDrawables(drawable1, null, null, null);

        /**
         * 自定义返回按钮返回事件
         */
        mLayoutBtnleft = (LinearLayout) findViewById(R.id.com_btn_left);//返回按钮
        // When the screen was opened from settings, back opens PlshMainActivity before finishing;
        // otherwise it only closes this screen.
        mLayoutBtnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fromset) {

                    Intent intent = new Intent(AhzwbLoginActivity.this, PlshMainActivity.class);
                    startActivity(intent);
                    finish();

                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 自定义标题栏返回方法
     */
    public void btnleftOnclick() {
        // Same branching as the com_btn_left listener and the back key in onKeyDown.
        if (fromset) {

            Intent intent = new Intent(AhzwbLoginActivity.this, PlshMainActivity.class);
            startActivity(intent);
            finish();

        } else {
            finish();
        }
    }

    /**
     * 自定义标题栏右边按钮点击方法
     */
    public void btnrightOnclick() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same fromset rule and returns false after finishing; every
        // other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromset) {

                Intent intent = new Intent(AhzwbLoginActivity.this, PlshMainActivity.class);
                startActivity(intent);
                finish();

            } else {
                finish();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one. fromset and
        // frommain were read in onCreate and are not refreshed here.
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 101 carries a phone number under "result", which is copied into the phone
        // field.
        if (resultCode == 101) {
            String phone = data.getStringExtra("result");
            mEtGetphoneNumber.setText(phone);
        }
        // Every result is passed on to UMShareAPI so the WeChat authorization can deliver its
        // outcome to UmAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush is told about resume here and about pause in onPause, so the two calls stay
        // paired.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @OnClick({R.id.ll_wechat_login, R.id.tv_wechat_login, R.id.btn_plsh_login, R.id.plsh_phone_login, R.id.tv_forgetPwd})
    public void onClick(View view) {
        // Dispatches on view id for the five click-bound views.
        switch (view.getId()) {
            case R.id.ll_wechat_login://选择微信登陆 点击方法
                // Shows the WeChat panel and hides the phone panel. This case has no break, so
                // control continues into the next case and also starts authorization.
                mLlIsshowWeixinLogin.setVisibility(View.VISIBLE);
                mLlIsshowPhoneLogin.setVisibility(View.GONE);
            case R.id.tv_wechat_login://微信登陆
                // Registers the WeChat credentials and then requests platform info; the result
                // arrives in UmAuthListener.
                PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
                SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
                mShareAPI.getPlatformInfo(this, share_media, UmAuthListener);
                break;
            case R.id.plsh_phone_login://电话登录 点击方法
                mLlIsshowWeixinLogin.setVisibility(View.GONE);
                mLlIsshowPhoneLogin.setVisibility(View.VISIBLE);
                // When the phone panel is shown, the WeChat text gets a larger 25dp icon.
                Drawable drawable1 = getResources().getDrawable(R.mipmap.plsh_login_wechat);
                drawable1.setBounds(0, 0, DensityUtil.dip2px(this, 25), DensityUtil.dip2px(this, 25));
                mTvWechatLogin.setCompoundDrawables(drawable1, null, null, null);
                break;
            case R.id.btn_plsh_login://手机登陆
                String phione = mEtGetphoneNumber.getText().toString().trim();
                String phoneCode = mEtGetPhoneCode.getText().toString().trim();
                // Only a trimmed entry of exactly 11 characters is accepted: "12345678901" passes,
                // while a 10-character entry shows the toast. The characters are not checked to be
                // digits, and the code field is sent as it is.
                if (!phione.equals("") && phione.length() == 11) {
                    phoneLogin(phione, phoneCode);
                } else {
                    showShortToast("请输入正确手机号");
                }
                break;
            case R.id.tv_forgetPwd://  忘记密码
                Intent intent = new Intent(this, PlshForgetPwdActivity.class);
                // Request code 0; onActivityResult acts only on result code 101, whatever the
                // request code.
                startActivityForResult(intent, 0);
                break;
        }
    }

    /**
     * 手机登录
     *
     * @param phone   手机号
     * @param tradepwd 交易密码
     */
    private void phoneLogin(String phone, String tradepwd) {
        // Sends the phone number, plus the code field's text under "tradepwd", to getPlshLogin.
        // Unlike init and WeChat login, this path never touches the progress dialog.
        final Map<String, String> parameter = new HashMap<>();
        parameter.put("phone", phone);
        parameter.put("tradepwd", tradepwd);
        RetrofitUtil.createHttpApiInstance().getPlshLogin(parameter).enqueue(new Callback<AHzwbLoginModel>() {
            @Override
            public void onResponse(Call<AHzwbLoginModel> call, Response<AHzwbLoginModel> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        AHzwbLoginModel.DataBean data = response.body().getData();
                        if (data != null) {

                            // The device id is read again if onCreate got none.
                            if (mSzImei == null || mSzImei.equals("")) {
                                //获取手机IMEI
                                TelephonyManager TelephonyMgr = (TelephonyManager) AhzwbLoginActivity.this.getSystemService(TELEPHONY_SERVICE);
                                mSzImei = TelephonyMgr.getDeviceId();
                            }
                            // The session goes to the private "gettime" preferences. commit writes
                            // synchronously, so the values are in place before the next screen
                            // starts.
                            SharedPreferences.Editor editor = getSharedPreferences("gettime", MODE_PRIVATE).edit();
                            String token = data.getToken();
                            editor.putString("token", token);
                            // Here the nickname and avatar come from the server's userInfo,
                            // whereas the WeChat path stores the values it got from getWxInfo.
                            editor.putString("hxusename", data.getUserInfo().getHxusername());
                            editor.putString("mNickname", data.getUserInfo().getNickname());
                            editor.putString("mHeadimgurl", data.getUserInfo().getHeadimg());
                            editor.putString("mSzImei", mSzImei);
                            editor.commit();
                            // Chat sign-in runs asynchronously and is not awaited before the
                            // navigation below.
                            login(data.getUserInfo().getHxusername(), "123456");
                            // Opens the main screen when the screen came from main or settings, or
                            // when the account's phone is null or empty. Otherwise it returns
                            // result 10001 with a "data" extra of "10001"; for example, frommain
                            // and fromset false with a non-empty phone takes the setResult branch.
                            if (frommain || fromset || data.getUserInfo().getPhone() == null || data.getUserInfo().getPhone().equals("")) {

                                startActivity(new Intent(AhzwbLoginActivity.this, PlshMainActivity.class));
                                finish();
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("data", "10001");
                                setResult(10001, intent);
                                finish();
                            }


                        }

                    } else {
                        showShortToast(response.body().getMessage());
                        // The same 1009 rule as init: relaunch this screen and finish the current
                        // one.
                        if (response.body().getCode() == 1009) {
                            startActivity(new Intent(AhzwbLoginActivity.this, AhzwbLoginActivity.class));
                            finish();
                        }
                    }
                } else {
                    showShortToast("加载失败，请检查网络，稍后再试");
                }

            }

            @Override
            public void onFailure(Call<AHzwbLoginModel> call, Throwable t) {
                // Unlike the other paths, no progress dialog needs dismissing here, because
                // phoneLogin never shows one.
                showShortToast("加载失败，请检查网络，稍后再试");
            }
        });
    }

    /**
     * 微信登录
     */
    private void getWeixinLogin() {
        // The dialog is shown before the check, so the else branch must dismiss it as well.
        application.showProgressDialog(this);
        // Nickname, avatar URL and unionid must all be non-empty; otherwise the user is asked to
        // authorize again. This uses the same getPlshLogin endpoint as phone login, with different
        // keys.
        if (!mNickname.equals("") && !mHeadimgurl.equals("") && !mUnionid.equals("")) {
            Map<String, String> parameter = new HashMap<>();
            parameter.put("nickname", mNickname);
            parameter.put("headimg", mHeadimgurl);
            parameter.put("unionid", mUnionid);
            // If the cached push id is empty, JPush is asked for it directly.
            if (mJpushId.equals("")) {
                parameter.put("jgpush", JPushInterface.getRegistrationID(getApplicationContext()));
            } else {
                parameter.put("jgpush", mJpushId);
            }
            RetrofitUtil.createHttpApiInstance().getPlshLogin(parameter).enqueue(new Callback<AHzwbLoginModel>() {
                @Override
                public void onResponse(Call<AHzwbLoginModel> call, Response<AHzwbLoginModel> response) {
                    application.dismissProgressDialog();
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            AHzwbLoginModel.DataBean data = response.body().getData();
                            if (data != null) {

                                if (mSzImei == null || mSzImei.equals("")) {
                                    //获取手机IMEI
                                    TelephonyManager TelephonyMgr = (TelephonyManager) AhzwbLoginActivity.this.getSystemService(TELEPHONY_SERVICE);
                                    mSzImei = TelephonyMgr.getDeviceId();
                                }
                                SharedPreferences.Editor editor = getSharedPreferences("gettime", MODE_PRIVATE).edit();
                                // The concatenation stores a null token as the text "null" instead
                                // of failing.
                                editor.putString("token", "" + data.getToken());
                                editor.putString("hxusename", data.getUserInfo().getHxusername());
                                // The profile stored here is what getWxInfo returned, not the
                                // server's userInfo.
                                editor.putString("mNickname", mNickname);
                                editor.putString("mHeadimgurl", mHeadimgurl);
                                editor.putString("mSzImei",mSzImei);
                                editor.commit();
                                login(data.getUserInfo().getHxusername(), "123456");
                                if (frommain || fromset || data.getUserInfo().getPhone() == null || data.getUserInfo().getPhone().equals("")) {
                                    startActivity(new Intent(AhzwbLoginActivity.this, PlshMainActivity.class));
                                    finish();
                                } else {
                                    // Unlike phoneLogin, this result carries no data Intent.
                                    setResult(10001);
                                   finish();
                                }
                            }

                        } else {
                            showShortToast(response.body().getMessage());
                            if (response.body().getCode() == 1009) {
                                startActivity(new Intent(AhzwbLoginActivity.this, AhzwbLoginActivity.class));
                                finish();
                            }
                        }
                    } else {
                        ToastUtil.showShortToast(AhzwbLoginActivity.this, "加载失败，请检查网络，稍后再试");

                    }
                }

                @Override
                public void onFailure(Call<AHzwbLoginModel> call, Throwable t) {
                    application.dismissProgressDialog();
                    ToastUtil.showShortToast(AhzwbLoginActivity.this, "加载失败，请检查网络，稍后再试");
                }
            });
        } else {
            showShortToast("网络不好,请重新获取微信授权");
            application.dismissProgressDialog();
        }
    }

    /*微信*/
    private final UMAuthListener UmAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Copies openid, access_token and unionid from the authorization map; a key that is
            // absent leaves the earlier value in place.
            Iterator<String> iter = map.keySet().iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                if ("openid".equals(key)) {
                    mOpenid = map.get(key);
                }
                if ("access_token".equals(key)) {
                    mAccess_token = map.get(key);
                }
                if ("unionid".equals(key)) {
                    mUnionid = map.get(key);
                }
            }

            // Asks the WEIXIN-based client for the user's profile, in Chinese, using the token and
            // openid just captured.
            Map<String, String> params = new HashMap<>();
            params.put("access_token", mAccess_token);
            params.put("openid", mOpenid);
            params.put("lang", "zh_CN");
            mHttpApi.getWxInfo(params).enqueue(new Callback<WxInfoModel>() {
                @Override
                public void onResponse(Call<WxInfoModel> call, Response<WxInfoModel> response) {
                    application.dismissProgressDialog();
                    if (response.body() != null) {
                        mNickname = response.body().getNickname();
                        mHeadimgurl = response.body().getHeadimgurl();
                        // Null fields become empty strings, so getWeixinLogin's emptiness check
                        // rejects them instead of failing on null.
                        if (mNickname == null) {
                            mNickname = "";
                        }
                        if (mHeadimgurl == null) {
                            mHeadimgurl = "";
                        }
                        // getWeixinLogin shows the progress dialog again right after it was
                        // dismissed above.
                        getWeixinLogin();
                    } else {
                        showShortToast("加载失败，请检查网络，稍后再试");
                    }
                }

                @Override
                public void onFailure(Call<WxInfoModel> call, Throwable t) {
                    application.dismissProgressDialog();
                    showShortToast("加载失败，请检查网络，稍后再试");
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Error and cancel both end the flow with a toast and close the progress dialog.
            showShortToast("授权失败");
            application.dismissProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            application.dismissProgressDialog();
            showShortToast("授权取消");
        }
    };

    /**
     * 登录IM服务器
     *
     * @param uname
     * @param upwd
     */
    private void login(String uname, String upwd) {
        // Signs into the chat client with the given name and password. An error finishes this
        // screen through runOnUiThread so finish runs on the main thread, while progress and
        // success are ignored.
        ChatClient.getInstance().login(uname, upwd, new com.hyphenate.helpdesk.callback.Callback() {

            @Override
            public void onError(int code, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
