/*
 * Binds the seven row views of the order-list adapter's ViewHolder. bind looks up each view id in
 * the source, fails if the view is absent, and casts it into the matching holder field. unbind
 * sets the same fields back to null so the holder stops holding the row's views.
 */
package com.lanrotro.plsh.adapters;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrotro.plsh.R;

public class AhzwbOrderListAdapter$ViewHolder$$ViewBinder<T extends AhzwbOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable serves every lookup, and each result is cast into its field before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'mTvOrderNumber'");
    target.mTvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'mTvOrderNumber'");
    view = finder.findRequiredView(source, R.id.txt_state_name, "field 'mTxtStateName'");
    target.mTxtStateName = finder.castView(view, R.id.txt_state_name, "field 'mTxtStateName'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
    target.mGridview = finder.castView(view, R.id.gridview, "field 'mGridview'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'mTvMsg'");
    target.mTvMsg = finder.castView(view, R.id.tv_msg, "field 'mTvMsg'");
    view = finder.findRequiredView(source, R.id.tv_msg1, "field 'mTvMsg1'");
    target.mTvMsg1 = finder.castView(view, R.id.tv_msg1, "field 'mTvMsg1'");
    view = finder.findRequiredView(source, R.id.tv_btn1, "field 'mTvBtn1'");
    target.mTvBtn1 = finder.castView(view, R.id.tv_btn1, "field 'mTvBtn1'");
    view = finder.findRequiredView(source, R.id.tv_btn2, "field 'mTvBtn2'");
    target.mTvBtn2 = finder.castView(view, R.id.tv_btn2, "field 'mTvBtn2'");
  }

  @Override
  public void unbind(T target) {
    target.mTvOrderNumber = null;
    target.mTxtStateName = null;
    target.mGridview = null;
    target.mTvMsg = null;
    target.mTvMsg1 = null;
    target.mTvBtn1 = null;
    target.mTvBtn2 = null;
  }
}
