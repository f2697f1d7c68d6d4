/*
 * Binds the title, date and count text views and the title layout of
 * PlshLeDouListAdapter.ViewHolder to their ids in a row view. unbind nulls each of those fields.
 */
package com.lanrotro.plsh.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrotro.plsh.R;

public class PlshLeDouListAdapter$ViewHolder$$ViewBinder<T extends PlshLeDouListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Every id is required, and the quoted field name is what the failure message shows if the
   * layout lacks it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'");
    target.mLlTitle = finder.castView(view, R.id.ll_title, "field 'mLlTitle'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mLlTitle = null;
    target.mTvCount = null;
  }
}
