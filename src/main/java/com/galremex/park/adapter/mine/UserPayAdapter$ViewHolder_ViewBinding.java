/*
 * Binds the eleven views of a payment row to UserPayAdapter.ViewHolder through ButterKnife. The
 * constructor looks up each view by id in the row and requires it to exist and to have the
 * declared type. unbind clears every field so the holder no longer holds the row, and because
 * target is null after the first call, a second call throws IllegalStateException.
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
import com.galremex.library.view.FixedListView;
import com.galremex.park.R;

public class UserPayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserPayAdapter.ViewHolder target;

  @UiThread
  public UserPayAdapter$ViewHolder_ViewBinding(UserPayAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is only used in the error raised when a view is missing or has another
    // type.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rtvType = Utils.findRequiredViewAsType(source, R.id.rtv_type, "field 'rtvType'", RoundTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // llRoot holds the single-payment card and llSupplement the grouped layout; UserPayAdapter
    // makes exactly one of them visible per row.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tvAddress2'", TextView.class);
    target.tvPayAddDatetime = Utils.findRequiredViewAsType(source, R.id.tv_payAddDatetime, "field 'tvPayAddDatetime'", TextView.class);
    target.lvSupplementList = Utils.findRequiredViewAsType(source, R.id.lv_supplementList, "field 'lvSupplementList'", FixedListView.class);
    target.llSupplement = Utils.findRequiredViewAsType(source, R.id.ll_supplement, "field 'llSupplement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets the null check above catch repeated calls.
    this.target = null;

    target.tvAddress = null;
    target.tvState = null;
    target.tvType = null;
    target.rtvType = null;
    target.tvMoney = null;
    target.tvTip = null;
    target.llRoot = null;
    target.tvAddress2 = null;
    target.tvPayAddDatetime = null;
    target.lvSupplementList = null;
    target.llSupplement = null;
  }
}
