/*
 * Connects PlshMyInfoActivity to its inflated layout. bind looks up each view by resource ID,
 * casts it to the type of the matching field and stores it on the target. For each view the
 * activity handles taps on, bind also installs a listener that forwards to the target's single
 * onClick. unbind later sets every one of those fields to null. The two calls bracket the
 * activity's life: bind runs after setContentView, unbind in onDestroy, and the activity's late
 * network callbacks test fields such as mRedAwaitPayment and mImageView for null to tell that the
 * views are gone.
 */
package com.lanrotro.plsh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.util.CircularImage;

/**
 * The type parameter T lets the same binder serve PlshMyInfoActivity or any subclass, since only
 * fields declared on PlshMyInfoActivity are touched. ButterKnife.bind and ButterKnife.unbind call
 * into this class through the ViewBinder contract.
 */
public class PlshMyInfoActivity$$ViewBinder<T extends PlshMyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose views are searched, here the activity itself through
   * ButterKnife.bind(this); finder decides how that search is done. Each view goes through the
   * same two steps. findRequiredView raises an error built from the description string if the ID
   * is absent, and castView raises one if the view is not of the field's type. A layout edit that
   * drops or retypes one of these IDs therefore shows up as a crash at bind time rather than as a
   * null later on.
   */
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. After each find it holds the view just found, and that is the view
    // the following setOnClickListener call attaches to. A listener block must therefore stay
    // directly after its own find and cast.
    View view;
    // The description string only feeds the error message. It names the field, so a missing ID can
    // be traced back to mMyImageView.
    view = finder.findRequiredView(source, R.id.my_imageView, "field 'mMyImageView'");
    // castView hands the view back as the generic type the assignment expects, here CircularImage
    // to match the field's declared type.
    target.mMyImageView = finder.castView(view, R.id.my_imageView, "field 'mMyImageView'");
    view = finder.findRequiredView(source, R.id.txt_hzwb_user, "field 'mTxtHzwbUser'");
    target.mTxtHzwbUser = finder.castView(view, R.id.txt_hzwb_user, "field 'mTxtHzwbUser'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'mIvVip'");
    target.mIvVip = finder.castView(view, R.id.iv_vip, "field 'mIvVip'");
    view = finder.findRequiredView(source, R.id.txt_bind_weixin, "field 'mTxtBindWeixin'");
    target.mTxtBindWeixin = finder.castView(view, R.id.txt_bind_weixin, "field 'mTxtBindWeixin'");
    view = finder.findRequiredView(source, R.id.ll_huiyuan, "field 'mLlHuiyuan'");
    target.mLlHuiyuan = finder.castView(view, R.id.ll_huiyuan, "field 'mLlHuiyuan'");
    // A description ending in "and method 'onClick'" marks a view that also gets a click listener
    // just below. The text differs from the one passed to castView, but both strings are used only
    // in error messages.
    view = finder.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onClick'");
    target.mIvMessage = finder.castView(view, R.id.iv_message, "field 'mIvMessage'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the main thread
    // has run the re-enable step posted by the previous click. That guard is shared by all such
    // listeners, so two fast taps, even on different rows, reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every listener calls the same onClick. The activity tells rows apart by switching on
        // view.getId(), which works because the view passed here is the one that was clicked.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pdf_code, "field 'mIvPdfCode' and method 'onClick'");
    target.mIvPdfCode = finder.castView(view, R.id.iv_pdf_code, "field 'mIvPdfCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Rows with a red badge follow one pattern: the badge TextView is bound first and gets no
    // listener, then its clickable row gets one. The activity's order-count request sets the
    // badge's text and visibility.
    view = finder.findRequiredView(source, R.id.red_await_payment, "field 'mRedAwaitPayment'");
    target.mRedAwaitPayment = finder.castView(view, R.id.red_await_payment, "field 'mRedAwaitPayment'");
    view = finder.findRequiredView(source, R.id.ll_await_payment, "field 'mLlAwaitPayment' and method 'onClick'");
    target.mLlAwaitPayment = finder.castView(view, R.id.ll_await_payment, "field 'mLlAwaitPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.red_await_delivery, "field 'mRedAwaitDelivery'");
    target.mRedAwaitDelivery = finder.castView(view, R.id.red_await_delivery, "field 'mRedAwaitDelivery'");
    // Plain labels such as mTextView6 are looked up only to fill their field. They still must
    // exist in the layout, because every lookup here is required.
    view = finder.findRequiredView(source, R.id.textView6, "field 'mTextView6'");
    target.mTextView6 = finder.castView(view, R.id.textView6, "field 'mTextView6'");
    view = finder.findRequiredView(source, R.id.ll_await_delivery, "field 'mLlAwaitDelivery' and method 'onClick'");
    target.mLlAwaitDelivery = finder.castView(view, R.id.ll_await_delivery, "field 'mLlAwaitDelivery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.red_await_shipments, "field 'mRedAwaitShipments'");
    target.mRedAwaitShipments = finder.castView(view, R.id.red_await_shipments, "field 'mRedAwaitShipments'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'mTextView4'");
    target.mTextView4 = finder.castView(view, R.id.textView4, "field 'mTextView4'");
    view = finder.findRequiredView(source, R.id.ll_await_shipments, "field 'mLlAwaitShipments' and method 'onClick'");
    target.mLlAwaitShipments = finder.castView(view, R.id.ll_await_shipments, "field 'mLlAwaitShipments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.red_tuihuan, "field 'mRedTuihuan'");
    target.mRedTuihuan = finder.castView(view, R.id.red_tuihuan, "field 'mRedTuihuan'");
    view = finder.findRequiredView(source, R.id.ll_tuihuan, "field 'mLlTuihuan' and method 'onClick'");
    target.mLlTuihuan = finder.castView(view, R.id.ll_tuihuan, "field 'mLlTuihuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.red_reimburse, "field 'mRedReimburse'");
    target.mRedReimburse = finder.castView(view, R.id.red_reimburse, "field 'mRedReimburse'");
    view = finder.findRequiredView(source, R.id.ll_my_order, "field 'mLlMyOrder' and method 'onClick'");
    target.mLlMyOrder = finder.castView(view, R.id.ll_my_order, "field 'mLlMyOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The count_ views show numbers from the activity's user-info response. The ll_ rows bound
    // after each one carry the click listeners.
    view = finder.findRequiredView(source, R.id.count_ld, "field 'mCountLd'");
    target.mCountLd = finder.castView(view, R.id.count_ld, "field 'mCountLd'");
    view = finder.findRequiredView(source, R.id.ll_ld, "field 'mLlLd' and method 'onClick'");
    target.mLlLd = finder.castView(view, R.id.ll_ld, "field 'mLlLd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.count_youhuiquan, "field 'mCountYouhuiquan'");
    target.mCountYouhuiquan = finder.castView(view, R.id.count_youhuiquan, "field 'mCountYouhuiquan'");
    view = finder.findRequiredView(source, R.id.ll_youhuiquan, "field 'mLlYouhuiquan' and method 'onClick'");
    target.mLlYouhuiquan = finder.castView(view, R.id.ll_youhuiquan, "field 'mLlYouhuiquan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.count_jiesheng, "field 'mCountJiesheng'");
    target.mCountJiesheng = finder.castView(view, R.id.count_jiesheng, "field 'mCountJiesheng'");
    view = finder.findRequiredView(source, R.id.ll_jiesheng, "field 'mLlJiesheng' and method 'onClick'");
    target.mLlJiesheng = finder.castView(view, R.id.ll_jiesheng, "field 'mLlJiesheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.count_yongjin, "field 'mCountYongjin'");
    target.mCountYongjin = finder.castView(view, R.id.count_yongjin, "field 'mCountYongjin'");
    view = finder.findRequiredView(source, R.id.ll_yongjin, "field 'mLlYongjin' and method 'onClick'");
    target.mLlYongjin = finder.castView(view, R.id.ll_yongjin, "field 'mLlYongjin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.count_baoyouquan, "field 'mCountBaoyouquan'");
    target.mCountBaoyouquan = finder.castView(view, R.id.count_baoyouquan, "field 'mCountBaoyouquan'");
    view = finder.findRequiredView(source, R.id.ll_baoyouquan, "field 'mLlBaoyouquan' and method 'onClick'");
    target.mLlBaoyouquan = finder.castView(view, R.id.ll_baoyouquan, "field 'mLlBaoyouquan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // iv_center is an ImageView rather than a row, but it is wired the same way and reaches the
    // same onClick.
    view = finder.findRequiredView(source, R.id.iv_center, "field 'mIvCenter' and method 'onClick'");
    target.mIvCenter = finder.castView(view, R.id.iv_center, "field 'mIvCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_vip, "field 'mLlVip' and method 'onClick'");
    target.mLlVip = finder.castView(view, R.id.ll_vip, "field 'mLlVip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zuji, "field 'mLlZuji' and method 'onClick'");
    target.mLlZuji = finder.castView(view, R.id.ll_zuji, "field 'mLlZuji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'mLlCollect' and method 'onClick'");
    target.mLlCollect = finder.castView(view, R.id.ll_collect, "field 'mLlCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address, "field 'mLlAddress' and method 'onClick'");
    target.mLlAddress = finder.castView(view, R.id.ll_address, "field 'mLlAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bind_phone, "field 'mLlBindPhone' and method 'onClick'");
    target.mLlBindPhone = finder.castView(view, R.id.ll_bind_phone, "field 'mLlBindPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_kefu, "field 'mLlKefu' and method 'onClick'");
    target.mLlKefu = finder.castView(view, R.id.ll_kefu, "field 'mLlKefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The settings row is bound like the others. Only the activity's switch decides that this
    // destination skips the login check.
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'mLlSetting' and method 'onClick'");
    target.mLlSetting = finder.castView(view, R.id.ll_setting, "field 'mLlSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.textView7, "field 'mTextView7'");
    target.mTextView7 = finder.castView(view, R.id.textView7, "field 'mTextView7'");
    view = finder.findRequiredView(source, R.id.ll_add_friend, "field 'mLlAddFriend' and method 'onClick'");
    target.mLlAddFriend = finder.castView(view, R.id.ll_add_friend, "field 'mLlAddFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // R.id.imageView goes into field mImageView. The activity shows or hides it from the
    // response's canSend flag and hides it after a successful send. Tapping it opens the
    // confirmation dialog.
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView' and method 'onClick'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // mFMain is the last lookup. Like every other view here it is required, even though it gets no
    // listener.
    view = finder.findRequiredView(source, R.id.f_main, "field 'mFMain'");
    target.mFMain = finder.castView(view, R.id.f_main, "field 'mFMain'");
  }

  /**
   * Only clears the target's fields; the listeners set in bind are not removed from the views.
   * Once this has run, callbacks that reach the activity late find these fields null, which is
   * exactly what their early-return checks look for.
   */
  @Override 
  public void unbind(T target) {
    // Each field assigned in bind needs a matching null here. A field left out would keep its view
    // referenced from the activity after destruction, and the null checks in the activity's
    // callbacks would no longer detect that the views are gone.
    target.mMyImageView = null;
    target.mTxtHzwbUser = null;
    target.mIvVip = null;
    target.mTxtBindWeixin = null;
    target.mLlHuiyuan = null;
    target.mIvMessage = null;
    target.mIvPdfCode = null;
    target.mRedAwaitPayment = null;
    target.mLlAwaitPayment = null;
    target.mRedAwaitDelivery = null;
    target.mTextView6 = null;
    target.mLlAwaitDelivery = null;
    target.mRedAwaitShipments = null;
    target.mTextView4 = null;
    target.mLlAwaitShipments = null;
    target.mRedTuihuan = null;
    target.mLlTuihuan = null;
    target.mRedReimburse = null;
    target.mLlMyOrder = null;
    target.mCountLd = null;
    target.mLlLd = null;
    target.mCountYouhuiquan = null;
    target.mLlYouhuiquan = null;
    target.mCountJiesheng = null;
    target.mLlJiesheng = null;
    target.mCountYongjin = null;
    target.mLlYongjin = null;
    target.mCountBaoyouquan = null;
    target.mLlBaoyouquan = null;
    target.mIvCenter = null;
    target.mLlVip = null;
    target.mLlZuji = null;
    target.mLlCollect = null;
    target.mLlAddress = null;
    target.mLlBindPhone = null;
    target.mLlKefu = null;
    target.mLlSetting = null;
    target.mTextView7 = null;
    target.mLlAddFriend = null;
    target.mImageView = null;
    target.mFMain = null;
  }
}
