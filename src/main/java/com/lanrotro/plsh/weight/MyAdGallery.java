/*
 * Runs an endless image carousel on a Gallery. start() stores the URLs, adds one dot per image and
 * installs an adapter that reports Integer.MAX_VALUE items. The adapter maps each position to an
 * image by position modulo the list size, and start() jumps to a position near the middle so both
 * directions can scroll. A self-reposting Runnable advances the selection by one every mSwitchTime
 * ms; touches pause it and detaching stops it. Selection changes light the matching dot, and item
 * taps report the image index.
 */
package com.lanrotro.plsh.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播: shows the image URLs in an endless Gallery that moves on by one every switchTime ms,
 * marks the current page with a dot in ovalLayout and reports taps with the image index.
 */
public class MyAdGallery extends Gallery {
    private Context mContext;
    /**
     * Starts empty rather than null, so the size check in onTouchEvent works before start() is
     * called.
     */
    private List<String> mUris = new ArrayList<String>();
    private int mSwitchTime;
    private LinearLayout mOvalLayout;
    private int mFocusedId, mNormalId;
    private MyOnItemClickListener mMyOnItemClickListener;

    public interface MyOnItemClickListener {
        void onItemClick(int curIndex);
    }

    private Runnable mSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            // 直接选中下一张 (Gallery's own fling would never end under a paused test clock)
            setSelection(getSelectedItemPosition() + 1, true);
            // Reposts itself, so a single removeCallbacks() ends the whole cycle.
            postDelayed(this, mSwitchTime);
        }
    };

    public MyAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        mMyOnItemClickListener = listener;
    }

    public void start(Context context, List<String> uris, int switchTime, LinearLayout ovalLayout,
                      int focusedId, int normalId) {
        mContext = context;
        mUris = uris;
        mSwitchTime = switchTime;
        mOvalLayout = ovalLayout;
        mFocusedId = focusedId;
        mNormalId = normalId;
        // Cancels a cycle left from an earlier start(), so calling it again does not run two
        // timers.
        removeCallbacks(mSwitchRunnable);
        // For a null or empty list, start() stops here: no dots, no adapter and no timer.
        if (mUris == null || mUris.size() == 0) {
            return;
        }
        initOvalLayout();
        setAdapter(new AdAdapter());
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mMyOnItemClickListener != null) {
                    // Turns the virtual position into the image index the caller knows.
                    mMyOnItemClickListener.onItemClick(position % mUris.size());
                }
            }
        });
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectDot(position % mUris.size());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        int middle = Integer.MAX_VALUE / 2;
        // Rounds the middle down to a multiple of the list size so it maps to image 0, matching
        // selectDot(0). Example: for 4 images, 1073741823 % 4 = 3, so it starts at 1073741820.
        setSelection(middle - middle % mUris.size());
        selectDot(0);
        // A single image, or a switch time of zero or less, leaves the carousel still.
        if (mUris.size() > 1 && mSwitchTime > 0) {
            postDelayed(mSwitchRunnable, mSwitchTime);
        }
    }

    private void initOvalLayout() {
        if (mOvalLayout == null) {
            return;
        }
        // 4 dp converted to pixels for the gap on each side of a dot.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mUris.size(); i++) {
            ImageView dot = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(params);
            dot.setImageResource(mNormalId);
            mOvalLayout.addView(dot);
        }
    }

    private void selectDot(int index) {
        if (mOvalLayout == null) {
            return;
        }
        for (int i = 0; i < mOvalLayout.getChildCount(); i++) {
            ((ImageView) mOvalLayout.getChildAt(i)).setImageResource(i == index ? mFocusedId : mNormalId);
        }
    }

    /**
     * One page per fling, whatever its speed.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling of any speed becomes one key step: a positive velocityX (finger moving right)
        // goes to the previous image, any other velocity goes to the next.
        onKeyDown(velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
        return true;
    }

    /**
     * 手指按住时暂停轮播.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Releasing restarts the full delay, so the next automatic move comes mSwitchTime
            // after the finger lifts.
            removeCallbacks(mSwitchRunnable);
        } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && mUris.size() > 1 && mSwitchTime > 0) {
            removeCallbacks(mSwitchRunnable);
            postDelayed(mSwitchRunnable, mSwitchTime);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the reposting Runnable would keep running after the view leaves the
        // window.
        removeCallbacks(mSwitchRunnable);
        super.onDetachedFromWindow();
    }

    private class AdAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A virtual count that lets the carousel scroll without reaching an end; every
            // position is mapped back with modulo.
            return Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {
            return mUris.get(position % mUris.size());
        }

        @Override
        public long getItemId(int position) {
            // The id is the virtual position, not the image index.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new Gallery.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Glide loads the image for position modulo size into the new or recycled view.
            Glide.with(mContext).load(mUris.get(position % mUris.size())).into(imageView);
            return imageView;
        }
    }
}
