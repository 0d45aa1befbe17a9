/*
 * Connects the car-insurance screen's layout to CarInsuranceActivity. It looks up required views
 * by id into the activity's fields. It attaches debounced click listeners to the city,
 * right-header, back, call and online views, and each listener forwards to onViewClicked, which
 * dispatches by view id. The listener-bearing views are kept here so unbind can detach them;
 * unbind clears the activity's fields and throws if called twice.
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

import com.galremex.auto.R;
import com.galremex.library.view.FixedGridView;

public class CarInsuranceActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as spent.
   */
  private CarInsuranceActivity target;

  /**
   * The back, call and online views have no field on the activity. These references exist only so
   * unbind can remove their listeners.
   */
  private View tvCityView;
  private View llRightView;
  private View backView;
  private View callView;
  private View onlineView;

  @UiThread
  public CarInsuranceActivity_ViewBinding(CarInsuranceActivity target) {
    // Searches the activity's whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInsuranceActivity_ViewBinding(final CarInsuranceActivity target, View source) {
    this.target = target;

    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    View view;
    // tv_city serves as both a field and a click target. castView checks that it is a TextView
    // before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", FixedGridView.class);
    // tvRight is bound only as a field with no click listener. Taps on the right header are
    // handled through llRight.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'onViewClicked'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online, "method 'onViewClicked'");
    onlineView = view;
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
    CarInsuranceActivity target = this.target;
    // A second unbind throws here instead of failing on the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.llHeader = null;
    target.tvCity = null;
    target.gv = null;
    target.tvRight = null;
    target.llRight = null;

    // Clearing each listener releases the anonymous listener's reference to the activity captured
    // in the constructor.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    backView.setOnClickListener(null);
    backView = null;
    callView.setOnClickListener(null);
    callView = null;
    onlineView.setOnClickListener(null);
    onlineView = null;
  }
}
