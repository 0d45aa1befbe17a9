/*
 * Wires the seven views of one product-confirmation row into a
 * ProjectConfirmProductAdapter.ViewHolder and clears them again on unbind. Each view is found by
 * resource id inside the row view and cast to the field's type. unbind nulls the same fields and
 * drops the target, so a repeated unbind call throws.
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

public class ProjectConfirmProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectConfirmProductAdapter.ViewHolder target;

  @UiThread
  public ProjectConfirmProductAdapter$ViewHolder_ViewBinding(
      ProjectConfirmProductAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row lacks the id or holds a different view class there.
    // The quoted field name appears in that error.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvRepairState = Utils.findRequiredViewAsType(source, R.id.tv_repairState, "field 'tvRepairState'", TextView.class);
    target.ivProductPic = Utils.findRequiredViewAsType(source, R.id.iv_product_pic, "field 'ivProductPic'", ImageView.class);
    target.tvProductNameDetail = Utils.findRequiredViewAsType(source, R.id.tv_product_name_detail, "field 'tvProductNameDetail'", TextView.class);
    target.tvProductMoney = Utils.findRequiredViewAsType(source, R.id.tv_product_money, "field 'tvProductMoney'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tvProductName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectConfirmProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a repeated unbind fail at the null check above rather than
    // clear the fields twice.
    this.target = null;

    target.ivCheck = null;
    target.tvRepairState = null;
    target.ivProductPic = null;
    target.tvProductNameDetail = null;
    target.tvProductMoney = null;
    target.tvProductNum = null;
    target.tvProductName = null;
  }
}
