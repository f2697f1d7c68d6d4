/*
 * Connects the four view fields of PlshJxItemAdapter.ViewHolder to the ids iv_jx, txt_name,
 * tv_price and txt_subtitle in a row. unbind sets them back to null.
 */
package com.lanrotro.plsh.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrotro.plsh.R;

public class PlshJxItemAdapter$ViewHolder$$ViewBinder<T extends PlshJxItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is required, so a layout lacking one of these ids makes binding fail with a
   * message naming the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_jx, "field 'mIvJx'");
    target.mIvJx = finder.castView(view, R.id.iv_jx, "field 'mIvJx'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'mTxtName'");
    target.mTxtName = finder.castView(view, R.id.txt_name, "field 'mTxtName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.txt_subtitle, "field 'mTxtSubtitle'");
    target.mTxtSubtitle = finder.castView(view, R.id.txt_subtitle, "field 'mTxtSubtitle'");
  }

  @Override public void unbind(T target) {
    target.mIvJx = null;
    target.mTxtName = null;
    target.mTvPrice = null;
    target.mTxtSubtitle = null;
  }
}
