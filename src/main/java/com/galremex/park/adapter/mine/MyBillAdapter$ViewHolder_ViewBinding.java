/*
 * Fills the five view fields of a MyBillAdapter.ViewHolder from a bill row's root view, and nulls
 * them again in unbind.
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

public class MyBillAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyBillAdapter.ViewHolder target;

  @UiThread
  public MyBillAdapter$ViewHolder_ViewBinding(MyBillAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup needs the id to exist in the row and to be of the stated class; otherwise
    // construction fails instead of leaving the field null.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvUsermoney = Utils.findRequiredViewAsType(source, R.id.tv_usermoney, "field 'tvUsermoney'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAddDatetime = Utils.findRequiredViewAsType(source, R.id.tv_addDatetime, "field 'tvAddDatetime'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillAdapter.ViewHolder target = this.target;
    // target is nulled right after this check, so only the first unbind clears the fields and any
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.tvUsermoney = null;
    target.tvMoney = null;
    target.tvAddDatetime = null;
    target.llRoot = null;
  }
}
