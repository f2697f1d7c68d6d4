/*
 * Connects the bind-phone screen's views to its fields and its click handler, working against
 * whatever `source` the Finder searches. bind looks up each of fifteen layout ids, casts the
 * result to the field's type and stores it on the target. It also attaches a listener to three of
 * them (the two code-request buttons and the submit button), and each listener forwards to the
 * single target.onClick. unbind clears those fifteen fields again, so bind must have run before
 * the activity touches them.
 */
package com.lanrotro.plsh.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrotro.plsh.R;

/**
 * The type parameter accepts the activity or any subclass, so the same binder fills the fields
 * declared on PlshBindPhoneActivity for either.
 */
public class PlshBindPhoneActivity$$ViewBinder<T extends PlshBindPhoneActivity> implements ButterKnife.ViewBinder<T> {
     @Override
     public void bind(final ButterKnife.Finder finder, final T target, Object source) {
          // One local is reused for every lookup; each listener below is attached to whatever view
          // it holds at that moment, so a listener must follow its own lookup before the next
          // reassignment.
          View view;
          // findRequiredView fails with this description when the id is not in the layout, so
          // every one of these views must exist even though only one of the two panels is shown.
          view = finder.findRequiredView(source, R.id.et_get_phone, "field 'mEtGetPhone'");
          // castView converts the found view to the field's declared type (EditText here) and uses
          // the same description if the view is of another type.
          target.mEtGetPhone = finder.castView(view, R.id.et_get_phone, "field 'mEtGetPhone'");
          // The description names both the field and onClick because this view also receives the
          // click listener attached right after the cast.
          view = finder.findRequiredView(source, R.id.et_get_phone_code, "field 'mEtGetPhoneCode' and method 'onClick'");
          target.mEtGetPhoneCode = finder.castView(view, R.id.et_get_phone_code, "field 'mEtGetPhoneCode'");
          // Clicks go through DebouncingOnClickListener, which drops rapid repeat clicks before
          // calling doClick; doClick then hands the view to target.onClick, which switches on its
          // id.
          view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.onClick(p0);
               }
          });
          view = finder.findRequiredView(source, R.id.et_phone_code, "field 'mEtPhoneCode'");
          target.mEtPhoneCode = finder.castView(view, R.id.et_phone_code, "field 'mEtPhoneCode'");
          view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
          target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
          view = finder.findRequiredView(source, R.id.et_repwd, "field 'mEtRepwd'");
          target.mEtRepwd = finder.castView(view, R.id.et_repwd, "field 'mEtRepwd'");
          // The submit button gets the same forwarding listener; onClick tells it apart from the
          // two code buttons by R.id.btn_plsh_issue.
          view = finder.findRequiredView(source, R.id.btn_plsh_issue, "field 'mBtnPlshIssue' and method 'onClick'");
          target.mBtnPlshIssue = finder.castView(view, R.id.btn_plsh_issue, "field 'mBtnPlshIssue'");
          view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.onClick(p0);
               }
          });
          view = finder.findRequiredView(source, R.id.ll_bind_phone, "field 'mLlBindPhone'");
          target.mLlBindPhone = finder.castView(view, R.id.ll_bind_phone, "field 'mLlBindPhone'");
          view = finder.findRequiredView(source, R.id.et_phone_old, "field 'mEtPhoneOld'");
          target.mEtPhoneOld = finder.castView(view, R.id.et_phone_old, "field 'mEtPhoneOld'");
          view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'mEtLoginPwd'");
          target.mEtLoginPwd = finder.castView(view, R.id.et_login_pwd, "field 'mEtLoginPwd'");
          view = finder.findRequiredView(source, R.id.et_phone_new, "field 'mEtPhoneNew'");
          target.mEtPhoneNew = finder.castView(view, R.id.et_phone_new, "field 'mEtPhoneNew'");
          // The code button on the change-phone panel is the third and last view given a listener,
          // matching the three ids listed on onClick.
          view = finder.findRequiredView(source, R.id.et_get_phone_code1, "field 'mEtGetPhoneCode1' and method 'onClick'");
          target.mEtGetPhoneCode1 = finder.castView(view, R.id.et_get_phone_code1, "field 'mEtGetPhoneCode1'");
          view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.onClick(p0);
               }
          });
          view = finder.findRequiredView(source, R.id.et_phone_code1, "field 'mEtPhoneCode1'");
          target.mEtPhoneCode1 = finder.castView(view, R.id.et_phone_code1, "field 'mEtPhoneCode1'");
          view = finder.findRequiredView(source, R.id.ll_update_phone, "field 'mLlUpdatePhone'");
          target.mLlUpdatePhone = finder.castView(view, R.id.ll_update_phone, "field 'mLlUpdatePhone'");
          view = finder.findRequiredView(source, R.id.tv_msg, "field 'mTvMsg'");
          target.mTvMsg = finder.castView(view, R.id.tv_msg, "field 'mTvMsg'");
          view = finder.findRequiredView(source, R.id.tv_flag, "field 'mTvFlag'");
          target.mTvFlag = finder.castView(view, R.id.tv_flag, "field 'mTvFlag'");
     }

     /**
      * Sets every bound field to null so the activity no longer holds its views; the fifteen
      * assignments mirror the fifteen lookups in bind.
      */
     @Override
     public void unbind(T target) {
          target.mEtGetPhone = null;
          target.mEtGetPhoneCode = null;
          target.mEtPhoneCode = null;
          target.mEtPwd = null;
          target.mEtRepwd = null;
          target.mBtnPlshIssue = null;
          target.mLlBindPhone = null;
          target.mEtPhoneOld = null;
          target.mEtLoginPwd = null;
          target.mEtPhoneNew = null;
          target.mEtGetPhoneCode1 = null;
          target.mEtPhoneCode1 = null;
          target.mLlUpdatePhone = null;
          target.mTvMsg = null;
          target.mTvFlag = null;
     }
}
