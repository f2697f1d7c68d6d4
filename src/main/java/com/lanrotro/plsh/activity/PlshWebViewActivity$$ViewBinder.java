/*
 * Binds the web view screen's view: bind finds the required R.id.webview view in source, casts it
 * and stores it in the target's mWebview, and unbind sets that field back to null.
 */
package com.lanrotro.plsh.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrotro.plsh.R;

public class PlshWebViewActivity$$ViewBinder<T extends com.lanrotro.plsh.activity.PlshWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
  }

  @Override public void unbind(T target) {
    target.mWebview = null;
  }
}
