/*
 * Connects OrderDetailType2View's fields to views found under the inflated header and disconnects
 * them again. The constructor fills five fields by required, type-checked lookups, which throw
 * when an id is absent, and unbind sets all five back to null.
 */
package com.galremex.park.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class OrderDetailType2View_ViewBinding implements Unbinder {
  private OrderDetailType2View target;

  @UiThread
  public OrderDetailType2View_ViewBinding(OrderDetailType2View target, View source) {
    this.target = target;

    target.tvLockCode = Utils.findRequiredViewAsType(source, R.id.tv_lock_code, "field 'tvLockCode'", TextView.class);
    target.rlLockCode = Utils.findRequiredViewAsType(source, R.id.rl_lock_code, "field 'rlLockCode'", RelativeLayout.class);
    target.tvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tvLotName'", TextView.class);
    target.tvLotAddress = Utils.findRequiredViewAsType(source, R.id.tv_lot_address, "field 'tvLotAddress'", TextView.class);
    target.tvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'tvRentTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields means a second unbind call sees null and throws
    // rather than clearing twice. @CallSuper asks any overriding unbind to call this one.
    OrderDetailType2View target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLockCode = null;
    target.rlLockCode = null;
    target.tvLotName = null;
    target.tvLotAddress = null;
    target.tvRentTime = null;
  }
}
