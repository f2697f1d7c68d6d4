/*
 * ButterKnife binder for PlshFavouriteActivity: bind finds the tabs and viewpager views in the
 * source by id and casts them into mTabs and mViewpager, failing if either view is missing.
 */
package com.lanrotro.plsh.activity;

import android.view.View;

import butterknife.ButterKnife;

public class PlshFavouriteActivity$$ViewBinder<T extends PlshFavouriteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.lanrotro.plsh.R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, com.lanrotro.plsh.R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, com.lanrotro.plsh.R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, com.lanrotro.plsh.R.id.viewpager, "field 'mViewpager'");
  }

  /**
   * Drops both view references so the activity no longer holds them.
   */
  @Override public void unbind(T target) {
    target.mTabs = null;
    target.mViewpager = null;
  }
}
