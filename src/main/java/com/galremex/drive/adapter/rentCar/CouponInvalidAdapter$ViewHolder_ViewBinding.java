/*
 * Connects a CouponInvalidAdapter.ViewHolder to the nine views of one invalid-coupon row.
 * ButterKnife.bind in the holder's constructor locates this class by the holder's name and runs
 * the constructor, and unbind releases the fields exactly once.
 */
package com.galremex.drive.adapter.rentCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.drive.R;

public class CouponInvalidAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a later unbind throws on that null.
   */
  private CouponInvalidAdapter.ViewHolder target;

  @UiThread
  public CouponInvalidAdapter$ViewHolder_ViewBinding(CouponInvalidAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view has another class. The quoted field
    // name appears only in that error.
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCardNote = Utils.findRequiredViewAsType(source, R.id.tv_card_note, "field 'tvCardNote'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tvValidDate'", TextView.class);
    target.tvCardRemark = Utils.findRequiredViewAsType(source, R.id.tv_card_remark, "field 'tvCardRemark'", TextView.class);
    target.ivInvalidType = Utils.findRequiredViewAsType(source, R.id.iv_invalid_type, "field 'ivInvalidType'", ImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponInvalidAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the row's views reachable.
    target.tvCardType = null;
    target.tvMoney = null;
    target.tvCardNote = null;
    target.llLeft = null;
    target.tvCardName = null;
    target.tvValidDate = null;
    target.tvCardRemark = null;
    target.ivInvalidType = null;
    target.llRight = null;
  }
}
