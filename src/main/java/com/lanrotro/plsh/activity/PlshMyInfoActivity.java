/*
 * Shows the signed-in user's profile page. When the activity is created and each time it resumes,
 * it fetches profile data and order counts over Retrofit, fills the ButterKnife-bound views from
 * the responses and caches a few profile values in the "gettime" preferences. Taps from every
 * bound row arrive in one onClick. That method refreshes the token from the last loaded userInfo
 * and, for most rows, opens a screen only when the token is non-empty. The customer-service row
 * takes its own path through the chat SDK: it registers or logs in an account named from the
 * profile, opens the chat screen and closes this one. The profile, order-count and red-packet
 * callbacks check a bound view for null first, because ButterKnife.unbind in onDestroy clears the
 * views while those requests may still be running.
 */
package com.lanrotro.plsh.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanrotro.plsh.R;
import com.lanrotro.plsh.activity.huanxin.ui.ChatActivity;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.Constant;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.AhzwbOrderNum;
import com.lanrotro.plsh.http.model.PlshSendPacketModel;
import com.lanrotro.plsh.http.model.PlshShareModle;
import com.lanrotro.plsh.http.model.PlshUserInfoModel;
import com.lanrotro.plsh.util.CircularImage;
import com.lanrotro.plsh.util.ToastUtil;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的    个人中心
 */
