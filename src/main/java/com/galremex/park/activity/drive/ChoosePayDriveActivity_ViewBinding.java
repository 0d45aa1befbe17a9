/*
 * Ties ChoosePayDriveActivity's fourteen fields to views in its layout. The fields cover the
 * payment summary texts, five payment radio buttons, their RadioGroup and three plain views. Only
 * the back area and the pay button get click listeners, and both call onViewClicked. Every lookup
 * is required, so the layout must contain each id with the stated type. unbind() nulls all fields
 * and detaches both listeners, and it fails if called twice.
 */
package com.galremex.park.activity.drive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;

/**
 * Binds the fields of ChoosePayDriveActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class ChoosePayDriveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind uses it to detect a repeated call.
   */
  private ChoosePayDriveActivity target;

  /**
   * Clickable views with no field in the activity; they are kept only so unbind() can remove their
   * listeners.
   */
  private View viewLlBack;
  private View viewRtvPay;

  @UiThread
  public ChoosePayDriveActivity_ViewBinding(ChoosePayDriveActivity target) {
    // Looks the views up from the window's decor view, which holds the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePayDriveActivity_ViewBinding(final ChoosePayDriveActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description when the id is missing or the view is
    // of another type, so a changed layout fails here rather than later.
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
    target.rbWallet = Utils.findRequiredViewAsType(source, R.id.rb_wallet, "field 'rbWallet'", RadioButton.class);
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
    target.rbZfb = Utils.findRequiredViewAsType(source, R.id.rb_zfb, "field 'rbZfb'", RadioButton.class);
    target.rbDuration = Utils.findRequiredViewAsType(source, R.id.rb_duration, "field 'rbDuration'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // These three are bound as plain Views, so any view type with these ids satisfies the lookup.
    target.viewCompany = Utils.findRequiredViewAsType(source, R.id.view_company, "field 'viewCompany'", View.class);
    target.viewWallet = Utils.findRequiredViewAsType(source, R.id.view_wallet, "field 'viewWallet'", View.class);
    target.viewDuration = Utils.findRequiredViewAsType(source, R.id.view_duration, "field 'viewDuration'", View.class);
    target.tvMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_money_unit, "field 'tvMoneyUnit'", TextView.class);
    // The back area and pay button share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    // The debouncing listener ignores a click that arrives before the previous one is handled, so
    // a double tap on pay cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_pay, "method 'onViewClicked'");
    viewRtvPay = view;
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
    ChoosePayDriveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is cleared first, so a later call sees null and throws.
    this.target = null;

    target.tvTitleLeft = null;
    target.lhTvTitle = null;
    target.tvTotalTime = null;
    target.tvPayMoney = null;
    target.rbCompany = null;
    target.rbWallet = null;
    target.rbWx = null;
    target.rbZfb = null;
    target.rbDuration = null;
    target.rg = null;
    target.viewCompany = null;
    target.viewWallet = null;
    target.viewDuration = null;
    target.tvMoneyUnit = null;

    // Removing the listeners releases the anonymous listeners, which hold the activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewRtvPay.setOnClickListener(null);
    viewRtvPay = null;
  }
}
