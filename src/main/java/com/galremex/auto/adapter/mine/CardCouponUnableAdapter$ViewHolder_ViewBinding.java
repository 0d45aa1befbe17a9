/*
 * Binds the eight views of an unusable-coupon row to the fields of
 * CardCouponUnableAdapter.ViewHolder and releases them again. The constructor finds each view by
 * id and type and stores it in the holder. unbind then sets each field to null. A second unbind
 * throws.
 */
package com.galremex.auto.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class CardCouponUnableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CardCouponUnableAdapter.ViewHolder target;

  @UiThread
  public CardCouponUnableAdapter$ViewHolder_ViewBinding(CardCouponUnableAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or the view
    // has another type. This includes tv_unable_reason.
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCardNote = Utils.findRequiredViewAsType(source, R.id.tv_card_note, "field 'tvCardNote'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date, "field 'tvExpirationDate'", TextView.class);
    target.tvUseNote = Utils.findRequiredViewAsType(source, R.id.tv_use_note, "field 'tvUseNote'", TextView.class);
    target.tvUnableReason = Utils.findRequiredViewAsType(source, R.id.tv_unable_reason, "field 'tvUnableReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardCouponUnableAdapter.ViewHolder target = this.target;
    // The null check stops a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call reaches the check above.
    this.target = null;

    // Clearing the fields lets the row's views be freed while the holder is still referenced.
    target.tvTypeName = null;
    target.tvMoney = null;
    target.tvCardNote = null;
    target.tvCardName = null;
    target.tvProjectName = null;
    target.tvExpirationDate = null;
    target.tvUseNote = null;
    target.tvUnableReason = null;
  }
}
