/*
 * Connects the four views of one favourite row to the fields of PlshFavouriteAdapter.ViewHolder,
 * and releases them again. bind finds each view by id under source and casts it to the field's
 * type, failing with the quoted field name if one is missing. unbind sets all four fields back to
 * null.
 */
package com.lanrotro.plsh.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrotro.plsh.R;

public class PlshFavouriteAdapter$ViewHolder$$ViewBinder<T extends PlshFavouriteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods_url, "field 'mIvGoodsUrl'");
    target.mIvGoodsUrl = finder.castView(view, R.id.iv_goods_url, "field 'mIvGoodsUrl'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.invent_item, "field 'mInventItem'");
    target.mInventItem = finder.castView(view, R.id.invent_item, "field 'mInventItem'");
  }

  @Override public void unbind(T target) {
    target.mIvGoodsUrl = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mInventItem = null;
  }
}
