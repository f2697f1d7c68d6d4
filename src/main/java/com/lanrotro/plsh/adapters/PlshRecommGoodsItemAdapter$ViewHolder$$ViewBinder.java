/*
 * Fills the image, name and price fields of PlshRecommGoodsItemAdapter.ViewHolder from the ids
 * img_home, txt_name and txt_price, and clears them in unbind.
 */
package com.lanrotro.plsh.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrotro.plsh.R;

public class PlshRecommGoodsItemAdapter$ViewHolder$$ViewBinder<T extends PlshRecommGoodsItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * A missing id, or a view of another type, makes binding fail with a message naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_home, "field 'mImgHome'");
    target.mImgHome = finder.castView(view, R.id.img_home, "field 'mImgHome'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'mTxtName'");
    target.mTxtName = finder.castView(view, R.id.txt_name, "field 'mTxtName'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'mTxtPrice'");
    target.mTxtPrice = finder.castView(view, R.id.txt_price, "field 'mTxtPrice'");
  }

  @Override public void unbind(T target) {
    target.mImgHome = null;
    target.mTxtName = null;
    target.mTxtPrice = null;
  }
}
