/*
 * Wires the eight view fields of a UserPayAdapter.ViewHolder to views under a row view. These are
 * six plain TextViews, one RoundTextView badge and the root LinearLayout. unbind clears the held
 * reference and all fields once, throwing on a repeat call.
 */
package com.galremex.drive.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;

public class UserPayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserPayAdapter.ViewHolder target;

  @UiThread
  public UserPayAdapter$ViewHolder_ViewBinding(UserPayAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_plate_no, "field 'tvPlateNo'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // The badge is looked up as RoundTextView, so the layout must hold that type at rtv_type or
    // the lookup fails.
    target.rtvType = Utils.findRequiredViewAsType(source, R.id.rtv_type, "field 'rtvType'", RoundTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The root layout is bound too, because the adapter hangs its row click listener on it.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPayAdapter.ViewHolder target = this.target;
    // A cleared binding cannot be unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlateNo = null;
    target.tvState = null;
    target.tvType = null;
    target.rtvType = null;
    target.tvMoney = null;
    target.tvTip = null;
    target.tvTime = null;
    target.llRoot = null;
  }
}
