/*
 * Binds the QR code screen's three views onto its fields by view id and sends the invite button's
 * clicks to the screen's onClick. unbind clears the same three fields.
 */
package com.lanrotro.plsh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrotro.plsh.R;

public class PlshQRCodeActivity$$ViewBinder<T extends PlshQRCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageView2, "field 'mImageView2'");
        target.mImageView2 = finder.castView(view, R.id.imageView2, "field 'mImageView2'");
        // The lookup message names both the field and the click method, so a missing view reports
        // both. The click listener is set on the same view that was just cast into the field.
        view = finder.findRequiredView(source, R.id.btn_invite_friend, "field 'mBtnInviteFriend' and method 'onClick'");
        target.mBtnInviteFriend = finder.castView(view, R.id.btn_invite_friend, "field 'mBtnInviteFriend'");
        // The debouncing listener drops a repeat tap that arrives before the previous click has
        // been handled, so one quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQrcode'");
        target.mIvQrcode = finder.castView(view, R.id.iv_qrcode, "field 'mIvQrcode'");
    }

    @Override public void unbind(T target) {
        target.mImageView2 = null;
        target.mBtnInviteFriend = null;
        target.mIvQrcode = null;
    }
}
