// Small working replacement of the handmark PullToRefresh library (the app's modified copy): scroll listener
// of PullToRefreshScrollView, called with the ScrollView's new and old scroll offsets.
package com.handmark.pulltorefresh.library;

public interface ScrollViewListener {
    void onScrollChanged(int x, int y, int oldx, int oldy);
}
