/*
 * Handles touches for rows built by SlideBaseAdapter. onInterceptTouchEvent records the down point
 * and the row under it. It then either closes an already open row, swallowing the rest of that
 * gesture through mBlockGesture, or takes over the gesture once a mostly horizontal move passes
 * the touch slop. onTouchEvent moves the row's front with the finger, clamped to the back view
 * widths, and on release animates it open or closed. mOpenItem tracks the single open row so the
 * next touch can close it.
 */
package com.lanrotro.plsh.activity.slidelistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lanrotro.plsh.activity.slidelistview.SlideBaseAdapter.SlideItem;

/**
 * ListView whose rows (built by SlideBaseAdapter) slide sideways to show their back views, e.g. a
 * delete button. A row opens when dragged past half its back view; one row is open at a time and
 * any touch elsewhere, or on the open row's front, closes it.
 */
public class SlideListView extends ListView {
    private int mTouchSlop;
    private float mDownX, mDownY;
    private SlideItem mTouchItem;
    private float mStartOffset;
    /**
     * True from the start of a sideways drag until the finger lifts or the gesture is cancelled.
     */
    private boolean mSliding;
    /**
     * Set when a down touch closed the open row. onTouchEvent then consumes every event until up
     * or cancel.
     */
    private boolean mBlockGesture;
    /**
     * The one open row, or null. It is cleared by close and by setAdapter.
     */
    private SlideItem mOpenItem;

    public SlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // new rows are built closed
        mOpenItem = null;
        super.setAdapter(adapter);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSliding = false;
                mBlockGesture = false;
                // pointToPosition returns an adapter position, so subtracting the first visible
                // position gives the child index of the touched row.
                int position = pointToPosition((int) mDownX, (int) mDownY);
                View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                mTouchItem = child instanceof SlideItem ? (SlideItem) child : null;
                if (mOpenItem != null) {
                    // This is the front's x in list coordinates: the row's left edge, plus the
                    // front's left inside the row, plus its current translation. For example, with
                    // the row opened to -160, a tap at x=50 lands on the front and closes the row.
                    // A tap in the exposed right back view is not on the front, so it passes
                    // through to that view.
                    float frontLeft = mOpenItem.getLeft() + mOpenItem.front.getLeft() + mOpenItem.getOffset();
                    boolean onFront = mDownX >= frontLeft && mDownX < frontLeft + mOpenItem.front.getWidth();
                    if (mTouchItem != mOpenItem || onFront) {
                        // 先关闭已打开的行, the rest of this gesture is swallowed
                        close(mOpenItem);
                        mBlockGesture = true;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true here sends the rest of the gesture to onTouchEvent, and the child
                // that had it receives ACTION_CANCEL.
                if (startSliding(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mBlockGesture) {
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                mBlockGesture = false;
            }
            return true;
        }
        // A slide can also start here, when events reach the ListView's own onTouchEvent. The
        // cancelled copy makes the ListView drop its own scroll or press handling before the row
        // takes over.
        if (!mSliding && ev.getAction() == MotionEvent.ACTION_MOVE && startSliding(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!mSliding) {
            return super.onTouchEvent(ev);
        }
        // The offset is the offset at slide start plus the finger's travel, clamped to
        // [-rightWidth, leftWidth]. For example, with rightWidth 160, start 0 and a move of -200,
        // the offset is -160.
        float offset = mStartOffset + ev.getX() - mDownX;
        float leftWidth = mTouchItem.leftBack == null ? 0 : mTouchItem.leftBack.getWidth();
        float rightWidth = mTouchItem.rightBack == null ? 0 : mTouchItem.rightBack.getWidth();
        offset = Math.max(-rightWidth, Math.min(leftWidth, offset));
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                mTouchItem.setOffset(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSliding = false;
                // A release past half the back width opens the row; otherwise it closes. With
                // rightWidth 160, offset -90 opens to -160, while -70 closes to 0.
                if (rightWidth > 0 && offset < -rightWidth / 2) {
                    animateTo(mTouchItem, -rightWidth);
                    mOpenItem = mTouchItem;
                } else if (leftWidth > 0 && offset > leftWidth / 2) {
                    animateTo(mTouchItem, leftWidth);
                    mOpenItem = mTouchItem;
                } else {
                    close(mTouchItem);
                }
                break;
        }
        return true;
    }

    /**
     * A sideways drag on a slide row starts sliding it.
     */
    private boolean startSliding(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // Refuses when no slide row is under the finger, a slide is already on, the horizontal
        // move is within the touch slop, or the move is more vertical than horizontal.
        if (mTouchItem == null || mSliding || Math.abs(dx) < mTouchSlop || Math.abs(dx) < Math.abs(dy)) {
            return false;
        }
        mSliding = true;
        mStartOffset = mTouchItem.getOffset();
        // Stops parent views from taking the gesture while the row slides.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /**
     * mOpenItem is cleared only when item is the tracked open row, so closing a different row
     * leaves the record of the open one alone.
     */
    private void close(SlideItem item) {
        animateTo(item, 0);
        if (item == mOpenItem) {
            mOpenItem = null;
        }
    }

    /**
     * Animates from the current translation over 200 ms. Each frame goes through setOffset, so the
     * back views' visibility follows the sign of the offset.
     */
    private void animateTo(final SlideItem item, float offset) {
        ValueAnimator animator = ValueAnimator.ofFloat(item.getOffset(), offset);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                item.setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
