/*
 * Binds CompleteInfoActivity's title, mileage input and six tappable rows to its fields. It
 * connects eight clickable views (the six rows, back and complete) to the activity's
 * onViewClicked(View), which branches on the clicked view's ID. Each clickable view is also kept
 * in a private field so unbind can remove its listener after clearing the activity's fields. Every
 * lookup is required, so construction must happen after the layout holding all these IDs has been
 * set.
 */
package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
  private CompleteInfoActivity target;

  /**
   * These fields are read only by unbind, to detach each listener.
   */
  private View viewInspectionTime;

  private View viewBusinessInsuranceCompany;

  private View viewBusinessInsuranceTime;

  private View viewForceInsuranceCompany;

  private View viewForceInsuranceTime;

  private View viewIsTransfer;

  private View viewLlBack;

  private View viewComplete;

  @UiThread
  public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.etDriverMileage = Utils.findRequiredViewAsType(source, R.id.et_driverMileage, "field 'etDriverMileage'", EditText.class);
    // For a view that is both a field and a click target, one lookup is cast and stored, so the
    // activity and the binding hold the same instance.
    view = Utils.findRequiredView(source, R.id.tv_inspectionTime, "field 'tvInspectionTime' and method 'onViewClicked'");
    target.tvInspectionTime = Utils.castView(view, R.id.tv_inspectionTime, "field 'tvInspectionTime'", TextView.class);
    viewInspectionTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the shared handler tell the rows apart by ID.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_businessInsuranceCompany, "field 'tvBusinessInsuranceCompany' and method 'onViewClicked'");
    target.tvBusinessInsuranceCompany = Utils.castView(view, R.id.tv_businessInsuranceCompany, "field 'tvBusinessInsuranceCompany'", TextView.class);
    viewBusinessInsuranceCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_businessInsuranceTime, "field 'tvBusinessInsuranceTime' and method 'onViewClicked'");
    target.tvBusinessInsuranceTime = Utils.castView(view, R.id.tv_businessInsuranceTime, "field 'tvBusinessInsuranceTime'", TextView.class);
    viewBusinessInsuranceTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forceInsuranceCompany, "field 'tvForceInsuranceCompany' and method 'onViewClicked'");
    target.tvForceInsuranceCompany = Utils.castView(view, R.id.tv_forceInsuranceCompany, "field 'tvForceInsuranceCompany'", TextView.class);
    viewForceInsuranceCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forceInsuranceTime, "field 'tvForceInsuranceTime' and method 'onViewClicked'");
    target.tvForceInsuranceTime = Utils.castView(view, R.id.tv_forceInsuranceTime, "field 'tvForceInsuranceTime'", TextView.class);
    viewForceInsuranceTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_isTransfer, "field 'tvIsTransfer' and method 'onViewClicked'");
    target.tvIsTransfer = Utils.castView(view, R.id.tv_isTransfer, "field 'tvIsTransfer'", TextView.class);
    viewIsTransfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and complete have no activity field, so they are looked up only to attach a listener,
    // with no cast.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    viewComplete = view;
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
    CompleteInfoActivity target = this.target;
    // A second call finds the target already null and throws before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, using the local copy of the target taken above.
    target.lhTvTitle = null;
    target.etDriverMileage = null;
    target.tvInspectionTime = null;
    target.tvBusinessInsuranceCompany = null;
    target.tvBusinessInsuranceTime = null;
    target.tvForceInsuranceCompany = null;
    target.tvForceInsuranceTime = null;
    target.tvIsTransfer = null;

    // Each kept view loses its listener, so a later tap cannot reach the released activity.
    viewInspectionTime.setOnClickListener(null);
    viewInspectionTime = null;
    viewBusinessInsuranceCompany.setOnClickListener(null);
    viewBusinessInsuranceCompany = null;
    viewBusinessInsuranceTime.setOnClickListener(null);
    viewBusinessInsuranceTime = null;
    viewForceInsuranceCompany.setOnClickListener(null);
    viewForceInsuranceCompany = null;
    viewForceInsuranceTime.setOnClickListener(null);
    viewForceInsuranceTime = null;
    viewIsTransfer.setOnClickListener(null);
    viewIsTransfer = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
