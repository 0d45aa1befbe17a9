/*
 * Fills the view fields of an OrderDetailType1View from an inflated header and empties them on
 * unbind. Each of the six ids, including the RelativeLayout rlLockCode, is looked up with a
 * required, type-checked search. A missing id or a view of another class therefore makes the
 * constructor throw instead of leaving a null field.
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

public class OrderDetailType1View_ViewBinding implements Unbinder {
  private OrderDetailType1View target;

  @UiThread
  public OrderDetailType1View_ViewBinding(OrderDetailType1View target, View source) {
    this.target = target;

    target.tvLockCode = Utils.findRequiredViewAsType(source, R.id.tv_lock_code, "field 'tvLockCode'", TextView.class);
    target.rlLockCode = Utils.findRequiredViewAsType(source, R.id.rl_lock_code, "field 'rlLockCode'", RelativeLayout.class);
    target.tvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tvLotName'", TextView.class);
    target.tvLotAddress = Utils.findRequiredViewAsType(source, R.id.tv_lot_address, "field 'tvLotAddress'", TextView.class);
    target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tvAppointTime'", TextView.class);
    target.tvAppointMin = Utils.findRequiredViewAsType(source, R.id.tv_appoint_min, "field 'tvAppointMin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once: the target reference is taken and cleared first, so a repeat call
    // throws IllegalStateException. The header's fields are then set to null, so a later setData
    // call fails instead of updating detached views.
    OrderDetailType1View target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLockCode = null;
    target.rlLockCode = null;
    target.tvLotName = null;
    target.tvLotAddress = null;
    target.tvAppointTime = null;
    target.tvAppointMin = null;
  }
}
