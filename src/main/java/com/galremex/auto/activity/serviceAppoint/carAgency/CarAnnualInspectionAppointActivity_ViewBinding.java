/*
 * Connects the annual-inspection appointment screen's layout to
 * CarAnnualInspectionAppointActivity. The constructor looks up each required view by id and stores
 * it in a field of the activity. Views that react to taps get a debouncing click listener that
 * forwards to the activity's single onViewClicked handler. Those listener-bearing views are also
 * kept in this object so unbind can detach them later. unbind works once: it nulls the activity's
 * view fields and removes every listener set here, and a second call throws.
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

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;

public class CarAnnualInspectionAppointActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the binding as already cleared,
   * which is how unbind detects a repeated call.
   */
  private CarAnnualInspectionAppointActivity target;

  /**
   * These are the views that received a click listener. The back, appoint and car-type views have
   * no field on the activity, so these references are the only way unbind can reach them to remove
   * their listeners.
   */
  private View registerDateView;
  private View uploadCardView;
  private View cardDetailView;
  private View chooseServicePointView;
  private View appointDateView;
  private View appointTimeView;
  private View backView;
  private View appointView;
  private View carTypeView;

  /**
   * Binds against the window's decor view, so the search covers the activity's whole view tree.
   * The layout must already be set, or the required lookups below find nothing and throw.
   */
  @UiThread
  public CarAnnualInspectionAppointActivity_ViewBinding(CarAnnualInspectionAppointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarAnnualInspectionAppointActivity_ViewBinding(final CarAnnualInspectionAppointActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type. A layout
    // missing any of these views therefore fails here, at bind time, instead of leaving a null
    // field that breaks later.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_register_date, "field 'tvRegisterDate'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener. The message names both, so a
    // missing view reports everything that depended on it; castView then checks that the view is a
    // LinearLayout before it is assigned.
    view = Utils.findRequiredView(source, R.id.ll_register_date, "field 'llRegisterDate' and method 'onViewClicked'");
    target.llRegisterDate = Utils.castView(view, R.id.ll_register_date, "field 'llRegisterDate'", LinearLayout.class);
    registerDateView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap on the
    // register-date row runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked. That method has to tell the sources apart
        // by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_upload_card, "field 'rtvUploadCard' and method 'onViewClicked'");
    target.rtvUploadCard = Utils.castView(view, R.id.rtv_upload_card, "field 'rtvUploadCard'", RoundTextView.class);
    uploadCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_detail, "field 'tvCardDetail' and method 'onViewClicked'");
    target.tvCardDetail = Utils.castView(view, R.id.tv_card_detail, "field 'tvCardDetail'", TextView.class);
    cardDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvServicePointName = Utils.findRequiredViewAsType(source, R.id.tv_service_point_name, "field 'tvServicePointName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_service_point, "field 'llChooseServicePoint' and method 'onViewClicked'");
    target.llChooseServicePoint = Utils.castView(view, R.id.ll_choose_service_point, "field 'llChooseServicePoint'", LinearLayout.class);
    chooseServicePointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appointDate, "field 'llAppointDate' and method 'onViewClicked'");
    target.llAppointDate = Utils.castView(view, R.id.ll_appointDate, "field 'llAppointDate'", LinearLayout.class);
    appointDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAppointDate = Utils.findRequiredViewAsType(source, R.id.tv_appointDate, "field 'tvAppointDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_appointTime, "field 'llAppointTime' and method 'onViewClicked'");
    target.llAppointTime = Utils.castView(view, R.id.ll_appointTime, "field 'llAppointTime'", LinearLayout.class);
    appointTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appointTime, "field 'tvAppointTime'", TextView.class);
    // The back button is looked up only for its click handler and never stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_appoint, "method 'onViewClicked'");
    appointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_carType, "method 'onViewClicked'");
    carTypeView = view;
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
    // Copies target to a local first, because the field is nulled before the activity's view
    // fields are cleared.
    CarAnnualInspectionAppointActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-null listener
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view references stops the activity from reaching views that belong to
    // a layout that may be destroyed.
    target.lhTvTitle = null;
    target.llHeader = null;
    target.etName = null;
    target.etPhone = null;
    target.tvCarType = null;
    target.tvRegisterDate = null;
    target.llRegisterDate = null;
    target.rtvUploadCard = null;
    target.tvCardDetail = null;
    target.tvServicePointName = null;
    target.llChooseServicePoint = null;
    target.llAppointDate = null;
    target.tvAppointDate = null;
    target.llAppointTime = null;
    target.tvAppointTime = null;

    // Removing each listener drops the anonymous listener's hold on the activity, which it
    // captured in the constructor.
    registerDateView.setOnClickListener(null);
    registerDateView = null;
    uploadCardView.setOnClickListener(null);
    uploadCardView = null;
    cardDetailView.setOnClickListener(null);
    cardDetailView = null;
    chooseServicePointView.setOnClickListener(null);
    chooseServicePointView = null;
    appointDateView.setOnClickListener(null);
    appointDateView = null;
    appointTimeView.setOnClickListener(null);
    appointTimeView = null;
    backView.setOnClickListener(null);
    backView = null;
    appointView.setOnClickListener(null);
    appointView = null;
    carTypeView.setOnClickListener(null);
    carTypeView = null;
  }
}
