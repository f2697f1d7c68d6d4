/*
 * Connects PlshOrderDetailActivity's view fields to the views of its inflated layout and routes
 * clicks on three of them to the activity's onClick. bind looks up each id in source through the
 * Finder, casts the view to the field's type and stores it on target; tv_btn1, tv_btn2 and ll_chat
 * also get a debouncing click listener. unbind clears each field again, so bind must run after the
 * layout is set and before any field is read.
 */
package com.lanrotro.plsh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrotro.plsh.R;

/**
 * T is bounded to the activity so bind and unbind can write its package-private fields directly.
 */
public class PlshOrderDetailActivity$$ViewBinder<T extends PlshOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each view is wired before the next lookup
        // overwrites it.
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is missing from
        // source, so a layout without one of these ids fails at bind time rather than leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.order_time, "field 'mOrderTime'");
        target.mOrderTime = finder.castView(view, R.id.order_time, "field 'mOrderTime'");
        view = finder.findRequiredView(source, R.id.order_num, "field 'mOrderNum'");
        target.mOrderNum = finder.castView(view, R.id.order_num, "field 'mOrderNum'");
        view = finder.findRequiredView(source, R.id.money_type, "field 'mMoneyType'");
        target.mMoneyType = finder.castView(view, R.id.money_type, "field 'mMoneyType'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
        // The description names the method too because this view also receives a click listener
        // below; the castView call that follows uses the field-only text.
        view = finder.findRequiredView(source, R.id.tv_btn1, "field 'mTvBtn1' and method 'onClick'");
        target.mTvBtn1 = finder.castView(view, R.id.tv_btn1, "field 'mTvBtn1'");
        // ButterKnife's debouncing listener ignores a click that arrives before an earlier
        // debounced click has been released, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the clicked view lets onClick tell the three views apart by id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_btn2, "field 'mTvBtn2' and method 'onClick'");
        target.mTvBtn2 = finder.castView(view, R.id.tv_btn2, "field 'mTvBtn2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_type, "field 'mOrderType'");
        target.mOrderType = finder.castView(view, R.id.order_type, "field 'mOrderType'");
        view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
        target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
        view = finder.findRequiredView(source, R.id.tv_shouhuoren, "field 'mTvShouhuoren'");
        target.mTvShouhuoren = finder.castView(view, R.id.tv_shouhuoren, "field 'mTvShouhuoren'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
        target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
        view = finder.findRequiredView(source, R.id.tv_payway, "field 'mTvPayway'");
        target.mTvPayway = finder.castView(view, R.id.tv_payway, "field 'mTvPayway'");
        view = finder.findRequiredView(source, R.id.tv_money_count, "field 'mTvMoneyCount'");
        target.mTvMoneyCount = finder.castView(view, R.id.tv_money_count, "field 'mTvMoneyCount'");
        view = finder.findRequiredView(source, R.id.tv_ledou, "field 'mTvLedou'");
        target.mTvLedou = finder.castView(view, R.id.tv_ledou, "field 'mTvLedou'");
        view = finder.findRequiredView(source, R.id.tv_manjian, "field 'mTvManjian'");
        target.mTvManjian = finder.castView(view, R.id.tv_manjian, "field 'mTvManjian'");
        view = finder.findRequiredView(source, R.id.tv_yunfei, "field 'mTvYunfei'");
        target.mTvYunfei = finder.castView(view, R.id.tv_yunfei, "field 'mTvYunfei'");
        view = finder.findRequiredView(source, R.id.money_type1, "field 'mMoneyType1'");
        target.mMoneyType1 = finder.castView(view, R.id.money_type1, "field 'mMoneyType1'");
        view = finder.findRequiredView(source, R.id.tv_money1, "field 'mTvMoney1'");
        target.mTvMoney1 = finder.castView(view, R.id.tv_money1, "field 'mTvMoney1'");
        view = finder.findRequiredView(source, R.id.tv_btn_wechat, "field 'mTvBtnWechat'");
        target.mTvBtnWechat = finder.castView(view, R.id.tv_btn_wechat, "field 'mTvBtnWechat'");
        // The chat row shares the same onClick entry point as the two buttons.
        view = finder.findRequiredView(source, R.id.ll_chat, "field 'mLlChat' and method 'onClick'");
        target.mLlChat = finder.castView(view, R.id.ll_chat, "field 'mLlChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_paytype, "field 'mIvPaytype'");
        target.mIvPaytype = finder.castView(view, R.id.iv_paytype, "field 'mIvPaytype'");
    }

    /**
     * Called when the binding is torn down; after it, any of these fields on target reads as null.
     */
    @Override
    public void unbind(T target) {
        // Only the field references are cleared; listeners set in bind stay attached to the views.
        target.mOrderTime = null;
        target.mOrderNum = null;
        target.mMoneyType = null;
        target.mTvMoney = null;
        target.mTvBtn1 = null;
        target.mTvBtn2 = null;
        target.mOrderType = null;
        target.mListview = null;
        target.mTvShouhuoren = null;
        target.mTvPhone = null;
        target.mTvAddress = null;
        target.mTvPayway = null;
        target.mTvMoneyCount = null;
        target.mTvLedou = null;
        target.mTvManjian = null;
        target.mTvYunfei = null;
        target.mMoneyType1 = null;
        target.mTvMoney1 = null;
        target.mTvBtnWechat = null;
        target.mLlChat = null;
        target.mIvPaytype = null;
    }
}
