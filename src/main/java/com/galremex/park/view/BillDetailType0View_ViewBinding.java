/*
 * Assigns the recharge header's two TextViews from the inflated layout when binding, and clears
 * them on unbind.
 */
package com.galremex.park.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class BillDetailType0View_ViewBinding implements Unbinder {
  private BillDetailType0View target;

  @UiThread
  public BillDetailType0View_ViewBinding(BillDetailType0View target, View source) {
    this.target = target;

    // The lookup is required, so binding fails if a layout lacks either id or holds a non-TextView
    // there.
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'tvPayTime'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailType0View target = this.target;
    // Clearing target first means unbind works once, and a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayTime = null;
    target.tvBuyNum = null;
  }
}
