/*
 * Connects CarInsuranceAppointActivity to its layout. It looks up each bound id under a root view
 * and stores the result in the matching activity field. It also attaches a listener to six
 * clickable ids, and each listener forwards the clicked view to onViewClicked, which tells them
 * apart by id. Each clickable view is kept in its own field so that unbind can detach its
 * listener. unbind then nulls the target's view fields and can only be called once.
 */
package com.galremex.auto.activity.serviceAppoint.carAgency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class CarInsuranceAppointActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value here marks the bindings as already
   * released.
   */
  private CarInsuranceAppointActivity target;

  private View view2131493335;

  private View view2131493343;

  private View view2131493367;

  private View view2131493397;

  private View view2131493718;

  private View view2131493336;

  @UiThread
  public CarInsuranceAppointActivity_ViewBinding(CarInsuranceAppointActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInsuranceAppointActivity_ViewBinding(final CarInsuranceAppointActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_insuranceName, "field 'tvInsuranceName'", TextView.class);
    target.tvInsuranceType = Utils.findRequiredViewAsType(source, R.id.tv_insuranceType, "field 'tvInsuranceType'", TextView.class);
    target.tvAppointDate = Utils.findRequiredViewAsType(source, R.id.tv_appointDate, "field 'tvAppointDate'", TextView.class);
    target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appointTime, "field 'tvAppointTime'", TextView.class);
    target.tvServicePointName = Utils.findRequiredViewAsType(source, R.id.tv_service_point_name, "field 'tvServicePointName'", TextView.class);
    target.tvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tvMaterial'", TextView.class);
    // The same pattern repeats for every clickable id: find the view, keep it in a field for
    // unbind, and forward clicks to one shared handler.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131493343 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on confirm does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_insuranceType, "method 'onViewClicked'");
    view2131493397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_service_point, "method 'onViewClicked'");
    view2131493367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appointDate, "method 'onViewClicked'");
    view2131493335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appointTime, "method 'onViewClicked'");
    view2131493336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "method 'onViewClicked'");
    view2131493718 = view;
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
    CarInsuranceAppointActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.llHeader = null;
    target.etName = null;
    target.etPhone = null;
    target.tvInsuranceName = null;
    target.tvInsuranceType = null;
    target.tvAppointDate = null;
    target.tvAppointTime = null;
    target.tvServicePointName = null;
    target.tvMaterial = null;

    // Detaching the listeners drops their references to the activity, and clearing the fields
    // releases the views themselves.
    view2131493343.setOnClickListener(null);
    view2131493343 = null;
    view2131493397.setOnClickListener(null);
    view2131493397 = null;
    view2131493367.setOnClickListener(null);
    view2131493367 = null;
    view2131493335.setOnClickListener(null);
    view2131493335 = null;
    view2131493336.setOnClickListener(null);
    view2131493336 = null;
    view2131493718.setOnClickListener(null);
    view2131493718 = null;
  }
}
