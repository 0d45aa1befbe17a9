/*
 * Looks up the six views of an OrderCheckAdapter.ViewHolder in a row, assigns them to its fields,
 * and clears them again on unbind. ButterKnife.bind in the holder's constructor runs this
 * constructor, so the holder can read tvState right after that call.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;

public class OrderCheckAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderCheckAdapter.ViewHolder target;

  @UiThread
  public OrderCheckAdapter$ViewHolder_ViewBinding(OrderCheckAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, throws an exception naming the field. rtv_change
    // and rtv_cancel must be RoundTextView instances.
    target.tvComponyName = Utils.findRequiredViewAsType(source, R.id.tv_componyName, "field 'tvComponyName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tvTypeName'", TextView.class);
    target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appointTime, "field 'tvAppointTime'", TextView.class);
    target.rtvChange = Utils.findRequiredViewAsType(source, R.id.rtv_change, "field 'rtvChange'", RoundTextView.class);
    target.rtvCancel = Utils.findRequiredViewAsType(source, R.id.rtv_cancel, "field 'rtvCancel'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCheckAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled first, any later unbind call fails at the check above.
    this.target = null;

    target.tvComponyName = null;
    target.tvState = null;
    target.tvTypeName = null;
    target.tvAppointTime = null;
    target.rtvChange = null;
    target.rtvCancel = null;
  }
}
