/*
 * Binds seven fields of the order detail view to widgets in its inflated layout and releases them
 * on unbind. Each required lookup casts the widget found by id and throws if the widget is absent
 * or of another type. unbind drops the stored target before nulling the fields, so the view stops
 * holding widget references and a repeated call fails.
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

public class OrderDetailType5View_ViewBinding implements Unbinder {
  private OrderDetailType5View target;

  @UiThread
  public OrderDetailType5View_ViewBinding(OrderDetailType5View target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvShareTime = Utils.findRequiredViewAsType(source, R.id.tv_share_time, "field 'tvShareTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvUseMin = Utils.findRequiredViewAsType(source, R.id.tv_use_min, "field 'tvUseMin'", TextView.class);
    target.tvOuttimeMin = Utils.findRequiredViewAsType(source, R.id.tv_outtime_min, "field 'tvOuttimeMin'", TextView.class);
    // The overtime row is a RelativeLayout, and the view hides or shows it as a whole.
    target.rlOuttime = Utils.findRequiredViewAsType(source, R.id.rl_outtime, "field 'rlOuttime'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailType5View target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvCode = null;
    target.tvShareTime = null;
    target.tvStartTime = null;
    target.tvUseMin = null;
    target.tvOuttimeMin = null;
    target.rlOuttime = null;
  }
}
