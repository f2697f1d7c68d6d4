/*
 * Shows a message center with one row per message category, each with the newest item's text, a
 * time and a red dot. onCreate loads the layout, binds the views, sets the title and starts
 * initData. initData sends the stored token to the server and fills each row from the reply, or
 * shows a placeholder. onRestart runs initData again, so the rows update when the user comes back.
 * onClick sends some rows to a details screen with a numeric type and others to a web view page
 * that carries the token.
 */
package com.lanrotro.plsh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.PlshMessageModel;
import com.lanrotro.plsh.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息
 */
public class AHzwbMessageActivity extends BaseActivity {

    @Bind(R.id.wuliuMessageRed)
    ImageView mWuliuMessageRed;
    @Bind(R.id.rl_wuliu)
    RelativeLayout mRlWuliu;
    @Bind(R.id.tv_wuliu)
    TextView mTvWuliu;
    @Bind(R.id.wuliuMessageContent)
    TextView mWuliuMessageContent;
    @Bind(R.id.wuliuMessageTime)
    TextView mWuliuMessageTime;
    @Bind(R.id.wuliuMessage)
    RelativeLayout mWuliuMessage;
    /**
     * Together with the ledou views below, these fields are bound, but initData writes none of
     * them, so they show what the layout defines.
     */
    @Bind(R.id.imageView9)
    ImageView mImageView9;
    @Bind(R.id.ledouRed)
    ImageView mLedouRed;
    @Bind(R.id.rl_ledou)
    RelativeLayout mRlLedou;
    @Bind(R.id.tv_ledou)
    TextView mTvLedou;
    @Bind(R.id.ledouContent)
    TextView mLedouContent;
    @Bind(R.id.ledouTime)
    TextView mLedouTime;
    @Bind(R.id.ledouMessage)
    RelativeLayout mLedouMessage;
    /**
     * The activity row has no time view; initData only sets its content text and red dot.
     */
    @Bind(R.id.activityMessageRed)
    ImageView mActivityMessageRed;
    @Bind(R.id.rl_activity)
    RelativeLayout mRlActivity;
    @Bind(R.id.tv_activity)
    TextView mTvActivity;
    @Bind(R.id.activityMessageContent)
    TextView mActivityMessageContent;
    @Bind(R.id.activityMessage)
    RelativeLayout mActivityMessage;
    @Bind(R.id.hongbaoMessageRed)
    ImageView mHongbaoMessageRed;
    @Bind(R.id.rl_hongbao)
    RelativeLayout mRlHongbao;
    @Bind(R.id.tv_hongbao)
    TextView mTvHongbao;
    @Bind(R.id.hongbaoMessageContent)
    TextView mHongbaoMessageContent;
    @Bind(R.id.hongbaoMessageTime)
    TextView mHongbaoMessageTime;
    @Bind(R.id.hongbaoMessage)
    RelativeLayout mHongbaoMessage;
    @Bind(R.id.shareMessageRed)
    ImageView mShareMessageRed;
    @Bind(R.id.rl_share)
    RelativeLayout mRlShare;
    @Bind(R.id.tv_share)
    TextView mTvShare;
    @Bind(R.id.shareMessageContent)
    TextView mShareMessageContent;
    @Bind(R.id.shareMessageTime)
    TextView mShareMessageTime;
    @Bind(R.id.shareMessage)
    RelativeLayout mShareMessage;
    @Bind(R.id.vipMessageRed)
    ImageView mVipMessageRed;
    @Bind(R.id.rl_vip)
    RelativeLayout mRlVip;
    @Bind(R.id.tv_vip)
    TextView mTvVip;
    @Bind(R.id.vipMessageContent)
    TextView mVipMessageContent;
    @Bind(R.id.vipMessageTime)
    TextView mVipMessageTime;
    @Bind(R.id.vipMessage)
    RelativeLayout mVipMessage;
    @Bind(R.id.tuiguangyongjinMessageRed)
    ImageView mTuiguangyongjinMessageRed;
    @Bind(R.id.rl_tuiguangyongjin)
    RelativeLayout mRlTuiguangyongjin;
    @Bind(R.id.tv_tuiguangyongjin)
    TextView mTvTuiguangyongjin;
    @Bind(R.id.tuiguangyongjinMessageContent)
    TextView mTuiguangyongjinMessageContent;
    @Bind(R.id.tuiguangyongjinMessageTime)
    TextView mTuiguangyongjinMessageTime;
    @Bind(R.id.tuiguangyongjinMessage)
    RelativeLayout mTuiguangyongjinMessage;
    /**
     * The title bar views come from the shared title layout; onCreate writes only the title text.
     */
    @Bind(R.id.img_btn_left)
    ImageView mImgBtnLeft;
    @Bind(R.id.com_btn_left)
    LinearLayout mComBtnLeft;
    @Bind(R.id.com_layout_left)
    LinearLayout mComLayoutLeft;
    @Bind(R.id.com_tv_title)
    TextView mComTvTitle;
    @Bind(R.id.com_btn_right)
    ImageView mComBtnRight;
    @Bind(R.id.com_tv_righttitle)
    TextView mComTvRighttitle;
    @Bind(R.id.com_layout_right)
    LinearLayout mComLayoutRight;
    @Bind(R.id.com_layout_title)
    LinearLayout mComLayoutTitle;

