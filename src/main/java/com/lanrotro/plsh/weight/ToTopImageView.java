package com.lanrotro.plsh.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * 返回顶部按钮: after tellMe(scrollView) it follows the scroll position until the scrolling stops,
 * shows itself once the view is scrolled further than its own height and scrolls back to the top
 * when tapped.
 */
public class ToTopImageView extends ImageView implements View.OnClickListener {
    private static final int CHECK_DELAY = 50;
    private ScrollView mScrollView;
    private int mLastY = -1;

    private Runnable mCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (mScrollView == null) {
                return;
            }
            int y = mScrollView.getScrollY();
            setVisibility(y > mScrollView.getHeight() ? VISIBLE : GONE);
            if (y != mLastY) {
                mLastY = y;
                postDelayed(this, CHECK_DELAY);
            }
        }
    };

    public ToTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setOnClickListener(this);
    }

    public void tellMe(ScrollView scrollView) {
        mScrollView = scrollView;
        removeCallbacks(mCheckRunnable);
        mLastY = -1;
        post(mCheckRunnable);
    }

    public void clearCallBacks() {
        removeCallbacks(mCheckRunnable);
    }

    @Override
    public void onClick(View v) {
        if (mScrollView != null) {
            mScrollView.scrollTo(0, 0);
            tellMe(mScrollView);
        }
    }
}
