/*
 * Binds the six child views of a refund goods row to the fields of
 * PlshRefundGoodAdapter.ViewHolder, and clears them again. bind looks up each id in source through
 * the finder and casts the view to the field's type. unbind sets every one of those fields back to
 * null.
 */
package com.lanrotro.plsh.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrotro.plsh.R;

public class PlshRefundGoodAdapter$ViewHolder$$ViewBinder<T extends com.lanrotro.plsh.adapters.PlshRefundGoodAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView treats each id as mandatory: a row layout without good_img makes
        // binding fail with this field name in the message, rather than leaving mGoodImg null.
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

    /**
     * After this the holder no longer refers to the row's views, so any later setText on them
     * would throw.
     */
    @Override public void unbind(T target) {
        target.mGoodImg = null;
        target.mGoodName = null;
        target.mGoodType = null;
        target.mGoodMoney = null;
        target.mGoodNum = null;
        target.mTvTuikuan = null;
    }
}
