/*
 * Connects CountTimeNbNodeActivity's view fields to the views of its layout and sends clicks on
 * four views to its onViewClicked method. The constructor looks up each view by id, casts it into
 * the matching target field, and attaches a debouncing click listener to the clickable ones,
 * keeping a private reference to each of those. unbind can run only once after construction: it
 * nulls the target's fields and detaches those listeners, so the views no longer call into the
 * activity.
 */
package com.galremex.park.activity.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;

public class CountTimeNbNodeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already released.
   */
  private CountTimeNbNodeActivity target;

  /**
   * Kept only so unbind can remove the click listener from the pay view; the coupon, back and fee
   * fields below follow the same pattern.
   */
  private View payNowView;

  private View couponView;

  private View backView;

  /**
   * ll_shoufei has no field on the activity, so this is the only reference to it that unbind can
   * use.
   */
  private View shoufeiView;

  /**
   * Uses the window's decor view as the root to search, so the activity's content must already be
   * set, or the required lookups fail.
   */
  @UiThread
  public CountTimeNbNodeActivity_ViewBinding(CountTimeNbNodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountTimeNbNodeActivity_ViewBinding(final CountTimeNbNodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvParkMoney = Utils.findRequiredViewAsType(source, R.id.tv_park_money, "field 'tvParkMoney'", TextView.class);
    target.tvParkLongTime = Utils.findRequiredViewAsType(source, R.id.tv_park_long_time, "field 'tvParkLongTime'", TextView.class);
    target.tvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tvLotName'", TextView.class);
    target.tvLotAddress = Utils.findRequiredViewAsType(source, R.id.tv_lot_address, "field 'tvLotAddress'", TextView.class);
    target.tvParkStartTime = Utils.findRequiredViewAsType(source, R.id.tv_park_start_time, "field 'tvParkStartTime'", TextView.class);
    target.llParkStartTime = Utils.findRequiredViewAsType(source, R.id.ll_park_start_time, "field 'llParkStartTime'", LinearLayout.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.llRight2 = Utils.findRequiredViewAsType(source, R.id.ll_right2, "field 'llRight2'", LinearLayout.class);
    target.lhTvTitle2 = Utils.findRequiredViewAsType(source, R.id.lh_tv_title2, "field 'lhTvTitle2'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.rbYue = Utils.findRequiredViewAsType(source, R.id.rb_yue, "field 'rbYue'", RadioButton.class);
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
    target.rbZfb = Utils.findRequiredViewAsType(source, R.id.rb_zfb, "field 'rbZfb'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    // Fetched once as a plain View, so the same object is both cast into the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onViewClicked'");
    target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", RoundTextView.class);
    payNowView = view;
    // DebouncingOnClickListener drops a click that follows another one too closely, so a quick
    // double tap triggers onViewClicked once. All four listeners forward the clicked view, and the
    // activity tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLotAddress = Utils.findRequiredViewAsType(source, R.id.ll_lot_address, "field 'llLotAddress'", LinearLayout.class);
    target.tvPayMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_title, "field 'tvPayMoneyTitle'", TextView.class);
    // Bound for its click only; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_back2, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoufei, "method 'onViewClicked'");
    shoufeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CountTimeNbNodeActivity target = this.target;
    // A second call fails here instead of reaching the click views below, which are already null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvParkMoney = null;
    target.tvParkLongTime = null;
    target.tvLotName = null;
    target.tvLotAddress = null;
    target.tvParkStartTime = null;
    target.llParkStartTime = null;
    target.ivRight2 = null;
    target.llRight2 = null;
    target.lhTvTitle2 = null;
    target.tvTip = null;
    target.rbYue = null;
    target.rbWx = null;
    target.rbZfb = null;
    target.rg = null;
    target.tvPayMoney = null;
    target.tvPayNow = null;
    target.tvCoupon = null;
    target.llCoupon = null;
    target.llLotAddress = null;
    target.tvPayMoneyTitle = null;

    // Listeners are removed as well as references cleared, because each anonymous listener holds
    // the target activity and would keep it reachable from its view.
    payNowView.setOnClickListener(null);
    payNowView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    backView.setOnClickListener(null);
    backView = null;
    shoufeiView.setOnClickListener(null);
    shoufeiView = null;
  }
}
