/*
 * ButterKnife binding for the coupon footer: it finds the layout and text view, and gives the text
 * view a debouncing click listener that calls the target's onClick. The text view is kept in a
 * field so unbind can remove that listener after clearing the target's fields.
 */
package com.galremex.park.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class FooterInvalidCouponView_ViewBinding implements Unbinder {
  private FooterInvalidCouponView target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View view7f09070a;

  @UiThread
  public FooterInvalidCouponView_ViewBinding(final FooterInvalidCouponView target, View source) {
    this.target = target;

    View view;
    target.llLayoutInvalidCoupon = Utils.findRequiredViewAsType(source, R.id.ll_layout_invalid_coupon, "field 'llLayoutInvalidCoupon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_invalid_coupon, "field 'tvInvalidCoupon' and method 'onClick'");
    target.tvInvalidCoupon = Utils.castView(view, R.id.tv_invalid_coupon, "field 'tvInvalidCoupon'", TextView.class);
    view7f09070a = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FooterInvalidCouponView target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLayoutInvalidCoupon = null;
    target.tvInvalidCoupon = null;

    // Detaching the listener drops the anonymous class's reference to the target.
    view7f09070a.setOnClickListener(null);
    view7f09070a = null;
  }
}
