/*
 * Binds the six views of one rank row into a RankAdapter.ViewHolder by resource id, and releases
 * them on unbind. The constructor fills each holder field through Utils.findRequiredViewAsType,
 * which fails if a view is missing or has another type. unbind then nulls every field, so the
 * holder stops referencing the row's views.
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

public class RankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RankAdapter.ViewHolder target;

  @UiThread
  public RankAdapter$ViewHolder_ViewBinding(RankAdapter.ViewHolder target, View source) {
    // The holder is kept so that unbind can reach the same fields later.
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceNote = Utils.findRequiredViewAsType(source, R.id.tv_priceNote, "field 'tvPriceNote'", TextView.class);
    target.tvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'tvActive'", RoundTextView.class);
    target.tvUnderstand = Utils.findRequiredViewAsType(source, R.id.tv_understand, "field 'tvUnderstand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvPriceNote = null;
    target.tvActive = null;
    target.tvUnderstand = null;
  }
}
