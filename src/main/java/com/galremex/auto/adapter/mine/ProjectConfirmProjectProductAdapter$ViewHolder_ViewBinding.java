/*
 * Connects the ProjectConfirmProjectProductAdapter row holder to its four views. The constructor
 * looks each one up by id in an inflated product row and stores it, and unbind clears them.
 * ButterKnife.bind in the holder's constructor locates this class and runs that constructor once
 * per inflated row.
 */
package com.galremex.auto.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class ProjectConfirmProjectProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectConfirmProjectProductAdapter.ViewHolder target;

  @UiThread
  public ProjectConfirmProjectProductAdapter$ViewHolder_ViewBinding(
      ProjectConfirmProjectProductAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in the message.
    target.ivProductPic = Utils.findRequiredViewAsType(source, R.id.iv_product_pic, "field 'ivProductPic'", ImageView.class);
    target.tvProductNameDetail = Utils.findRequiredViewAsType(source, R.id.tv_product_name_detail, "field 'tvProductNameDetail'", TextView.class);
    target.tvProductMoney = Utils.findRequiredViewAsType(source, R.id.tv_product_money, "field 'tvProductMoney'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectConfirmProjectProductAdapter.ViewHolder target = this.target;
    // The target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProductPic = null;
    target.tvProductNameDetail = null;
    target.tvProductMoney = null;
    target.tvProductNum = null;
  }
}
