package com.lanrotro.plsh.activity.slidelistview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * Adapter for SlideListView. Each row built by createConvertView holds the front layout over the
 * left and/or right back layouts (layout id 0 = none); sliding the front aside shows them.
 */
public abstract class SlideBaseAdapter extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;

    public SlideBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public abstract int getFrontViewId(int position);

    public abstract int getLeftBackViewId(int position);

    public abstract int getRightBackViewId(int position);

    protected View createConvertView(int position) {
        SlideItem item = new SlideItem(mContext);
        item.leftBack = addBackView(item, getLeftBackViewId(position), Gravity.LEFT);
        item.rightBack = addBackView(item, getRightBackViewId(position), Gravity.RIGHT);
        item.front = mInflater.inflate(getFrontViewId(position), item, false);
        if (item.front.getBackground() == null) {
            item.front.setBackgroundColor(Color.WHITE);
        }
        item.addView(item.front);
        return item;
    }

    private View addBackView(SlideItem item, int layoutId, int gravity) {
        if (layoutId == 0) {
            return null;
        }
        View back = mInflater.inflate(layoutId, item, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) back.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = gravity;
        back.setVisibility(View.INVISIBLE);
        item.addView(back, params);
        return back;
    }

    /**
     * One row: front view on top of the back views, which are shown only while the row is open
     * or sliding.
     */
    static class SlideItem extends FrameLayout {
        View front, leftBack, rightBack;

        SlideItem(Context context) {
            super(context);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }

        /**
         * Moves the front by offset (negative shows the right back view, positive the left one).
         */
        void setOffset(float offset) {
            front.setTranslationX(offset);
            if (leftBack != null) leftBack.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            if (rightBack != null) rightBack.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }

        float getOffset() {
            return front.getTranslationX();
        }
    }
}
