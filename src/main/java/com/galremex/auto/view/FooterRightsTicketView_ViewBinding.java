/*
 * Looks up the footer's count text and container in the inflated layout and stores them in the
 * view's fields; unbind later sets those fields back to null. Each lookup fails with an error
 * naming the field when no view with that id exists or the view has another type.
 */
package com.galremex.auto.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.galremex.auto.R;

public class FooterRightsTicketView_ViewBinding implements Unbinder {
  private FooterRightsTicketView target;

  @UiThread
  public FooterRightsTicketView_ViewBinding(FooterRightsTicketView target, View source) {
    this.target = target;

    target.tvActivityCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_activity_coupon_num, "field 'tvActivityCouponNum'", TextView.class);
    target.rlActivityCoupon = Utils.findRequiredViewAsType(source, R.id.rl_activity_coupon, "field 'rlActivityCoupon'", RoundRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FooterRightsTicketView target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActivityCouponNum = null;
    target.rlActivityCoupon = null;
  }
}
