/*
 * Butter Knife view binding for CountTimeActivity: the constructor assigns twenty view fields by
 * id and attaches debounced click listeners on eight views, each calling the activity's single
 * onViewClicked. Three of the clickable views (llRight2, tvUpLock, ivDaohang) are also stored as
 * fields; the other five are bound only for clicks. unbind nulls all twenty fields, removes all
 * eight listeners, and throws if called twice.
 */
package com.galremex.park.activity.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;

public class CountTimeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private CountTimeActivity target;

  /**
   * The eight clicked views, held so unbind can remove their listeners whether or not they are
   * also activity fields.
   */
  private View llRight2View;
  private View tvUpLockView;
  private View ivDaohangView;
  private View llBack2View;
  private View llShoufeiView;
  private View llLockAddressView;
  private View tvCancelAppointView;
  private View tvDownLockView;

  @UiThread
  public CountTimeActivity_ViewBinding(CountTimeActivity target) {
    // Searches from the window's decor view, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountTimeActivity_ViewBinding(final CountTimeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not the stated type, so the
    // layout must contain all these ids.
    target.tvParkMoney = Utils.findRequiredViewAsType(source, R.id.tv_park_money, "field 'tvParkMoney'", TextView.class);
    target.tvParkLongTime = Utils.findRequiredViewAsType(source, R.id.tv_park_long_time, "field 'tvParkLongTime'", TextView.class);
    target.tvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tvLotName'", TextView.class);
    target.tvLotAddress = Utils.findRequiredViewAsType(source, R.id.tv_lot_address, "field 'tvLotAddress'", TextView.class);
    target.llAppointmentTime = Utils.findRequiredViewAsType(source, R.id.ll_appointment_time, "field 'llAppointmentTime'", LinearLayout.class);
    target.llAppointmentEffectiveTime = Utils.findRequiredViewAsType(source, R.id.ll_appointment_effective_time, "field 'llAppointmentEffectiveTime'", LinearLayout.class);
    target.tvParkStartTime = Utils.findRequiredViewAsType(source, R.id.tv_park_start_time, "field 'tvParkStartTime'", TextView.class);
    target.llParkStartTime = Utils.findRequiredViewAsType(source, R.id.ll_park_start_time, "field 'llParkStartTime'", LinearLayout.class);
    target.tvLockNum = Utils.findRequiredViewAsType(source, R.id.tv_lock_num, "field 'tvLockNum'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    // For views that are both a field and a click target, the view is fetched once, then castView
    // checks its type before assignment.
    view = Utils.findRequiredView(source, R.id.ll_right2, "field 'llRight2' and method 'onViewClicked'");
    target.llRight2 = Utils.castView(view, R.id.ll_right2, "field 'llRight2'", LinearLayout.class);
    llRight2View = view;
    // All listeners route to the same onViewClicked, so the activity tells the sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lhTvTitle2 = Utils.findRequiredViewAsType(source, R.id.lh_tv_title2, "field 'lhTvTitle2'", TextView.class);
    target.llDownLock = Utils.findRequiredViewAsType(source, R.id.ll_down_lock, "field 'llDownLock'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_up_lock, "field 'tvUpLock' and method 'onViewClicked'");
    // tvUpLock is typed as the flyco RoundTextView, so the layout must use that class for
    // tv_up_lock.
    target.tvUpLock = Utils.castView(view, R.id.tv_up_lock, "field 'tvUpLock'", RoundTextView.class);
    tvUpLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
    target.tvAppointmentLongTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_long_time, "field 'tvAppointmentLongTime'", TextView.class);
    target.llAppointmentLongTime = Utils.findRequiredViewAsType(source, R.id.ll_appointment_long_time, "field 'llAppointmentLongTime'", LinearLayout.class);
    // Same field-plus-click pattern as llRight2 and tvUpLock.
    view = Utils.findRequiredView(source, R.id.iv_daohang, "field 'ivDaohang' and method 'onViewClicked'");
    target.ivDaohang = Utils.castView(view, R.id.iv_daohang, "field 'ivDaohang'", ImageView.class);
    ivDaohangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShiyitu = Utils.findRequiredViewAsType(source, R.id.tv_shiyitu, "field 'tvShiyitu'", TextView.class);
    target.llParkTip = Utils.findRequiredViewAsType(source, R.id.ll_park_tip, "field 'llParkTip'", RelativeLayout.class);
    // From here on the views are bound only for clicks, with no activity field assigned.
    view = Utils.findRequiredView(source, R.id.ll_back2, "method 'onViewClicked'");
    llBack2View = view;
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
    view = Utils.findRequiredView(source, R.id.tv_cancel_appoint, "method 'onViewClicked'");
    tvCancelAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the eight listeners; the debouncing wrapper suppresses a repeated tap on
    // tv_down_lock.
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
    CountTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails the check above instead of repeating
    // the work.
    this.target = null;

    // All twenty fields assigned in the constructor are reset, including the three that also carry
    // listeners.
    target.tvParkMoney = null;
    target.tvParkLongTime = null;
    target.tvLotName = null;
    target.tvLotAddress = null;
    target.llAppointmentTime = null;
    target.llAppointmentEffectiveTime = null;
    target.tvParkStartTime = null;
    target.llParkStartTime = null;
    target.tvLockNum = null;
    target.ivRight2 = null;
    target.llRight2 = null;
    target.lhTvTitle2 = null;
    target.llDownLock = null;
    target.tvUpLock = null;
    target.tvAppointmentTime = null;
    target.tvAppointmentLongTime = null;
    target.llAppointmentLongTime = null;
    target.ivDaohang = null;
    target.tvShiyitu = null;
    target.llParkTip = null;

    // Removing each listener drops the anonymous class's hold on the activity before the stored
    // view reference is cleared.
    llRight2View.setOnClickListener(null);
    llRight2View = null;
    tvUpLockView.setOnClickListener(null);
    tvUpLockView = null;
    ivDaohangView.setOnClickListener(null);
    ivDaohangView = null;
    llBack2View.setOnClickListener(null);
    llBack2View = null;
    llShoufeiView.setOnClickListener(null);
    llShoufeiView = null;
    llLockAddressView.setOnClickListener(null);
    llLockAddressView = null;
    tvCancelAppointView.setOnClickListener(null);
    tvCancelAppointView = null;
    tvDownLockView.setOnClickListener(null);
    tvDownLockView = null;
  }
}
