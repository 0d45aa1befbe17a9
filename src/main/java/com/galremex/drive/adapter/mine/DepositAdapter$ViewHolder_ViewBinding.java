/*
 * Binds the four text views of a deposit row (type, time, amount and state) to
 * DepositAdapter.ViewHolder and unbinds them; ButterKnife.bind in the holder's constructor creates
 * it with the row as source.
 */
package com.galremex.drive.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.drive.R;

public class DepositAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DepositAdapter.ViewHolder target;

  @UiThread
  public DepositAdapter$ViewHolder_ViewBinding(DepositAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view is not a
    // TextView.
    target.tvDepositType = Utils.findRequiredViewAsType(source, R.id.tv_deposit_type, "field 'tvDepositType'", TextView.class);
    target.tvDepositTime = Utils.findRequiredViewAsType(source, R.id.tv_deposit_time, "field 'tvDepositTime'", TextView.class);
    target.tvDepositMoney = Utils.findRequiredViewAsType(source, R.id.tv_deposit_money, "field 'tvDepositMoney'", TextView.class);
    target.tvDepositState = Utils.findRequiredViewAsType(source, R.id.tv_deposit_state, "field 'tvDepositState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositAdapter.ViewHolder target = this.target;
    // Throws on a repeated unbind because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepositType = null;
    target.tvDepositTime = null;
    target.tvDepositMoney = null;
    target.tvDepositState = null;
  }
}
