/*
 * Binds the image, name, price and subtitle views of a PlshSpecialItemAdapter row to the fields of
 * its ViewHolder, and clears them again. Each id is looked up in source as required and then cast
 * to the field's type. unbind sets all four fields back to null.
 */
package com.lanrotro.plsh.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrotro.plsh.R;

public class PlshSpecialItemAdapter$ViewHolder$$ViewBinder<T extends com.lanrotro.plsh.adapters.PlshSpecialItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A layout without iv_jx makes binding fail, naming mIvJx, rather than leave the field
        // null.
        view = finder.findRequiredView(source, R.id.iv_jx, "field 'mIvJx'");
        target.mIvJx = finder.castView(view, R.id.iv_jx, "field 'mIvJx'");
        view = finder.findRequiredView(source, R.id.txt_name, "field 'mTxtName'");
        target.mTxtName = finder.castView(view, R.id.txt_name, "field 'mTxtName'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.txt_subtitle, "field 'mTxtSubtitle'");
        target.mTxtSubtitle = finder.castView(view, R.id.txt_subtitle, "field 'mTxtSubtitle'");
    }

    @Override public void unbind(T target) {
        target.mIvJx = null;
        target.mTxtName = null;
        target.mTvPrice = null;
        target.mTxtSubtitle = null;
    }
}
