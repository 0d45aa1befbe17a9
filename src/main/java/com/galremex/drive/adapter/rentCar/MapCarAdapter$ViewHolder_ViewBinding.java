/*
 * Connects a MapCarAdapter.ViewHolder to the ten views of one car row, including the custom
 * ElectricQuantityView. ButterKnife.bind in the holder's constructor locates this class by the
 * holder's name and runs its constructor, and unbind clears the fields exactly once.
 */
package com.galremex.drive.adapter.rentCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.drive.R;
import com.galremex.drive.view.ElectricQuantityView;

public class MapCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses that null to reject a second call.
   */
  private MapCarAdapter.ViewHolder target;

  @UiThread
  public MapCarAdapter$ViewHolder_ViewBinding(MapCarAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the row lacks the id or the view is of another class, so
    // drive_item_map_car must hold all ten ids. The quoted name only labels that error.
    target.ivCarPicture = Utils.findRequiredViewAsType(source, R.id.iv_CarPicture, "field 'ivCarPicture'", ImageView.class);
    target.tvCarTypeName = Utils.findRequiredViewAsType(source, R.id.tv_CarTypeName, "field 'tvCarTypeName'", TextView.class);
    target.tvLicensePlateNo = Utils.findRequiredViewAsType(source, R.id.tv_LicensePlateNo, "field 'tvLicensePlateNo'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.eqView = Utils.findRequiredViewAsType(source, R.id.eqView, "field 'eqView'", ElectricQuantityView.class);
    target.tvEndurance = Utils.findRequiredViewAsType(source, R.id.tv_Endurance, "field 'tvEndurance'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'tvMoneyType'", TextView.class);
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapCarAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws above instead of running again.
    this.target = null;

    // Once these are nulled, the holder stops referencing the row's views.
    target.ivCarPicture = null;
    target.tvCarTypeName = null;
    target.tvLicensePlateNo = null;
    target.ivState = null;
    target.tvState = null;
    target.eqView = null;
    target.tvEndurance = null;
    target.tvMoney = null;
    target.tvMoneyType = null;
    target.ivCompany = null;
  }
}
