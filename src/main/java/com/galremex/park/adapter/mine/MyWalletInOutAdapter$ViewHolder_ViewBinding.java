/*
 * Connects a MyWalletInOutAdapter.ViewHolder to the views of one inflated row, and later releases
 * them. The constructor looks up each id under the given row view and stores it in the matching
 * holder field. unbind clears those fields and drops the holder, so it can run only once.
 */
package com.galremex.park.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class MyWalletInOutAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyWalletInOutAdapter.ViewHolder target;

  @UiThread
  public MyWalletInOutAdapter$ViewHolder_ViewBinding(MyWalletInOutAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view has another type, so the
    // layout must define all five.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvShouzhi = Utils.findRequiredViewAsType(source, R.id.tv_shouzhi, "field 'tvShouzhi'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletInOutAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.tvMoney = null;
    target.tvDate = null;
    target.tvShouzhi = null;
    target.llRoot = null;
  }
}
