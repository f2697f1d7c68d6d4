/*
 * Wires AhzwbMessageDetailsActivity's annotated fields to the views in its layout and attaches the
 * handler for the left title button. bind looks up each id under source, casts the view to the
 * field's type and assigns it. unbind clears the same fields so the activity keeps no view
 * references afterward. bind must run after the layout exists, because every lookup is required.
 */
package com.lanrotro.plsh.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrotro.plsh.R;

public class AhzwbMessageDetailsActivity$$ViewBinder<T extends com.lanrotro.plsh.activity.AhzwbMessageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent under source, and castView throws if the view does
   * not match the field's type. The quoted string names the field in those error messages.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_listview, "field 'mMessageListview'");
    target.mMessageListview = finder.castView(view, R.id.message_listview, "field 'mMessageListview'");
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollview'");
    target.mPullRefreshScrollview = finder.castView(view, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollview'");
    view = finder.findRequiredView(source, R.id.img_btn_left, "field 'mImgBtnLeft'");
    target.mImgBtnLeft = finder.castView(view, R.id.img_btn_left, "field 'mImgBtnLeft'");
    // com_btn_left is both stored in mComBtnLeft and given a click listener, so its description
    // names the method as well.
    view = finder.findRequiredView(source, R.id.com_btn_left, "field 'mComBtnLeft' and method 'onClick'");
    target.mComBtnLeft = finder.castView(view, R.id.com_btn_left, "field 'mComBtnLeft'");
    // DebouncingOnClickListener filters rapid repeat clicks, then calls doClick. doClick forwards
    // to the activity's no-argument onClick and drops the view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.com_layout_left, "field 'mComLayoutLeft'");
    target.mComLayoutLeft = finder.castView(view, R.id.com_layout_left, "field 'mComLayoutLeft'");
    view = finder.findRequiredView(source, R.id.com_tv_title, "field 'mComTvTitle'");
    target.mComTvTitle = finder.castView(view, R.id.com_tv_title, "field 'mComTvTitle'");
    view = finder.findRequiredView(source, R.id.com_btn_right, "field 'mComBtnRight'");
    target.mComBtnRight = finder.castView(view, R.id.com_btn_right, "field 'mComBtnRight'");
    view = finder.findRequiredView(source, R.id.com_tv_righttitle, "field 'mComTvRighttitle'");
    target.mComTvRighttitle = finder.castView(view, R.id.com_tv_righttitle, "field 'mComTvRighttitle'");
    view = finder.findRequiredView(source, R.id.com_layout_right, "field 'mComLayoutRight'");
    target.mComLayoutRight = finder.castView(view, R.id.com_layout_right, "field 'mComLayoutRight'");
    view = finder.findRequiredView(source, R.id.com_layout_title, "field 'mComLayoutTitle'");
    target.mComLayoutTitle = finder.castView(view, R.id.com_layout_title, "field 'mComLayoutTitle'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'mLlNoData'");
    target.mLlNoData = finder.castView(view, R.id.ll_no_data, "field 'mLlNoData'");
    view = finder.findRequiredView(source, R.id.ll_listview, "field 'mLlListview'");
    target.mLlListview = finder.castView(view, R.id.ll_listview, "field 'mLlListview'");
  }

  /**
   * Nulls exactly the twelve fields that bind set; the click listener stays attached to its view.
   */
  @Override
  public void unbind(T target) {
    target.mMessageListview = null;
    target.mPullRefreshScrollview = null;
    target.mImgBtnLeft = null;
    target.mComBtnLeft = null;
    target.mComLayoutLeft = null;
    target.mComTvTitle = null;
    target.mComBtnRight = null;
    target.mComTvRighttitle = null;
    target.mComLayoutRight = null;
    target.mComLayoutTitle = null;
    target.mLlNoData = null;
    target.mLlListview = null;
  }
}
