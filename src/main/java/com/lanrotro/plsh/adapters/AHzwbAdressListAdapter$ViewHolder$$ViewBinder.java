/*
 * Binder for the address-row holder. bind looks up eight required views in the row by resource id
 * and casts each one to the type of its holder field. unbind sets the same eight fields back to
 * null. bind has to run before the adapter reads the holder's fields.
 */
package com.lanrotro.plsh.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrotro.plsh.R;

public class AHzwbAdressListAdapter$ViewHolder$$ViewBinder<T extends AHzwbAdressListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is followed by a cast into the matching field. The quoted field name is what the
   * finder reports if the id is absent from the row layout or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.mTvDefault = finder.castView(view, R.id.tv_default, "field 'mTvDefault'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit'");
    target.mTvEdit = finder.castView(view, R.id.tv_edit, "field 'mTvEdit'");
    view = finder.findRequiredView(source, R.id.f_main, "field 'mFMain'");
    target.mFMain = finder.castView(view, R.id.f_main, "field 'mFMain'");
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'mLlEdit'");
    target.mLlEdit = finder.castView(view, R.id.ll_edit, "field 'mLlEdit'");
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
  }

  /**
   * Clears the same eight fields set in bind, so the holder no longer keeps references to the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvDefault = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvEdit = null;
    target.mFMain = null;
    target.mLlEdit = null;
    target.mDelete = null;
  }
}
