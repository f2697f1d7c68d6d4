// Small working replacement of the handmark PullToRefresh library: the pull-to-refresh ScrollView. Children
// declared inside it in a layout go into its ScrollView; setScrollViewListener reports the ScrollView's scrolls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    private ScrollViewListener mScrollViewListener;

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context) {
        ScrollView scrollView = new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (mScrollViewListener != null) mScrollViewListener.onScrollChanged(l, t, oldl, oldt);
            }
        };
        scrollView.setFillViewport(true);
        return scrollView;
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        mScrollViewListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        mRefreshableView.addView(child, params);
    }
}
