/*
 * Binds the three views that PlshTuiHuoActivity marks with @Bind. bind looks each one up by its
 * resource id in the source and casts it into the matching field. unbind clears those same fields.
 * The quoted field names only label the error ButterKnife raises when a required view is not
 * found.
 */
package com.lanrotro.plsh.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanrotro.plsh.R;
import com.lanrotro.plsh.util.MyListview;

public class PlshTuiHuoActivity$$ViewBinder<T extends PlshTuiHuoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.xlistview, "field 'mXlistview'");
        target.mXlistview = finder.castView(view, R.id.xlistview, "field 'mXlistview'");
        view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollview'");
        target.mPullRefreshScrollview = finder.castView(view, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollview'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'mLlNoData'");
        target.mLlNoData = finder.castView(view, R.id.ll_no_data, "field 'mLlNoData'");
    }

    /**
     * The activity's network callbacks check one of these fields for null, so they skip their work
     * once this has run.
     */
    @Override public void unbind(T target) {
        target.mXlistview = null;
        target.mPullRefreshScrollview = null;
        target.mLlNoData = null;
    }
}
