/*
 * Binds the request-payment screen's text and input fields to the activity, and routes five
 * clickable views to its single onViewClicked handler, each passing on the tapped view. Four of
 * those views are also stored on activity fields, while the back view is only given a listener.
 * The one-argument constructor uses the window's decor view as its search root, so the content
 * view must already be set. unbind nulls every activity field, detaches the five listeners and
 * throws on a second call.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;

public class ReplacePayActivity_ViewBinding implements Unbinder {
  private ReplacePayActivity target;

  /**
   * These four views and the back view below are held here so unbind can detach their listeners.
   */
  private View rtvOkView;

  private View tvPayCodeView;

  private View tvPayWxView;

  private View tvPayContactView;

  private View llBackView;

  @UiThread
  public ReplacePayActivity_ViewBinding(ReplacePayActivity target) {
    // Binds against the full window; an id missing from the inflated layout makes the lookup
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplacePayActivity_ViewBinding(final ReplacePayActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPark = Utils.findRequiredViewAsType(source, R.id.tv_park, "field 'tvPark'", TextView.class);
    target.tvParkTime = Utils.findRequiredViewAsType(source, R.id.tv_park_time, "field 'tvParkTime'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // One lookup serves both the field and the listener: findRequiredView fetches the view, and
    // castView checks it is a RoundTextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.rtv_ok, "field 'rtvOk' and method 'onViewClicked'");
    target.rtvOk = Utils.castView(view, R.id.rtv_ok, "field 'rtvOk'", RoundTextView.class);
    rtvOkView = view;
    // Debouncing stops a double tap from sending the confirm request twice through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same lookup-then-cast pattern as the confirm view; the error text names both the field and
    // the method for a failed lookup.
    view = Utils.findRequiredView(source, R.id.tv_pay_code, "field 'tvPayCode' and method 'onViewClicked'");
    target.tvPayCode = Utils.castView(view, R.id.tv_pay_code, "field 'tvPayCode'", TextView.class);
    tvPayCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same lookup-then-cast pattern, feeding the shared handler.
    view = Utils.findRequiredView(source, R.id.tv_pay_wx, "field 'tvPayWx' and method 'onViewClicked'");
    target.tvPayWx = Utils.castView(view, R.id.tv_pay_wx, "field 'tvPayWx'", TextView.class);
    tvPayWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same lookup-then-cast pattern, feeding the shared handler.
    view = Utils.findRequiredView(source, R.id.tv_pay_contact, "field 'tvPayContact' and method 'onViewClicked'");
    target.tvPayContact = Utils.castView(view, R.id.tv_pay_contact, "field 'tvPayContact'", TextView.class);
    tvPayContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view gets only a listener, because the activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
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
    ReplacePayActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity fields that this class assigned are nulled here.
    target.lhTvTitle = null;
    target.tvMoney = null;
    target.tvPark = null;
    target.tvParkTime = null;
    target.etPhone = null;
    target.etName = null;
    target.rtvOk = null;
    target.tvPayCode = null;
    target.tvPayWx = null;
    target.tvPayContact = null;

    // Each listener is removed before its reference is dropped, so no view keeps a handler that
    // calls into the activity.
    rtvOkView.setOnClickListener(null);
    rtvOkView = null;
    tvPayCodeView.setOnClickListener(null);
    tvPayCodeView = null;
    tvPayWxView.setOnClickListener(null);
    tvPayWxView = null;
    tvPayContactView.setOnClickListener(null);
    tvPayContactView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
