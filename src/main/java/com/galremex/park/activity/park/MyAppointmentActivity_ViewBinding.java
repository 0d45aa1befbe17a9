/*
 * Binds the views of MyAppointmentActivity's layout to its fields and sends clicks on six views to
 * its onViewClicked(View), then undoes both in unbind. The constructor looks up each view under
 * the given root and assigns the text and layout fields on the target. It also keeps every
 * clickable view in a field of its own, so unbind can later detach its listener. unbind must run
 * once, after the activity no longer needs its views; a second call throws.
 */
package com.galremex.park.activity.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;

public class MyAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already undone and makes any later unbind
   * call throw.
   */
  private MyAppointmentActivity target;

  /**
   * Clickable views are kept here rather than read back from the target, because five of them
   * (back, lock list, cancel, fee row, address row) have no field on the target, and unbind still
   * needs them to remove their listeners.
   */
  private View tvDaohangView;
  private View llBackView;
  private View tvLockListView;
  private View tvCancelView;
  private View llShoufeiView;
  private View llLockAddressView;

  @UiThread
  public MyAppointmentActivity_ViewBinding(MyAppointmentActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAppointmentActivity_ViewBinding(final MyAppointmentActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or, for the typed form, if the view is of
    // another class, so a layout change shows up here at bind time rather than as a null later.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    View view;
    // The navigation button is both a field and a click source: it is found once, cast to
    // RoundTextView for the field, and the same view object gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_daohang, "field 'tvDaohang' and method 'onViewClicked'");
    target.tvDaohang = Utils.castView(view, R.id.tv_daohang, "field 'tvDaohang'", RoundTextView.class);
    tvDaohangView = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled.
    // It passes the clicked view on, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLockNum = Utils.findRequiredViewAsType(source, R.id.tv_lock_num, "field 'tvLockNum'", TextView.class);
    target.tvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tvLotName'", TextView.class);
    target.tvLotAddress = Utils.findRequiredViewAsType(source, R.id.tv_lot_address, "field 'tvLotAddress'", TextView.class);
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
    target.llAppointmentTime = Utils.findRequiredViewAsType(source, R.id.ll_appointment_time, "field 'llAppointmentTime'", LinearLayout.class);
    target.tvEffectiveTime = Utils.findRequiredViewAsType(source, R.id.tv_effective_time, "field 'tvEffectiveTime'", TextView.class);
    target.llAppointmentEffectiveTime = Utils.findRequiredViewAsType(source, R.id.ll_appointment_effective_time, "field 'llAppointmentEffectiveTime'", LinearLayout.class);
    target.tvParkStartTime = Utils.findRequiredViewAsType(source, R.id.tv_park_start_time, "field 'tvParkStartTime'", TextView.class);
    target.llParkStartTime = Utils.findRequiredViewAsType(source, R.id.ll_park_start_time, "field 'llParkStartTime'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvShiyitu = Utils.findRequiredViewAsType(source, R.id.tv_shiyitu, "field 'tvShiyitu'", TextView.class);
    // Back, lock list, cancel, fee and address rows are click-only: the target gets no field, and
    // this binding keeps the view only so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lock_list, "method 'onViewClicked'");
    tvLockListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoufei, "method 'onViewClicked'");
    llShoufeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lock_address, "method 'onViewClicked'");
    llLockAddressView = view;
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
    MyAppointmentActivity target = this.target;
    // Guards against a double unbind; the target is copied into a local and the field is cleared
    // first, so the rest of the method works on that local.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields keeps stale view references from outliving the layout; any code
    // in the activity that reads them after unbind sees null.
    target.lhTvTitle = null;
    target.tvDaohang = null;
    target.tvLockNum = null;
    target.tvLotName = null;
    target.tvLotAddress = null;
    target.tvAppointmentTime = null;
    target.llAppointmentTime = null;
    target.tvEffectiveTime = null;
    target.llAppointmentEffectiveTime = null;
    target.tvParkStartTime = null;
    target.llParkStartTime = null;
    target.tvTip = null;
    target.tvShiyitu = null;

    // Each listener is removed before its reference is dropped, so the anonymous listener, which
    // holds the activity, no longer stays reachable through the view.
    tvDaohangView.setOnClickListener(null);
    tvDaohangView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvLockListView.setOnClickListener(null);
    tvLockListView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llShoufeiView.setOnClickListener(null);
    llShoufeiView = null;
    llLockAddressView.setOnClickListener(null);
    llLockAddressView = null;
  }
}
