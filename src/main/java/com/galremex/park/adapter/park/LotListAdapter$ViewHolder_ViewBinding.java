/*
 * Fills the fields of a LotListAdapter.ViewHolder with the views of one inflated lot row, and
 * clears them again. The constructor looks up each view in the row under its resource id and
 * stores it in the matching holder field. unbind later sets every one of those fields, and its own
 * target reference, to null. ButterKnife.bind in the holder's constructor creates this object, so
 * the lookups run once per inflated row and not each time a recycled row is rebound.
 */
package com.galremex.park.adapter.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.hedgehog.ratingbar.RatingBar;
import com.galremex.park.R;

public class LotListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private LotListAdapter.ViewHolder target;

  @UiThread
  public LotListAdapter$ViewHolder_ViewBinding(LotListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view is of another type. The
    // quoted field name is used only in that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPertainType = Utils.findRequiredViewAsType(source, R.id.tv_pertain_type, "field 'tvPertainType'", RoundTextView.class);
    target.tvAddressType = Utils.findRequiredViewAsType(source, R.id.tv_address_type, "field 'tvAddressType'", RoundTextView.class);
    target.tvRent = Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'tvRent'", RoundTextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvLotAddress = Utils.findRequiredViewAsType(source, R.id.tv_lot_address, "field 'tvLotAddress'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    target.tvEmptyNum = Utils.findRequiredViewAsType(source, R.id.tv_empty_num, "field 'tvEmptyNum'", TextView.class);
    target.llEmptyLock = Utils.findRequiredViewAsType(source, R.id.ll_empty_lock, "field 'llEmptyLock'", LinearLayout.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    target.tvMoneyDetail = Utils.findRequiredViewAsType(source, R.id.tv_money_detail, "field 'tvMoneyDetail'", TextView.class);
    target.tvAppointment = Utils.findRequiredViewAsType(source, R.id.tv_appointment, "field 'tvAppointment'", RoundTextView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", RatingBar.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llDaohang = Utils.findRequiredViewAsType(source, R.id.ll_daohang, "field 'llDaohang'", LinearLayout.class);
    target.ivFindCar = Utils.findRequiredViewAsType(source, R.id.iv_find_car, "field 'ivFindCar'", ImageView.class);
    target.tvFindCar = Utils.findRequiredViewAsType(source, R.id.tv_find_car, "field 'tvFindCar'", TextView.class);
    target.llFindCar = Utils.findRequiredViewAsType(source, R.id.ll_find_car, "field 'llFindCar'", LinearLayout.class);
    // This field is a plain View, so the untyped lookup is used and no cast is needed.
    target.view12dp = Utils.findRequiredView(source, R.id.view_12dp, "field 'view12dp'");
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the reference is cleared before the fields are nulled. A
    // repeated call therefore fails fast instead of touching a holder that was already cleared.
    LotListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPertainType = null;
    target.tvAddressType = null;
    target.tvRent = null;
    target.tvDistance = null;
    target.tvLotAddress = null;
    target.tvAllNum = null;
    target.tvEmptyNum = null;
    target.llEmptyLock = null;
    target.tvOpenTime = null;
    target.tvMoneyDetail = null;
    target.tvAppointment = null;
    target.rb = null;
    target.llRoot = null;
    target.llDaohang = null;
    target.ivFindCar = null;
    target.tvFindCar = null;
    target.llFindCar = null;
    target.view12dp = null;
    target.llItem = null;
  }
}
