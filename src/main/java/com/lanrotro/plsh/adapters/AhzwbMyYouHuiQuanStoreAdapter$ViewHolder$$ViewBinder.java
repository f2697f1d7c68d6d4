/*
 * Connects the six views of one coupon row to the fields of
 * AhzwbMyYouHuiQuanStoreAdapter.ViewHolder, and releases them again. bind finds each view by id
 * under source and casts it to the field's type, naming the field if a view is missing. unbind
 * nulls the same six fields.
 */
package com.lanrotro.plsh.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrotro.plsh.R;

public class AhzwbMyYouHuiQuanStoreAdapter$ViewHolder$$ViewBinder<T extends AhzwbMyYouHuiQuanStoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fuhao, "field 'mTvFuhao'");
    target.mTvFuhao = finder.castView(view, R.id.tv_fuhao, "field 'mTvFuhao'");
    view = finder.findRequiredView(source, R.id.tv_val, "field 'mTvVal'");
    target.mTvVal = finder.castView(view, R.id.tv_val, "field 'mTvVal'");
    view = finder.findRequiredView(source, R.id.tv_minprice, "field 'mTvMinprice'");
    target.mTvMinprice = finder.castView(view, R.id.tv_minprice, "field 'mTvMinprice'");
    // The ll_left_bg view must be a LinearLayout, since the cast targets mLlLeftBg's declared
    // type; the adapter sets its background according to coupon status.
    view = finder.findRequiredView(source, R.id.ll_left_bg, "field 'mLlLeftBg'");
    target.mLlLeftBg = finder.castView(view, R.id.ll_left_bg, "field 'mLlLeftBg'");
    view = finder.findRequiredView(source, R.id.tv_storename, "field 'mTvStorename'");
    target.mTvStorename = finder.castView(view, R.id.tv_storename, "field 'mTvStorename'");
    view = finder.findRequiredView(source, R.id.tv_starttime_endtime, "field 'mTvStarttimeEndtime'");
    target.mTvStarttimeEndtime = finder.castView(view, R.id.tv_starttime_endtime, "field 'mTvStarttimeEndtime'");
  }

  @Override public void unbind(T target) {
    target.mTvFuhao = null;
    target.mTvVal = null;
    target.mTvMinprice = null;
    target.mLlLeftBg = null;
    target.mTvStorename = null;
    target.mTvStarttimeEndtime = null;
  }
}
