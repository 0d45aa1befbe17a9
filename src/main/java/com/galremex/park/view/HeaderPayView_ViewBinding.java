/*
 * Connects HeaderPayView's annotated fields to views in an inflated header and later releases
 * them. The constructor looks up each ID in source and assigns the typed result straight into the
 * target's package-visible fields. unbind() nulls the same fields so the view tree can be
 * released, and it can succeed only once per binding.
 */
package com.galremex.park.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class HeaderPayView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); null afterwards marks the binding as cleared.
   */
  private HeaderPayView target;

  @UiThread
  public HeaderPayView_ViewBinding(HeaderPayView target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the ID is absent from source or the
    // view has another type, so a layout missing any of these twelve IDs cannot be bound.
    target.tvAddressLotPark = Utils.findRequiredViewAsType(source, R.id.tv_address_lot_park, "field 'tvAddressLotPark'", TextView.class);
    target.llLotPark = Utils.findRequiredViewAsType(source, R.id.ll_lot_park, "field 'llLotPark'", LinearLayout.class);
    target.tvAddressAppointOuttime = Utils.findRequiredViewAsType(source, R.id.tv_address_appoint_outtime, "field 'tvAddressAppointOuttime'", TextView.class);
    target.llLotAppointOuttime = Utils.findRequiredViewAsType(source, R.id.ll_lot_appoint_outtime, "field 'llLotAppointOuttime'", LinearLayout.class);
    target.tvAddressGate = Utils.findRequiredViewAsType(source, R.id.tv_address_gate, "field 'tvAddressGate'", TextView.class);
    target.llGatePark = Utils.findRequiredViewAsType(source, R.id.ll_gate_park, "field 'llGatePark'", LinearLayout.class);
    target.tvAddressShare = Utils.findRequiredViewAsType(source, R.id.tv_address_share, "field 'tvAddressShare'", TextView.class);
    target.llSharePark = Utils.findRequiredViewAsType(source, R.id.ll_share_park, "field 'llSharePark'", LinearLayout.class);
    target.tvAddressShareAppoint = Utils.findRequiredViewAsType(source, R.id.tv_address_share_appoint, "field 'tvAddressShareAppoint'", TextView.class);
    target.llShareAppoint = Utils.findRequiredViewAsType(source, R.id.ll_share_appoint, "field 'llShareAppoint'", LinearLayout.class);
    target.llCounting = Utils.findRequiredViewAsType(source, R.id.ll_counting, "field 'llCounting'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderPayView target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    target.tvAddressLotPark = null;
    target.llLotPark = null;
    target.tvAddressAppointOuttime = null;
    target.llLotAppointOuttime = null;
    target.tvAddressGate = null;
    target.llGatePark = null;
    target.tvAddressShare = null;
    target.llSharePark = null;
    target.tvAddressShareAppoint = null;
    target.llShareAppoint = null;
    target.llCounting = null;
    target.llNoData = null;
  }
}
