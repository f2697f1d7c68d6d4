/*
 * Connects the message screen's layout views to the fields of AHzwbMessageActivity and routes taps
 * on several of them to that activity's onClick. bind looks up each view id in the given source,
 * casts it to the field's type and stores it, in one fixed pass. The rows are bound in groups:
 * wuliu, ledou, activity, hongbao, share, vip and tuiguangyongjin, then the title bar. Six views
 * get a debounced click listener: the clickable row of every group except ledou, and the title
 * bar's left button. unbind later clears every field that bind set, and the activity's code must
 * not touch those fields after that.
 */
package com.lanrotro.plsh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrotro.plsh.R;

/**
 * T can be AHzwbMessageActivity or any subclass of it, so one binder serves them all. It writes
 * the fields directly, so those fields must stay visible to this package and keep their names and
 * types.
 */
public class AHzwbMessageActivity$$ViewBinder<T extends com.lanrotro.plsh.activity.AHzwbMessageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * The Finder hides what source is, so the same lookups work against any root that holds the
     * layout. Every lookup here is required: the first id that is missing or has the wrong type
     * throws, and binding stops part way with only the earlier fields set.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each click listener attaches to the
        // view found just before it, so a listener must stay directly after its own lookup.
        View view;
        // If the layout has no view with this id, this throws, and the message quotes the
        // description string. A broken layout therefore fails here rather than as a null field
        // later.
        view = finder.findRequiredView(source, R.id.wuliuMessageRed, "field 'mWuliuMessageRed'");
        // castView casts the found view to the field's declared type, which is ImageView here. If
        // the layout uses another widget class for this id, it throws with the same description.
        target.mWuliuMessageRed = finder.castView(view, R.id.wuliuMessageRed, "field 'mWuliuMessageRed'");
        view = finder.findRequiredView(source, R.id.rl_wuliu, "field 'mRlWuliu'");
        target.mRlWuliu = finder.castView(view, R.id.rl_wuliu, "field 'mRlWuliu'");
        view = finder.findRequiredView(source, R.id.tv_wuliu, "field 'mTvWuliu'");
        target.mTvWuliu = finder.castView(view, R.id.tv_wuliu, "field 'mTvWuliu'");
        view = finder.findRequiredView(source, R.id.wuliuMessageContent, "field 'mWuliuMessageContent'");
        target.mWuliuMessageContent = finder.castView(view, R.id.wuliuMessageContent, "field 'mWuliuMessageContent'");
        view = finder.findRequiredView(source, R.id.wuliuMessageTime, "field 'mWuliuMessageTime'");
        target.mWuliuMessageTime = finder.castView(view, R.id.wuliuMessageTime, "field 'mWuliuMessageTime'");
        // The description names both the field and onClick because this view also gets a listener.
        // A missing id therefore reports both uses.
        view = finder.findRequiredView(source, R.id.wuliuMessage, "field 'mWuliuMessage' and method 'onClick'");
        target.mWuliuMessage = finder.castView(view, R.id.wuliuMessage, "field 'mWuliuMessage'");
        // The debouncing listener drops taps that come in right after an accepted tap. Without it,
        // a quick double tap could start the details screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                // The tapped view itself is passed on, so onClick can tell the six clickable views
                // apart by their ids.
                target.onClick(p0);
            }
        });
        // This image is only bound; no listener is attached to it.
        view = finder.findRequiredView(source, R.id.imageView9, "field 'mImageView9'");
        target.mImageView9 = finder.castView(view, R.id.imageView9, "field 'mImageView9'");
        // The ledou group binds the same kinds of views as the other rows, but none of them gets a
        // listener, so tapping this row does nothing.
        view = finder.findRequiredView(source, R.id.ledouRed, "field 'mLedouRed'");
        target.mLedouRed = finder.castView(view, R.id.ledouRed, "field 'mLedouRed'");
        view = finder.findRequiredView(source, R.id.rl_ledou, "field 'mRlLedou'");
        target.mRlLedou = finder.castView(view, R.id.rl_ledou, "field 'mRlLedou'");
        view = finder.findRequiredView(source, R.id.tv_ledou, "field 'mTvLedou'");
        target.mTvLedou = finder.castView(view, R.id.tv_ledou, "field 'mTvLedou'");
        view = finder.findRequiredView(source, R.id.ledouContent, "field 'mLedouContent'");
        target.mLedouContent = finder.castView(view, R.id.ledouContent, "field 'mLedouContent'");
        view = finder.findRequiredView(source, R.id.ledouTime, "field 'mLedouTime'");
        target.mLedouTime = finder.castView(view, R.id.ledouTime, "field 'mLedouTime'");
        // Unlike the other rows' descriptions, this one does not mention onClick, which matches
        // the missing listener below.
        view = finder.findRequiredView(source, R.id.ledouMessage, "field 'mLedouMessage'");
        target.mLedouMessage = finder.castView(view, R.id.ledouMessage, "field 'mLedouMessage'");
        // The activity group has no time view, so it binds five fields instead of six.
        view = finder.findRequiredView(source, R.id.activityMessageRed, "field 'mActivityMessageRed'");
        target.mActivityMessageRed = finder.castView(view, R.id.activityMessageRed, "field 'mActivityMessageRed'");
        view = finder.findRequiredView(source, R.id.rl_activity, "field 'mRlActivity'");
        target.mRlActivity = finder.castView(view, R.id.rl_activity, "field 'mRlActivity'");
        view = finder.findRequiredView(source, R.id.tv_activity, "field 'mTvActivity'");
        target.mTvActivity = finder.castView(view, R.id.tv_activity, "field 'mTvActivity'");
        view = finder.findRequiredView(source, R.id.activityMessageContent, "field 'mActivityMessageContent'");
        target.mActivityMessageContent = finder.castView(view, R.id.activityMessageContent, "field 'mActivityMessageContent'");
        // Tapping this row goes to onClick, which handles its id.
        view = finder.findRequiredView(source, R.id.activityMessage, "field 'mActivityMessage' and method 'onClick'");
        target.mActivityMessage = finder.castView(view, R.id.activityMessage, "field 'mActivityMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // The hongbao group follows the wuliu pattern: red dot, wrapper, label, content, time,
        // then the clickable row.
        view = finder.findRequiredView(source, R.id.hongbaoMessageRed, "field 'mHongbaoMessageRed'");
        target.mHongbaoMessageRed = finder.castView(view, R.id.hongbaoMessageRed, "field 'mHongbaoMessageRed'");
        view = finder.findRequiredView(source, R.id.rl_hongbao, "field 'mRlHongbao'");
        target.mRlHongbao = finder.castView(view, R.id.rl_hongbao, "field 'mRlHongbao'");
        view = finder.findRequiredView(source, R.id.tv_hongbao, "field 'mTvHongbao'");
        target.mTvHongbao = finder.castView(view, R.id.tv_hongbao, "field 'mTvHongbao'");
        view = finder.findRequiredView(source, R.id.hongbaoMessageContent, "field 'mHongbaoMessageContent'");
        target.mHongbaoMessageContent = finder.castView(view, R.id.hongbaoMessageContent, "field 'mHongbaoMessageContent'");
        view = finder.findRequiredView(source, R.id.hongbaoMessageTime, "field 'mHongbaoMessageTime'");
        target.mHongbaoMessageTime = finder.castView(view, R.id.hongbaoMessageTime, "field 'mHongbaoMessageTime'");
        // This row's tap goes to onClick, which takes the hongbao branch.
        view = finder.findRequiredView(source, R.id.hongbaoMessage, "field 'mHongbaoMessage' and method 'onClick'");
        target.mHongbaoMessage = finder.castView(view, R.id.hongbaoMessage, "field 'mHongbaoMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // The share group follows the same six-view pattern, with its own ids.
        view = finder.findRequiredView(source, R.id.shareMessageRed, "field 'mShareMessageRed'");
        target.mShareMessageRed = finder.castView(view, R.id.shareMessageRed, "field 'mShareMessageRed'");
        view = finder.findRequiredView(source, R.id.rl_share, "field 'mRlShare'");
        target.mRlShare = finder.castView(view, R.id.rl_share, "field 'mRlShare'");
        view = finder.findRequiredView(source, R.id.tv_share, "field 'mTvShare'");
        target.mTvShare = finder.castView(view, R.id.tv_share, "field 'mTvShare'");
        view = finder.findRequiredView(source, R.id.shareMessageContent, "field 'mShareMessageContent'");
        target.mShareMessageContent = finder.castView(view, R.id.shareMessageContent, "field 'mShareMessageContent'");
        view = finder.findRequiredView(source, R.id.shareMessageTime, "field 'mShareMessageTime'");
        target.mShareMessageTime = finder.castView(view, R.id.shareMessageTime, "field 'mShareMessageTime'");
        view = finder.findRequiredView(source, R.id.shareMessage, "field 'mShareMessage' and method 'onClick'");
        target.mShareMessage = finder.castView(view, R.id.shareMessage, "field 'mShareMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // The vip group follows the same six-view pattern; its clickable row is bound last.
        view = finder.findRequiredView(source, R.id.vipMessageRed, "field 'mVipMessageRed'");
        target.mVipMessageRed = finder.castView(view, R.id.vipMessageRed, "field 'mVipMessageRed'");
        view = finder.findRequiredView(source, R.id.rl_vip, "field 'mRlVip'");
        target.mRlVip = finder.castView(view, R.id.rl_vip, "field 'mRlVip'");
        view = finder.findRequiredView(source, R.id.tv_vip, "field 'mTvVip'");
        target.mTvVip = finder.castView(view, R.id.tv_vip, "field 'mTvVip'");
        view = finder.findRequiredView(source, R.id.vipMessageContent, "field 'mVipMessageContent'");
        target.mVipMessageContent = finder.castView(view, R.id.vipMessageContent, "field 'mVipMessageContent'");
        view = finder.findRequiredView(source, R.id.vipMessageTime, "field 'mVipMessageTime'");
        target.mVipMessageTime = finder.castView(view, R.id.vipMessageTime, "field 'mVipMessageTime'");
        view = finder.findRequiredView(source, R.id.vipMessage, "field 'mVipMessage' and method 'onClick'");
        target.mVipMessage = finder.castView(view, R.id.vipMessage, "field 'mVipMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // The tuiguangyongjin group follows the same pattern and is the last message row before
        // the title bar.
        view = finder.findRequiredView(source, R.id.tuiguangyongjinMessageRed, "field 'mTuiguangyongjinMessageRed'");
        target.mTuiguangyongjinMessageRed = finder.castView(view, R.id.tuiguangyongjinMessageRed, "field 'mTuiguangyongjinMessageRed'");
        view = finder.findRequiredView(source, R.id.rl_tuiguangyongjin, "field 'mRlTuiguangyongjin'");
        target.mRlTuiguangyongjin = finder.castView(view, R.id.rl_tuiguangyongjin, "field 'mRlTuiguangyongjin'");
        view = finder.findRequiredView(source, R.id.tv_tuiguangyongjin, "field 'mTvTuiguangyongjin'");
        target.mTvTuiguangyongjin = finder.castView(view, R.id.tv_tuiguangyongjin, "field 'mTvTuiguangyongjin'");
        view = finder.findRequiredView(source, R.id.tuiguangyongjinMessageContent, "field 'mTuiguangyongjinMessageContent'");
        target.mTuiguangyongjinMessageContent = finder.castView(view, R.id.tuiguangyongjinMessageContent, "field 'mTuiguangyongjinMessageContent'");
        view = finder.findRequiredView(source, R.id.tuiguangyongjinMessageTime, "field 'mTuiguangyongjinMessageTime'");
        target.mTuiguangyongjinMessageTime = finder.castView(view, R.id.tuiguangyongjinMessageTime, "field 'mTuiguangyongjinMessageTime'");
        view = finder.findRequiredView(source, R.id.tuiguangyongjinMessage, "field 'mTuiguangyongjinMessage' and method 'onClick'");
        target.mTuiguangyongjinMessage = finder.castView(view, R.id.tuiguangyongjinMessage, "field 'mTuiguangyongjinMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // Title bar views start here; only com_btn_left among them gets a listener.
        view = finder.findRequiredView(source, R.id.img_btn_left, "field 'mImgBtnLeft'");
        target.mImgBtnLeft = finder.castView(view, R.id.img_btn_left, "field 'mImgBtnLeft'");
        // Taps on com_btn_left reach onClick, which finishes the activity.
        view = finder.findRequiredView(source, R.id.com_btn_left, "field 'mComBtnLeft' and method 'onClick'");
        target.mComBtnLeft = finder.castView(view, R.id.com_btn_left, "field 'mComBtnLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.com_layout_left, "field 'mComLayoutLeft'");
        target.mComLayoutLeft = finder.castView(view, R.id.com_layout_left, "field 'mComLayoutLeft'");
        view = finder.findRequiredView(source, R.id.com_tv_title, "field 'mComTvTitle'");
        target.mComTvTitle = finder.castView(view, R.id.com_tv_title, "field 'mComTvTitle'");
        // The right button is bound without a listener, so taps on it do not reach onClick through
        // this binder.
        view = finder.findRequiredView(source, R.id.com_btn_right, "field 'mComBtnRight'");
        target.mComBtnRight = finder.castView(view, R.id.com_btn_right, "field 'mComBtnRight'");
        view = finder.findRequiredView(source, R.id.com_tv_righttitle, "field 'mComTvRighttitle'");
        target.mComTvRighttitle = finder.castView(view, R.id.com_tv_righttitle, "field 'mComTvRighttitle'");
        view = finder.findRequiredView(source, R.id.com_layout_right, "field 'mComLayoutRight'");
        target.mComLayoutRight = finder.castView(view, R.id.com_layout_right, "field 'mComLayoutRight'");
        view = finder.findRequiredView(source, R.id.com_layout_title, "field 'mComLayoutTitle'");
        target.mComLayoutTitle = finder.castView(view, R.id.com_layout_title, "field 'mComLayoutTitle'");
    }

    /**
     * Sets to null each field that bind assigned, so the target stops holding the view objects.
     * The listeners bind put on the views are not removed here; only the target's references are
     * cleared.
     */
    @Override public void unbind(T target) {
        // Any code in the activity that reads these fields after unbind gets null, and calling
        // methods on them then throws NullPointerException.
        target.mWuliuMessageRed = null;
        target.mRlWuliu = null;
        target.mTvWuliu = null;
        target.mWuliuMessageContent = null;
        target.mWuliuMessageTime = null;
        target.mWuliuMessage = null;
        target.mImageView9 = null;
        target.mLedouRed = null;
        target.mRlLedou = null;
        target.mTvLedou = null;
        target.mLedouContent = null;
        target.mLedouTime = null;
        target.mLedouMessage = null;
        target.mActivityMessageRed = null;
        target.mRlActivity = null;
        target.mTvActivity = null;
        target.mActivityMessageContent = null;
        target.mActivityMessage = null;
        target.mHongbaoMessageRed = null;
        target.mRlHongbao = null;
        target.mTvHongbao = null;
        target.mHongbaoMessageContent = null;
        target.mHongbaoMessageTime = null;
        target.mHongbaoMessage = null;
        target.mShareMessageRed = null;
        target.mRlShare = null;
        target.mTvShare = null;
        target.mShareMessageContent = null;
        target.mShareMessageTime = null;
        target.mShareMessage = null;
        target.mVipMessageRed = null;
        target.mRlVip = null;
        target.mTvVip = null;
        target.mVipMessageContent = null;
        target.mVipMessageTime = null;
        target.mVipMessage = null;
        target.mTuiguangyongjinMessageRed = null;
        target.mRlTuiguangyongjin = null;
        target.mTvTuiguangyongjin = null;
        target.mTuiguangyongjinMessageContent = null;
        target.mTuiguangyongjinMessageTime = null;
        target.mTuiguangyongjinMessage = null;
        // Title bar fields are cleared last, in the same order bind set them.
        target.mImgBtnLeft = null;
        target.mComBtnLeft = null;
        target.mComLayoutLeft = null;
        target.mComTvTitle = null;
        target.mComBtnRight = null;
        target.mComTvRighttitle = null;
        target.mComLayoutRight = null;
        target.mComLayoutTitle = null;
    }
}
