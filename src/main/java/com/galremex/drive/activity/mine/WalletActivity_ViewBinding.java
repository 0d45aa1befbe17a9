/*
 * Ties WalletActivity's annotated fields to views in its layout and routes clicks on six views to
 * onViewClicked, and unbind undoes both. The constructor looks up each id in source, throwing when
 * a required view is missing or has the wrong type. Each clickable view is also kept in a private
 * field so unbind can later remove its listener. The binding can be cleared only once.
 */
package com.galremex.drive.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which marks the binding as cleared.
   */
  private WalletActivity target;

  private View view2131493139;

  private View view2131493277;

  private View view2131493269;

  private View view2131493268;

  private View view2131493266;

  private View view2131493463;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvChargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_charge_money, "field 'tvChargeMoney'", TextView.class);
    target.tvRewardMoney = Utils.findRequiredViewAsType(source, R.id.tv_reward_money, "field 'tvRewardMoney'", TextView.class);
    // A view that is both a field and a click target is found once, cast to the field type, kept
    // for unbind, and given a listener. DebouncingOnClickListener ignores repeat taps in quick
    // succession, so a double tap does not start two activities.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", RoundTextView.class);
    view2131493463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIntegration = Utils.findRequiredViewAsType(source, R.id.tv_integration, "field 'tvIntegration'", TextView.class);
    target.rlIntegration = Utils.findRequiredViewAsType(source, R.id.rl_integration, "field 'rlIntegration'", RelativeLayout.class);
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
    target.rlCredit = Utils.findRequiredViewAsType(source, R.id.rl_credit, "field 'rlCredit'", RelativeLayout.class);
    target.tvDepositTime = Utils.findRequiredViewAsType(source, R.id.tv_deposit_time, "field 'tvDepositTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_deposit_time, "field 'rlDepositTime' and method 'onViewClicked'");
    target.rlDepositTime = Utils.castView(view, R.id.rl_deposit_time, "field 'rlDepositTime'", RelativeLayout.class);
    view2131493269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDepositDay = Utils.findRequiredViewAsType(source, R.id.tv_deposit_day, "field 'tvDepositDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_deposit_day, "field 'rlDepositDay' and method 'onViewClicked'");
    target.rlDepositDay = Utils.castView(view, R.id.rl_deposit_day, "field 'rlDepositDay'", RelativeLayout.class);
    view2131493268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice' and method 'onViewClicked'");
    target.rlInvoice = Utils.castView(view, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
    view2131493277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
    target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    view2131493266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    // ll_back has no field; only its view is kept so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131493139 = view;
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
    WalletActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of failing silently on
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.lhTvTitle = null;
    target.tvMoney = null;
    target.tvChargeMoney = null;
    target.tvRewardMoney = null;
    target.tvBuy = null;
    target.tvIntegration = null;
    target.rlIntegration = null;
    target.tvCredit = null;
    target.rlCredit = null;
    target.tvDepositTime = null;
    target.rlDepositTime = null;
    target.tvDepositDay = null;
    target.rlDepositDay = null;
    target.rlInvoice = null;
    target.rlCoupon = null;
    target.tvCouponCount = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    view2131493463.setOnClickListener(null);
    view2131493463 = null;
    view2131493269.setOnClickListener(null);
    view2131493269 = null;
    view2131493268.setOnClickListener(null);
    view2131493268 = null;
    view2131493277.setOnClickListener(null);
    view2131493277 = null;
    view2131493266.setOnClickListener(null);
    view2131493266 = null;
    view2131493139.setOnClickListener(null);
    view2131493139 = null;
  }
}
