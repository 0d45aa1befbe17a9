/*
 * Connects each field of UserPayInnerAdapter.ViewHolder to its view in one inflated pay row, and
 * detaches them again later. The constructor looks up all eight views by id in the given source
 * view and stores them on the holder. unbind clears the same fields and may run only once per
 * binding.
 */
package com.galremex.park.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;

public class UserPayInnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserPayInnerAdapter.ViewHolder target;

  @UiThread
  public UserPayInnerAdapter$ViewHolder_ViewBinding(UserPayInnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view is of another type, so the
    // row layout and these ids must stay in step.
    target.rtvNum = Utils.findRequiredViewAsType(source, R.id.rtv_num, "field 'rtvNum'", RoundTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rtvType = Utils.findRequiredViewAsType(source, R.id.rtv_type, "field 'rtvType'", RoundTextView.class);
    target.rtvSupplement = Utils.findRequiredViewAsType(source, R.id.rtv_Supplement, "field 'rtvSupplement'", RoundTextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvPayStute = Utils.findRequiredViewAsType(source, R.id.tv_payStute, "field 'tvPayStute'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPayInnerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any later unbind call hits
    // the check above and throws.
    this.target = null;

    target.rtvNum = null;
    target.tvType = null;
    target.rtvType = null;
    target.rtvSupplement = null;
    target.tvTip = null;
    target.tvPay = null;
    target.tvPayStute = null;
    target.llRoot = null;
  }
}
