/*
 * Binds the coupon screen's two views: bind finds the required R.id.tabs and R.id.viewpager views
 * in source, casts them and stores them in mTabs and mViewpager in that order, and unbind sets
 * both fields back to null. findRequiredView fails when either view is absent from the layout.
 */
package com.lanrotro.plsh.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.lanrotro.plsh.R;

public class PlshYouHuiQuanActivity$$ViewBinder<T extends com.lanrotro.plsh.activity.PlshYouHuiQuanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  @Override public void unbind(T target) {
    target.mTabs = null;
    target.mViewpager = null;
  }
}
