/*
 * Wires PlshMainNewActivity's annotated fields to views in its inflated layout and routes two of
 * those views to its onClick. bind finds each view by id, casts it into the matching target field,
 * and attaches a debouncing listener to the close icon and the issue button; unbind later drops
 * all four field references.
 */
package com.lanrotro.plsh.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrotro.plsh.R;

public class PlshMainNewActivity$$ViewBinder<T extends PlshMainNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted field description if the id is absent, so the activity's layout must
    // contain all four ids before bind is called.
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onClick'");
    target.mIvCancel = finder.castView(view, R.id.iv_cancel, "field 'mIvCancel'");
    // The debouncing listener ignores further clicks until it is re-enabled after the current one,
    // then forwards the view to the activity's shared onClick switch.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_plsh_issue, "field 'mBtnPlshIssue' and method 'onClick'");
    target.mBtnPlshIssue = finder.castView(view, R.id.btn_plsh_issue, "field 'mBtnPlshIssue'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_gift, "field 'mRlGift'");
    target.mRlGift = finder.castView(view, R.id.rl_gift, "field 'mRlGift'");
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mWebview = null;
    target.mIvCancel = null;
    target.mBtnPlshIssue = null;
    target.mRlGift = null;
  }
}
