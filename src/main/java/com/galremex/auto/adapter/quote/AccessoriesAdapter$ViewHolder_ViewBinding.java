/*
 * Connects an AccessoriesAdapter.ViewHolder to one inflated accessory row. The constructor finds
 * seven views by id in source and stores them in the holder, and unbind sets them back to null. An
 * instance is created through ButterKnife.bind in the holder's constructor and supports a single
 * unbind.
 */
package com.galremex.auto.adapter.quote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class AccessoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccessoriesAdapter.ViewHolder target;

  @UiThread
  public AccessoriesAdapter$ViewHolder_ViewBinding(AccessoriesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view has another class. The
    // quoted field name labels that error.
    target.tvAccessoriesName = Utils.findRequiredViewAsType(source, R.id.tv_accessoriesName, "field 'tvAccessoriesName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvInventoryInfo = Utils.findRequiredViewAsType(source, R.id.tv_inventoryInfo, "field 'tvInventoryInfo'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAccessoriesShopPirce = Utils.findRequiredViewAsType(source, R.id.tv_accessoriesShopPirce, "field 'tvAccessoriesShopPirce'", TextView.class);
    target.llShopPrice = Utils.findRequiredViewAsType(source, R.id.ll_shop_price, "field 'llShopPrice'", LinearLayout.class);
    target.tvAccessoriesNum = Utils.findRequiredViewAsType(source, R.id.tv_accessoriesNum, "field 'tvAccessoriesNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccessoriesAdapter.ViewHolder target = this.target;
    // A second unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccessoriesName = null;
    target.tvType = null;
    target.tvInventoryInfo = null;
    target.tvPrice = null;
    target.tvAccessoriesShopPirce = null;
    target.llShopPrice = null;
    target.tvAccessoriesNum = null;
  }
}
