/*
 * Butter Knife view binding for ChoosePayActivity: the constructor looks up twelve views by id
 * into the activity's fields and routes clicks on ll_back2 and tv_pay_now to onViewClicked. unbind
 * nulls those fields and detaches both listeners, and a second unbind call throws.
 */
package com.galremex.park.activity.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class ChoosePayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private ChoosePayActivity target;

  /**
   * Kept only so unbind can remove the click listeners; neither view has a field in the activity.
   */
  private View llBack2View;
  private View tvPayNowView;

  @UiThread
  public ChoosePayActivity_ViewBinding(ChoosePayActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePayActivity_ViewBinding(final ChoosePayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.lhTvTitle2 = Utils.findRequiredViewAsType(source, R.id.lh_tv_title2, "field 'lhTvTitle2'", TextView.class);
    target.llRight2 = Utils.findRequiredViewAsType(source, R.id.ll_right2, "field 'llRight2'", LinearLayout.class);
    target.tvParkMoney = Utils.findRequiredViewAsType(source, R.id.tv_park_money, "field 'tvParkMoney'", TextView.class);
    target.tvAppointmentLongTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_long_time, "field 'tvAppointmentLongTime'", TextView.class);
    target.tvParkLongTime = Utils.findRequiredViewAsType(source, R.id.tv_park_long_time, "field 'tvParkLongTime'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.llAppointmentLongTime = Utils.findRequiredViewAsType(source, R.id.ll_appointment_long_time, "field 'llAppointmentLongTime'", LinearLayout.class);
    target.tvParkLongTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_park_long_time_title, "field 'tvParkLongTimeTitle'", TextView.class);
    target.rbYue = Utils.findRequiredViewAsType(source, R.id.rb_yue, "field 'rbYue'", RadioButton.class);
    target.llShouldPay = Utils.findRequiredViewAsType(source, R.id.ll_should_pay, "field 'llShouldPay'", LinearLayout.class);
    target.llParkTip = Utils.findRequiredViewAsType(source, R.id.ll_park_tip, "field 'llParkTip'", RelativeLayout.class);
    // ll_back2 is bound only for its click, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_back2, "method 'onViewClicked'");
    llBack2View = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on pay now does
    // not start two presenter calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "method 'onViewClicked'");
    tvPayNowView = view;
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
    ChoosePayActivity target = this.target;
    // The target is cleared before the fields, so a second call hits this check rather than
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle2 = null;
    target.llRight2 = null;
    target.tvParkMoney = null;
    target.tvAppointmentLongTime = null;
    target.tvParkLongTime = null;
    target.rg = null;
    target.tvPayMoney = null;
    target.llAppointmentLongTime = null;
    target.tvParkLongTimeTitle = null;
    target.rbYue = null;
    target.llShouldPay = null;
    target.llParkTip = null;

    // Detaching the listeners drops their reference to the activity through the anonymous classes.
    llBack2View.setOnClickListener(null);
    llBack2View = null;
    tvPayNowView.setOnClickListener(null);
    tvPayNowView = null;
  }
}
