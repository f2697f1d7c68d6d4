/*
 * Binds the login screen's views to AhzwbLoginActivity's fields and sends their clicks to its
 * onClick method. bind looks up each view by resource id in the given source, casts it to the
 * field's type and stores it on the target. Five of the views (the two WeChat entries, phone
 * login, the login button and forgot-password) also get a DebouncingOnClickListener that forwards
 * to target.onClick, so rapid repeated taps collapse into one call. unbind nulls the same eleven
 * fields, so the activity no longer holds references to these views.
 */
package com.lanrotro.plsh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrotro.plsh.R;

public class AhzwbLoginActivity$$ViewBinder<T extends AhzwbLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field and, where one exists, the
   * click method, so an error about a missing view points at what needed it. The single view
   * variable is reused for every id in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_wechat_login, "field 'mIvPlshWeixinLogin' and method 'onClick'");
    target.mIvPlshWeixinLogin = finder.castView(view, R.id.ll_wechat_login, "field 'mIvPlshWeixinLogin'");
    // Every click listener forwards to the same onClick, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plsh_phone_login, "field 'mPlshPhoneLogin' and method 'onClick'");
    target.mPlshPhoneLogin = finder.castView(view, R.id.plsh_phone_login, "field 'mPlshPhoneLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click role are only looked up and cast onto their field.
    view = finder.findRequiredView(source, R.id.ll_isshow_weixin_login, "field 'mLlIsshowWeixinLogin'");
    target.mLlIsshowWeixinLogin = finder.castView(view, R.id.ll_isshow_weixin_login, "field 'mLlIsshowWeixinLogin'");
    view = finder.findRequiredView(source, R.id.et_getphone_number, "field 'mEtGetphoneNumber'");
    target.mEtGetphoneNumber = finder.castView(view, R.id.et_getphone_number, "field 'mEtGetphoneNumber'");
    view = finder.findRequiredView(source, R.id.et_get_phone_code, "field 'mEtGetPhoneCode'");
    target.mEtGetPhoneCode = finder.castView(view, R.id.et_get_phone_code, "field 'mEtGetPhoneCode'");
    view = finder.findRequiredView(source, R.id.btn_plsh_login, "field 'mBtnPlshLogin' and method 'onClick'");
    target.mBtnPlshLogin = finder.castView(view, R.id.btn_plsh_login, "field 'mBtnPlshLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_isshow_phone_login, "field 'mLlIsshowPhoneLogin'");
    target.mLlIsshowPhoneLogin = finder.castView(view, R.id.ll_isshow_phone_login, "field 'mLlIsshowPhoneLogin'");
    view = finder.findRequiredView(source, R.id.imageView10, "field 'mImageView10'");
    target.mImageView10 = finder.castView(view, R.id.imageView10, "field 'mImageView10'");
    view = finder.findRequiredView(source, R.id.tv_wechat_login, "field 'mTvWechatLogin' and method 'onClick'");
    target.mTvWechatLogin = finder.castView(view, R.id.tv_wechat_login, "field 'mTvWechatLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgetPwd, "field 'mTvForgetPwd' and method 'onClick'");
    target.mTvForgetPwd = finder.castView(view, R.id.tv_forgetPwd, "field 'mTvForgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_btn_wechat, "field 'mTvBtnWechat'");
    target.mTvBtnWechat = finder.castView(view, R.id.tv_btn_wechat, "field 'mTvBtnWechat'");
  }

  /**
   * Only the fields are cleared here; the click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mIvPlshWeixinLogin = null;
    target.mPlshPhoneLogin = null;
    target.mLlIsshowWeixinLogin = null;
    target.mEtGetphoneNumber = null;
    target.mEtGetPhoneCode = null;
    target.mBtnPlshLogin = null;
    target.mLlIsshowPhoneLogin = null;
    target.mImageView10 = null;
    target.mTvWechatLogin = null;
    target.mTvForgetPwd = null;
    target.mTvBtnWechat = null;
  }
}
