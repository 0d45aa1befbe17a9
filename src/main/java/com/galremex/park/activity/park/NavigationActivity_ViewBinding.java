/*
 * Binds NavigationActivity's three RoundTextView fields to its layout and sends clicks on the
 * success button to its no-argument onViewClicked; unbind clears the fields and that listener, and
 * throws if called twice.
 */
package com.galremex.park.activity.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;

public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  /**
   * Only the success button gets a listener, so it is the only view this binding must keep for
   * unbind.
   */
  private View tvNaviSuccessView;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationActivity_ViewBinding(final NavigationActivity target, View source) {
    this.target = target;

    // Required lookups throw at bind time if an id is missing from the layout or its view is not a
    // RoundTextView.
    target.tvMyAppointment = Utils.findRequiredViewAsType(source, R.id.tv_my_appointment, "field 'tvMyAppointment'", RoundTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_navi_success, "field 'tvNaviSuccess' and method 'onViewClicked'");
    target.tvNaviSuccess = Utils.castView(view, R.id.tv_navi_success, "field 'tvNaviSuccess'", RoundTextView.class);
    tvNaviSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no argument; the
        // debouncing listener still filters quick repeat clicks.
        target.onViewClicked();
      }
    });
    target.tvAppointmentOuttime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_outtime, "field 'tvAppointmentOuttime'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyAppointment = null;
    target.tvNaviSuccess = null;
    target.tvAppointmentOuttime = null;

    tvNaviSuccessView.setOnClickListener(null);
    tvNaviSuccessView = null;
  }
}
