/*
 * Looks up each view that a RightsCardAdapter.ViewHolder needs by its layout ID in a row view and
 * stores it in the holder's fields, then clears those fields again on unbind. The constructor does
 * all the binding at once and keeps the holder in target. unbind reads target, nulls it and nulls
 * every field the constructor set, so each is called once and in that order.
 */
package com.galremex.auto.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.library.view.CornerLabelView;

public class RightsCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private RightsCardAdapter.ViewHolder target;

  @UiThread
  public RightsCardAdapter$ViewHolder_ViewBinding(RightsCardAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup passes the field name as the description for the exception thrown when the ID is
    // missing from source or the view is not of the given class, so all fourteen views must exist
    // in the row layout.
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", RoundTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCardNote = Utils.findRequiredViewAsType(source, R.id.tv_card_note, "field 'tvCardNote'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date, "field 'tvExpirationDate'", TextView.class);
    target.tvUseCar = Utils.findRequiredViewAsType(source, R.id.tv_use_car, "field 'tvUseCar'", TextView.class);
    target.tvUseNote = Utils.findRequiredViewAsType(source, R.id.tv_use_note, "field 'tvUseNote'", TextView.class);
    target.tvCardCount = Utils.findRequiredViewAsType(source, R.id.tv_card_count, "field 'tvCardCount'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.labelView, "field 'labelView'", CornerLabelView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RoundLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightsCardAdapter.ViewHolder target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.tvTypeName = null;
    target.tvMoney = null;
    target.tvCardNote = null;
    target.tvCardName = null;
    target.tvCardType = null;
    target.tvProjectName = null;
    target.tvExpirationDate = null;
    target.tvUseCar = null;
    target.tvUseNote = null;
    target.tvCardCount = null;
    target.cb = null;
    target.ivState = null;
    target.labelView = null;
    target.llRoot = null;
  }
}
