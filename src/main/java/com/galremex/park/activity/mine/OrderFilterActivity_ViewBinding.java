/*
 * Connects OrderFilterActivity's layout to its fields and its click handler using ButterKnife's
 * helpers. The constructor looks up each id under the source view, checks the view's type and
 * stores it in the matching field of the activity. Five of the views also get a debouncing click
 * listener that passes the tapped view to onViewClicked, which tells them apart by id. unbind
 * reverses this by clearing the fields and detaching every listener, and it may run only once per
 * binding.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;

public class OrderFilterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private OrderFilterActivity target;

  /**
   * References to the clickable views, kept so unbind can detach their listeners. The back, reset
   * and ok views have no field in the activity, so these are the only handles to them.
   */
  private View rtvStartDateView;
  private View rtvEndDateView;
  private View llBackView;
  private View rtvResetView;
  private View rtvOkView;

  @UiThread
  public OrderFilterActivity_ViewBinding(OrderFilterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFilterActivity_ViewBinding(final OrderFilterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is absent
    // from the layout or the view has another type, so a layout change shows up here at bind time
    // rather than later as a null.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.rbComplete = Utils.findRequiredViewAsType(source, R.id.rb_complete, "field 'rbComplete'", RadioButton.class);
    target.rbWaitPay = Utils.findRequiredViewAsType(source, R.id.rb_wait_pay, "field 'rbWaitPay'", RadioButton.class);
    target.rbWaitAssess = Utils.findRequiredViewAsType(source, R.id.rb_wait_assess, "field 'rbWaitAssess'", RadioButton.class);
    target.rbCancel = Utils.findRequiredViewAsType(source, R.id.rb_cancel, "field 'rbCancel'", RadioButton.class);
    target.rgFanwei = Utils.findRequiredViewAsType(source, R.id.rg_fanwei, "field 'rgFanwei'", RadioGroup.class);
    // The start date button is both a field and a click target, so the raw view is fetched once,
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rtv_start_date, "field 'rtvStartDate' and method 'onViewClicked'");
    target.rtvStartDate = Utils.castView(view, R.id.rtv_start_date, "field 'rtvStartDate'", RoundTextView.class);
    rtvStartDateView = view;
    // Every listener sends the tap to the same onViewClicked. The debouncing base class drops a
    // further tap that arrives before clicks are enabled again on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_end_date, "field 'rtvEndDate' and method 'onViewClicked'");
    target.rtvEndDate = Utils.castView(view, R.id.rtv_end_date, "field 'rtvEndDate'", RoundTextView.class);
    rtvEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbPark = Utils.findRequiredViewAsType(source, R.id.rb_park, "field 'rbPark'", RadioButton.class);
    target.rbRent = Utils.findRequiredViewAsType(source, R.id.rb_rent, "field 'rbRent'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_reset, "method 'onViewClicked'");
    rtvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_ok, "method 'onViewClicked'");
    rtvOkView = view;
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
    OrderFilterActivity target = this.target;
    // A second call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.rbComplete = null;
    target.rbWaitPay = null;
    target.rbWaitAssess = null;
    target.rbCancel = null;
    target.rgFanwei = null;
    target.rtvStartDate = null;
    target.rtvEndDate = null;
    target.rbPark = null;
    target.rbRent = null;
    target.rgType = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so the views no
    // longer keep it reachable.
    rtvStartDateView.setOnClickListener(null);
    rtvStartDateView = null;
    rtvEndDateView.setOnClickListener(null);
    rtvEndDateView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    rtvResetView.setOnClickListener(null);
    rtvResetView = null;
    rtvOkView.setOnClickListener(null);
    rtvOkView = null;
  }
}
