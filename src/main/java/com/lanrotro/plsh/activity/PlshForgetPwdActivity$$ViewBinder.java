/*
 * Wires the views of the reset-password screen to the activity's fields when binding, and clears
 * them when unbinding. bind looks up each view by resource ID through the finder, casts it to the
 * field's type and stores it on the target. The code-request button and the submit button also get
 * a debouncing click listener that forwards to target.onClick. unbind nulls the same eight fields
 * so the activity no longer holds its view references.
 */
package com.lanrotro.plsh.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrotro.plsh.R;

public class PlshForgetPwdActivity$$ViewBinder<T extends PlshForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the ID is absent from the source, so
    // every ID here must exist in the layout the activity inflates before binding.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.get_phone_code, "field 'mGetPhoneCode' and method 'onClick'");
    target.mGetPhoneCode = finder.castView(view, R.id.get_phone_code, "field 'mGetPhoneCode'");
    // The debouncing listener drops rapid repeat taps before they reach onClick, which then
    // switches on the view's ID to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_get_phone_code, "field 'mEtGetPhoneCode'");
    target.mEtGetPhoneCode = finder.castView(view, R.id.et_get_phone_code, "field 'mEtGetPhoneCode'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'mEtNewPwd'");
    target.mEtNewPwd = finder.castView(view, R.id.et_new_pwd, "field 'mEtNewPwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd1, "field 'mEtNewPwd1'");
    target.mEtNewPwd1 = finder.castView(view, R.id.et_new_pwd1, "field 'mEtNewPwd1'");
    view = finder.findRequiredView(source, R.id.btn_plsh_issue, "field 'mBtnPlshIssue' and method 'onClick'");
    target.mBtnPlshIssue = finder.castView(view, R.id.btn_plsh_issue, "field 'mBtnPlshIssue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_isshow_phone_login, "field 'mLlIsshowPhoneLogin'");
    target.mLlIsshowPhoneLogin = finder.castView(view, R.id.ll_isshow_phone_login, "field 'mLlIsshowPhoneLogin'");
    view = finder.findRequiredView(source, R.id.f_main, "field 'mFMain'");
    target.mFMain = finder.castView(view, R.id.f_main, "field 'mFMain'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to the
    // views.
    target.mEtPhone = null;
    target.mGetPhoneCode = null;
    target.mEtGetPhoneCode = null;
    target.mEtNewPwd = null;
    target.mEtNewPwd1 = null;
    target.mBtnPlshIssue = null;
    target.mLlIsshowPhoneLogin = null;
    target.mFMain = null;
  }
}
