/*
 * Binds the about screen's version and tv_pj text views into the target's fields, sends clicks on
 * tv_pj to target.onClick, and clears both fields on unbind.
 */
package com.lanrotro.plsh.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrotro.plsh.R;

public class PlshAboutActivity$$ViewBinder<T extends PlshAboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pj, "field 'mTvPj' and method 'onClick'");
    target.mTvPj = finder.castView(view, R.id.tv_pj, "field 'mTvPj'");
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version_code, "field 'mTvVersionCode'");
    target.mTvVersionCode = finder.castView(view, R.id.tv_version_code, "field 'mTvVersionCode'");
  }

  @Override public void unbind(T target) {
    target.mTvPj = null;
    target.mTvVersionCode = null;
  }
}
