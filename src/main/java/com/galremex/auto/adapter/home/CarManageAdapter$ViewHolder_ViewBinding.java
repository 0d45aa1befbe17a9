/*
 * Connects each view field of CarManageAdapter.ViewHolder to the matching child of an inflated
 * car-management row, and later releases them. The constructor looks up eleven children by
 * resource id and stores them directly in the holder's package-visible fields. unbind reverses
 * this by nulling the same eleven fields. Binding and unbinding pair one-to-one: an instance
 * unbinds once, and a second unbind throws.
 */
package com.galremex.auto.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;

public class CarManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarManageAdapter.ViewHolder target;

  @UiThread
  public CarManageAdapter$ViewHolder_ViewBinding(CarManageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails fast if the id is absent from source or the view is not of the given
    // class. The quoted field name is used only in that error message.
    target.ivCarPic = Utils.findRequiredViewAsType(source, R.id.iv_carPic, "field 'ivCarPic'", ImageView.class);
    target.tvAutoModelsName = Utils.findRequiredViewAsType(source, R.id.tv_autoModelsName, "field 'tvAutoModelsName'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plateNumber, "field 'tvPlateNumber'", TextView.class);
    target.rtvIsDefault = Utils.findRequiredViewAsType(source, R.id.rtv_isDefault, "field 'rtvIsDefault'", RoundTextView.class);
    target.rtvMemberCardInfo = Utils.findRequiredViewAsType(source, R.id.rtv_memberCardInfo, "field 'rtvMemberCardInfo'", RoundTextView.class);
    target.rtvIsNearOut = Utils.findRequiredViewAsType(source, R.id.rtv_isNearOut, "field 'rtvIsNearOut'", RoundTextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.tvCarNote = Utils.findRequiredViewAsType(source, R.id.tv_carNote, "field 'tvCarNote'", TextView.class);
    target.ivAutoRight = Utils.findRequiredViewAsType(source, R.id.iv_auto_right, "field 'ivAutoRight'", ImageView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", RoundTextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarManageAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind hits this check instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCarPic = null;
    target.tvAutoModelsName = null;
    target.tvPlateNumber = null;
    target.rtvIsDefault = null;
    target.rtvMemberCardInfo = null;
    target.rtvIsNearOut = null;
    target.tvVin = null;
    target.tvCarNote = null;
    target.ivAutoRight = null;
    target.tvDefault = null;
    target.tvDelete = null;
  }
}
