/*
 * Connects a CountTimeSharingLockActivity to the views of its layout. The constructor looks up
 * each view by resource id and stores it in the activity's fields. It also points six clickable
 * views at the activity's single onViewClicked handler, which tells them apart by the view passed
 * in. The six clickable views are kept in this object's own fields so that unbind can later detach
 * their listeners. unbind nulls the activity's view fields and removes those listeners, and a
 * second call throws.
 */
package com.galremex.park.activity.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.library.view.TagFlowLayout;
import com.galremex.park.R;

public class CountTimeSharingLockActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, and that null then marks the
   * bindings as cleared.
   */
  private CountTimeSharingLockActivity target;

  /**
   * References to the six views that got click listeners, held so unbind can remove those
   * listeners. Of these, only tv_stop also has a field in the activity.
   */
  private View tvStopView;
  private View llBack2View;
  private View tvDaohangView;
  private View llShoufeiView;
  private View tvCancelView;
  private View tvDownLockView;

  @UiThread
  public CountTimeSharingLockActivity_ViewBinding(CountTimeSharingLockActivity target) {
    // Searches from the window's decor view, so an id placed anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountTimeSharingLockActivity_ViewBinding(final CountTimeSharingLockActivity target,
      View source) {
    this.target = target;

    // One local is reused for every view that needs a listener, so it is reassigned before each
    // setOnClickListener call.
    View view;
    // Each lookup throws an IllegalStateException, using the quoted field description in its
    // message, if the id is missing from source. The AsType form also fails if the view is not of
    // the given class. A layout change that drops or retypes one of these views therefore fails at
    // binding time instead of leaving a null field.
    target.llRight2 = Utils.findRequiredViewAsType(source, R.id.ll_right2, "field 'llRight2'", LinearLayout.class);
    target.tvParkMoney = Utils.findRequiredViewAsType(source, R.id.tv_park_money, "field 'tvParkMoney'", TextView.class);
    target.tvAppointmentLongTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_appointment_long_time_title, "field 'tvAppointmentLongTimeTitle'", TextView.class);
    target.tvAppointmentLongTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_long_time, "field 'tvAppointmentLongTime'", TextView.class);
    target.tvParkLongTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_park_long_time_title, "field 'tvParkLongTimeTitle'", TextView.class);
    target.tvParkLongTime = Utils.findRequiredViewAsType(source, R.id.tv_park_long_time, "field 'tvParkLongTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvShareTime = Utils.findRequiredViewAsType(source, R.id.tv_share_time, "field 'tvShareTime'", TextView.class);
    target.llAppointmentTip = Utils.findRequiredViewAsType(source, R.id.ll_appointment_tip, "field 'llAppointmentTip'", LinearLayout.class);
    target.tvAppointmentStartTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_start_time, "field 'tvAppointmentStartTime'", TextView.class);
    target.llAppointmentStartTime = Utils.findRequiredViewAsType(source, R.id.ll_appointment_start_time, "field 'llAppointmentStartTime'", LinearLayout.class);
    target.tvOuttime = Utils.findRequiredViewAsType(source, R.id.tv_outtime, "field 'tvOuttime'", TextView.class);
    target.llOuttime = Utils.findRequiredViewAsType(source, R.id.ll_outtime, "field 'llOuttime'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llAppointmentBtn = Utils.findRequiredViewAsType(source, R.id.ll_appointment_btn, "field 'llAppointmentBtn'", LinearLayout.class);
    // tv_stop is both an activity field and a click target. It is found once as a plain View, cast
    // to RoundTextView for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_stop, "field 'tvStop' and method 'onViewClicked'");
    target.tvStop = Utils.castView(view, R.id.tv_stop, "field 'tvStop'", RoundTextView.class);
    tvStopView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lhTvTitle2 = Utils.findRequiredViewAsType(source, R.id.lh_tv_title2, "field 'lhTvTitle2'", TextView.class);
    target.llAppointmentLongTime = Utils.findRequiredViewAsType(source, R.id.ll_appointment_long_time, "field 'llAppointmentLongTime'", LinearLayout.class);
    target.tvHourMoney = Utils.findRequiredViewAsType(source, R.id.tv_hour_money, "field 'tvHourMoney'", TextView.class);
    target.tfl = Utils.findRequiredViewAsType(source, R.id.tfl, "field 'tfl'", TagFlowLayout.class);
    target.llParkTip = Utils.findRequiredViewAsType(source, R.id.ll_park_tip, "field 'llParkTip'", RelativeLayout.class);
    // The remaining five views are bound only for their clicks; the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.ll_back2, "method 'onViewClicked'");
    llBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daohang, "method 'onViewClicked'");
    tvDaohangView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down_lock, "method 'onViewClicked'");
    tvDownLockView = view;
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
    CountTimeSharingLockActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the object counts as unbound even if a later step throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, even while the activity
    // object itself is still reachable.
    target.llRight2 = null;
    target.tvParkMoney = null;
    target.tvAppointmentLongTimeTitle = null;
    target.tvAppointmentLongTime = null;
    target.tvParkLongTimeTitle = null;
    target.tvParkLongTime = null;
    target.tvAddress = null;
    target.tvNum = null;
    target.tvShareTime = null;
    target.llAppointmentTip = null;
    target.tvAppointmentStartTime = null;
    target.llAppointmentStartTime = null;
    target.tvOuttime = null;
    target.llOuttime = null;
    target.tvContent = null;
    target.llAppointmentBtn = null;
    target.tvStop = null;
    target.lhTvTitle2 = null;
    target.llAppointmentLongTime = null;
    target.tvHourMoney = null;
    target.tfl = null;
    target.llParkTip = null;

    // Each anonymous listener holds the activity as target. Removing the listeners stops the views
    // from keeping the activity reachable.
    tvStopView.setOnClickListener(null);
    tvStopView = null;
    llBack2View.setOnClickListener(null);
    llBack2View = null;
    tvDaohangView.setOnClickListener(null);
    tvDaohangView = null;
    llShoufeiView.setOnClickListener(null);
    llShoufeiView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvDownLockView.setOnClickListener(null);
    tvDownLockView = null;
  }
}
