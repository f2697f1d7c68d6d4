/*
 * Fills the six view fields of a PlshGoodAdapter.ViewHolder from one row view, and clears them
 * again. ButterKnife.bind(this, view) in the holder's constructor reaches bind here, and unbind
 * undoes each field.
 */
package com.lanrotro.plsh.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrotro.plsh.R;

public class PlshGoodAdapter$ViewHolder$$ViewBinder<T extends PlshGoodAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field is looked up by its resource id in source and cast to the field's declared type.
   * Every lookup is required, so the row layout must contain all six ids, and the quoted field
   * name is what the failure message shows.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.good_img, "field 'mGoodImg'");
    target.mGoodImg = finder.castView(view, R.id.good_img, "field 'mGoodImg'");
    view = finder.findRequiredView(source, R.id.good_name, "field 'mGoodName'");
    target.mGoodName = finder.castView(view, R.id.good_name, "field 'mGoodName'");
    view = finder.findRequiredView(source, R.id.good_type, "field 'mGoodType'");
    target.mGoodType = finder.castView(view, R.id.good_type, "field 'mGoodType'");
    view = finder.findRequiredView(source, R.id.good_money, "field 'mGoodMoney'");
    target.mGoodMoney = finder.castView(view, R.id.good_money, "field 'mGoodMoney'");
    view = finder.findRequiredView(source, R.id.good_num, "field 'mGoodNum'");
    target.mGoodNum = finder.castView(view, R.id.good_num, "field 'mGoodNum'");
    view = finder.findRequiredView(source, R.id.tv_tuikuan, "field 'mTvTuikuan'");
    target.mTvTuikuan = finder.castView(view, R.id.tv_tuikuan, "field 'mTvTuikuan'");
  }

  @Override public void unbind(T target) {
    target.mGoodImg = null;
    target.mGoodName = null;
    target.mGoodType = null;
    target.mGoodMoney = null;
    target.mGoodNum = null;
    target.mTvTuikuan = null;
  }
}
