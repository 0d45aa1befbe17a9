/*
 * Binds the four text fields of the lot order view to widgets in its layout by id and clears them
 * on unbind. A lookup throws if a required id is missing or its widget has another type.
 */
package com.galremex.park.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class OrderDetailType7View_ViewBinding implements Unbinder {
  private OrderDetailType7View target;

  @UiThread
  public OrderDetailType7View_ViewBinding(OrderDetailType7View target, View source) {
    this.target = target;

    target.tvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tvLotName'", TextView.class);
    target.tvLotAddress = Utils.findRequiredViewAsType(source, R.id.tv_lot_address, "field 'tvLotAddress'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvParkEuration = Utils.findRequiredViewAsType(source, R.id.tv_park_euration, "field 'tvParkEuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking and clearing the target first makes a repeated unbind throw instead of clearing the
    // fields twice.
    OrderDetailType7View target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLotName = null;
    target.tvLotAddress = null;
    target.tvStartTime = null;
    target.tvParkEuration = null;
  }
}
