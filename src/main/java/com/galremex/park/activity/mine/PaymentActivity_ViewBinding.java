/*
 * Binds a PaymentActivity's views and click handlers to the views found under a root view, and
 * later undoes that binding. The constructor looks up each view by id and stores it in the
 * activity's fields. It also routes clicks on the phone, back and call views to the activity's
 * onViewClicked. unbind clears those fields and listeners again; it must follow construction and
 * may run only once, since a second call throws.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  /**
   * Kept only so unbind can remove the listener the constructor attached to this view; viewLlBack
   * and viewTvCall below exist for the same reason.
   */
  private View viewTvPhone;

  private View viewLlBack;

  private View viewTvCall;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // With no explicit root, the window's decor view is searched, so the whole activity layout is
    // in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has a different type, and the
    // quoted text names the field in that error.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.rtvName = Utils.findRequiredViewAsType(source, R.id.rtv_name, "field 'rtvName'", RoundTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The phone view is both a bound field and a click source, so it is found once, cast into the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    // The debouncing listener ignores a click that arrives before it is re-enabled on the main
    // thread, so a quick double tap does not call onViewClicked twice; onViewClicked tells the
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.rtvOk = Utils.findRequiredViewAsType(source, R.id.rtv_ok, "field 'rtvOk'", RoundTextView.class);
    // The back view is not stored on the activity; it is kept here only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    viewTvCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // The target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.lhTvTitle = null;
    target.rtvName = null;
    target.tvMoney = null;
    target.tvPhone = null;
    target.tvMessage = null;
    target.tvPayMoney = null;
    target.rtvOk = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity, from the
    // views.
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvCall.setOnClickListener(null);
    viewTvCall = null;
  }
}
