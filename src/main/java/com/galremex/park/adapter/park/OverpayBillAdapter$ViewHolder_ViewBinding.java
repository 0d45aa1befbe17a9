/*
 * Fills the five text fields of an OverpayBillAdapter.ViewHolder from one inflated bill row, and
 * clears them on unbind. Each lookup in the constructor fails if the row lacks that id or holds
 * another view type. unbind nulls the holder's fields and its own target reference.
 */
package com.galremex.park.adapter.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class OverpayBillAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here makes a second unbind throw IllegalStateException.
   */
  private OverpayBillAdapter.ViewHolder target;

  @UiThread
  public OverpayBillAdapter$ViewHolder_ViewBinding(OverpayBillAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lotName, "field 'tvLotName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverpayBillAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvLotName = null;
    target.tvMoney = null;
    target.tvStartTime = null;
    target.tvMin = null;
  }
}
