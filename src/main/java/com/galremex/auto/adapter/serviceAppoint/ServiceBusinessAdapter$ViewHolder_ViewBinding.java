/*
 * Binds the view fields of a ServiceBusinessAdapter.ViewHolder to the children of one list row,
 * and clears them again on request. The constructor keeps the holder and looks up each id in the
 * row view, filling the matching field. unbind nulls the same fourteen fields and may run only
 * once for each binding.
 */
package com.galremex.auto.adapter.serviceAppoint;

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
import com.galremex.auto.R;

public class ServiceBusinessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceBusinessAdapter.ViewHolder target;

  @UiThread
  public ServiceBusinessAdapter$ViewHolder_ViewBinding(ServiceBusinessAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or the view cannot be cast to
    // the given class. The quoted field text names the field in that error message.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyReal = Utils.findRequiredViewAsType(source, R.id.tv_money_real, "field 'tvMoneyReal'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    // divider is looked up without a type because the holder declares it as a plain View.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.llGive = Utils.findRequiredViewAsType(source, R.id.ll_give, "field 'llGive'", LinearLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.rtvTitleOne = Utils.findRequiredViewAsType(source, R.id.rtv_title_one, "field 'rtvTitleOne'", RoundTextView.class);
    target.rtvTitleTwo = Utils.findRequiredViewAsType(source, R.id.rtv_title_two, "field 'rtvTitleTwo'", RoundTextView.class);
    target.rtvTitleThree = Utils.findRequiredViewAsType(source, R.id.rtv_title_three, "field 'rtvTitleThree'", RoundTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceBusinessAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a second call fails with this exception
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so the holder is no longer held from here even
    // though the fields are cleared afterwards.
    this.target = null;

    target.ivLogo = null;
    target.ratingBar = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvMoneyReal = null;
    target.ivSelected = null;
    target.divider = null;
    target.llGive = null;
    target.tvMore = null;
    target.rtvTitleOne = null;
    target.rtvTitleTwo = null;
    target.rtvTitleThree = null;
    target.tvNum = null;
    target.llMoney = null;
  }
}
