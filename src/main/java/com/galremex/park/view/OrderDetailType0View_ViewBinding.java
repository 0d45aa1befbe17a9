/*
 * Wires an OrderDetailType0View to its inflated header. The constructor, which ButterKnife.bind
 * reaches, looks up each id under source and stores the typed TextView in the matching field, and
 * unbind clears those fields again. Every lookup is required, so a layout missing one of the ids
 * fails at bind time rather than later in setData.
 */
package com.galremex.park.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class OrderDetailType0View_ViewBinding implements Unbinder {
  private OrderDetailType0View target;

  @UiThread
  public OrderDetailType0View_ViewBinding(OrderDetailType0View target, View source) {
    this.target = target;

    target.tvLockCode = Utils.findRequiredViewAsType(source, R.id.tv_lock_code, "field 'tvLockCode'", TextView.class);
    target.tvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tvLotName'", TextView.class);
    target.tvLotAddress = Utils.findRequiredViewAsType(source, R.id.tv_lot_address, "field 'tvLotAddress'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvParkEuration = Utils.findRequiredViewAsType(source, R.id.tv_park_euration, "field 'tvParkEuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailType0View target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once; target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLockCode = null;
    target.tvLotName = null;
    target.tvLotAddress = null;
    target.tvStartTime = null;
    target.tvParkEuration = null;
  }
}
