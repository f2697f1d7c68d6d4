/*
 * Binds six views from the activity's layout into the target's fields and routes clicks on the
 * help text to target.onClick. Unbind sets those same fields back to null. PlshLeDouActivity calls
 * ButterKnife.bind(this) in initWidget, after its layout is set, and ButterKnife.unbind(this) in
 * onDestroy, which leads to these two methods.
 */
package com.lanrotro.plsh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanrotro.plsh.R;
import com.lanrotro.plsh.util.MyListview;

public class PlshLeDouActivity$$ViewBinder<T extends PlshLeDouActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails immediately if an id is not in
    // the inflated layout, so a missing view surfaces at bind time rather than as a later null.
    View view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    // The help view is looked up once and serves as both the field and the click source, so its
    // description names both. DebouncingOnClickListener drops repeated clicks that arrive before
    // the next frame.
    view = finder.findRequiredView(source, R.id.tv_help, "field 'mTvHelp' and method 'onClick'");
    target.mTvHelp = finder.castView(view, R.id.tv_help, "field 'mTvHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'mLlMain'");
    target.mLlMain = finder.castView(view, R.id.ll_main, "field 'mLlMain'");
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollview'");
    target.mPullRefreshScrollview = finder.castView(view, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollview'");
    view = finder.findRequiredView(source, R.id.ll_no_ledou, "field 'mLlNoLedou'");
    target.mLlNoLedou = finder.castView(view, R.id.ll_no_ledou, "field 'mLlNoLedou'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields is what lets the activity's network callbacks notice a destroyed screen
    // through their null check.
    target.mTvCount = null;
    target.mTvHelp = null;
    target.mListview = null;
    target.mLlMain = null;
    target.mPullRefreshScrollview = null;
    target.mLlNoLedou = null;
  }
}