public class PlshMyInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_message)
    ImageView mIvMessage;
    @Bind(R.id.iv_pdf_code)
    ImageView mIvPdfCode;
    @Bind(R.id.red_await_payment)
    TextView mRedAwaitPayment;
    @Bind(R.id.ll_await_payment)
    LinearLayout mLlAwaitPayment;
    @Bind(R.id.red_await_delivery)
    TextView mRedAwaitDelivery;
    @Bind(R.id.textView6)
    TextView mTextView6;
    @Bind(R.id.ll_await_delivery)
    LinearLayout mLlAwaitDelivery;
    @Bind(R.id.red_await_shipments)
    TextView mRedAwaitShipments;
    @Bind(R.id.textView4)
    TextView mTextView4;
    @Bind(R.id.ll_await_shipments)
    LinearLayout mLlAwaitShipments;
    @Bind(R.id.red_tuihuan)
    TextView mRedTuihuan;
    @Bind(R.id.ll_tuihuan)
    LinearLayout mLlTuihuan;
    @Bind(R.id.red_reimburse)
    TextView mRedReimburse;
    @Bind(R.id.ll_my_order)
    LinearLayout mLlMyOrder;
    @Bind(R.id.count_ld)
    TextView mCountLd;
    @Bind(R.id.ll_ld)
    LinearLayout mLlLd;
    @Bind(R.id.count_youhuiquan)
    TextView mCountYouhuiquan;
    @Bind(R.id.ll_youhuiquan)
    LinearLayout mLlYouhuiquan;
    @Bind(R.id.count_jiesheng)
    TextView mCountJiesheng;
    @Bind(R.id.ll_jiesheng)
    LinearLayout mLlJiesheng;
    @Bind(R.id.count_yongjin)
    TextView mCountYongjin;
    @Bind(R.id.ll_yongjin)
    LinearLayout mLlYongjin;
    @Bind(R.id.count_baoyouquan)
    TextView mCountBaoyouquan;
    @Bind(R.id.ll_baoyouquan)
    LinearLayout mLlBaoyouquan;
    @Bind(R.id.iv_center)
    ImageView mIvCenter;
    @Bind(R.id.my_imageView)
    CircularImage mMyImageView;
    @Bind(R.id.txt_hzwb_user)
    TextView mTxtHzwbUser;
    @Bind(R.id.iv_vip)
    ImageView mIvVip;
    @Bind(R.id.txt_bind_weixin)
    TextView mTxtBindWeixin;
    @Bind(R.id.ll_huiyuan)
    LinearLayout mLlHuiyuan;
    @Bind(R.id.ll_vip)
    LinearLayout mLlVip;
    @Bind(R.id.ll_zuji)
    LinearLayout mLlZuji;
    @Bind(R.id.ll_collect)
    LinearLayout mLlCollect;
    @Bind(R.id.ll_address)
    LinearLayout mLlAddress;
    @Bind(R.id.ll_bind_phone)
    LinearLayout mLlBindPhone;
    @Bind(R.id.ll_kefu)
    LinearLayout mLlKefu;
    @Bind(R.id.ll_setting)
    LinearLayout mLlSetting;
    @Bind(R.id.textView7)
    TextView mTextView7;
    @Bind(R.id.ll_add_friend)
    LinearLayout mLlAddFriend;
    @Bind(R.id.f_main)
    RelativeLayout mFMain;

    /**
     * Written only by the profile response, from userInfo.getSltype(). It picks the VIP or
     * ordinary label shown under the nickname.
     */
    private int mUsertype1;

    @Bind(R.id.imageView)
    ImageView mImageView;
    /**
     * Replaced on each successful profile response, and set to null when a response carries no
     * userInfo. onClick reads the token, QR data, phone, sltype and chat user name from it.
     */
    private PlshUserInfoModel.DataBean.UserInfoBean userInfo;
    /**
     * Login gate for onClick. It holds the token of the last loaded userInfo and stays empty until
     * one arrives. The request methods do not use this field; each reads its own local token from
     * SJBConstants.
     */
    private String token = "";
    private static final String TAG = "PlshMyInfoActivity";
    /**
     * Built lazily by getProgressDialog1 and reused across the chat registration, login and
     * hand-off steps, so one dialog stays on screen through all of them.
     */
    private ProgressDialog progressDialog1;
    private ProgressDialog progressDialog;
    /**
     * Chat account ID copied from userInfo when the service row is tapped. It is also the ID used
     * for registration.
     */
    private String hxusername;
    /**
     * Read from the Intent that launched this activity under the key img_selected, defaulting to
     * 0. toChatActivity passes it on under the same key.
     */
    private int selectedIndex = 0;
    /**
     * True while a chat login is wanted. Cancelling the progress dialog sets it to false, and
     * login's callbacks then neither open the chat nor show the error.
     */
    private boolean progressShow;
    private UMShareListener mShareListener;
    /**
     * Request code for the order and after-sale screens. onActivityResult only calls super, so
     * when those screens return it is onResume that brings the counts up to date.
     */
    private static final int ORDER_REFRESH = 5;

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("'PNG'_yyyyMMdd_HHmmss");
        return sdf.format(date) + ".png";
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {

    }

    @Override
    public void btnleftOnclick() {

    }

    @Override
    public void btnrightOnclick() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because bind looks up every listed
        // view in this layout and raises an error for any that is missing.
        setContentView(R.layout.a_hzwb_fragment_myinfo_new);
        getSharedPreferences("gettime", MODE_PRIVATE);
        ButterKnife.bind(this);

        // Created once and reused for every share. The listener reaches the activity only through
        // a WeakReference.
        mShareListener = new PlshMyInfoActivity.CustomShareListener(this);
        // Both requests run at the same time. Each calls showProgressDialog on ClientApplication
        // and dismissProgressDialog when its own response or failure arrives.
        getHomedata();
        getOrderNum();
    }

    /**
     * Requests the order counts with the argument "1" and the stored token, then turns each
     * nonzero count into a visible badge on its row.
     */
    private void getOrderNum() {
        ClientApplication.getInstance().showProgressDialog(this);

        // This local token shadows the field. Because it comes from SJBConstants, the counts do
        // not wait for the profile response.
        String token = SJBConstants.getToken(this);
        final Call<AhzwbOrderNum> orderNum = RetrofitUtil.createHttpApiInstance().getOrderNum(token, "1");
        orderNum.enqueue(new Callback<AhzwbOrderNum>() {
            @Override
            public void onResponse(Call<AhzwbOrderNum> call, Response<AhzwbOrderNum> response) {
                // Dismissed before the null check, so the dialog is closed even when the views are
                // already gone.
                ClientApplication.getInstance().dismissProgressDialog();
                // mRedAwaitPayment is null only after ButterKnife.unbind in onDestroy. Returning
                // here keeps the rest of the callback away from released views.
                if (mRedAwaitPayment == null) return;
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        AhzwbOrderNum.DataBean data = response.body().getData();
                        if (data != null) {
                            AhzwbOrderNum.DataBean.IndentCountBean indentCount = data.getIndentCount();
                            if (indentCount != null) {
                                // Count one feeds the unpaid badge, two the to-ship badge, six the
                                // to-receive badge and seven the after-sale badge. The unpaid,
                                // to-ship and to-receive rows pass the matching numbers 1, 2 and 6
                                // as type extras to their order lists in onClick.
                                int one = indentCount.getOne();
                                int two = indentCount.getTwo();
                                int six = indentCount.getSix();
                                int seven = indentCount.getSeven();
                                // Zero hides the badge instead of showing 0. For example, one = 3
                                // shows the badge with the text 3, and a later response with one =
                                // 0 hides it again.
                                if (one == 0) {
                                    mRedAwaitPayment.setVisibility(View.GONE);
                                } else {
                                    mRedAwaitPayment.setVisibility(View.VISIBLE);
                                    mRedAwaitPayment.setText(one+"");
                                }
                                if (two == 0) {
                                    mRedAwaitShipments.setVisibility(View.GONE);
                                } else {
                                    mRedAwaitShipments.setVisibility(View.VISIBLE);
                                    mRedAwaitShipments.setText(two+"");
                                }
                                if (six == 0) {
                                    mRedAwaitDelivery.setVisibility(View.GONE);
                                } else {
                                    mRedAwaitDelivery.setVisibility(View.VISIBLE);
                                    mRedAwaitDelivery.setText(six+"");
                                }
                                if (seven == 0) {
                                    mRedTuihuan.setVisibility(View.GONE);
                                } else {
                                    mRedTuihuan.setVisibility(View.VISIBLE);
                                    mRedTuihuan.setText(seven+"");
                                }
                            }

                        }
                    } else {
                        // The server refused the request: its message is shown and the badges keep
                        // their previous state.
                        ToastUtil.showShortToast(PlshMyInfoActivity.this, response.body().getMessage());
                    }

                } else {
                    // In Retrofit a response with no body, such as one with an HTTP error status,
                    // ends up here and gets the same generic message as a failed call.
                    ToastUtil.showShortToast(PlshMyInfoActivity.this, "加载失败，请检查网络，稍后再试");
                }
            }

            @Override
            public void onFailure(Call<AhzwbOrderNum> call, Throwable t) {

                // Transport failure: a toast is shown, the dialog is closed, and the badges keep
                // their previous values.
                ToastUtil.showShortToast(PlshMyInfoActivity.this, "加载失败，请检查网络，稍后再试");
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }

    //请求网络数据
    private void getHomedata() {
        // When SJBConstants has no token, the token parameter is left out entirely and the request
        // is sent with an empty map.
        ClientApplication.getInstance().showProgressDialog(this);

        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(this);
        if (!token.equals("")) {
            parameter.put("token", token);
        }
        final Call<PlshUserInfoModel> homedata = RetrofitUtil.createHttpApiInstance().getUserInfo(parameter);

        homedata.enqueue(new Callback<PlshUserInfoModel>() {

            @Override
            public void onResponse(Call<PlshUserInfoModel> call, Response<PlshUserInfoModel> response) {
                ClientApplication.getInstance().dismissProgressDialog();
                // Null only after unbind. mImageView serves as the check for all the bound views
                // this callback writes to.
                if (mImageView == null) return;
                if (response.body() != null) {
                    boolean success = response.body().isSuccess();
                    if (success) {
                        PlshUserInfoModel.DataBean data = response.body().getData();
                        if (data != null) {

                            // Stored even when null, and that is the value onClick's userInfo
                            // checks see afterwards.
                            userInfo = data.getUserInfo();

                            if(userInfo !=null){
                                // Caches the token, chat user name, nickname and head image under
                                // these keys. commit writes synchronously, so the values are saved
                                // before the views are filled.
                                SharedPreferences preferences = getSharedPreferences("gettime", MODE_PRIVATE);
                                SharedPreferences.Editor edit = preferences.edit();
                                edit.putString("token", userInfo.getToken());
                                edit.putString("hxusename", userInfo.getHxusername());
                                edit.putString("mNickname", userInfo.getNickname());
                                edit.putString("mHeadimgurl", userInfo.getHeadimg());
                                edit.commit();

                                // A canSend of exactly 1 shows the red-packet button and any other
                                // value hides it. sendPacket hides the button again after a
                                // successful send.
                                if (data.getCanSend() == 1) {
                                    mImageView.setVisibility(View.VISIBLE);
                                } else {
                                    mImageView.setVisibility(View.GONE);
                                }
                                mUsertype1 = userInfo.getSltype();
                                mTxtHzwbUser.setText(userInfo.getNickname());
                                mLlHuiyuan.setVisibility(View.VISIBLE);
                                // A null or empty head-image URL falls back to the bundled default
                                // picture. Otherwise Glide, tied to this activity's lifecycle,
                                // loads the URL into the round view.
                                if(userInfo.getHeadimg()!=null&& !userInfo.getHeadimg().equals("")){
                                    Glide.with(PlshMyInfoActivity.this).load(userInfo.getHeadimg()).into(mMyImageView);
                                }else{
                                    mMyImageView.setImageResource(R.mipmap.default_headimg);
                                }
                                // For example, sltype 2 shows the VIP text and badge icon, while 0
                                // or 1 hides the icon and shows the ordinary-user text.
                                if (mUsertype1 > 1) {
                                    mTxtBindWeixin.setText("派乐VIP会员");
                                    mIvVip.setVisibility(View.VISIBLE);

                                } else {
                                    mIvVip.setVisibility(View.GONE);
                                    mTxtBindWeixin.setText("普通用户");
                                }
                            }else{
                                // Without userInfo, the nickname and picture cached in
                                // SJBConstants are shown, but only when both are non-empty. If
                                // either is missing, the views are left untouched.
                                String mNickname = SJBConstants.getmNickname(PlshMyInfoActivity.this);
                                String mHeadimgurl = SJBConstants.getmHeadimgurl(PlshMyInfoActivity.this);
                                if (!mNickname.equals("") && !mHeadimgurl.equals("")) {
                                    mTxtBindWeixin.setText(mNickname);
                                    Glide.with(PlshMyInfoActivity.this).load(mHeadimgurl).into(mMyImageView);
                                }
                            }

                            // The five counters are filled whether or not userInfo was present.
                            // Each value becomes text by string concatenation, so for example 12
                            // shows as 12.
                            mCountLd.setText(data.getConsumable() + "");
                            mCountYouhuiquan.setText(data.getCpnum() + "");
                            mCountJiesheng.setText(data.getSavemoney() + "");
                            mCountYongjin.setText(data.getRebate() + "");
                            mCountBaoyouquan.setText(data.getFreenum()+"");
                        }

                    } else {
                        ToastUtil.showShortToast(PlshMyInfoActivity.this, response.body().getMessage());
                    }


                } else {
                    ToastUtil.showShortToast(PlshMyInfoActivity.this, "加载失败，请检查网络，稍后再试");
                }
            }

            @Override
            public void onFailure(Call<PlshUserInfoModel> call, Throwable t) {
                ToastUtil.showShortToast(PlshMyInfoActivity.this, "加载失败，请检查网络，稍后再试");
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });

    }


    @Override
    public void onResume() {
        // Also runs right after onCreate, so on first display each request is sent from both
        // places. Later, coming back from any screen opened here refreshes the profile and the
        // badges.
        super.onResume();

        // Paired with the calls in onPause: MobclickAgent.onResume with MobclickAgent.onPause, and
        // UIProvider.pushActivity with popActivity. Moving one of a pair without the other leaves
        // them unbalanced.
        MobclickAgent.onResume(this);
        UIProvider.getInstance().pushActivity(this);
        SJBConstants.getHxUsename(this);
        getHomedata();
        getOrderNum();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UIProvider.getInstance().popActivity(this);
        MobclickAgent.onPause(this);
    }

    /**
     * Only delegates. Results from the ORDER_REFRESH screens are not read here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, every bound field is null. Network callbacks still pending test for that
        // before touching views.
        ButterKnife.unbind(this);
    }

    /**
     * The generated binder wires each ID listed here to call this method. A new case needs its ID
     * added to this list, or its taps never arrive.
     */
    @OnClick({R.id.iv_pdf_code, R.id.iv_message, R.id.ll_await_payment, R.id.ll_await_shipments, R.id.ll_await_delivery, R.id.ll_tuihuan,
            R.id.ll_my_order, R.id.ll_ld, R.id.ll_youhuiquan, R.id.ll_jiesheng, R.id.ll_yongjin, R.id.ll_baoyouquan, R.id.iv_center,
            R.id.ll_vip, R.id.ll_zuji, R.id.ll_collect, R.id.ll_address, R.id.ll_bind_phone, R.id.ll_kefu, R.id.ll_setting,
            R.id.ll_add_friend, R.id.imageView})
    @Override
    public void onClick(View view) {
        // Refreshes the gate from the latest profile. With no profile yet, the field keeps its
        // earlier value, initially empty, and gated rows show the login prompt.
        if (userInfo!=null) {
            token = userInfo.getToken();
        }
        switch (view.getId()) {
            //二维码
            case R.id.iv_pdf_code:
                // Most cases share this login check: the token must be non-null and non-empty. The
                // QR screen receives unionid and qrCode from userInfo.
                if(token !=null&& !token.equals("")){
                    Intent codeintent = new Intent(PlshMyInfoActivity.this,PlshQRCodeActivity.class);
                    codeintent.putExtra("unionid",userInfo.getUnionid());
                    codeintent.putExtra("qrCode",userInfo.getQrcode());
                    startActivity(codeintent);
                }else{
                    Toast.makeText(application,"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
            //消息
            case R.id.iv_message:
                if(token !=null&& !token.equals("")){
                    Intent intent1 = new Intent(PlshMyInfoActivity.this, AHzwbMessageActivity.class);
                    startActivity(intent1);
                }else{
                    Toast.makeText(application,"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
            //待付款
            case R.id.ll_await_payment:
                if(token !=null&& !token.equals("")){
                    Intent paymentintent = new Intent(PlshMyInfoActivity.this, AhzwbOrderActivity.class);
                    // Order list type 1 opens the unpaid orders. Every order-type screen is
                    // started for a result with ORDER_REFRESH.
                    paymentintent.putExtra("type","1");
                    startActivityForResult(paymentintent,ORDER_REFRESH);
                }else{
                    Toast.makeText(application,"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
            //待发货
            case R.id.ll_await_shipments:
                if(token !=null&& !token.equals("")){
                    Intent shipmentsintent = new Intent(PlshMyInfoActivity.this, AhzwbOrderActivity.class);
                    shipmentsintent.putExtra("type","2");
                    startActivityForResult(shipmentsintent,ORDER_REFRESH);
                }else{
                    Toast.makeText(application,"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;

            //待收货
            case R.id.ll_await_delivery:
                if(token !=null&& !token.equals("")){
                    Intent deliveryintent = new Intent(PlshMyInfoActivity.this, AhzwbOrderActivity.class);
                    deliveryintent.putExtra("type","6");
                    startActivityForResult(deliveryintent,ORDER_REFRESH);
                }else{
                    Toast.makeText(application,"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
            //退货/售后
            case R.id.ll_tuihuan:
                if(token !=null&& !token.equals("")){
                    Intent tuihuanintent = new Intent(PlshMyInfoActivity.this,PlshTuiHuoActivity.class);
                    // After-sale goes to its own screen, with type 4.
                    tuihuanintent.putExtra("type","4");
                    startActivityForResult(tuihuanintent,ORDER_REFRESH);

                }else{
                    Toast.makeText(application,"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
            //我的订单
            case R.id.ll_my_order:
                if(token !=null&& !token.equals("")){
                    Intent setverintent = new Intent(PlshMyInfoActivity.this, AhzwbOrderActivity.class);
                    // Type 0 opens the full order list.
                    setverintent.putExtra("type","0");
                    startActivityForResult(setverintent,ORDER_REFRESH);
                }else{
                    Toast.makeText(application,"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
            //乐豆
            case R.id.ll_ld:
                if(token !=null&& !token.equals("")){
                    Intent ldintent = new Intent(PlshMyInfoActivity.this, PlshLeDouActivity.class);
                    startActivity(ldintent);
                }else{
                    Toast.makeText(application,"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
            //优惠券
            case R.id.ll_youhuiquan:
                if(token !=null&& !token.equals("")){
                    Intent yhqintent = new Intent(PlshMyInfoActivity.this,PlshYouHuiQuanActivity.class);
                    // The coupon screen serves two rows: type 1 here for discount coupons, type 2
                    // below for free-shipping coupons.
                    yhqintent.putExtra("type","1");
                    startActivity(yhqintent);
                }else{
                    Toast.makeText(application,"请先登录",Toast.LENGTH_SHORT).show();
                }

                break;
            //包邮券
            case R.id.ll_baoyouquan:
                if(token !=null&& !token.equals("")){
                    Intent byintent = new Intent(PlshMyInfoActivity.this,PlshYouHuiQuanActivity.class);
                    byintent.putExtra("type","2");
                    startActivity(byintent);
                }else{
                    Toast.makeText(application,"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
            //联盟
            case R.id.iv_center:
                if(token !=null&& !token.equals("")){
                    Intent lmintent = new Intent(PlshMyInfoActivity.this, PlshLianMengActivity.class);
                    startActivity(lmintent);
                }else{
                    Toast.makeText(application,"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
            //VIP
            case R.id.ll_vip:
                if(token !=null&& !token.equals("")){
                    Intent vipintent = new Intent(PlshMyInfoActivity.this, PlshVipActivity.class);
                    // Passes the current sltype under the key usertype.
                    vipintent.putExtra("usertype",userInfo.getSltype());
                    startActivity(vipintent);
                }else{
                    Toast.makeText(application,"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
            //足迹
            case R.id.ll_zuji:
                if(token !=null&& !token.equals("")){
                    Intent zujiintent = new Intent(PlshMyInfoActivity.this, PlshZuJiActivity.class);
                    startActivity(zujiintent);
                }else{
                    Toast.makeText(application,"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
            //收藏
            case R.id.ll_collect:
                if(token !=null&& !token.equals("")){
                    Intent collentintent = new Intent();
                    collentintent.setClass(PlshMyInfoActivity.this, PlshFavouriteActivity.class);
                    startActivity(collentintent);
                }else{
                    Toast.makeText(application,"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
            //收货地址
            case R.id.ll_address:
                if(token !=null&& !token.equals("")){
                    Intent intentadd = new Intent(this,AHzwbAddressListActivity.class);
                    intentadd.putExtra("type","0");
                    startActivity(intentadd);
                }else{
                    Toast.makeText(application,"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
            //绑定手机号
            case R.id.ll_bind_phone:
                if(token !=null&& !token.equals("")){
                    Intent bindintent = new Intent(PlshMyInfoActivity.this,PlshBindPhoneActivity.class);
                    // The phone is sent as an empty string when no profile is loaded.
                    bindintent.putExtra("phone",userInfo==null? "":userInfo.getPhone());
                    startActivity(bindintent);
                }else{
                    Toast.makeText(application,"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_kefu:
                // This row checks userInfo rather than the token, because the chat account name
                // comes from userInfo.
                if (userInfo == null) {
                    Toast.makeText(application,"请先登录",Toast.LENGTH_SHORT).show();
                    break;
                }
                // selectedIndex comes from the Intent that opened this activity, not from the tap.
                selectedIndex = getIntent().getIntExtra("img_selected", 0);
                hxusername = userInfo.getHxusername();
                // Already signed in to the chat client: registration is skipped and the chat opens
                // directly. The dialog shown here is the one toChatActivity dismisses.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    progressDialog1 = getProgressDialog1();
                    progressDialog1.setMessage(getResources().getString(R.string.is_contact_customer));
                    progressDialog1.show();
                    toChatActivity();
                } else {
                    //注册环信账号后登录
                    createRandomAccountThenLoginChatServer(hxusername);
                }
                break;
            //设置
            case R.id.ll_setting:
                // Settings is the one destination here with no login check.
                startActivity(new Intent(this, AHzwbUserSetingActivity.class));

                break;
            //加好友
            case R.id.ll_add_friend:
                if(token !=null&& !token.equals("")){
                    share();
                }else{
                    Toast.makeText(application,"请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imageView:
                // show() runs before the window content is replaced, so the dialog's window exists
                // first and the custom layout is what appears.
                AlertDialog alertDialog = new AlertDialog.Builder(PlshMyInfoActivity.this).create();
                alertDialog.show();
                Window window = alertDialog.getWindow();
                window.setContentView(R.layout.dialog_mine_hongbao);
                TextView cancel = (TextView) window.findViewById(R.id.tv_cancel);
                TextView fafang = (TextView) window.findViewById(R.id.tv_fafang);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                fafang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // The dialog is dismissed first, then the send starts; sendPacket shows
                        // its own progress dialog.
                        sendPacket();
                    }
                });
                break;

            default:
                break;
        }

    }

    //分享
    private void share() {
        // Fetches share content of type 3 for the stored token. The share board opens only after a
        // successful response with data, so nothing appears otherwise.
        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(this);
        parameter.put("token", token);
        parameter.put("type", "3");
        parameter.put("baseurl", "http://shop.example/");
        final Call<PlshShareModle> homemodle = RetrofitUtil.createHttpApiInstance().getShareThings(parameter);

        homemodle.enqueue(new Callback<PlshShareModle>() {

            @Override
            public void onResponse(Call<PlshShareModle> call, Response<PlshShareModle> response) {
                ClientApplication.getInstance().dismissProgressDialog();
                if (response.body() != null) {
                    boolean success = response.body().isSuccess();
                    if (success) {
                        PlshShareModle.DataBean data = response.body().getData();
                        if (data != null) {

                            //友盟分享
                            ShareBoardConfig config = new ShareBoardConfig();
                            // The board is styled plain: no item background, cancel button, title
                            // or page indicator, and a white background.
                            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                            config.setCancelButtonVisibility(false);//是否显示取消弹窗的按钮
                            config.setTitleVisibility(false);
                            config.setIndicatorVisibility(false);//是否显示分享弹窗上的点
                            config.setShareboardBackgroundColor(Color.WHITE);
                            // Only WeChat friends and WeChat Moments are offered. The board's
                            // callback builds the actual share for whichever one is picked.
                            ShareAction shareAction = new ShareAction(PlshMyInfoActivity.this)
                                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setShareboardclickCallback(new ShareBoardlistener() {
                                        // Runs when the user picks a platform. The page URL comes
                                        // from the data captured from the response, and the title
                                        // starts with the cached nickname.
                                        @Override
                                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                            //创建分享实例
                                            UMWeb web = new UMWeb(data.getShare_url());
                                            //修改标题
                                            web.setTitle(SJBConstants.getmNickname(PlshMyInfoActivity.this) + "送您110元新人大礼包一份，速来领取");
                                            //修改描述
                                            web.setDescription("点击领取");
                                            //修改默认图片
                                            web.setThumb(new UMImage(PlshMyInfoActivity.this, Constant.SHARE_URL));
                                            // A second ShareAction sends to the picked platform,
                                            // with mShareListener reporting the outcome.
                                            new ShareAction(PlshMyInfoActivity.this)
                                                    .withMedia(web)
                                                    .setPlatform(share_media)
                                                    .setCallback(mShareListener)
                                                    .share();
                                        }
                                    });
                            shareAction.open(config);
                        }
                    } else {
                        ToastUtil.showShortToast(PlshMyInfoActivity.this, response.body().getMessage());

                    }
                } else {
                    ToastUtil.showShortToast(PlshMyInfoActivity.this, "加载失败，请检查网络，稍后再试");
                }
            }

            @Override
            public void onFailure(Call<PlshShareModle> call, Throwable t) {

                ToastUtil.showShortToast(PlshMyInfoActivity.this, "加载失败，请检查网络，稍后再试");
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });

    }

    private ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    progressShow = false;
                }
            });
        }
        return progressDialog;
    }

    /**
     * Reports share outcomes as toasts. It holds the activity only through a WeakReference, so the
     * share SDK keeping this listener does not keep the activity from being collected.
     */
    private static class CustomShareListener implements UMShareListener {
        private WeakReference<Activity> mActivity;

        private CustomShareListener(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            // WEIXIN_FAVORITE gets the 收藏 wording and every other platform the 分享 wording. The
            // prefix is 微信 for WEIXIN and 朋友圈 for anything else, so WEIXIN_CIRCLE gives 朋友圈 分享成功啦.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), (platform.name().equals("WEIXIN") ? "微信" : "朋友圈") + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity.get(), (platform.name().equals("WEIXIN") ? "微信" : "朋友圈") + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Uses the same prefix rule as onResult. The throwable's message is logged only when a
            // throwable is given.
            Toast.makeText(mActivity.get(), (share_media.name().equals("WEIXIN") ? "微信" : "朋友圈") + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }


        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(mActivity.get(), (share_media.name().equals("WEIXIN") ? "微信" : "朋友圈") + " 分享取消了", Toast.LENGTH_SHORT).show();
        }

    }

    //发放红包
    private void sendPacket() {
        // Asks the server to issue the red packet for the stored token. Its only caller is the
        // confirm button of the dialog opened from onClick.
        ClientApplication.getInstance().showProgressDialog(this);
        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(this);
        parameter.put("token", token);
        final Call<PlshSendPacketModel> homemodle = RetrofitUtil.createHttpApiInstance().sendPacket(parameter);

        homemodle.enqueue(new Callback<PlshSendPacketModel>() {

            @Override
            public void onResponse(Call<PlshSendPacketModel> call, Response<PlshSendPacketModel> response) {
                ClientApplication.getInstance().dismissProgressDialog();
                // As in the profile callback, a null mImageView means the views have been unbound,
                // so nothing more is done.
                if (mImageView == null) return;
                if (response.body() != null) {
                    boolean success = response.body().isSuccess();
                    if (success) {

                        ToastUtil.showShortToast(PlshMyInfoActivity.this, "发放成功");
                        // Hidden after success, so it cannot be tapped again until a later profile
                        // response brings canSend back to 1.
                        mImageView.setVisibility(View.GONE);
                    } else {
                        ToastUtil.showShortToast(PlshMyInfoActivity.this, response.body().getMessage());
                        // After the server's message is shown, code 1009 also opens the login
                        // screen.
                        if (response.body().getCode() == 1009) {
                            PlshMyInfoActivity.this.startActivity(new Intent(PlshMyInfoActivity.this, AhzwbLoginActivity.class));
                        }
                    }
                } else {
                    ToastUtil.showShortToast(PlshMyInfoActivity.this, "加载失败，请检查网络，稍后再试");
                }
            }

            @Override
            public void onFailure(Call<PlshSendPacketModel> call, Throwable t) {

                ToastUtil.showShortToast(PlshMyInfoActivity.this, "加载失败，请检查网络，稍后再试");
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }

    /**
     * Registers a chat account with userId and a fixed password, then logs in with the same pair.
     * Both SDK callbacks move to the UI thread with runOnUiThread before they touch the dialog or
     * start the login.
     */
    private void createRandomAccountThenLoginChatServer(final String userId) {
        // This is the same dialog instance login reuses, so it stays up across registration and
        // login.
        progressDialog1 = getProgressDialog1();
        progressDialog1.setMessage(getString(R.string.system_is_regist));
        progressDialog1.show();
        final String passWord = "123456";
        ChatClient.getInstance().createAccount(userId, passWord, new com.hyphenate.helpdesk.callback.Callback() {

            @Override
            public void onSuccess() {

                Log.d(TAG, "demo register success");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        login(userId, passWord);
                    }
                });
            }

            @Override
            public void onError(final int errorCode, final String error) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog1 != null && progressDialog1.isShowing()) {
                            progressDialog1.dismiss();
                        }
                        // Codes 2, 202 and 205 show their matching string resources, and any other
                        // code except 203 shows the generic failure text. Every path except 203
                        // ends by closing this activity.
                        if (errorCode == 2) {
                            Toast.makeText(getApplicationContext(), R.string.network_unavailable, Toast.LENGTH_SHORT).show();
                        } else if (errorCode == 203) {
                          /*
                            如果失败原因是用户已经存在,则用相同账号直接登录.
                            If register fails because user already exist,
                            you can login with same account and create chat session directly.
                        */
                            login(userId, passWord);
                            return;
                        } else if (errorCode == 202) {
                            Toast.makeText(getApplicationContext(), R.string.no_register_authority, Toast.LENGTH_SHORT).show();

                        } else if (errorCode == 205) {
                            Toast.makeText(getApplicationContext(), R.string.illegal_user_name, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.register_user_fail, Toast.LENGTH_SHORT).show();
                        }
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
     * Creates the chat progress dialog once and returns the same instance afterwards. Touches
     * outside it do not close it. Cancelling it by other means clears progressShow, so a login
     * still running neither navigates nor reports.
     */
    private ProgressDialog getProgressDialog1() {
        if (progressDialog1 == null) {
            progressDialog1 = new ProgressDialog(this);
            progressDialog1.setCanceledOnTouchOutside(false);
            progressDialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    progressShow = false;
                }
            });
        }
        return progressDialog1;
    }


    private void login(String uname, String upwd) {
        // Set before the login starts, so only a cancel of the dialog in the meantime can stop the
        // hand-off to chat.
        progressShow = true;
        progressDialog1 = getProgressDialog1();
        progressDialog1.setMessage(getResources().getString(R.string.is_contact_customer));
        // The dialog is already visible when coming from registration; show is skipped in that
        // case.
        if (!progressDialog1.isShowing()) {
            progressDialog1.show();
        }
        ChatClient.getInstance().login(uname, upwd, new com.hyphenate.helpdesk.callback.Callback() {

            @Override
            public void onSuccess() {
                Log.d(TAG, "demo login success!");
                // toChatActivity posts its work to the UI thread itself, so calling it straight
                // from this SDK callback is fine.
                if (progressShow) {
                    toChatActivity();
                }
            }

            @Override
            public void onError(int code, String error) {
                Log.e(TAG, "login fail,code:" + code + ",error:" + error);
                // The dialog, error toast and finish are handled only when the user has not
                // cancelled. Otherwise the failure is just logged.
                if (progressShow) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog1.dismiss();
                            Toast.makeText(PlshMyInfoActivity.this, getResources().getString(R.string.is_contact_customer_failure_seconed), Toast.LENGTH_SHORT).show();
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
        // Posted to the UI thread because this method is called from SDK callbacks as well as from
        // onClick; on the UI thread the Runnable runs immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dismiss is skipped while the activity is finishing and done otherwise.
                if (!isFinishing())
                    progressDialog1.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("img_selected", selectedIndex);
                IntentBuilder builder = new IntentBuilder(PlshMyInfoActivity.this);
                // Opens ChatActivity for the service IM number plsh_kefu with a title and the user
                // nickname shown, carrying img_selected in the bundle.
                Intent intent = builder.setTargetClass(ChatActivity.class)
                        .setServiceIMNumber("plsh_kefu")
                        .setTitleName("派乐生活")
                        .setShowUserNick(true)
                        .setBundle(bundle)
                        .build();
                startActivity(intent);
                // This screen closes once the chat screen has been started.
                finish();
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen directly. Every key, back included, is still passed on to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) finish();
        return super.onKeyDown(keyCode, event);
    }

}
