/*
 * Connects an OrderConfirmRoadAssistanceActivity to its views. The constructor looks up fourteen
 * views by id and stores them on the activity's fields. Six clickable views (elevated choice,
 * scan, rescan, back, cancel, commit) get debounced listeners that pass the clicked view to
 * onViewClicked, which branches on its id. Only three of these six are also activity fields; back,
 * cancel and commit are held only here. unbind clears every field and listener once, and calling
 * it again throws IllegalStateException.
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

public class OrderConfirmRoadAssistanceActivity_ViewBinding implements Unbinder {
  private OrderConfirmRoadAssistanceActivity target;

  /**
   * Each of these six fields holds one clickable view so that unbind can detach its listener
   * later.
   */
  private View view2131494053;

  private View view2131493742;

  private View view2131494213;

  private View view2131493343;

  private View view2131493710;

  private View view2131493716;

  @UiThread
  public OrderConfirmRoadAssistanceActivity_ViewBinding(OrderConfirmRoadAssistanceActivity target) {
    // The window's decor view is the search root, so every id must exist in the activity's
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmRoadAssistanceActivity_ViewBinding(final OrderConfirmRoadAssistanceActivity target,
      View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    target.tvAutoModelName = Utils.findRequiredViewAsType(source, R.id.tv_auto_model_name, "field 'tvAutoModelName'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvServicePointName = Utils.findRequiredViewAsType(source, R.id.tv_service_point_name, "field 'tvServicePointName'", TextView.class);
    // A view that is both a field and a click target is looked up once, then cast to the field's
    // type and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_high, "field 'tvHigh' and method 'onViewClicked'");
    target.tvHigh = Utils.castView(view, R.id.tv_high, "field 'tvHigh'", TextView.class);
    view2131494053 = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a double tap from, for
    // example, opening two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'etVin'", EditText.class);
    target.etOtherDemand = Utils.findRequiredViewAsType(source, R.id.et_other_demand, "field 'etOtherDemand'", EditText.class);
    target.llTuoche = Utils.findRequiredViewAsType(source, R.id.ll_tuoche, "field 'llTuoche'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rtv_scan, "field 'rtvScan' and method 'onViewClicked'");
    target.rtvScan = Utils.castView(view, R.id.rtv_scan, "field 'rtvScan'", RoundTextView.class);
    view2131493742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_again, "field 'tvScanAgain' and method 'onViewClicked'");
    target.tvScanAgain = Utils.castView(view, R.id.tv_scan_again, "field 'tvScanAgain'", TextView.class);
    view2131494213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back, cancel and commit have no field on the activity. Only this binding keeps a reference
    // to them, so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131493343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_cancel, "method 'onViewClicked'");
    view2131493710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_commit, "method 'onViewClicked'");
    view2131493716 = view;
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
    OrderConfirmRoadAssistanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call hits the guard above.
    this.target = null;

    target.lhTvTitle = null;
    target.tvUserName = null;
    target.tvTelephone = null;
    target.tvAutoModelName = null;
    target.tvPlateNumber = null;
    target.tvTypeName = null;
    target.tvAddress = null;
    target.tvServicePointName = null;
    target.tvHigh = null;
    target.etVin = null;
    target.etOtherDemand = null;
    target.llTuoche = null;
    target.rtvScan = null;
    target.tvScanAgain = null;

    // Removing the listeners drops the anonymous classes' captured references to the activity.
    view2131494053.setOnClickListener(null);
    view2131494053 = null;
    view2131493742.setOnClickListener(null);
    view2131493742 = null;
    view2131494213.setOnClickListener(null);
    view2131494213 = null;
    view2131493343.setOnClickListener(null);
    view2131493343 = null;
    view2131493710.setOnClickListener(null);
    view2131493710 = null;
    view2131493716.setOnClickListener(null);
    view2131493716 = null;
  }
}
