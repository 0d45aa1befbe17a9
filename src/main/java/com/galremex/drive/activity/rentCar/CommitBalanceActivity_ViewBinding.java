/*
 * Fills eighteen view fields of CommitBalanceActivity from its layout. It gives three views, the
 * back row, the main button and the coupon row, a debounced listener that calls onViewClicked with
 * the tapped view. None of those three views has a field on the activity; this binder holds them
 * only so that unbind can remove their listeners. The binding must be created after the layout is
 * set, and unbind may be called only once, since a second call throws.
 */
package com.galremex.drive.activity.rentCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.drive.R;

/**
 * Binds the fields of CommitBalanceActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class CommitBalanceActivity_ViewBinding implements Unbinder {
  private CommitBalanceActivity target;

  /**
   * Held only here: the activity has no fields for these views, so unbind reaches them through
   * these references.
   */
  private View viewLlBack;
  private View viewTvButton;
  private View viewRlCoupon;

  @UiThread
  public CommitBalanceActivity_ViewBinding(CommitBalanceActivity target) {
    // The decor view holds the content set with setContentView, so that content must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitBalanceActivity_ViewBinding(final CommitBalanceActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, using the quoted description, when the id is
    // absent or the view is not of the given class.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    // The RelativeLayout rows are bound as plain fields without listeners, next to the TextViews
    // they contain.
    target.rlDiscountTime = Utils.findRequiredViewAsType(source, R.id.rl_discount_time, "field 'rlDiscountTime'", RelativeLayout.class);
    target.tvMoneyDiscountTime = Utils.findRequiredViewAsType(source, R.id.tv_money_discount_time, "field 'tvMoneyDiscountTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTitleUserMoney = Utils.findRequiredViewAsType(source, R.id.tv_title_user_money, "field 'tvTitleUserMoney'", TextView.class);
    target.tvUserMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_money, "field 'tvUserMoney'", TextView.class);
    target.tvMoneyTime = Utils.findRequiredViewAsType(source, R.id.tv_money_time, "field 'tvMoneyTime'", TextView.class);
    target.tvMoneyDetail = Utils.findRequiredViewAsType(source, R.id.tv_money_detail, "field 'tvMoneyDetail'", TextView.class);
    target.rlUseTime = Utils.findRequiredViewAsType(source, R.id.rl_use_time, "field 'rlUseTime'", RelativeLayout.class);
    target.tvFlagFall = Utils.findRequiredViewAsType(source, R.id.tv_flag_fall, "field 'tvFlagFall'", TextView.class);
    target.rlFlagFall = Utils.findRequiredViewAsType(source, R.id.rl_flag_fall, "field 'rlFlagFall'", RelativeLayout.class);
    target.tvInsureMoney = Utils.findRequiredViewAsType(source, R.id.tv_insure_money, "field 'tvInsureMoney'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
    target.tvActualMoney = Utils.findRequiredViewAsType(source, R.id.tv_actual_money, "field 'tvActualMoney'", TextView.class);
    target.tvGetCarPoint = Utils.findRequiredViewAsType(source, R.id.tv_get_car_point, "field 'tvGetCarPoint'", TextView.class);
    target.tvBackCarPoint = Utils.findRequiredViewAsType(source, R.id.tv_back_car_point, "field 'tvBackCarPoint'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // This view is bound for its click only: the description names just the method, and no field
    // is assigned.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    // A click that arrives before the main thread has got past the previous one is dropped, so a
    // quick double tap on the button calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button, "method 'onViewClicked'");
    viewTvButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three listeners call the same method, so the view passed in is the only thing that tells
    // the handler which of the three was tapped.
    view = Utils.findRequiredView(source, R.id.rl_coupon, "method 'onViewClicked'");
    viewRlCoupon = view;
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
    CommitBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any later call into the exception above.
    this.target = null;

    // After this point the activity's fields are null, so activity code that runs after unbind
    // must not touch them.
    target.lhTvTitle = null;
    target.rlDiscountTime = null;
    target.tvMoneyDiscountTime = null;
    target.tvMoney = null;
    target.tvTitleUserMoney = null;
    target.tvUserMoney = null;
    target.tvMoneyTime = null;
    target.tvMoneyDetail = null;
    target.rlUseTime = null;
    target.tvFlagFall = null;
    target.rlFlagFall = null;
    target.tvInsureMoney = null;
    target.tvCoupon = null;
    target.tvDiscountMoney = null;
    target.tvActualMoney = null;
    target.tvGetCarPoint = null;
    target.tvBackCarPoint = null;
    target.tvRemark = null;

    // Each listener captures target, and removing the listeners stops the views from keeping the
    // activity reachable.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvButton.setOnClickListener(null);
    viewTvButton = null;
    viewRlCoupon.setOnClickListener(null);
    viewRlCoupon = null;
  }
}
