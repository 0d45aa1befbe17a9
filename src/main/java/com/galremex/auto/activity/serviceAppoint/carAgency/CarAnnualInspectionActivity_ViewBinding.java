/*
 * Binds CarAnnualInspectionActivity's views: each is looked up by id in the source view and
 * assigned into the activity's fields. Five clickable views get a DebouncingOnClickListener that
 * forwards to onViewClicked. The one-argument constructor searches the window's decor view, so it
 * needs the content view to be set first. Clickable views are also kept in fields so unbind can
 * detach their listeners, and unbind can run only once.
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

public class CarAnnualInspectionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private CarAnnualInspectionActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View view7f0c01eb;

  private View view7f0c024b;

  private View view7f0c01df;

  private View view7f0c022b;

  private View view7f0c034b;

  @UiThread
  public CarAnnualInspectionActivity_ViewBinding(CarAnnualInspectionActivity target) {
    // The decor view holds the whole layout, so every lookup covers the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarAnnualInspectionActivity_ViewBinding(final CarAnnualInspectionActivity target,
      View source) {
    this.target = target;

    View view;
    // Finds and casts in one call, and throws with the quoted field description if the view is
    // missing or of the wrong type.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    // ll_call is both a field and a click target, so it is found once, then cast, then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onViewClicked'");
    target.llCall = Utils.castView(view, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    view7f0c01eb = view;
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online, "field 'llOnline' and method 'onViewClicked'");
    target.llOnline = Utils.castView(view, R.id.ll_online, "field 'llOnline'", LinearLayout.class);
    view7f0c022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_btn_bottom, "field 'rtvBtnBottom' and method 'onViewClicked'");
    target.rtvBtnBottom = Utils.castView(view, R.id.rtv_btn_bottom, "field 'rtvBtnBottom'", RoundTextView.class);
    view7f0c034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view7f0c024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back is bound only for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f0c01df = view;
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
    CarAnnualInspectionActivity target = this.target;
    // A second unbind call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.lhTvTitle = null;
    target.llHeader = null;
    target.llCall = null;
    target.llOnline = null;
    target.rtvBtnBottom = null;
    target.tvRight = null;
    target.llRight = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped.
    view7f0c01eb.setOnClickListener(null);
    view7f0c01eb = null;
    view7f0c022b.setOnClickListener(null);
    view7f0c022b = null;
    view7f0c034b.setOnClickListener(null);
    view7f0c034b = null;
    view7f0c024b.setOnClickListener(null);
    view7f0c024b = null;
    view7f0c01df.setOnClickListener(null);
    view7f0c01df = null;
  }
}
