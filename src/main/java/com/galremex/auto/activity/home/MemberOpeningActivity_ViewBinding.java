/*
 * Connects MemberOpeningActivity's fields and click handling to the views in its layout. The
 * constructor looks up each required view under a given root and stores typed references in the
 * activity's fields. Nine clickable views get a debouncing listener that forwards every click to
 * the activity's single onViewClicked handler. Those clickable views are also kept here so that
 * unbind can detach their listeners and null every field, and unbind may run only once per
 * binding.
 */
package com.galremex.auto.activity.home;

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

/**
 * Holds the bound activity until unbind runs; a null target marks the binding as already cleared.
 */
public class MemberOpeningActivity_ViewBinding implements Unbinder {
  private MemberOpeningActivity target;

  /**
   * Each of these keeps a clickable view so unbind can remove its listener, including views with
   * no matching activity field, such as the back row or the open button.
   */
  private View rtvScan2View;
  private View llTipView;
  private View rtvVehicleTypeView;
  private View llBackView;
  private View rtvScan1View;
  private View ivAsk1View;
  private View ivAsk2View;
  private View tvProtocolView;
  private View rtvOpenView;

  @UiThread
  public MemberOpeningActivity_ViewBinding(MemberOpeningActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberOpeningActivity_ViewBinding(final MemberOpeningActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has the
    // wrong type, and the quoted text names the field in that message.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    // One holder is reused for every view that is both looked up and given a click listener.
    View view;
    // The view is fetched untyped first so the same instance can be cast into the field and also
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.rtv_scan2, "field 'rtvScan2' and method 'onViewClicked'");
    target.rtvScan2 = Utils.castView(view, R.id.rtv_scan2, "field 'rtvScan2'", RoundTextView.class);
    rtvScan2View = view;
    // Every listener routes to the same onViewClicked, which tells the views apart by id. The
    // debouncing base class drops a click that arrives while another bound click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEngineNumber = Utils.findRequiredViewAsType(source, R.id.et_engine_number, "field 'etEngineNumber'", EditText.class);
    target.etVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'etVin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_tip, "field 'llTip' and method 'onViewClicked'");
    target.llTip = Utils.castView(view, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    llTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDriverNumber = Utils.findRequiredViewAsType(source, R.id.et_driver_number, "field 'etDriverNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_vehicle_type, "field 'rtvVehicleType' and method 'onViewClicked'");
    target.rtvVehicleType = Utils.castView(view, R.id.rtv_vehicle_type, "field 'rtvVehicleType'", RoundTextView.class);
    rtvVehicleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAutoModelsName = Utils.findRequiredViewAsType(source, R.id.tv_autoModelsName, "field 'tvAutoModelsName'", TextView.class);
    target.tvCarNote = Utils.findRequiredViewAsType(source, R.id.tv_car_note, "field 'tvCarNote'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceNote = Utils.findRequiredViewAsType(source, R.id.tv_price_note, "field 'tvPriceNote'", TextView.class);
    target.etOwner = Utils.findRequiredViewAsType(source, R.id.et_owner, "field 'etOwner'", EditText.class);
    // From here on the views only get click listeners, because the activity has no fields for
    // them, so nothing is cast.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_scan1, "method 'onViewClicked'");
    rtvScan1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ask1, "method 'onViewClicked'");
    ivAsk1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ask2, "method 'onViewClicked'");
    ivAsk2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_open, "method 'onViewClicked'");
    rtvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: it clears the activity's view fields, then detaches and drops each
   * stored clickable view.
   */
  @Override
  @CallSuper
  public void unbind() {
    MemberOpeningActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a repeated call hit the check above.
    this.target = null;

    target.lhTvTitle = null;
    target.llHeader = null;
    target.etRealName = null;
    target.tvTel = null;
    target.tvPlateNumber = null;
    target.rtvScan2 = null;
    target.etEngineNumber = null;
    target.etVin = null;
    target.llTip = null;
    target.etDriverNumber = null;
    target.rtvVehicleType = null;
    target.tvAutoModelsName = null;
    target.tvCarNote = null;
    target.tvPrice = null;
    target.tvPriceNote = null;
    target.etOwner = null;

    // Removing the listeners stops the views from holding callbacks into the activity after
    // unbinding.
    rtvScan2View.setOnClickListener(null);
    rtvScan2View = null;
    llTipView.setOnClickListener(null);
    llTipView = null;
    rtvVehicleTypeView.setOnClickListener(null);
    rtvVehicleTypeView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    rtvScan1View.setOnClickListener(null);
    rtvScan1View = null;
    ivAsk1View.setOnClickListener(null);
    ivAsk1View = null;
    ivAsk2View.setOnClickListener(null);
    ivAsk2View = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    rtvOpenView.setOnClickListener(null);
    rtvOpenView = null;
  }
}
