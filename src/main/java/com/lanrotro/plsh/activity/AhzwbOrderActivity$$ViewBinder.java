/*
 * Binds the view with id tabs into the order screen's mTabs field, failing through the finder when
 * that view is missing, and sets the field back to null on unbind.
 */
package com.lanrotro.plsh.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.lanrotro.plsh.R;

public class AhzwbOrderActivity$$ViewBinder<T extends AhzwbOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
  }

  @Override public void unbind(T target) {
    target.mTabs = null;
  }
}
