/*
 * Wires the five views of AHzwbYouHuiQuanFragment's layout into its fields and clears them again.
 * bind looks each id up in the given source and assigns the view to the matching field of the
 * target. unbind sets all five fields back to null, so the fragment holds no view references once
 * its view is gone.
 */
package com.lanrotro.plsh.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrotro.plsh.R;

public class AHzwbYouHuiQuanFragment$$ViewBinder<T extends AHzwbYouHuiQuanFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field in the given description, when the id is absent
    // from the source; castView then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.xlistview, "field 'mXlistview'");
    target.mXlistview = finder.castView(view, R.id.xlistview, "field 'mXlistview'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.no_data, "field 'mNoData'");
    view = finder.findRequiredView(source, R.id.nolist, "field 'mNolist'");
    target.mNolist = finder.castView(view, R.id.nolist, "field 'mNolist'");
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollview'");
    target.mPullRefreshScrollview = finder.castView(view, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollview'");
    view = finder.findRequiredView(source, R.id.nodata_img, "field 'mNodataImg'");
    target.mNodataImg = finder.castView(view, R.id.nodata_img, "field 'mNodataImg'");
  }

  @Override public void unbind(T target) {
    target.mXlistview = null;
    target.mNoData = null;
    target.mNolist = null;
    target.mPullRefreshScrollview = null;
    target.mNodataImg = null;
  }
}
