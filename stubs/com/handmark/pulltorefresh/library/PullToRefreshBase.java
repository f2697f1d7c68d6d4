// Small working replacement of the handmark PullToRefresh library: a vertical layout of a label header, the
// refreshable view and a label footer; a touch pull down at the top / up at the bottom past a threshold calls
// OnRefreshListener2 and shows the labels until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** The app pulls both ways only. */
    public enum Mode { BOTH }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The labels shown by header and footer. */
    public static class LoadingLayoutProxy {
        CharSequence pull = "Pull to refresh", release = "Release to refresh", refreshing = "Loading...";

        public void setPullLabel(CharSequence label) { pull = label; }

        public void setReleaseLabel(CharSequence label) { release = label; }
    }

    T mRefreshableView;
    private final TextView mHeader, mFooter;
    private final LoadingLayoutProxy mProxy = new LoadingLayoutProxy();
    private final int mThreshold;
    private OnRefreshListener2<T> mListener;
    private float mDownY;
    private boolean mStartReady, mEndReady;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mThreshold = (int) (48 * getResources().getDisplayMetrics().density);
        mHeader = label(context);
        mRefreshableView = createRefreshableView(context);
        mFooter = label(context);
        super.addView(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context);

    private static TextView label(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 20, 0, 20);
        tv.setVisibility(GONE);
        return tv;
    }

    public T getRefreshableView() { return mRefreshableView; }

    public LoadingLayoutProxy getLoadingLayoutProxy() { return mProxy; }

    /**
     * The argument is ignored, so both directions always stay enabled; the library's setMode
     * limits pulling to the given mode.
     */
    public void setMode(Mode mode) { }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) { mListener = listener; }

    public void onRefreshComplete() {
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        boolean down = mStartReady && dy > 0, up = mEndReady && dy < 0;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mStartReady = !mRefreshableView.canScrollVertically(-1);
                mEndReady = !mRefreshableView.canScrollVertically(1);
                break;
            case MotionEvent.ACTION_MOVE:
                if (down || up) {
                    show(down ? mHeader : mFooter, Math.abs(dy) > mThreshold ? mProxy.release : mProxy.pull);
                }
                break;
            case MotionEvent.ACTION_UP:
                if ((down || up) && Math.abs(dy) > mThreshold) {
                    show(down ? mHeader : mFooter, mProxy.refreshing);
                    if (mListener != null) {
                        if (down) mListener.onPullDownToRefresh(this);
                        else mListener.onPullUpToRefresh(this);
                    }
                } else if (down || up) {
                    onRefreshComplete();
                }
                mStartReady = mEndReady = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (down || up) onRefreshComplete();
                mStartReady = mEndReady = false;
                break;
        }
        // Every event still goes on to the children, so the content scrolls as usual, and the
        // labels only appear or hide. The library instead intercepts a pull and drags its header
        // or footer into view.
        return super.dispatchTouchEvent(ev);
    }

    private void show(TextView label, CharSequence text) {
        label.setText(text);
        label.setVisibility(VISIBLE);
    }
}
