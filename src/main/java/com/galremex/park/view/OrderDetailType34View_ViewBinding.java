/*
 * Links the fields of an order detail view to widgets in an inflated layout, and later releases
 * them. The constructor looks up each widget by id under the given root and casts it to the
 * field's type. unbind clears the stored target and then nulls every field, so one binding can be
 * released only once.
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

public class OrderDetailType34View_ViewBinding implements Unbinder {
  private OrderDetailType34View target;

  @UiThread
  public OrderDetailType34View_ViewBinding(OrderDetailType34View target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // widget has another type.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvShareTime = Utils.findRequiredViewAsType(source, R.id.tv_share_time, "field 'tvShareTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvUseMin = Utils.findRequiredViewAsType(source, R.id.tv_use_min, "field 'tvUseMin'", TextView.class);
    target.rlUseMin = Utils.findRequiredViewAsType(source, R.id.rl_use_min, "field 'rlUseMin'", RelativeLayout.class);
    target.tvOuttimeMin = Utils.findRequiredViewAsType(source, R.id.tv_outtime_min, "field 'tvOuttimeMin'", TextView.class);
      target.tvUseMinTitle = Utils.findRequiredViewAsType(source, R.id.tv_use_min_title, "field 'tvUseMinTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailType34View target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvCode = null;
    target.tvShareTime = null;
    target.tvStartTime = null;
    target.tvUseMin = null;
    target.rlUseMin = null;
    target.tvOuttimeMin = null;
      target.tvUseMinTitle = null;
  }
}
