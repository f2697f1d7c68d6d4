/*
 * Binds the address list screen's views into the activity's fields and wires one click handler.
 * bind looks up each view by resource id with findRequiredView, so a layout without any of the six
 * ids makes binding fail rather than leaving a field null. It then casts each view into its target
 * field and attaches a debounced listener to the add-new-address view that calls target.onClick().
 * unbind clears the same six fields so the activity stops holding those views.
 */
package com.lanrotro.plsh.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrotro.plsh.R;

public class AHzwbAddressListActivity$$ViewBinder<T extends com.lanrotro.plsh.activity.AHzwbAddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_add_new_adress, "field 'mLlAddNewAdress' and method 'onClick'");
    target.mLlAddNewAdress = finder.castView(view, R.id.ll_add_new_adress, "field 'mLlAddNewAdress'");
    // ButterKnife's debouncing listener drops clicks that arrive before the previous click's reset
    // runs, so a quick double tap opens the add-address screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_adress, "field 'mLvAdress'");
    target.mLvAdress = finder.castView(view, R.id.lv_adress, "field 'mLvAdress'");
    view = finder.findRequiredView(source, R.id.ll_no_address, "field 'mLlNoAddress'");
    target.mLlNoAddress = finder.castView(view, R.id.ll_no_address, "field 'mLlNoAddress'");
    view = finder.findRequiredView(source, R.id.rl_confirm_order_main, "field 'mRlConfirmOrderMain'");
    target.mRlConfirmOrderMain = finder.castView(view, R.id.rl_confirm_order_main, "field 'mRlConfirmOrderMain'");
    view = finder.findRequiredView(source, R.id.iv_line, "field 'mIvLine'");
    target.mIvLine = finder.castView(view, R.id.iv_line, "field 'mIvLine'");
    view = finder.findRequiredView(source, R.id.ll_add_address, "field 'mLlAddAddress'");
    target.mLlAddAddress = finder.castView(view, R.id.ll_add_address, "field 'mLlAddAddress'");
  }

  /**
   * Must null exactly the fields bind assigned; a new bound field needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mLlAddNewAdress = null;
    target.mLvAdress = null;
    target.mLlNoAddress = null;
    target.mRlConfirmOrderMain = null;
    target.mIvLine = null;
    target.mLlAddAddress = null;
  }
}
