/*
 * Binds the search result activity's views to its fields and sends clicks on three of them to the
 * activity's onClick. bind looks up each view in the source by id, casts it into the matching
 * field, and attaches click listeners. unbind clears the same six fields.
 */
package com.lanrotro.plsh.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrotro.plsh.R;

public class PlshSearchResultActivity$$ViewBinder<T extends com.lanrotro.plsh.activity.PlshSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in layout order. findRequiredView throws when an id is missing from the source, so
   * a layout without any of these six ids fails here rather than leaving a null field. The quoted
   * text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onClick'");
    target.mIvFinish = finder.castView(view, R.id.iv_finish, "field 'mIvFinish'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.com_btn_left, "field 'mComBtnLeft'");
    target.mComBtnLeft = finder.castView(view, R.id.com_btn_left, "field 'mComBtnLeft'");
    view = finder.findRequiredView(source, R.id.home_et_input, "field 'mHomeEtInput'");
    target.mHomeEtInput = finder.castView(view, R.id.home_et_input, "field 'mHomeEtInput'");
    view = finder.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'onClick'");
    target.mTvClose = finder.castView(view, R.id.tv_close, "field 'mTvClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_serach_btn, "field 'mTvSerachBtn' and method 'onClick'");
    target.mTvSerachBtn = finder.castView(view, R.id.tv_serach_btn, "field 'mTvSerachBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mWebview = null;
    target.mIvFinish = null;
    target.mComBtnLeft = null;
    target.mHomeEtInput = null;
    target.mTvClose = null;
    target.mTvSerachBtn = null;
  }
}
