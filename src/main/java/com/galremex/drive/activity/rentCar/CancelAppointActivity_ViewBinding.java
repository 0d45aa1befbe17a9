/*
 * Binds the cancel-appointment activity's views. The constructor looks up each required view by ID
 * in the source tree, stores it in the activity's fields, and attaches debounced click listeners
 * to the back control and the cancel button. Both listeners forward the clicked view to the
 * activity's single onViewClicked method. unbind reverses all of this: it clears the target, nulls
 * every field it filled and detaches both listeners. Binding has to happen after the activity's
 * layout is in place, and unbind works only once per binding.
 */
package com.galremex.drive.activity.rentCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;

public class CancelAppointActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private CancelAppointActivity target;

  /**
   * Back control, kept so that unbind can remove its listener.
   */
  private View view1404;

  /**
   * Cancel button, kept for the same reason as the back control.
   */
  private View view10b9;

  @UiThread
  public CancelAppointActivity_ViewBinding(CancelAppointActivity target) {
    // Searches from the window's decor view, so every lookup covers the whole activity layout; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAppointActivity_ViewBinding(final CancelAppointActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception that names the quoted field when the ID is absent
    // or the view has another type, so a layout change fails at binding time rather than later.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvGetCarPoint = Utils.findRequiredViewAsType(source, R.id.tv_get_car_point, "field 'tvGetCarPoint'", TextView.class);
    target.tvReturnCarPoint = Utils.findRequiredViewAsType(source, R.id.tv_return_car_point, "field 'tvReturnCarPoint'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvGetCarTime = Utils.findRequiredViewAsType(source, R.id.tv_get_car_time, "field 'tvGetCarTime'", TextView.class);
    target.rlGetCarTime = Utils.findRequiredViewAsType(source, R.id.rl_get_car_time, "field 'rlGetCarTime'", RelativeLayout.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.rtvRentDate = Utils.findRequiredViewAsType(source, R.id.rtv_rent_date, "field 'rtvRentDate'", RoundTextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvActualPayment = Utils.findRequiredViewAsType(source, R.id.tv_ActualPayment, "field 'tvActualPayment'", TextView.class);
    target.tvBreakContract = Utils.findRequiredViewAsType(source, R.id.tv_BreakContract, "field 'tvBreakContract'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view1404 = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the activity can tell back from cancel by the view's ID.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_cancel, "method 'onViewClicked'");
    view10b9 = view;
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
    CancelAppointActivity target = this.target;
    // A second unbind throws here instead of silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvGetCarPoint = null;
    target.tvReturnCarPoint = null;
    target.tvTime = null;
    target.tvGetCarTime = null;
    target.rlGetCarTime = null;
    target.tvStartDate = null;
    target.tvStartTime = null;
    target.rtvRentDate = null;
    target.tvEndDate = null;
    target.tvEndTime = null;
    target.tvActualPayment = null;
    target.tvBreakContract = null;
    target.tvTip = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view1404.setOnClickListener(null);
    view1404 = null;
    view10b9.setOnClickListener(null);
    view10b9 = null;
  }
}
