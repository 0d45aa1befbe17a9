/*
 * Connects MyWalletActivity's four TextView fields to their views and routes clicks on the back,
 * buy and invoice views to onViewClicked. It keeps those three clicked views in fields so unbind
 * can later detach their listeners and drop every reference it set.
 */
package com.galremex.auto.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

/**
 * The single-argument constructor binds against the activity's window decor view, which holds the
 * content set by setContentView.
 */
public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyWalletActivity target;

  /**
   * Holds the ll_back view so unbind can remove its click listener.
   */
  private View view2131493343;

  /**
   * Holds the rtv_buy view so unbind can remove its click listener.
   */
  private View view2131493709;

  /**
   * Holds the rl_invoice view so unbind can remove its click listener.
   */
  private View view2131493658;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvChargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_charge_money, "field 'tvChargeMoney'", TextView.class);
    target.tvRewardMoney = Utils.findRequiredViewAsType(source, R.id.tv_reward_money, "field 'tvRewardMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131493343 = view;
    // A debouncing listener is used so rapid repeated taps don't each call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_buy, "method 'onViewClicked'");
    view2131493709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invoice, "method 'onViewClicked'");
    view2131493658 = view;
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
    MyWalletActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvMoney = null;
    target.tvChargeMoney = null;
    target.tvRewardMoney = null;

    // Listeners are removed before the view references are dropped, so those views no longer hold
    // anonymous listeners that call back into the activity.
    view2131493343.setOnClickListener(null);
    view2131493343 = null;
    view2131493709.setOnClickListener(null);
    view2131493709 = null;
    view2131493658.setOnClickListener(null);
    view2131493658 = null;
  }
}
