/*
 * Finds the ten views of a RightsTypeRightsAdapter.ViewHolder in an inflated item layout and
 * assigns them to the holder's fields; unbind sets all of them back to null. Binding happens once,
 * in the constructor. unbind clears target first, so a second call finds it null and throws
 * IllegalStateException.
 */
package com.galremex.auto.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;

public class RightsTypeRightsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RightsTypeRightsAdapter.ViewHolder target;

  @UiThread
  public RightsTypeRightsAdapter$ViewHolder_ViewBinding(RightsTypeRightsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view has
    // another class. The layout ids and the holder's field types must therefore stay in step.
    target.rtvRightsType = Utils.findRequiredViewAsType(source, R.id.rtv_rights_type, "field 'rtvRightsType'", RoundTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCannotBuyReason = Utils.findRequiredViewAsType(source, R.id.tv_cannot_buy_reason, "field 'tvCannotBuyReason'", TextView.class);
    target.tvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'tvMemberPrice'", TextView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RoundLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before nulling the field lets the method mark the binding as
    // released and still clear every view reference on the holder.
    RightsTypeRightsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtvRightsType = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvPeriod = null;
    target.ivDate = null;
    target.tvDate = null;
    target.tvCannotBuyReason = null;
    target.tvMemberPrice = null;
    target.tvStore = null;
    target.llRoot = null;
  }
}
