/*
 * Connects ReplaceProductAdapter's row holder to its four views, including the RoundTextView
 * select button. The constructor looks each one up by id and stores it, and unbind clears them.
 * The holder's constructor reads the button's initial look right after this constructor returns,
 * so all four fields must be set by then.
 */
package com.galremex.auto.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;

public class ReplaceProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReplaceProductAdapter.ViewHolder target;

  @UiThread
  public ReplaceProductAdapter$ViewHolder_ViewBinding(ReplaceProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is of another class.
    target.ivProductPic = Utils.findRequiredViewAsType(source, R.id.iv_product_pic, "field 'ivProductPic'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductMoney = Utils.findRequiredViewAsType(source, R.id.tv_product_money, "field 'tvProductMoney'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplaceProductAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProductPic = null;
    target.tvProductName = null;
    target.tvProductMoney = null;
    target.tvSelect = null;
  }
}
