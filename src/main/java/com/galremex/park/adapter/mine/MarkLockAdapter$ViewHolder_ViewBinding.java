/*
 * Fills the four view fields of a MarkLockAdapter.ViewHolder from a row's root view, and clears
 * them again in unbind.
 */
package com.galremex.park.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;

public class MarkLockAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarkLockAdapter.ViewHolder target;

  @UiThread
  public MarkLockAdapter$ViewHolder_ViewBinding(MarkLockAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup checks both the id and the widget class, so a row layout that lacks one of these
    // ids, or holds another view type under it, fails here instead of at first use.
    target.tvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tvLotName'", TextView.class);
    target.tvLotAddress = Utils.findRequiredViewAsType(source, R.id.tv_lot_address, "field 'tvLotAddress'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.rtvLable = Utils.findRequiredViewAsType(source, R.id.rtv_lable, "field 'rtvLable'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkLockAdapter.ViewHolder target = this.target;
    // The holder reference is nulled before the fields, so a second unbind call finds it null and
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLotName = null;
    target.tvLotAddress = null;
    target.tvCode = null;
    target.rtvLable = null;
  }
}
