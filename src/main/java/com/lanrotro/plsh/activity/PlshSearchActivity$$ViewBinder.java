/*
 * Connects the search activity's fields to the views in its layout and sends clicks on three of
 * them to its onClick method. bind looks up each view by resource id, casts it where the field
 * type needs it and assigns it, while unbind sets every field it assigned back to null. The
 * activity can use these fields only after bind has run and until unbind is called.
 */
package com.lanrotro.plsh.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrotro.plsh.R;

/**
 * Typed on T, so one binder serves the search activity and any subclass of it; the Finder decides
 * where the views are looked up from the source object.
 */
public class PlshSearchActivity$$ViewBinder<T extends com.lanrotro.plsh.activity.PlshSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onClick'");
    target.mIvFinish = finder.castView(view, R.id.iv_finish, "field 'mIvFinish'");
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
    // double tap on the finish icon reaches target.onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.home_et_input, "field 'mHomeEtInput'");
    target.mHomeEtInput = finder.castView(view, R.id.home_et_input, "field 'mHomeEtInput'");
    view = finder.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'onClick'");
    target.mTvClose = finder.castView(view, R.id.tv_close, "field 'mTvClose'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_serach_btn, "field 'mTvSerachBtn' and method 'onClick'");
    target.mTvSerachBtn = finder.castView(view, R.id.tv_serach_btn, "field 'mTvSerachBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_sell, "field 'mViewSell'");
    // view_sell and view_price are declared as plain View, so they are assigned without a cast.
    target.mViewSell = view;
    view = finder.findRequiredView(source, R.id.view_price, "field 'mViewPrice'");
    target.mViewPrice = view;
    view = finder.findRequiredView(source, R.id.remrnimg, "field 'mRemrnimg'");
    target.mRemrnimg = finder.castView(view, R.id.remrnimg, "field 'mRemrnimg'");
    view = finder.findRequiredView(source, R.id.remen_flow, "field 'mRemenFlow'");
    target.mRemenFlow = finder.castView(view, R.id.remen_flow, "field 'mRemenFlow'");
    view = finder.findRequiredView(source, R.id.ll_remen, "field 'mLlRemen'");
    target.mLlRemen = finder.castView(view, R.id.ll_remen, "field 'mLlRemen'");
    view = finder.findRequiredView(source, R.id.lishiimg, "field 'mLishiimg'");
    target.mLishiimg = finder.castView(view, R.id.lishiimg, "field 'mLishiimg'");
    view = finder.findRequiredView(source, R.id.search_del, "field 'mSearchDel'");
    target.mSearchDel = finder.castView(view, R.id.search_del, "field 'mSearchDel'");
    view = finder.findRequiredView(source, R.id.lishi_flow, "field 'mLishiFlow'");
    target.mLishiFlow = finder.castView(view, R.id.lishi_flow, "field 'mLishiFlow'");
    view = finder.findRequiredView(source, R.id.ll_history, "field 'mLlHistory'");
    target.mLlHistory = finder.castView(view, R.id.ll_history, "field 'mLlHistory'");
  }

  /**
   * Clears exactly the thirteen fields bind assigned; the click listeners stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.mIvFinish = null;
    target.mHomeEtInput = null;
    target.mTvClose = null;
    target.mTvSerachBtn = null;
    target.mViewSell = null;
    target.mViewPrice = null;
    target.mRemrnimg = null;
    target.mRemenFlow = null;
    target.mLlRemen = null;
    target.mLishiimg = null;
    target.mSearchDel = null;
    target.mLishiFlow = null;
    target.mLlHistory = null;
  }
}
