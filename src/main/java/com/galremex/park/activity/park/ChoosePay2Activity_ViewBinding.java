/*
 * Connects ChoosePay2Activity's annotated fields to the views in its layout and sends clicks on
 * the back, right, pay-now and protocol views to onViewClicked. The constructor looks up every
 * view by ID, keeps the clickable ones, and the unbind method later detaches their listeners and
 * clears the activity's fields. unbind may run only once per binding.
 */
package com.galremex.park.activity.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class ChoosePay2Activity_ViewBinding implements Unbinder {
  private ChoosePay2Activity target;

  private View llRightView;
  private View tvPayProtocolView;
  private View llBackView;
  private View tvPayNowView;

  @UiThread
  public ChoosePay2Activity_ViewBinding(ChoosePay2Activity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePay2Activity_ViewBinding(final ChoosePay2Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is absent from the layout or the view isn't a TextView; the string names
    // the field in that error.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    // A debouncing listener drops further clicks until the next main-thread frame, so a quick
    // double tap on a view doesn't reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'tvShouldPay'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.rbYue = Utils.findRequiredViewAsType(source, R.id.rb_yue, "field 'rbYue'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_protocol, "field 'tvPayProtocol' and method 'onViewClicked'");
    target.tvPayProtocol = Utils.castView(view, R.id.tv_pay_protocol, "field 'tvPayProtocol'", TextView.class);
    tvPayProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llShouldPay = Utils.findRequiredViewAsType(source, R.id.ll_should_pay, "field 'llShouldPay'", LinearLayout.class);
    // ll_back has no field in the activity; the view is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "method 'onViewClicked'");
    tvPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePay2Activity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.tvShouldPay = null;
    target.rg = null;
    target.tvPayMoney = null;
    target.rbYue = null;
    target.tvPayProtocol = null;
    target.llShouldPay = null;

    // Clearing the listeners drops the references to target held by the anonymous click listeners.
    llRightView.setOnClickListener(null);
    llRightView = null;
    tvPayProtocolView.setOnClickListener(null);
    tvPayProtocolView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvPayNowView.setOnClickListener(null);
    tvPayNowView = null;
  }
}
