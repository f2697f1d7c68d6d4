/*
 * Shows the signed-in user's profile page and routes taps on its tiles to other screens: avatar,
 * nickname, membership label, order badges, balance counts and a message badge. onCreateView and
 * every onResume start two Retrofit calls, getHomedata and getOrderNum. Their callbacks fill the
 * bound views, keep the returned profile in userInfo, and write the token, names and avatar to the
 * "gettime" preferences. onClick reads userInfo to decide whether the user is signed in and which
 * extras to pass. Each network callback returns at once when getView() is null, because
 * onDestroyView clears the bound fields. The chat methods share progressDialog1 and the
 * progressShow flag along a register, then login, then open-chat sequence.
 */
package com.lanrotro.plsh.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lanrotro.plsh.activity.AHzwbAddressListActivity;
import com.lanrotro.plsh.activity.AHzwbMessageActivity;
import com.lanrotro.plsh.activity.AHzwbUserSetingActivity;
import com.lanrotro.plsh.activity.AhzwbLoginActivity;
import com.lanrotro.plsh.activity.AhzwbOrderActivity;
import com.lanrotro.plsh.activity.PlshBindPhoneActivity;
import com.lanrotro.plsh.activity.PlshFavouriteActivity;
import com.lanrotro.plsh.activity.PlshLeDouActivity;
import com.lanrotro.plsh.activity.PlshLianMengActivity;
import com.lanrotro.plsh.activity.PlshQRCodeActivity;
import com.lanrotro.plsh.activity.PlshTuiHuoActivity;
import com.lanrotro.plsh.activity.PlshVipActivity;
import com.lanrotro.plsh.activity.PlshYouHuiQuanActivity;
import com.lanrotro.plsh.activity.PlshZuJiActivity;
import com.lanrotro.plsh.activity.huanxin.ui.ChatActivity;
import com.lanrotro.plsh.activity.huanxin.ui.LoginActivity;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.Constant;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.AhzwbOrderNum;
import com.lanrotro.plsh.http.model.PlshSendPacketModel;
import com.lanrotro.plsh.http.model.PlshShareModle;
import com.lanrotro.plsh.http.model.PlshUserInfoModel;
import com.lanrotro.plsh.util.CircularImage;
import com.lanrotro.plsh.util.CommonUtil;
import com.lanrotro.plsh.util.ToastUtil;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.Global;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlshMyInfoFragment extends Fragment implements View.OnClickListener {


    /**
     * Log tag used only by the chat register and login callbacks.
     */
    private static final String TAG = "PlshMyInfoActivity";

    /**
     * Shared by the register and login steps of the chat flow. getProgressDialog1 creates it once,
     * login changes its message, and whichever callback ends the flow dismisses it.
     */
    private ProgressDialog progressDialog1;
    /**
     * login sets this to true, and cancelling either progress dialog sets it to false. The login
     * callbacks act only while it is true, so a result that arrives after the user cancelled the
     * dialog is dropped.
     */
    private boolean progressShow;
    private String hxusername;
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
    @Bind(R.id.iv_message)
    ImageView mIvMessage;
    @Bind(R.id.iv_pdf_code)
    ImageView mIvPdfCode;
    //用户登录
    private String token = "";
    /**
     * Each red_* badge shows an order count from getOrderNum and is hidden when that count is 0.
     */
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
    /**
     * Visible only while the profile response reports canSend == 1. A successful sendPacket hides
     * it until the next profile load decides again.
     */
    @Bind(R.id.imageView)
    ImageView mImageView;
    @Bind(R.id.f_main)
    RelativeLayout mFMain;
    @Bind(R.id.tv_message_count)
    TextView mTvMessageCount;
    @Bind(R.id.rl_message)
    RelativeLayout mRlMessage;

    /**
     * Root of the inflated layout: ButterKnife binds against it, and onCreateView returns it.
     */
    View myview;
    private View inflate;
    @Bind(R.id.rl)
    RelativeLayout mRl;


    private Dialog dialog;
    /**
     * The last profile returned by getHomedata, or null when none has arrived or the response had
     * no userInfo. onClick derives its token from this, so a non-null userInfo is what lets the
     * signed-in tiles open.
     */
    private PlshUserInfoModel.DataBean.UserInfoBean userInfo;
    /**
     * Copied from userInfo.getSltype(). Values above 1 show the VIP label and icon.
     */
    private int mUsertype1;
    /**
     * Never changed from 0 in this class. toChatActivity sends it as "img_selected".
     */
    private int selectedIndex = 0;
    /**
     * df prints at most two decimals and no forced digits, e.g. 1.5f -> "1.5", 2.0f -> "2". df1
     * prints a whole number. Only getConsumable1 uses them. Both use US symbols, so the decimal
     * point that Float.parseFloat reads back is a point on every device locale.
     */
    DecimalFormat df = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
    DecimalFormat df1 = new DecimalFormat("0", new DecimalFormatSymbols(Locale.US));

    private ProgressDialog progressDialog;
    /**
     * Request code for the order and return screens. onActivityResult does not read it; the badge
     * counts come back up to date because onResume refetches them when the fragment resumes.
     */
    private static final int ORDER_REFRESH = 5;
    /**
     * Built in onCreateView from the host activity, and handed by share to each share action it
     * starts.
     */
    private UMShareListener mShareListener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        myview = inflater.inflate(R.layout.a_hzwb_fragment_myinfo_new, container, false);
        Global.getSharedPreferences("gettime", Context.MODE_PRIVATE);
        // Fills every @Bind field from myview before the two requests below start, so their
        // callbacks find the views set.
        ButterKnife.bind(this, myview);
        mShareListener = new CustomShareListener(getActivity());
        // The two requests run side by side. Each one calls showProgressDialog, and each of their
        // callbacks calls dismissProgressDialog.
        getHomedata();
        getOrderNum();
        return myview;
    }

    /**
     * Fetches the order counts for the stored token and sets four badges. The counts named one,
     * two, six and seven feed the payment, shipment, delivery and return badges. The first three
     * numbers match the "type" extras that onClick passes for those tiles: "1", "2" and "6".
     */
    private void getOrderNum() {
        ClientApplication.getInstance().showProgressDialog(getActivity());
        String token = SJBConstants.getToken(getActivity());

        RetrofitUtil.createHttpApiInstance().getOrderNum(token, "1").enqueue(new Callback<AhzwbOrderNum>() {
            @Override
            public void onResponse(Call<AhzwbOrderNum> call, Response<AhzwbOrderNum> response) {
                // getView() is null once onDestroyView has run. Returning here keeps the callback
                // from writing to fields that unbind has set to null.
                if (getView() == null) return;
                ClientApplication.getInstance().dismissProgressDialog();
                // Retrofit gives a null body for a non-2xx status, which falls through to the
                // network-failure toast below. A body whose isSuccess is false shows the server's
                // own message instead.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        AhzwbOrderNum.DataBean dataBean = response.body().getData();
                        if (dataBean != null) {
                            AhzwbOrderNum.DataBean.IndentCountBean indentCountBean = dataBean.getIndentCount();
                            if (indentCountBean != null) {
                                int one = indentCountBean.getOne();
                                int two = indentCountBean.getTwo();
                                int six = indentCountBean.getSix();
                                int seven = indentCountBean.getSeven();
                                // A count of 0 hides its badge, and any other value is shown as
                                // its decimal text. For example, one = 3 puts "3" on the payment
                                // badge.
                                if (one == 0) {
                                    mRedAwaitPayment.setVisibility(View.GONE);
                                } else {
                                    mRedAwaitPayment.setVisibility(View.VISIBLE);
                                    mRedAwaitPayment.setText("" + one);
                                }
                                if (two == 0) {
                                    mRedAwaitShipments.setVisibility(View.GONE);
                                } else {
                                    mRedAwaitShipments.setVisibility(View.VISIBLE);
                                    mRedAwaitShipments.setText("" + two);
                                }
                                if (six == 0) {
                                    mRedAwaitDelivery.setVisibility(View.GONE);
                                } else {
                                    mRedAwaitDelivery.setVisibility(View.VISIBLE);
                                    mRedAwaitDelivery.setText("" + six);
                                }
                                if (seven == 0) {
                                    mRedTuihuan.setVisibility(View.GONE);
                                } else {
                                    mRedTuihuan.setVisibility(View.VISIBLE);
                                    mRedTuihuan.setText("" + seven);
                                }
                            }

                        }
                    } else {
                        ToastUtil.showShortToast(getActivity(), response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(getActivity(), "加载失败，请检查网络，稍后再试");
                }
            }

            @Override
            public void onFailure(Call<AhzwbOrderNum> call, Throwable t) {
                if (getView() == null) return;
                // onFailure covers calls that got no usable response, such as a lost connection or
                // a body that could not be converted.
                ToastUtil.showShortToast(getActivity(), "加载失败，请检查网络，稍后再试");
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }

    /**
     * Loads the profile and balances for the stored token. It then refreshes userInfo, caches the
     * identity fields, and fills the header, the counts and the message badge.
     */
    private void getHomedata() {
        ClientApplication.getInstance().showProgressDialog(getActivity());

        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(getActivity());
        parameter.put("token", token);
        RetrofitUtil.createHttpApiInstance().getUserInfo(parameter).enqueue(new Callback<PlshUserInfoModel>() {
            @Override
            public void onResponse(Call<PlshUserInfoModel> call, Response<PlshUserInfoModel> response) {
                if (getView() == null) return;
                ClientApplication.getInstance().dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        PlshUserInfoModel.DataBean data = response.body().getData();
                        if (data != null) {
                            // Replaced on every successful load, including with null. onClick
                            // reads the new value on the next tap.
                            userInfo = data.getUserInfo();
                            if (userInfo != null) {
                                // commit() writes these four keys synchronously before the views
                                // are filled. The key names, including "hxusename", are stored
                                // exactly as spelled here.
                                SharedPreferences.Editor editor = getActivity().getSharedPreferences("gettime", Context.MODE_PRIVATE).edit();
                                editor.putString("token", userInfo.getToken());
                                editor.putString("hxusename", userInfo.getHxusername());
                                editor.putString("mNickname", userInfo.getNickname());
                                editor.putString("mHeadimgurl", userInfo.getHeadimg());
                                editor.commit();
                                // canSend == 1 shows the red packet image, and any other value,
                                // such as 0, hides it.
                                if (data.getCanSend() == 1) {
                                    mImageView.setVisibility(View.VISIBLE);
                                } else {
                                    mImageView.setVisibility(View.GONE);
                                }
                                mUsertype1 = userInfo.getSltype();
                                mTxtHzwbUser.setText(userInfo.getNickname());
                                mLlHuiyuan.setVisibility(View.VISIBLE);
                                //设置头像
                                if (userInfo.getHeadimg() != null && !userInfo.getHeadimg().equals("")) {
                                    Glide.with(getActivity()).load(userInfo.getHeadimg()).into(mMyImageView);
                                } else {
                                    mMyImageView.setImageResource(R.mipmap.default_headimg);
                                }
                                // sltype 2 or higher shows the VIP label and icon. 0 or 1 shows
                                // the ordinary-user label and hides the icon.
                                if (mUsertype1 > 1) {
                                    mTxtBindWeixin.setText("派乐VIP会员");
                                    mIvVip.setVisibility(View.VISIBLE);
                                } else {
                                    mIvVip.setVisibility(View.GONE);
                                    mTxtBindWeixin.setText("普通用户");
                                }
                            } else {
                                // With no userInfo, the cached nickname and avatar are used only
                                // when both are non-empty. The nickname goes into the membership
                                // label view, while the name view and the VIP icon keep whatever
                                // they showed before.
                                String mNickname = SJBConstants.getmNickname(getActivity());
                                String mHeadimgurl = SJBConstants.getmHeadimgurl(getActivity());
                                if (!mNickname.equals("") && !mHeadimgurl.equals("")) {
                                    mTxtBindWeixin.setText(mNickname);
                                    Glide.with(getActivity()).load(mHeadimgurl).into(mMyImageView);
                                }
                            }
                            // Only consumable goes through getConsumable1. The other balances are
                            // shown as they come, turned into text by string concatenation.
                            mCountLd.setText(getConsumable1(data.getConsumable()));
                            mCountYouhuiquan.setText(data.getCpnum() + "");
                            mCountJiesheng.setText(data.getSavemoney() + "");
                            mCountYongjin.setText(data.getRebate() + "");
                            mCountBaoyouquan.setText(data.getFreenum() + "");
                            //消息
                            if (data.getMsgSum() == null || data.getMsgSum() == 0) {
                                mTvMessageCount.setVisibility(View.GONE);
                            } else {
                                mTvMessageCount.setVisibility(View.VISIBLE);
                                mTvMessageCount.setText(data.getMsgSum() + "");
                            }
                        }
                    } else {
                        ToastUtil.showShortToast(getActivity(), response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(getActivity(), "加载失败，请检查网络，稍后再试");
                }

            }

            @Override
            public void onFailure(Call<PlshUserInfoModel> call, Throwable t) {
                if (getView() == null) return;
                ToastUtil.showShortToast(getActivity(), "加载失败，请检查网络，稍后再试");
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }


    /**
     * Formats a count for display, switching to thousands above 1000. null gives "0", and values
     * up to 1000, including 1000 itself and negatives, print as whole numbers. Above 1000 the
     * value is divided by 1000. Whole thousands print with "K" and no spaces; anything else prints
     * with up to two decimals, cut rather than rounded, followed by " K ". For example, 1500 gives
     * "1.5 K ", 2000 gives "2K" and 1234567 gives "1234.56 K ".
     */
    public String getConsumable1(Integer consumable) {
        if (consumable != null) {
            if (consumable > 1000) {
                // v is the fractional part of consumable / 1000: the value rounded to two decimals
                // minus the whole thousands from integer division. For 1500 that is 1.5 - 1 = 0.5,
                // and for 2000 it is 2 - 2 = 0. Because df rounds first, 1000001 gives 1000.001,
                // formatted as "1000", so v = 0 and the result is "1000K".
                double v = Float.parseFloat(df.format((float) consumable / 1000)) - Float.parseFloat(df1.format((float) (consumable / 1000)));
                // Comparing against a small threshold rather than 0 keeps float error in the
                // subtraction from being read as a fraction.
                if (v > 0.00001) {
                    // 截取到小数点后两位
                    String text = (float) consumable / 1000 + "";
                    // Cuts the float's text two places after the point, so 1234.567 becomes
                    // "1234.56". Math.min covers one-decimal text such as "1.5", where
                    // indexOf(".") + 3 would run past the end.
                    return Double.parseDouble(text.substring(0, Math.min(text.length(), text.indexOf(".") + 3))) + " K ";
                } else {
                    // Whole thousands use integer division, so 2000 gives "2K".
                    return df1.format((float) (consumable / 1000)) + "K";
                }
            } else {
                return "" + consumable;
            }
        } else {
            return "0";
        }
    }


    @Override
    public void onResume() {
        // Runs on every return to this screen, including back from the order, VIP and settings
        // screens, so the profile and the badges are reloaded each time. The two SDK calls here
        // pair with the ones in onPause.
        super.onResume();
        MobclickAgent.onResume(getActivity());
        UIProvider.getInstance().pushActivity(getActivity());
        SJBConstants.getHxUsename(getActivity());
        getHomedata();
        getOrderNum();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the onResume SDK calls in reverse order.
        UIProvider.getInstance().popActivity(getActivity());
        MobclickAgent.onPause(getActivity());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the @Bind fields are null while network callbacks may still arrive, which is
        // why each callback checks getView() first.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Every clickable view reaches this through the binder. The token field starts as "" and is
     * only ever filled from userInfo. Until a profile load returns userInfo, or after one returns
     * none, each login-gated tile just shows the sign-in toast. ll_jiesheng and ll_yongjin are listed but have no case, so
     * tapping them only refreshes token.
     */
    @OnClick({R.id.iv_pdf_code, R.id.ll_await_payment, R.id.ll_await_delivery, R.id.ll_await_shipments, R.id.ll_tuihuan, R.id.ll_my_order, R.id.ll_ld, R.id.ll_youhuiquan, R.id.ll_jiesheng, R.id.ll_yongjin, R.id.ll_baoyouquan, R.id.iv_center, R.id.ll_vip, R.id.ll_zuji, R.id.ll_collect, R.id.ll_address, R.id.ll_bind_phone, R.id.ll_kefu, R.id.ll_setting, R.id.ll_add_friend, R.id.imageView, R.id.rl_message})
    @Override
    public void onClick(View view) {
        // If userInfo later becomes null, as after signing out, token is emptied with it.
        token = userInfo != null ? userInfo.getToken() : "";
        // ll_setting and imageView open without the sign-in check. Every other handled id requires
        // a non-empty token.
        switch (view.getId()) {
            case R.id.iv_pdf_code:
                if (token != null && !token.equals("")) {
                    Intent codeintent = new Intent(getActivity(), PlshQRCodeActivity.class);
                    // A non-empty token can come only from a non-null userInfo, so userInfo is
                    // non-null inside every signed-in branch below.
                    codeintent.putExtra("unionid", userInfo.getUnionid());
                    codeintent.putExtra("qrCode", userInfo.getQrcode());
                    startActivity(codeintent);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_message:
                if (token != null && !token.equals("")) {
                    Intent intent1 = new Intent(getActivity(), AHzwbMessageActivity.class);
                    startActivity(intent1);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_await_payment:
                if (token != null && !token.equals("")) {
                    Intent paymentintent = new Intent(getActivity(), AhzwbOrderActivity.class);
                    // The "type" extra selects the order list: "1" here, "2" for shipments, "6"
                    // for delivery and "0" for all orders.
                    paymentintent.putExtra("type", "1");
                    startActivityForResult(paymentintent, ORDER_REFRESH);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_await_shipments:
                if (token != null && !token.equals("")) {
                    Intent shipmentsintent = new Intent(getActivity(), AhzwbOrderActivity.class);
                    shipmentsintent.putExtra("type", "2");
                    startActivityForResult(shipmentsintent, ORDER_REFRESH);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_await_delivery:
                if (token != null && !token.equals("")) {
                    Intent deliveryintent = new Intent(getActivity(), AhzwbOrderActivity.class);
                    deliveryintent.putExtra("type", "6");
                    startActivityForResult(deliveryintent, ORDER_REFRESH);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_tuihuan:
                if (token != null && !token.equals("")) {
                    // Returns open their own screen with type "4", although their badge comes from
                    // the count named seven.
                    Intent tuihuanintent = new Intent(getActivity(), PlshTuiHuoActivity.class);
                    tuihuanintent.putExtra("type", "4");
                    startActivityForResult(tuihuanintent, ORDER_REFRESH);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_my_order:
                if (token != null && !token.equals("")) {
                    Intent setverintent = new Intent(getActivity(), AhzwbOrderActivity.class);
                    setverintent.putExtra("type", "0");
                    startActivityForResult(setverintent, ORDER_REFRESH);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_ld:
                if (token != null && !token.equals("")) {
                    Intent ldintent = new Intent(getActivity(), PlshLeDouActivity.class);
                    startActivity(ldintent);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_youhuiquan:
                if (token != null && !token.equals("")) {
                    // Coupons and free-shipping coupons share one screen, told apart by type "1"
                    // and "2".
                    Intent yhqintent = new Intent(getActivity(), PlshYouHuiQuanActivity.class);
                    yhqintent.putExtra("type", "1");
                    startActivity(yhqintent);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_baoyouquan:
                if (token != null && !token.equals("")) {
                    Intent byintent = new Intent(getActivity(), PlshYouHuiQuanActivity.class);
                    byintent.putExtra("type", "2");
                    startActivity(byintent);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_center:
                if (token != null && !token.equals("")) {
                    Intent lmintent = new Intent(getActivity(), PlshLianMengActivity.class);
                    startActivity(lmintent);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_vip:
                if (token != null && !token.equals("")) {
                    // 会员
                    Intent vipintent = new Intent(getActivity(), PlshVipActivity.class);
                    // sltype goes as an int extra; it is the same value that chose the VIP label.
                    vipintent.putExtra("usertype", userInfo.getSltype());
                    startActivity(vipintent);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_zuji:
                if (token != null && !token.equals("")) {
                    // 足迹
                    Intent zujiintent = new Intent(getActivity(), PlshZuJiActivity.class);
                    startActivity(zujiintent);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_collect:
                if (token != null && !token.equals("")) {
                    //收藏
                    Intent collentintent = new Intent();
                    collentintent.setClass(getActivity(), PlshFavouriteActivity.class);
                    startActivity(collentintent);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_address:
                if (token != null && !token.equals("")) {
                    //地址管理
                    Intent intentadd = new Intent(getActivity(), AHzwbAddressListActivity.class);
                    intentadd.putExtra("type", "0");
                    startActivity(intentadd);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.ll_bind_phone:
                if (token != null && !token.equals("")) {
                    //绑定手机号
                    Intent bindintent = new Intent(getActivity(), PlshBindPhoneActivity.class);
                    bindintent.putExtra("phone", userInfo == null ? "" : userInfo.getPhone());
                    startActivity(bindintent);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_kefu:
                // Unlike the other tiles, a signed-out tap here also opens the app's login screen
                // after the toast. A signed-in tap opens the chat LoginActivity with the user's
                // chat user name.
                if (token != null && !token.equals("")) {
                    //客服
                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                    intent1.putExtra("hxusername", userInfo.getHxusername());
                    startActivity(intent1);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    Intent loginintent = new Intent(getActivity(), AhzwbLoginActivity.class);
                    startActivity(loginintent);
                }
                break;
            case R.id.ll_setting:
                Intent setingintent = new Intent(getActivity(), AHzwbUserSetingActivity.class);
                startActivity(setingintent);
                break;
            case R.id.ll_add_friend:
                if (token != null && !token.equals("")) {
                    // share sends the token stored by SJBConstants, not this field.
                    share();
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imageView:
                // show() comes before setContentView because AlertDialog builds its own layout
                // when first shown. Setting the window content afterwards replaces that layout
                // with the red packet one.
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.show();
                Window window = alertDialog.getWindow();
                window.setContentView(R.layout.dialog_mine_hongbao);
                TextView cancel = (TextView) window.findViewById(R.id.tv_cancel);
                TextView fafang = (TextView) window.findViewById(R.id.tv_fafang);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                fafang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes first; sendPacket then shows its own progress dialog.
                        alertDialog.dismiss();
                        sendPacket();
                    }
                });
                break;
        }
    }

    /**
     * Fetches share data of type "3" for the stored token. On success it opens a share board
     * limited to WeChat chat and moments. The platform the user taps receives a web link to the
     * share URL, titled with the cached nickname, with a fixed description and a thumbnail from
     * Constant.SHARE_URL. Share results go to mShareListener.
     */
    private void share() {
        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(getActivity());
        parameter.put("token", token);
        parameter.put("type", "3");
        parameter.put("baseurl", "http://shop.example/");
        RetrofitUtil.createHttpApiInstance().getShareThings(parameter).enqueue(new Callback<PlshShareModle>() {
            @Override
            public void onResponse(Call<PlshShareModle> call, Response<PlshShareModle> response) {
                if (getView() == null) return;
                ClientApplication.getInstance().dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // data is final so that the board callback can still read it when the user
                        // taps a platform.
                        final PlshShareModle.DataBean data = response.body().getData();
                        if (data != null) {
                            // The board hides its cancel button, title and page indicator, and
                            // draws a white background with no shape behind the items.
                            ShareBoardConfig config = new ShareBoardConfig();
                            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                            config.setCancelButtonVisibility(false);
                            config.setTitleVisibility(false);
                            config.setIndicatorVisibility(false);
                            config.setShareboardBackgroundColor(Color.WHITE);
                            new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setShareboardclickCallback(new ShareBoardlistener() {
                                        @Override
                                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                            // A new link and ShareAction are built on each tap,
                                            // aimed only at the platform passed in as share_media.
                                            UMWeb web = new UMWeb(data.getShare_url());
                                            web.setTitle(SJBConstants.getmNickname(getActivity()) + "送您110元新人大礼包一份，速来领取");//标题
                                            web.setDescription("点击领取");//描述
                                            web.setThumb(new UMImage(getActivity(), Constant.SHARE_URL));  //缩略图
                                            new ShareAction(getActivity()).withMedia(web)
                                                    .setPlatform(share_media)
                                                    .setCallback(mShareListener)
                                                    .share();

                                        }
                                    }).open(config);

                        }
                    } else {
                        ToastUtil.showShortToast(getActivity(), response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(getActivity(), "加载失败，请检查网络，稍后再试");
                }
            }

            @Override
            public void onFailure(Call<PlshShareModle> call, Throwable t) {
                if (getView() == null) return;
                ToastUtil.showShortToast(getActivity(), "加载失败，请检查网络，稍后再试");
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }


    /**
     * Sends a link through the WeChat SDK directly instead of the share board. flag 0 posts to a
     * chat session; any other value posts to the moments timeline.
     */
    private void share2weixin(int flag, PlshShareModle.DataBean data) {
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // 将该app注册到微信
        // 检查是否安装了微信
        if (!api.isWXAppInstalled()) {
            // When the WeChat app is missing, nothing is sent and only this toast shows.
            Toast.makeText(getActivity(), "您还未安装微信", Toast.LENGTH_SHORT).show();
        } else {

            // 初始化一个WXWebpageObject对象
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = data.getShare_url();

            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            final WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = SJBConstants.getmNickname(getActivity()) + "送您110元新人大礼包一份，速来领取";
            msg.description = "点击领取";
            //缩略图
            Log.e("1111", (CommonUtil.getBitmap(Constant.SHARE_URL) == null) + "");
            // The thumbnail is scaled to 200 by 200 and encoded as PNG bytes. The scaled bitmap is
            // recycled after encoding because thumbData holds its own byte array.
            Bitmap thumbBmp =
                    Bitmap.createScaledBitmap(CommonUtil.getBitmap(Constant.SHARE_URL), 200, 200, true);
            msg.thumbData = PlshMyInfoFragment.Bitmap2Bytes(thumbBmp);
            thumbBmp.recycle();

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the request's transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = (flag == 0) ? SendMessageToWX.Req.WXSceneSession
                    : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        }
    }

    /**
     * Lazily creates one progress dialog that does not close on an outside touch. Cancelling it
     * clears progressShow.
     */
    private ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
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
     * PNG is lossless, so the quality argument 100 has no effect. The whole bitmap is encoded in
     * memory and returned as one array.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }


    /**
     * Posts the stored token to issue the red packet. On success it toasts and hides mImageView.
     * On a server failure it shows the server's message, and code 1009 also opens the login
     * screen. A missing body or a network failure shows the generic toast.
     */
    private void sendPacket() {
        ClientApplication.getInstance().showProgressDialog(getActivity());
        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(getActivity());
        parameter.put("token", token);
        RetrofitUtil.createHttpApiInstance().sendPacket(parameter).enqueue(new Callback<PlshSendPacketModel>() {
            @Override
            public void onResponse(Call<PlshSendPacketModel> call, Response<PlshSendPacketModel> response) {
                if (getView() == null) return;
                ClientApplication.getInstance().dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        ToastUtil.showShortToast(getActivity(), "发放成功");
                        mImageView.setVisibility(View.GONE);
                    } else {
                        ToastUtil.showShortToast(getActivity(), response.body().getMessage());
                        if (response.body().getCode() == 1009) {
                            startActivity(new Intent(getActivity(), AhzwbLoginActivity.class));
                        }
                    }
                } else {
                    ToastUtil.showShortToast(getActivity(), "加载失败，请检查网络，稍后再试");
                }
            }

            @Override
            public void onFailure(Call<PlshSendPacketModel> call, Throwable t) {
                if (getView() == null) return;
                ToastUtil.showShortToast(getActivity(), "加载失败，请检查网络，稍后再试");
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }

    /**
     * Registers hxusername with the chat service using a fixed password, then logs in with the
     * same pair. The SDK callbacks do their UI work through runOnUiThread. On error 203, whose
     * toast is user_already_exists, it still logs in. Every error branch dismisses the dialog
     * first and finishes the host activity last.
     */
    private void createRandomAccountThenLoginChatServer(final String hxusername) {
        progressDialog1 = getProgressDialog1();
        // The same dialog is reused by login, which only changes its message.
        progressDialog1.setMessage(getString(R.string.system_is_regist));
        progressDialog1.show();

        //调用sdk注册方法
        ChatClient.getInstance().createAccount(hxusername, "123456", new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                Log.d(TAG,  "demo register success");

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //注册成功后登录
                        login(hxusername, "123456");
                    }
                });


            }

            @Override
            public void onError(final int errorCode, final String error) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog1 != null && progressDialog1.isShowing()) {
                            progressDialog1.dismiss();
                        }
                        if (errorCode == 2) {
                            Toast.makeText(getActivity(), R.string.network_unavailable, Toast.LENGTH_SHORT).show();
                        } else if (errorCode == 203) {
                            //如果用户名被占用，直接调用登录方法
                            login(hxusername, "123456");
                            Toast.makeText(getActivity(), R.string.user_already_exists, Toast.LENGTH_SHORT).show();
                        } else if (errorCode == 202) {
                            Toast.makeText(getActivity(), R.string.no_register_authority, Toast.LENGTH_SHORT).show();
                        } else if(errorCode == 205){
                            Toast.makeText(getActivity(),R.string.illegal_user_name, Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(getActivity(), R.string.register_user_fail, Toast.LENGTH_SHORT).show();
                        }
                        getActivity().finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * Same lazy pattern as getProgressDialog, but for progressDialog1. Cancelling clears
     * progressShow, which the login callbacks check before acting.
     */
    private ProgressDialog getProgressDialog1() {
        if (progressDialog1 == null) {
            progressDialog1 = new ProgressDialog(getActivity());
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

    /**
     * Sets progressShow, shows progressDialog1 unless the register step left it showing, then logs
     * in. On success it opens the chat screen. On error it dismisses the dialog, shows the failure
     * toast and finishes the host activity. Both outcomes are skipped if the dialog was cancelled.
     */
    private void login(String uname, String upwd) {

        progressShow = true;
        progressDialog1 = getProgressDialog1();
        progressDialog1.setMessage(getResources().getString(R.string.is_contact_customer));
        if (!progressDialog1.isShowing()) {
            progressDialog1.show();
        }


        ChatClient.getInstance().login(uname, upwd, new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                Log.d(TAG,  "demo login success!");
                // onSuccess does no UI work itself; toChatActivity posts that work to the main
                // thread.
                if (progressShow) {
                    toChatActivity();
                }
            }

            @Override
            public void onError(int code, String error) {
                Log.e(TAG, "login fail,code:" + code + ",error:" + error);
                if (progressShow) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog1.dismiss();
                            Toast.makeText(getActivity(), getResources().getString(R.string.is_contact_customer_failure_seconed), Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        }
                    });
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });

    }


    /**
     * On the main thread, dismisses progressDialog1 unless the host activity is finishing. It then
     * builds a helpdesk chat intent for the "plsh_kefu" service number, with the page title, nick
     * display and the img_selected bundle, starts ChatActivity and finishes the host activity.
     */
    private void toChatActivity() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!getActivity().isFinishing()) {
                    progressDialog1.dismiss();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("img_selected", selectedIndex);
                IntentBuilder builder = new IntentBuilder(getActivity())
                        .setTargetClass(ChatActivity.class)
                        .setServiceIMNumber("plsh_kefu")
                        .setTitleName("派乐生活")
                        .setShowUserNick(true)
                        .setBundle(bundle);
                Intent intent = builder.build();
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    /**
     * Reports share outcomes as toasts, holding the activity only through a WeakReference so that
     * a pending share callback does not keep it alive. Platforms are told apart by enum name:
     * "WEIXIN" gets the WeChat text, and any other platform gets the moments text.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<Activity> mActivity;

        private CustomShareListener(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            // WEIXIN_FAVORITE gets the saved-to-favorites message; every other platform gets a
            // share-succeeded message.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), (platform.name().equals("WEIXIN") ? "微信" : "朋友圈") + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                if (platform.name().equals("WEIXIN")) {
                    Toast.makeText(mActivity.get(), "微信" + " 分享成功啦", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity.get(), "朋友圈" + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }

            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform.name().equals("WEIXIN")) {
                Toast.makeText(mActivity.get(), "微信" + " 分享失败啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity.get(), "朋友圈" + " 分享失败啦", Toast.LENGTH_SHORT).show();
            }
            // The throwable's message is logged only when one is passed.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN")) {
                Toast.makeText(mActivity.get(), "微信" + " 分享取消了", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity.get(), "朋友圈" + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
