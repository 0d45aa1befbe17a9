/*
 * Binds the sixteen views of one rights row into a RightsAdapter.ViewHolder, and releases them on
 * unbind. The constructor resolves each holder field from the inflated row by resource id and
 * casts it to the field's declared type. It fails at once if an id is absent or the view has a
 * different class. unbind nulls the stored target and then every field, so the holder no longer
 * references the row's views.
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

public class RightsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RightsAdapter.ViewHolder target;

  @UiThread
  public RightsAdapter$ViewHolder_ViewBinding(RightsAdapter.ViewHolder target, View source) {
    // The holder is kept so that unbind can reach the same fields later.
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.rtvRightsType = Utils.findRequiredViewAsType(source, R.id.rtv_rights_type, "field 'rtvRightsType'", RoundTextView.class);
    target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'tvMemberPrice'", TextView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.rtvRelationCar = Utils.findRequiredViewAsType(source, R.id.rtv_relation_car, "field 'rtvRelationCar'", RoundTextView.class);
    target.rtvPlateNumber = Utils.findRequiredViewAsType(source, R.id.rtv_plate_number, "field 'rtvPlateNumber'", RoundTextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", RoundLinearLayout.class);
    // The divider is held as a plain View, so it is looked up without a type check or cast.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.llUseRights = Utils.findRequiredViewAsType(source, R.id.ll_use_rights, "field 'llUseRights'", RoundLinearLayout.class);
    target.tvUseRights = Utils.findRequiredViewAsType(source, R.id.tv_use_rights, "field 'tvUseRights'", TextView.class);
    target.ivUseRights = Utils.findRequiredViewAsType(source, R.id.iv_use_rights, "field 'ivUseRights'", ImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", RoundLinearLayout.class);
    // The last lookup covers the footer container, which RightsAdapter hides for rights of type 0.
    target.llFoot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'llFoot'", RoundLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightsAdapter.ViewHolder target = this.target;
    // Reading the target into a local before clearing it lets the fields below be nulled, while a
    // second unbind still sees null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvState = null;
    target.rtvRightsType = null;
    target.ivDate = null;
    target.tvDate = null;
    target.tvMemberPrice = null;
    target.tvStore = null;
    target.rtvRelationCar = null;
    target.rtvPlateNumber = null;
    target.llLeft = null;
    target.viewDivider = null;
    target.llUseRights = null;
    target.tvUseRights = null;
    target.ivUseRights = null;
    target.llRight = null;
    target.llFoot = null;
  }
}
