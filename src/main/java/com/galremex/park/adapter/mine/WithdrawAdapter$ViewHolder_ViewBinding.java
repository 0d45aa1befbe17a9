/*
 * Connects the three text fields of WithdrawAdapter.ViewHolder to their views in a withdrawal row,
 * looking each one up by id, and clears them again on unbind. The constructor fails if any id is
 * missing or belongs to another view type, and unbind throws if it is called a second time.
 */
package com.galremex.park.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class WithdrawAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WithdrawAdapter.ViewHolder target;

  @UiThread
  public WithdrawAdapter$ViewHolder_ViewBinding(WithdrawAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the null check above.
    this.target = null;

    target.tvDate = null;
    target.tvMoney = null;
    target.tvState = null;
  }
}
