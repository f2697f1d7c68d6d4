/*
 * Binds the tracking screen's ten views into the activity's fields by resource id. bind uses
 * findRequiredView for each id, so a missing view makes binding fail, then casts the view into the
 * named target field. No click handlers are wired here; the contact-seller click is set by the
 * activity itself after binding. unbind clears the same ten fields so the activity does not keep
 * views after the binding ends.
 */
package com.lanrotro.plsh.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrotro.plsh.R;

public class AHzwbExpressageActivity$$ViewBinder<T extends com.lanrotro.plsh.activity.AHzwbExpressageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Order matters only for failure reporting: the first missing id stops binding, and its
    // message names the field it was meant for.
    view = finder.findRequiredView(source, R.id.imglogo, "field 'imglogo'");
    target.imglogo = finder.castView(view, R.id.imglogo, "field 'imglogo'");
    view = finder.findRequiredView(source, R.id.txt_types, "field 'txtTypes'");
    target.txtTypes = finder.castView(view, R.id.txt_types, "field 'txtTypes'");
    view = finder.findRequiredView(source, R.id.txt_source, "field 'txtSource'");
    target.txtSource = finder.castView(view, R.id.txt_source, "field 'txtSource'");
    view = finder.findRequiredView(source, R.id.txt_number, "field 'txtNumber'");
    target.txtNumber = finder.castView(view, R.id.txt_number, "field 'txtNumber'");
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'txtPhone'");
    target.txtPhone = finder.castView(view, R.id.txt_phone, "field 'txtPhone'");
    view = finder.findRequiredView(source, R.id.invent_item, "field 'inventItem'");
    target.inventItem = finder.castView(view, R.id.invent_item, "field 'inventItem'");
    view = finder.findRequiredView(source, R.id.ll_hzwb_upgrade, "field 'llHzwbUpgrade'");
    target.llHzwbUpgrade = finder.castView(view, R.id.ll_hzwb_upgrade, "field 'llHzwbUpgrade'");
    view = finder.findRequiredView(source, R.id.lv_expressage, "field 'lvExpressage'");
    target.lvExpressage = finder.castView(view, R.id.lv_expressage, "field 'lvExpressage'");
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.rlMain = finder.castView(view, R.id.rl_main, "field 'rlMain'");
    view = finder.findRequiredView(source, R.id.tv_lianxishangjia, "field 'mTvLianxishangjia'");
    target.mTvLianxishangjia = finder.castView(view, R.id.tv_lianxishangjia, "field 'mTvLianxishangjia'");
  }

  /**
   * Nulls every field bind assigned; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.imglogo = null;
    target.txtTypes = null;
    target.txtSource = null;
    target.txtNumber = null;
    target.txtPhone = null;
    target.inventItem = null;
    target.llHzwbUpgrade = null;
    target.lvExpressage = null;
    target.rlMain = null;
    target.mTvLianxishangjia = null;
  }
}
