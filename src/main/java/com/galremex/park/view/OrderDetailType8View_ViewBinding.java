/*
 * Binds the five fields of the rent order view, including the lock code row and its text, to
 * widgets found by id in its layout, and clears them on unbind. A missing id or a widget of
 * another type makes the lookup throw. unbind nulls the target first, so calling it twice throws.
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

public class OrderDetailType8View_ViewBinding implements Unbinder {
  private OrderDetailType8View target;

  @UiThread
  public OrderDetailType8View_ViewBinding(OrderDetailType8View target, View source) {
    this.target = target;

    target.tvLockCode = Utils.findRequiredViewAsType(source, R.id.tv_lock_code, "field 'tvLockCode'", TextView.class);
    // The lock code row and its text are both required lookups, so the layout must contain them
    // even though the view hides the row.
    target.rlLockCode = Utils.findRequiredViewAsType(source, R.id.rl_lock_code, "field 'rlLockCode'", RelativeLayout.class);
    target.tvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tvLotName'", TextView.class);
    target.tvLotAddress = Utils.findRequiredViewAsType(source, R.id.tv_lot_address, "field 'tvLotAddress'", TextView.class);
    target.tvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'tvRentTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailType8View target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLockCode = null;
    target.rlLockCode = null;
    target.tvLotName = null;
    target.tvLotAddress = null;
    target.tvRentTime = null;
  }
}
