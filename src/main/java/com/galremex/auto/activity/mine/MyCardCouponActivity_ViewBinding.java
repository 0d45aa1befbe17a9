/*
 * Connects MyCardCouponActivity's view fields and its click handler to a view tree, and later
 * takes that connection apart. The one-argument constructor uses the activity's decor view as the
 * root. The two-argument one looks up each field and fails through Utils when a required view is
 * missing. Five clickable views get a debouncing listener that calls onViewClicked, and each is
 * kept in a field so unbind can clear it.
 */
package com.galremex.auto.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

/**
 * Holds the target until unbind sets it to null, after which another unbind is rejected.
 */
public class MyCardCouponActivity_ViewBinding implements Unbinder {
  private MyCardCouponActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View rlActivityCouponView;
  private View llBackView;
  private View rlMyCouponView;
  private View rlPresentCouponView;
  private View rlComboNumView;

  @UiThread
  public MyCardCouponActivity_ViewBinding(MyCardCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardCouponActivity_ViewBinding(final MyCardCouponActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the ID is missing or the view has
    // another type.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.llMyCombo = Utils.findRequiredViewAsType(source, R.id.ll_my_combo, "field 'llMyCombo'", LinearLayout.class);
    target.tvCombo = Utils.findRequiredViewAsType(source, R.id.tv_combo, "field 'tvCombo'", TextView.class);
    target.tvComboNum = Utils.findRequiredViewAsType(source, R.id.tv_combo_num, "field 'tvComboNum'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", FixedListView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    target.tvActivityNum = Utils.findRequiredViewAsType(source, R.id.tv_activity_coupon_num, "field 'tvActivityNum'", TextView.class);
    // rl_activity_coupon is both a bound field and a click target, so it is found once, cast for
    // the field and then given its listener.
    view = Utils.findRequiredView(source, R.id.rl_activity_coupon, "field 'rlActivityCoupon' and method 'onViewClicked'");
    target.rlActivityCoupon = Utils.castView(view, R.id.rl_activity_coupon, "field 'rlActivityCoupon'", RelativeLayout.class);
    rlActivityCouponView = view;
    // The debouncing listener drops rapid repeat taps, so one tap doesn't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining four views are click targets only, so they are looked up without a cast.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_coupon, "method 'onViewClicked'");
    rlMyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_present_coupon, "method 'onViewClicked'");
    rlPresentCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_combo_num, "method 'onViewClicked'");
    rlComboNumView = view;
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
    MyCardCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so any later unbind throws at the check above.
    this.target = null;

    // Nulls the bound fields so the activity no longer holds these views.
    target.lhTvTitle = null;
    target.llMyCombo = null;
    target.tvCombo = null;
    target.tvComboNum = null;
    target.listView = null;
    target.tvCouponNum = null;
    target.tvActivityNum = null;
    target.rlActivityCoupon = null;

    // Removes each listener, which captures target, then drops the view reference.
    rlActivityCouponView.setOnClickListener(null);
    rlActivityCouponView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlMyCouponView.setOnClickListener(null);
    rlMyCouponView = null;
    rlPresentCouponView.setOnClickListener(null);
    rlPresentCouponView = null;
    rlComboNumView.setOnClickListener(null);
    rlComboNumView = null;
  }
}
