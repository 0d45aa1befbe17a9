/*
 * Binds the four row views of a shared-lock list holder, namely the code, the clickable row
 * container, the open time and the hourly price, to views under a source view, and clears them
 * again in unbind.
 */
package com.galremex.park.adapter.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class LockListShareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LockListShareAdapter.ViewHolder target;

  @UiThread
  public LockListShareAdapter$ViewHolder_ViewBinding(LockListShareAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong type, naming the field in the
    // message.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.llLock = Utils.findRequiredViewAsType(source, R.id.ll_lock, "field 'llLock'", LinearLayout.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    target.tvHourMoney = Utils.findRequiredViewAsType(source, R.id.tv_hour_money, "field 'tvHourMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockListShareAdapter.ViewHolder target = this.target;
    // Target is nulled on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.llLock = null;
    target.tvOpenTime = null;
    target.tvHourMoney = null;
  }
}
