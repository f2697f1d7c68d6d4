/*
 * Shows the user's QR code image and lets them share an invitation link to two chat platforms.
 * initWidget sets the layout, binds the views, reads the intent extras and requests the QR code,
 * which Glide loads into the image view when the reply succeeds. A tap on the invite button runs
 * share(), which requests share data and, on success, opens a share board. Picking a platform
 * there builds a web link card and sends it, and CustomShareListener reports the outcome as
 * toasts. Both onResponse callbacks return early once the screen has started finishing.
 */
package com.lanrotro.plsh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanrotro.plsh.R;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.Constant;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.PlshPrePayIndentModel;
import com.lanrotro.plsh.http.model.PlshShareModle;
import com.lanrotro.plsh.http.model.QRCodeModel;
import com.lanrotro.plsh.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlshQRCodeActivity extends BaseActivity {


    /**
     * Filled by the generated binder during ButterKnife.bind in initWidget; the QR code image from
     * a successful reply is loaded into it.
     */
    @Bind(R.id.iv_qrcode)
    ImageView mIvQrcode;
    private LinearLayout mLayoutBtnleft;
    /**
     * Read from the launching intent's extras; null when that extra is absent.
     */
    private String unionid;
    private String qrCode;
    /**
     * Holds the data of the last successful QR code reply; it stays null until such a reply
     * arrives.
     */
    private QRCodeModel.DataBean item;
    @Bind(R.id.btn_invite_friend)
    Button mBtnInviteFriend;
    @Bind(R.id.imageView2)
    ImageView mImageView2;

    /**
     * Set in initWidget and attached to every share sent from the board, so outcome toasts for all
     * platforms go through this one listener.
     */
    private UMShareListener mShareListener;
    private View inflate;
    private PlshPrePayIndentModel.DataBean data;
    private Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        hideTitleView();
        setContentLayout(R.layout.plsh_activity_qrcode);
        // Binding must follow setContentLayout, because the binder looks the views up in the
        // layout just set. A required id that isn't found throws here.
        ButterKnife.bind(this);
        unionid = getIntent().getStringExtra("unionid");
        qrCode = getIntent().getStringExtra("qrCode");

        // The listener keeps only a weak reference to this screen, so a pending share callback
        // does not keep the activity in memory.
        mShareListener = new CustomShareListener(this);

        setTitle("我的二维码");
        // The left header button closes the screen, the same as btnleftOnclick.
        mLayoutBtnleft = (LinearLayout) findViewById(R.id.com_btn_left);
        mLayoutBtnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Shown before the request. Both callbacks dismiss it, including on an error reply or an
        // empty body, unless the screen is already closing.
        ClientApplication.getInstance().showProgressDialog(this);
        // The request carries only the stored login token. The reply's data supplies the address
        // of the QR code image.
        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(this);
        parameter.put("token", token);
        RetrofitUtil.createHttpApiInstance().myQRCode(parameter).enqueue(new Callback<QRCodeModel>() {
            @Override
            public void onResponse(Call<QRCodeModel> call, Response<QRCodeModel> response) {
                // Dropping a late reply here keeps Glide from starting a load for an activity that
                // is already finishing.
                if (isFinishing()) return;
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        item = response.body().getData();
                        // Glide ties this load to the activity's lifecycle, so the load stops if
                        // the screen is destroyed.
                        Glide.with(PlshQRCodeActivity.this).load(response.body().getData().getQrcode()).into(mIvQrcode);
                    } else {
                        // A reply marked unsuccessful shows the server's own message instead of
                        // the generic network text.
                        ToastUtil.showShortToast(PlshQRCodeActivity.this, response.body().getMessage());
                    }
                } else {
                    showShortToast("加载失败，请检查网络，稍后再试");
                }
                ClientApplication.getInstance().dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<QRCodeModel> call, Throwable t) {
                // Retrofit calls this when no reply arrived at all, such as with no connection or
                // a timeout, so there is no body to read.
                ToastUtil.showShortToast(PlshQRCodeActivity.this, "加载失败，请检查网络，稍后再试");
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });

    }


    /**
     * Reached through the generated binder's debouncing listener on the invite button.
     */
    @OnClick(R.id.btn_invite_friend)
    public void onClick() {
        share();
    }

    /**
     * Each tap sends a new request with the token plus two fixed parameters. The share board opens
     * only after a successful reply whose data is not null.
     */
    private void share() {
        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(this);
        parameter.put("token", token);
        parameter.put("type", "3");
        parameter.put("baseurl", "http://shop.example/");
        RetrofitUtil.createHttpApiInstance().getShareThings(parameter).enqueue(new Callback<PlshShareModle>() {
            @Override
            public void onResponse(Call<PlshShareModle> call, Response<PlshShareModle> response) {
                if (isFinishing()) return;
                // Dismissed on every reply to a screen still open, whether or not a dialog is showing.
                ClientApplication.getInstance().dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        final PlshShareModle.DataBean data = response.body().getData();
                        // Success with no data ends here without a board or a toast.
                        if (data == null) return;
                        // The board shows only the platform icons on white, with no title, cancel
                        // button, indicator or item background.
                        ShareBoardConfig config = new ShareBoardConfig();
                        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                        config.setCancelButtonVisibility(false);
                        config.setTitleVisibility(false);
                        config.setIndicatorVisibility(false);
                        config.setShareboardBackgroundColor(Color.WHITE);
                        // The display list limits the board to two platforms. The click callback
                        // captures data, so every pick builds its link from this reply.
                        ShareAction action = new ShareAction(PlshQRCodeActivity.this)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setShareboardclickCallback(new ShareBoardlistener() {
                                    @Override
                                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                        // Each pick creates a new link card and a new ShareAction
                                        // aimed only at the chosen platform. The title uses the
                                        // stored nickname and the thumbnail a fixed image address
                                        // from Constant.
                                        UMWeb web = new UMWeb(data.getShare_url());
                                        web.setTitle(SJBConstants.getmNickname(PlshQRCodeActivity.this) + "送您110元新人大礼包一份，速来领取");
                                        web.setDescription("点击领取");
                                        web.setThumb(new UMImage(PlshQRCodeActivity.this, Constant.SHARE_URL));
                                        new ShareAction(PlshQRCodeActivity.this).withMedia(web).setPlatform(share_media)
                                                .setCallback(mShareListener).share();
                                    }
                                });
                        action.open(config);
                    } else {
                        ToastUtil.showShortToast(PlshQRCodeActivity.this, response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(PlshQRCodeActivity.this, "加载失败，请检查网络，稍后再试");
                }
            }

            @Override
            public void onFailure(Call<PlshShareModle> call, Throwable t) {
                ToastUtil.showShortToast(PlshQRCodeActivity.this, "加载失败，请检查网络，稍后再试");
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }


    @Override
    public void btnleftOnclick() {
        finish();
    }

    @Override
    public void btnrightOnclick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * The back key finishes the screen directly and returns false, so the superclass never handles
     * back. Every other key goes to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Static, so it holds no hidden reference to the activity; the weak reference is its only link
     * back.
     */
    private static class CustomShareListener implements UMShareListener {
        private WeakReference<Activity> mActivity;

        private CustomShareListener(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        public void onStart(SHARE_MEDIA share_media) {
        }

        /**
         * A platform named WEIXIN gets the 微信 label and any other gets 朋友圈. For example,
         * WEIXIN_CIRCLE takes the else branch with the success text and the 朋友圈 label.
         * WEIXIN_FAVORITE takes the first branch with the saved text, and because its name isn't
         * WEIXIN it also gets 朋友圈.
         */
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), (platform.name().equals("WEIXIN") ? "微信" : "朋友圈") + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity.get(), (platform.name().equals("WEIXIN") ? "微信" : "朋友圈") + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Shows the failure toast with the same label rule as onResult, then logs the throwable's
         * message only when one is given.
         */
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mActivity.get(), (platform.name().equals("WEIXIN") ? "微信" : "朋友圈") + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * Uses the same label rule as onResult, with the cancel text.
         */
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity.get(), (platform.name().equals("WEIXIN") ? "微信" : "朋友圈") + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }
}
