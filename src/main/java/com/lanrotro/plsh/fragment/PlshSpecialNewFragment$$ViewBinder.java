/*
 * Connects the fragment's view fields to the views in its inflated layout and wires the retry
 * panel's click in bind, then clears those fields in unbind; ButterKnife.bind and
 * ButterKnife.unbind on the fragment reach these two methods.
 */
package com.lanrotro.plsh.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrotro.plsh.R;

public class PlshSpecialNewFragment$$ViewBinder<T extends com.lanrotro.plsh.fragment.PlshSpecialNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up with findRequiredView, which fails with an error naming the quoted
    // field if the ID is absent from the layout; castView then converts it to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.hv, "field 'mHv'");
    target.mHv = finder.castView(view, R.id.hv, "field 'mHv'");
    view = finder.findRequiredView(source, R.id.lv_jx, "field 'mLvJx'");
    target.mLvJx = finder.castView(view, R.id.lv_jx, "field 'mLvJx'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'mLlMain'");
    target.mLlMain = finder.castView(view, R.id.ll_main, "field 'mLlMain'");
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    target.mPullRefreshScrollView = finder.castView(view, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'mTvLine'");
    target.mTvLine = finder.castView(view, R.id.tv_line, "field 'mTvLine'");
    // The description names both the field and the method because this one view also carries the
    // click handler.
    view = finder.findRequiredView(source, R.id.rl_nonet, "field 'mRlNonet' and method 'onClick'");
    target.mRlNonet = finder.castView(view, R.id.rl_nonet, "field 'mRlNonet'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap on the retry panel runs onClick, and so the reload, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Once unbind has run, these fields stay null until the next bind.
    target.mHv = null;
    target.mLvJx = null;
    target.mLlMain = null;
    target.mPullRefreshScrollView = null;
    target.mTvLine = null;
    target.mRlNonet = null;
  }
}
