/*
 * Connects AppointmentOuttimeActivity's annotated fields and its click handler to the views of its
 * layout, and undoes that in unbind. The constructor looks up each view by ID and stores it
 * directly in the activity's package-private fields. It then routes clicks on the back, OK,
 * lock-address and fee views to onViewClicked. It keeps its own references to those four clickable
 * views so that unbind can detach their listeners after clearing the activity's fields.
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

import com.galremex.park.R;

public class AppointmentOuttimeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private AppointmentOuttimeActivity target;

  /**
   * These four view references are kept only so unbind can remove their click listeners.
   */
  private View viewBack;

  private View viewOk;

  private View viewLockAddress;

  private View viewShoufei;

  @UiThread
  public AppointmentOuttimeActivity_ViewBinding(AppointmentOuttimeActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentOuttimeActivity_ViewBinding(final AppointmentOuttimeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view has a different type, and the error
    // message names the field.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvLockNum = Utils.findRequiredViewAsType(source, R.id.tv_lock_num, "field 'tvLockNum'", TextView.class);
    target.tvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tvLotName'", TextView.class);
    target.tvLotAddress = Utils.findRequiredViewAsType(source, R.id.tv_lot_address, "field 'tvLotAddress'", TextView.class);
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
    target.llAppointmentTime = Utils.findRequiredViewAsType(source, R.id.ll_appointment_time, "field 'llAppointmentTime'", LinearLayout.class);
    target.tvEffectiveTime = Utils.findRequiredViewAsType(source, R.id.tv_effective_time, "field 'tvEffectiveTime'", TextView.class);
    target.llAppointmentEffectiveTime = Utils.findRequiredViewAsType(source, R.id.ll_appointment_effective_time, "field 'llAppointmentEffectiveTime'", LinearLayout.class);
    target.tvParkStartTime = Utils.findRequiredViewAsType(source, R.id.tv_park_start_time, "field 'tvParkStartTime'", TextView.class);
    target.llParkStartTime = Utils.findRequiredViewAsType(source, R.id.ll_park_start_time, "field 'llParkStartTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener ignores further clicks until its reset has run on the main thread,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lock_address, "method 'onViewClicked'");
    viewLockAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoufei, "method 'onViewClicked'");
    viewShoufei = view;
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
    AppointmentOuttimeActivity target = this.target;
    // A second unbind call fails here instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvLockNum = null;
    target.tvLotName = null;
    target.tvLotAddress = null;
    target.tvAppointmentTime = null;
    target.llAppointmentTime = null;
    target.tvEffectiveTime = null;
    target.llAppointmentEffectiveTime = null;
    target.tvParkStartTime = null;
    target.llParkStartTime = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views no
    // longer refer to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewLockAddress.setOnClickListener(null);
    viewLockAddress = null;
    viewShoufei.setOnClickListener(null);
    viewShoufei = null;
  }
}
