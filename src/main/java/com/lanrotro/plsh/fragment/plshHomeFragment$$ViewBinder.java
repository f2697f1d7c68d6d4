/*
 * Connects plshHomeFragment to its inflated layout. bind looks up each required view by resource
 * id in the given source, casts it to the type of the matching field and stores it on the target.
 * It also hooks three of those views to the fragment's onClick handlers. unbind later clears the
 * same fields. bind must run after the layout exists and before the fragment touches any of these
 * fields, and unbind drops the references when the view goes away.
 */
package com.lanrotro.plsh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanrotro.plsh.R;
import com.lanrotro.plsh.util.HorizontalListView;
import com.lanrotro.plsh.util.MyGrid;
import com.lanrotro.plsh.util.MyList;
import com.lanrotro.plsh.weight.MyAdGallery;
import com.lanrotro.plsh.weight.ToTopImageView;

/**
 * Typed on T so the same binder also serves subclasses of plshHomeFragment. Every assignment
 * writes straight to the target's package-private fields.
 */
public class plshHomeFragment$$ViewBinder<T extends plshHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from the quoted description when the id is absent
    // from the source, so each id here must exist in whatever layout the fragment inflates.
    // castView likewise fails, naming the field, if the view is not of the field's declared type.
    view = finder.findRequiredView(source, R.id.ovalLayout, "field 'ovalLayout'");
    target.ovalLayout = finder.castView(view, R.id.ovalLayout, "field 'ovalLayout'");
    view = finder.findRequiredView(source, R.id.hv, "field 'mHv'");
    target.mHv = finder.castView(view, R.id.hv, "field 'mHv'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish'");
    target.mIvFinish = finder.castView(view, R.id.iv_finish, "field 'mIvFinish'");
    view = finder.findRequiredView(source, R.id.com_btn_left, "field 'mComBtnLeft'");
    target.mComBtnLeft = finder.castView(view, R.id.com_btn_left, "field 'mComBtnLeft'");
    // The description names both the field and the click method because this view is stored and
    // also given a listener below.
    view = finder.findRequiredView(source, R.id.home_et_input, "field 'mHomeEtInput' and method 'onClick'");
    target.mHomeEtInput = finder.castView(view, R.id.home_et_input, "field 'mHomeEtInput'");
    // The debouncing listener collapses rapid repeat taps, then forwards the clicked view to the
    // fragment's onClick(View), which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.ll_banner, "field 'mLlBanner'");
    target.mLlBanner = finder.castView(view, R.id.ll_banner, "field 'mLlBanner'");
    view = finder.findRequiredView(source, R.id.gridView_home, "field 'mGridViewHome'");
    target.mGridViewHome = finder.castView(view, R.id.gridView_home, "field 'mGridViewHome'");
    view = finder.findRequiredView(source, R.id.ll_yx_bg, "field 'mLlyYxBg'");
    target.mLlyYxBg = finder.castView(view, R.id.ll_yx_bg, "field 'mLlyYxBg'");
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    target.mPullRefreshScrollView = finder.castView(view, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.adgallery, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.adgallery, "field 'gallery'");
    view = finder.findRequiredView(source, R.id.xp_iv, "field 'mXpIv'");
    target.mXpIv = finder.castView(view, R.id.xp_iv, "field 'mXpIv'");
    view = finder.findRequiredView(source, R.id.ll_new_goods, "field 'mLlNewGoods'");
    target.mLlNewGoods = finder.castView(view, R.id.ll_new_goods, "field 'mLlNewGoods'");
    view = finder.findRequiredView(source, R.id.lv_recomm, "field 'mLvRecomm'");
    target.mLvRecomm = finder.castView(view, R.id.lv_recomm, "field 'mLvRecomm'");
    view = finder.findRequiredView(source, R.id.ll_recomm_goods, "field 'mLlRecommGoods'");
    target.mLlRecommGoods = finder.castView(view, R.id.ll_recomm_goods, "field 'mLlRecommGoods'");
    view = finder.findRequiredView(source, R.id.lv_jx, "field 'mLvJx'");
    target.mLvJx = finder.castView(view, R.id.lv_jx, "field 'mLvJx'");
    view = finder.findRequiredView(source, R.id.ll_jx, "field 'mLlJx'");
    target.mLlJx = finder.castView(view, R.id.ll_jx, "field 'mLlJx'");
    view = finder.findRequiredView(source, R.id.gridView_favourite, "field 'mGridViewFavourite'");
    target.mGridViewFavourite = finder.castView(view, R.id.gridView_favourite, "field 'mGridViewFavourite'");
    view = finder.findRequiredView(source, R.id.ll_favourite, "field 'mLlFavourite'");
    target.mLlFavourite = finder.castView(view, R.id.ll_favourite, "field 'mLlFavourite'");
    view = finder.findRequiredView(source, R.id.tv_message_btn, "field 'mTvMessageBtn' and method 'onClick'");
    target.mTvMessageBtn = finder.castView(view, R.id.tv_message_btn, "field 'mTvMessageBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.imageView_to_top, "field 'mImageViewToTop'");
    target.mImageViewToTop = finder.castView(view, R.id.imageView_to_top, "field 'mImageViewToTop'");
    view = finder.findRequiredView(source, R.id.rl_nonet, "field 'mRlNonet' and method 'onClick'");
    target.mRlNonet = finder.castView(view, R.id.rl_nonet, "field 'mRlNonet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // rl_nonet is routed to the no-argument onClick overload, so its handler never learns
        // which view was tapped.
        target.onClick(
        );
      }
    });
    // Last lookup. If any earlier lookup had failed, bind would have stopped there and left the
    // target only partly bound.
    view = finder.findRequiredView(source, R.id.rl_main, "field 'mRlMain'");
    target.mRlMain = finder.castView(view, R.id.rl_main, "field 'mRlMain'");
  }

  /**
   * Sets back to null every field that bind assigned, so the fragment stops holding the destroyed
   * view tree. Click listeners already attached to those views stay in place, and fragment code
   * that reads these fields after this call sees null.
   */
  @Override
  public void unbind(T target) {
    target.ovalLayout = null;
    target.mHv = null;
    target.ll_main = null;
    target.mIvFinish = null;
    target.mComBtnLeft = null;
    target.mHomeEtInput = null;
    target.mLlBanner = null;
    target.mGridViewHome = null;
    target.mLlyYxBg = null;
    target.mPullRefreshScrollView = null;
    target.gallery = null;
    target.mXpIv = null;
    target.mLlNewGoods = null;
    target.mLvRecomm = null;
    target.mLlRecommGoods = null;
    target.mLvJx = null;
    target.mLlJx = null;
    target.mGridViewFavourite = null;
    target.mLlFavourite = null;
    target.mTvMessageBtn = null;
    target.mImageViewToTop = null;
    target.mRlNonet = null;
    target.mRlMain = null;
  }
}
