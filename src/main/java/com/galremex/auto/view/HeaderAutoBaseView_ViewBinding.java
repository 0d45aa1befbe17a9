/*
 * Fills every bound field of the car header from the inflated layout and clears them all on
 * unbind. Each lookup demands a view of the given id and type and fails naming the field
 * otherwise, so the layout must contain all eleven views.
 */
package com.galremex.auto.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;

public class HeaderAutoBaseView_ViewBinding implements Unbinder {
  private HeaderAutoBaseView target;

  @UiThread
  public HeaderAutoBaseView_ViewBinding(HeaderAutoBaseView target, View source) {
    this.target = target;

    // The order of lookups does not matter: each one only reads the source tree and writes one
    // field.
    target.ivCarPic = Utils.findRequiredViewAsType(source, R.id.iv_carPic, "field 'ivCarPic'", ImageView.class);
    target.tvAutoModelsName = Utils.findRequiredViewAsType(source, R.id.tv_autoModelsName, "field 'tvAutoModelsName'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plateNumber, "field 'tvPlateNumber'", TextView.class);
    target.rtvIsDefault = Utils.findRequiredViewAsType(source, R.id.rtv_isDefault, "field 'rtvIsDefault'", RoundTextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.tvCarNote = Utils.findRequiredViewAsType(source, R.id.tv_carNote, "field 'tvCarNote'", TextView.class);
    target.ivAutoRight = Utils.findRequiredViewAsType(source, R.id.iv_auto_right, "field 'ivAutoRight'", ImageView.class);
    target.llAutoInfo = Utils.findRequiredViewAsType(source, R.id.ll_auto_info, "field 'llAutoInfo'", LinearLayout.class);
    target.tvCurrentMileage = Utils.findRequiredViewAsType(source, R.id.tv_current_mileage, "field 'tvCurrentMileage'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.rtvMemberCardInfo = Utils.findRequiredViewAsType(source, R.id.rtv_memberCardInfo, "field 'rtvMemberCardInfo'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderAutoBaseView target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared here; the click handlers the header installed itself stay on their
    // views.
    target.ivCarPic = null;
    target.tvAutoModelsName = null;
    target.tvPlateNumber = null;
    target.rtvIsDefault = null;
    target.tvVin = null;
    target.tvCarNote = null;
    target.ivAutoRight = null;
    target.llAutoInfo = null;
    target.tvCurrentMileage = null;
    target.ivEdit = null;
    target.rtvMemberCardInfo = null;
  }
}
