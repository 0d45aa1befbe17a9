/*
 * Binds the eleven views of an invalid-coupon row to the fields of
 * InvalidCouponAdapter.ViewHolder, and clears them again on unbind. The constructor looks up each
 * id in the inflated row and casts the view to the field's declared type. Because
 * findRequiredViewAsType throws when an id is absent or the type differs, a layout change that
 * drops or retypes one of these views fails when the row is first bound, not later. unbind works
 * only once: it drops the stored target first and throws if it is already gone.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;

public class InvalidCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvalidCouponAdapter.ViewHolder target;

  @UiThread
  public InvalidCouponAdapter$ViewHolder_ViewBinding(InvalidCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The root and the type label are looked up as the round-view library's RoundLinearLayout and
    // RoundTextView, so the layout must declare exactly those classes for these ids.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RoundLinearLayout.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", RoundTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCardNote = Utils.findRequiredViewAsType(source, R.id.tv_card_note, "field 'tvCardNote'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date, "field 'tvExpirationDate'", TextView.class);
    target.tvUseNote = Utils.findRequiredViewAsType(source, R.id.tv_use_note, "field 'tvUseNote'", TextView.class);
    target.tvUseCar = Utils.findRequiredViewAsType(source, R.id.tv_use_car, "field 'tvUseCar'", TextView.class);
    target.tvUnUsedReason = Utils.findRequiredViewAsType(source, R.id.tv_unused_reason, "field 'tvUnUsedReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvalidCouponAdapter.ViewHolder target = this.target;
    // The guard makes a second unbind throw rather than run silently over an already cleared
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference stops the holder from keeping the row's views reachable once
    // the binding is released.
    target.llRoot = null;
    target.tvTypeName = null;
    target.tvMoney = null;
    target.tvCardNote = null;
    target.tvCardName = null;
    target.tvCardType = null;
    target.tvProjectName = null;
    target.tvExpirationDate = null;
    target.tvUseNote = null;
    target.tvUseCar = null;
    target.tvUnUsedReason = null;
  }
}
