/*
 * Fills the four view fields of a MarkLotAdapter.ViewHolder from a row's root view, and clears
 * them in unbind.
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

public class MarkLotAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarkLotAdapter.ViewHolder target;

  @UiThread
  public MarkLotAdapter$ViewHolder_ViewBinding(MarkLotAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each view is found by id and checked against its class. If the row layout lacks one, binding
    // fails at once rather than leaving a null field for later.
    target.tvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tvLotName'", TextView.class);
    target.rtvLable = Utils.findRequiredViewAsType(source, R.id.rtv_lable, "field 'rtvLable'", RoundTextView.class);
    target.tvLotAddress = Utils.findRequiredViewAsType(source, R.id.tv_lot_address, "field 'tvLotAddress'", TextView.class);
    target.tvEmptyNum = Utils.findRequiredViewAsType(source, R.id.tv_empty_num, "field 'tvEmptyNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkLotAdapter.ViewHolder target = this.target;
    // This throw marks a repeated unbind, because the first call nulls target before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLotName = null;
    target.rtvLable = null;
    target.tvLotAddress = null;
    target.tvEmptyNum = null;
  }
}
