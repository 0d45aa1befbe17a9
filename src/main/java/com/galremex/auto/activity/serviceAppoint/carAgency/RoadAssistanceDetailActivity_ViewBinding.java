/*
 * Connects RoadAssistanceDetailActivity's annotated fields and click handler to views under a root
 * view. The constructor looks up each view by id, casts it to the field's type and assigns it. It
 * also wires ll_right, ll_back, iv_call and iv_ask to the activity's onViewClicked through
 * debouncing listeners, and unbind reverses all of this once. ll_right is both a bound field and a
 * click target, so one lookup serves both.
 */
package com.galremex.auto.activity.serviceAppoint.carAgency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.library.view.MyHorizontalStepView;

public class RoadAssistanceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private RoadAssistanceDetailActivity target;

  /**
   * Views with listeners are kept so unbind can detach them; ll_back, iv_call and iv_ask have no
   * field in the activity.
   */
  private View llRightView;
  private View llBackView;
  private View ivCallView;
  private View ivAskView;

  @UiThread
  public RoadAssistanceDetailActivity_ViewBinding(RoadAssistanceDetailActivity target) {
    // With no root given, the lookups run against the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadAssistanceDetailActivity_ViewBinding(final RoadAssistanceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // and the message names the field or method it was meant for.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", RoundTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNearby = Utils.findRequiredViewAsType(source, R.id.tv_nearby, "field 'tvNearby'", TextView.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", MyHorizontalStepView.class);
    target.llChooseServicePoint = Utils.findRequiredViewAsType(source, R.id.ll_choose_service_point, "field 'llChooseServicePoint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'onViewClicked'");
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ask, "method 'onViewClicked'");
    ivAskView = view;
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
    RoadAssistanceDetailActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and detaching the listeners removes the references between the views and
    // the activity.
    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.llHeader = null;
    target.tvType = null;
    target.tvAddress = null;
    target.tvNearby = null;
    target.stepView = null;
    target.llChooseServicePoint = null;

    llRightView.setOnClickListener(null);
    llRightView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    ivAskView.setOnClickListener(null);
    ivAskView = null;
  }
}