    private LinearLayout mLayoutBtnleft;


    /**
     * The order matters. setContentView must come before bind, because bind searches the current
     * content for the ids. bind must come before the setText call, or mComTvTitle is still null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        mComTvTitle.setText("消息中心");
        initData();
    }

    /**
     * Left empty; the views are set up through ButterKnife in onCreate instead.
     */
    @Override
    public void initWidget() {

    }

    /**
     * Sends an asynchronous request and updates the rows when the reply arrives. The progress
     * dialog shown first is dismissed in both callbacks, whatever the outcome.
     */
    private void initData() {
        ClientApplication.getInstance().showProgressDialog(this);
        SJBConstants.getToken(this);
        // The request map carries a single entry, the stored token under the key "token".
        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(this);
        parameter.put("token", token);
        // enqueue returns at once. On Android, Retrofit delivers the callbacks on the main thread,
        // so they may touch the views directly.
        RetrofitUtil.createHttpApiInstance().selectNewsStartPage(parameter).enqueue(new Callback<PlshMessageModel>() {
            @Override
            public void onResponse(Call<PlshMessageModel> call, Response<PlshMessageModel> response) {
                // Dismissed before anything else, so the dialog also closes on the error and
                // missing-body paths.
                ClientApplication.getInstance().dismissProgressDialog();
                // For a non-2xx HTTP status, Retrofit gives a null body. The method then returns
                // with no toast, and the rows keep their current text.
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess()) {
                        PlshMessageModel.DataBean dataBean = response.body().getData();
                        if (dataBean != null){
                            // A category counts as present only if the object exists, its id is
                            // non-null and its id is not 0. The null check comes before the != 0
                            // test so unboxing a null id cannot throw. For example, an id of 0
                            // takes the else branch: placeholder text, and the time and red dot
                            // hidden.
                            if (dataBean.getLogistics() != null  && dataBean.getLogistics().getId() != null  && dataBean.getLogistics().getId() != 0){
                                mWuliuMessageContent.setText(dataBean.getLogistics().getContent());
                                mWuliuMessageTime.setText(dataBean.getLogistics().getCreatetime());
                                // The time and red dot are shown only when there is an item. GONE
                                // in the else branch also removes their space from the layout.
                                mWuliuMessageTime.setVisibility(View.VISIBLE);
                                mWuliuMessageRed.setVisibility(View.VISIBLE);
                            }else {
                                mWuliuMessageContent.setText("暂无最新信息");
                                mWuliuMessageTime.setVisibility(View.GONE);
                                mWuliuMessageRed.setVisibility(View.GONE);
                            }
                            // The special item shows its subtitle rather than its content. Its red
                            // dot is set to GONE in both branches, so the dot never appears.
                            if (dataBean.getSpecial() != null  && dataBean.getSpecial().getId() != null  && dataBean.getSpecial().getId() != 0){
                                mActivityMessageContent.setText(dataBean.getSpecial().getSubtitle());
                                mActivityMessageRed.setVisibility(View.GONE);
                            }else {
                                mActivityMessageContent.setText("暂无最新信息");
                                mActivityMessageRed.setVisibility(View.GONE);
                            }
                            // The redmsg item fills content and time the same way as logistics.
                            if (dataBean.getRedmsg() != null  && dataBean.getRedmsg().getId() != null  && dataBean.getRedmsg().getId() != 0){
                                mHongbaoMessageContent.setText(dataBean.getRedmsg().getContent());
                                mHongbaoMessageTime.setText(dataBean.getRedmsg().getCreatetime());
                                mHongbaoMessageTime.setVisibility(View.VISIBLE);
                                mHongbaoMessageRed.setVisibility(View.VISIBLE);
                            }else {
                                mHongbaoMessageContent.setText("暂无最新信息");
                                mHongbaoMessageTime.setVisibility(View.GONE);
                                mHongbaoMessageRed.setVisibility(View.GONE);
                            }
                            // The sharemsg, invitedmsg and commissionmsg items show their title
                            // rather than their content.
                            if (dataBean.getSharemsg() != null  && dataBean.getSharemsg().getId() != null  && dataBean.getSharemsg().getId() != 0){
                                mShareMessageContent.setText(dataBean.getSharemsg().getTitle());
                                mShareMessageTime.setText(dataBean.getSharemsg().getCreatetime());
                                mShareMessageTime.setVisibility(View.VISIBLE);
                                mShareMessageRed.setVisibility(View.VISIBLE);
                            }else {
                                mShareMessageContent.setText("暂无最新信息");
                                mShareMessageTime.setVisibility(View.GONE);
                                mShareMessageRed.setVisibility(View.GONE);
                            }
                            if (dataBean.getInvitedmsg() != null  && dataBean.getInvitedmsg().getId() != null  && dataBean.getInvitedmsg().getId() != 0){
                                mVipMessageContent.setText(dataBean.getInvitedmsg().getTitle());
                                mVipMessageTime.setText(dataBean.getInvitedmsg().getCreatetime());
                                mVipMessageTime.setVisibility(View.VISIBLE);
                                mVipMessageRed.setVisibility(View.VISIBLE);
                            }else {
                                mVipMessageContent.setText("暂无最新信息");
                                mVipMessageTime.setVisibility(View.GONE);
                                mVipMessageRed.setVisibility(View.GONE);
                            }
                            if (dataBean.getCommissionmsg() != null  && dataBean.getCommissionmsg().getId() != null  && dataBean.getCommissionmsg().getId() != 0){
                                mTuiguangyongjinMessageContent.setText(dataBean.getCommissionmsg().getTitle());
                                mTuiguangyongjinMessageTime.setText(dataBean.getCommissionmsg().getCreatetime());
                                mTuiguangyongjinMessageTime.setVisibility(View.VISIBLE);
                                mTuiguangyongjinMessageRed.setVisibility(View.VISIBLE);
                            }else {
                                mTuiguangyongjinMessageContent.setText("暂无最新信息");
                                mTuiguangyongjinMessageTime.setVisibility(View.GONE);
                                mTuiguangyongjinMessageRed.setVisibility(View.GONE);
                            }

                        }else {
                            // Only the six content texts are reset here. The time views and red
                            // dots keep the visibility left by an earlier load, for example one
                            // made before onRestart.
                            mWuliuMessageContent.setText("暂无最新信息");
                            mTuiguangyongjinMessageContent.setText("暂无最新信息");
                            mVipMessageContent.setText("暂无最新信息");
                            mHongbaoMessageContent.setText("暂无最新信息");
                            mActivityMessageContent.setText("暂无最新信息");
                            mShareMessageContent.setText("暂无最新信息");
                        }
                    } else {
                        // The server's own message is shown as a toast whenever the call reports
                        // no success.
                        ToastUtil.showShortToast(AHzwbMessageActivity.this, response.body().getMessage());
                        // Code 1009 opens the login screen. This activity is not finished, so it
                        // stays under the login screen.
                        if (response.body().getCode() == 1009) {//重新登录，跳转登录页面
                            startActivity(new Intent(AHzwbMessageActivity.this, AhzwbLoginActivity.class));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PlshMessageModel> call, Throwable t) {
                // On a network or parsing failure the rows keep their earlier contents, and only a
                // toast is shown.
                ClientApplication.getInstance().dismissProgressDialog();
                ToastUtil.showShortToast(AHzwbMessageActivity.this, "加载失败，请检查网络，稍后再试");
            }
        });
    }


    /**
     * Only passes the result to the superclass; no request codes are handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the six ids wired in the binder. The wuliu, hongbao and tuiguangyongjin rows open
     * AhzwbMessageDetailsActivity with types 1, 2 and 3. The activity, share and vip rows open
     * PlshWebViewActivity with a page address that ends with the token.
     */
    @Override
    @OnClick({R.id.com_btn_left, R.id.wuliuMessage, R.id.activityMessage, R.id.hongbaoMessage, R.id.shareMessage, R.id.vipMessage, R.id.tuiguangyongjinMessage})
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.com_btn_left:
                finish();
                break;
            // 物流消息
            case R.id.wuliuMessage:
                Intent wuliuintent = new Intent(AHzwbMessageActivity.this, AhzwbMessageDetailsActivity.class);
                // The details screen tells categories apart only by this "type" extra: 1 here, 2
                // for hongbao, 3 for tuiguangyongjin.
                wuliuintent.putExtra("type", 1);
                startActivity(wuliuintent);
                break;
            // 平台特许活动
            case R.id.activityMessage:
                Intent activityintent = new Intent(AHzwbMessageActivity.this, PlshWebViewActivity.class);
                // The token is read again at each tap and added after "token=", so a token
                // refreshed after login is used.
                activityintent.putExtra("url", "http://plsh.example/alliance/#/activemessage?token=" + SJBConstants.getToken(this));
                startActivity(activityintent);
                break;
            // 平台红包消息
            case R.id.hongbaoMessage:
                Intent hongbaointent = new Intent(AHzwbMessageActivity.this, AhzwbMessageDetailsActivity.class);
                hongbaointent.putExtra("type", 2);
                startActivity(hongbaointent);
                break;
            // 平台共享费
            case R.id.shareMessage:
                Intent intent = new Intent(AHzwbMessageActivity.this, PlshWebViewActivity.class);
                // Same pattern as the activity row, with a different page path.
                intent.putExtra("url", "http://plsh.example/alliance/#/sharemessage?token=" + SJBConstants.getToken(this));
                startActivity(intent);
                break;
            // 邀请进度消息
            case R.id.vipMessage:
                Intent vipintent = new Intent(AHzwbMessageActivity.this, PlshWebViewActivity.class);
                // Same pattern again, for the invite page.
                vipintent.putExtra("url", "http://plsh.example/alliance/#/invitemessage?token=" + SJBConstants.getToken(this));
                startActivity(vipintent);
                break;
            // 佣金提成
            case R.id.tuiguangyongjinMessage:
                Intent tgintent = new Intent(AHzwbMessageActivity.this, AhzwbMessageDetailsActivity.class);
                // Type 3 selects this category on the details screen.
                tgintent.putExtra("type", 3);
                startActivity(tgintent);
                break;
        }
    }

    /**
     * Runs when the user comes back after the activity was stopped, for example from a details
     * screen or the login screen, so the rows and red dots are loaded again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    /**
     * Left empty; taps are handled by onClick through ButterKnife.
     */
    @Override
    public void widgetClick(View v) {

    }

    /**
     * Does the same as the com_btn_left case in onClick: finishes the activity.
     */
    @Override
    public void btnleftOnclick() {
        finish();
    }

    /**
     * Left empty; the right title button has no action on this screen.
     */
    @Override
    public void btnrightOnclick() {

    }
}
