/*
 * Binds the withdrawal header's four TextViews from the inflated layout when binding, and nulls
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

public class BillDetailType16View_ViewBinding implements Unbinder {
  private BillDetailType16View target;

  @UiThread
  public BillDetailType16View_ViewBinding(BillDetailType16View target, View source) {
    this.target = target;

    // Each field is a required lookup, so a missing id or a view of the wrong type makes binding
    // fail instead of leaving the field null.
    target.tvAddDatetime = Utils.findRequiredViewAsType(source, R.id.tv_addDatetime, "field 'tvAddDatetime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_serviceMoney, "field 'tvServiceMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailType16View target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared. A repeated unbind therefore hits the
    // null check and throws "Bindings already cleared."
    this.target = null;

    target.tvAddDatetime = null;
    target.tvMoney = null;
    target.tvType = null;
    target.tvServiceMoney = null;
  }
}
