/*
 * Binds the address screen's eight view fields to their layout ids and sends clicks on the region
 * row to the activity's onClick; unbind clears those fields again.
 */
package com.lanrotro.plsh.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrotro.plsh.R;

public class AHzwbAddressActivity$$ViewBinder<T extends com.lanrotro.plsh.activity.AHzwbAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted text names the field
    // in that error; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.hzwb_edt_name, "field 'mHzwbEdtName'");
    target.mHzwbEdtName = finder.castView(view, R.id.hzwb_edt_name, "field 'mHzwbEdtName'");
    view = finder.findRequiredView(source, R.id.hzwb_edt_phone, "field 'mHzwbEdtPhone'");
    target.mHzwbEdtPhone = finder.castView(view, R.id.hzwb_edt_phone, "field 'mHzwbEdtPhone'");
    view = finder.findRequiredView(source, R.id.txt_ssq, "field 'mTxtSsq'");
    target.mTxtSsq = finder.castView(view, R.id.txt_ssq, "field 'mTxtSsq'");
    view = finder.findRequiredView(source, R.id.rl_hzwb_ssq, "field 'mRlHzwbSsq' and method 'onClick'");
    target.mRlHzwbSsq = finder.castView(view, R.id.rl_hzwb_ssq, "field 'mRlHzwbSsq'");
    // The region row gets ButterKnife's debouncing listener, which filters rapid repeat taps
    // before calling target.onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.hzwb_edt_detail, "field 'mHzwbEdtDetail'");
    target.mHzwbEdtDetail = finder.castView(view, R.id.hzwb_edt_detail, "field 'mHzwbEdtDetail'");
    view = finder.findRequiredView(source, R.id.rb, "field 'mRb'");
    target.mRb = finder.castView(view, R.id.rb, "field 'mRb'");
    view = finder.findRequiredView(source, R.id.tv_set_choose, "field 'mTvSetChoose'");
    target.mTvSetChoose = finder.castView(view, R.id.tv_set_choose, "field 'mTvSetChoose'");
    view = finder.findRequiredView(source, R.id.rl_rb, "field 'mRlRb'");
    target.mRlRb = finder.castView(view, R.id.rl_rb, "field 'mRlRb'");
  }

  @Override
  public void unbind(T target) {
    target.mHzwbEdtName = null;
    target.mHzwbEdtPhone = null;
    target.mTxtSsq = null;
    target.mRlHzwbSsq = null;
    target.mHzwbEdtDetail = null;
    target.mRb = null;
    target.mTvSetChoose = null;
    target.mRlRb = null;
  }
}
