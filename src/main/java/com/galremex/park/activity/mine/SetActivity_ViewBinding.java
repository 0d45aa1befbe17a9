/*
 * Connects SetActivity's fields to the views of its window and routes every clickable row to
 * onViewClicked. Lookups are by id and fail at once if a view is missing or has the wrong type.
 * unbind reverses all of this: it clears the activity's fields, detaches every listener and marks
 * the binding as used, so a second call throws.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;

/**
 * Binds the fields of SetActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings are already cleared.
   */
  private SetActivity target;

  /**
   * These references are kept only so unbind can detach the listeners. tv_logout is both a field
   * and a click target.
   */
  private View viewTvLogout;
  private View viewLlBack;
  private View viewRlPayPassword;
  private View viewRlDefaultPay;
  private View viewRlLoginPassword;
  private View viewRlPayProtocol;
  private View viewRlAboutUs;
  private View viewRlContactUs;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the activity's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // The message string names the field, for the error raised when the view is missing or of
    // another type.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvPayPassword = Utils.findRequiredViewAsType(source, R.id.tv_pay_password, "field 'tvPayPassword'", TextView.class);
    target.cbDefaultPay = Utils.findRequiredViewAsType(source, R.id.cb_default_pay, "field 'cbDefaultPay'", CheckBox.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // tv_logout is looked up once and then used both for the field, cast to TextView, and for the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    viewTvLogout = view;
    // Each listener forwards the clicked view to the one shared handler, which switches on its id.
    // The debouncing listener drops a second click that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These rows only get a listener; SetActivity has no field for them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_password, "method 'onViewClicked'");
    viewRlPayPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_default_pay, "method 'onViewClicked'");
    viewRlDefaultPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_password, "method 'onViewClicked'");
    viewRlLoginPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_protocol, "method 'onViewClicked'");
    viewRlPayProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    viewRlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact_us, "method 'onViewClicked'");
    viewRlContactUs = view;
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
    SetActivity target = this.target;
    // A second unbind throws instead of failing later on a null view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.lhTvTitle = null;
    target.tvPayPassword = null;
    target.cbDefaultPay = null;
    target.tvVersion = null;
    target.tvLogout = null;

    // Detaching the listeners lets the views stop referring to the activity.
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewRlPayPassword.setOnClickListener(null);
    viewRlPayPassword = null;
    viewRlDefaultPay.setOnClickListener(null);
    viewRlDefaultPay = null;
    viewRlLoginPassword.setOnClickListener(null);
    viewRlLoginPassword = null;
    viewRlPayProtocol.setOnClickListener(null);
    viewRlPayProtocol = null;
    viewRlAboutUs.setOnClickListener(null);
    viewRlAboutUs = null;
    viewRlContactUs.setOnClickListener(null);
    viewRlContactUs = null;
  }
}
