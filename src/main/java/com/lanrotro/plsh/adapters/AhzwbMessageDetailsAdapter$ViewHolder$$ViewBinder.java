/*
 * Connects the six views of one message row to the fields of
 * AhzwbMessageDetailsAdapter.ViewHolder, and later lets them go. bind finds each view by its
 * resource id under source and casts it to the field's declared type. unbind sets the same six
 * fields back to null, so the holder stops referencing the row's views.
 */
package com.lanrotro.plsh.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrotro.plsh.R;

public class AhzwbMessageDetailsAdapter$ViewHolder$$ViewBinder<T extends AhzwbMessageDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when source has no view with this id, so
    // item_message_wuliudetails must contain all six ids.
    view = finder.findRequiredView(source, R.id.messageTime, "field 'mMessageTime'");
    target.mMessageTime = finder.castView(view, R.id.messageTime, "field 'mMessageTime'");
    view = finder.findRequiredView(source, R.id.messageTitle, "field 'mMessageTitle'");
    target.mMessageTitle = finder.castView(view, R.id.messageTitle, "field 'mMessageTitle'");
    view = finder.findRequiredView(source, R.id.messageKuaidi, "field 'mMessageKuaidi'");
    target.mMessageKuaidi = finder.castView(view, R.id.messageKuaidi, "field 'mMessageKuaidi'");
    view = finder.findRequiredView(source, R.id.goodsImg, "field 'mGoodsImg'");
    target.mGoodsImg = finder.castView(view, R.id.goodsImg, "field 'mGoodsImg'");
    view = finder.findRequiredView(source, R.id.goodsName, "field 'mGoodsName'");
    target.mGoodsName = finder.castView(view, R.id.goodsName, "field 'mGoodsName'");
    view = finder.findRequiredView(source, R.id.orderNum, "field 'mOrderNum'");
    target.mOrderNum = finder.castView(view, R.id.orderNum, "field 'mOrderNum'");
  }

  @Override public void unbind(T target) {
    target.mMessageTime = null;
    target.mMessageTitle = null;
    target.mMessageKuaidi = null;
    target.mGoodsImg = null;
    target.mGoodsName = null;
    target.mOrderNum = null;
  }
}
