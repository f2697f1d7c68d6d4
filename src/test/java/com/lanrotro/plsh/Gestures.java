package com.lanrotro.plsh;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** What a user's finger does in these tests. */
final class Gestures {
    private Gestures() {
    }

    /** Scrolls to the top (down) or the end (up) of the list, then pulls past the threshold and lets go. */
    static void pull(PullToRefreshBase<?> v, boolean down) {
        v.getRefreshableView().scrollTo(0, down ? 0 : 100000);
        long t = SystemClock.uptimeMillis();
        float y = down ? 700 : 100;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Whether the pull view still shows its pull header or footer (refreshing). */
    static boolean refreshing(PullToRefreshBase<?> v) {
        return v.getChildAt(0).getVisibility() == View.VISIBLE || v.getChildAt(2).getVisibility() == View.VISIBLE;
    }

    /** The row view the list shows at this position, as built by its adapter. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
}
