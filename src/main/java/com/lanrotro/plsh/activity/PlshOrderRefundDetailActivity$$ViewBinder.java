/*
 * Looks up each view the refund detail screen needs in the source by resource id, casts it to the
 * type of the matching field on the target activity and stores it there. The chat and phone rows
 * also get click listeners that forward to the target's onClick. bind has to run before any of
 * these fields is read, and unbind later clears the same thirteen fields so the target stops
 * holding the views.
 */
package com.lanrotro.plsh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrotro.plsh.R;

public class PlshOrderRefundDetailActivity$$ViewBinder<T extends PlshOrderRefundDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the description string when an id is missing from the source, so
   * a layout without any of these ids stops binding instead of leaving a null field. castView
   * fails the same way when the view is not a TextView, ListView or LinearLayout as the field
   * expects.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refund_type, "field 'mRefundType'");
    target.mRefundType = finder.castView(view, R.id.refund_type, "field 'mRefundType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'mTvPayType'");
    target.mTvPayType = finder.castView(view, R.id.tv_pay_type, "field 'mTvPayType'");
    view = finder.findRequiredView(source, R.id.tv_refund_money, "field 'mTvRefundMoney'");
    target.mTvRefundMoney = finder.castView(view, R.id.tv_refund_money, "field 'mTvRefundMoney'");
    view = finder.findRequiredView(source, R.id.tv_ledou, "field 'mTvLedou'");
    target.mTvLedou = finder.castView(view, R.id.tv_ledou, "field 'mTvLedou'");
    view = finder.findRequiredView(source, R.id.tv_yunfei, "field 'mTvYunfei'");
    target.mTvYunfei = finder.castView(view, R.id.tv_yunfei, "field 'mTvYunfei'");
    view = finder.findRequiredView(source, R.id.tv_youhuiquan, "field 'mTvYouhuiquan'");
    target.mTvYouhuiquan = finder.castView(view, R.id.tv_youhuiquan, "field 'mTvYouhuiquan'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.tv_refund_result, "field 'mTvRefundResult'");
    target.mTvRefundResult = finder.castView(view, R.id.tv_refund_result, "field 'mTvRefundResult'");
    view = finder.findRequiredView(source, R.id.tv_refund_money1, "field 'mTvRefundMoney1'");
    target.mTvRefundMoney1 = finder.castView(view, R.id.tv_refund_money1, "field 'mTvRefundMoney1'");
    view = finder.findRequiredView(source, R.id.tv_refund_time, "field 'mTvRefundTime'");
    target.mTvRefundTime = finder.castView(view, R.id.tv_refund_time, "field 'mTvRefundTime'");
    // The description names both the field and the method, so a missing row reports both bindings
    // it would break.
    view = finder.findRequiredView(source, R.id.ll_toChat, "field 'mLlToChat' and method 'onClick'");
    target.mLlToChat = finder.castView(view, R.id.ll_toChat, "field 'mLlToChat'");
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap on the row calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Both rows share the target's single onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_tel, "field 'mLlTel' and method 'onClick'");
    target.mLlTel = finder.castView(view, R.id.ll_tel, "field 'mLlTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mRefundType = null;
    target.mTvTime = null;
    target.mTvPayType = null;
    target.mTvRefundMoney = null;
    target.mTvLedou = null;
    target.mTvYunfei = null;
    target.mTvYouhuiquan = null;
    target.mListview = null;
    target.mTvRefundResult = null;
    target.mTvRefundMoney1 = null;
    target.mTvRefundTime = null;
    target.mLlToChat = null;
    target.mLlTel = null;
  }
}
