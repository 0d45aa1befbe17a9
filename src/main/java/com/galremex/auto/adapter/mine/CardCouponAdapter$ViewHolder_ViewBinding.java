/*
 * Binds the eight views of a usable-coupon row to the fields of CardCouponAdapter.ViewHolder and
 * releases them again. The constructor finds each view by id and type and stores it in the holder.
 * unbind then nulls those fields and may run only once.
 */
package com.galremex.auto.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class CardCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CardCouponAdapter.ViewHolder target;

  @UiThread
  public CardCouponAdapter$ViewHolder_ViewBinding(CardCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or the view has another
    // type.
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCardNote = Utils.findRequiredViewAsType(source, R.id.tv_card_note, "field 'tvCardNote'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date, "field 'tvExpirationDate'", TextView.class);
    target.tvUseNote = Utils.findRequiredViewAsType(source, R.id.tv_use_note, "field 'tvUseNote'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardCouponAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    // Dropping the view references lets the row's views be freed while the holder is still
    // referenced.
    target.tvTypeName = null;
    target.tvMoney = null;
    target.tvCardNote = null;
    target.tvCardName = null;
    target.tvProjectName = null;
    target.tvExpirationDate = null;
    target.tvUseNote = null;
    target.cb = null;
  }
}
