/*
 * Fills the view fields of AHzwbUserSetingActivity from a layout and sends four of its clicks into
 * the activity's onClick. bind finds each required id through the Finder, casts it into the
 * matching target field, and for the clear-cache, suggest, about and exit views attaches a
 * DebouncingOnClickListener that forwards the clicked view to target.onClick. unbind sets the same
 * six fields back to null, so the activity stops referring to those views.
 */
package com.lanrotro.plsh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrotro.plsh.R;

public class AHzwbUserSetingActivity$$ViewBinder<T extends AHzwbUserSetingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order is fixed: find the view, assign the field, then add a listener where one is needed;
   * the view variable is reused for each id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the source layout.
    view = finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'");
    target.mTvSize = finder.castView(view, R.id.tv_size, "field 'mTvSize'");
    view = finder.findRequiredView(source, R.id.ll_clear_cache, "field 'mLlClearCache' and method 'onClick'");
    target.mLlClearCache = finder.castView(view, R.id.ll_clear_cache, "field 'mLlClearCache'");
    // The debouncing listener ignores rapid repeat taps; the activity switches on the view id to
    // tell these four views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_suggest, "field 'mLlSuggest' and method 'onClick'");
    target.mLlSuggest = finder.castView(view, R.id.ll_suggest, "field 'mLlSuggest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_about, "field 'mLlAbout' and method 'onClick'");
    target.mLlAbout = finder.castView(view, R.id.ll_about, "field 'mLlAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onClick'");
    target.mBtnExit = finder.castView(view, R.id.btn_exit, "field 'mBtnExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mLlAboutTop is only bound, with no click handler.
    view = finder.findRequiredView(source, R.id.ll_about_top, "field 'mLlAboutTop'");
    target.mLlAboutTop = finder.castView(view, R.id.ll_about_top, "field 'mLlAboutTop'");
  }

  /**
   * Clears exactly the six fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mTvSize = null;
    target.mLlClearCache = null;
    target.mLlSuggest = null;
    target.mLlAbout = null;
    target.mBtnExit = null;
    target.mLlAboutTop = null;
  }
}
