/*
 * Binds the four text views of an order service row to OrderServiceAdapter.ViewHolder and releases
 * them. The constructor looks each view up by id in the row and casts it, throwing if one is
 * missing. unbind clears the holder reference before nulling the fields, so calling it twice
 * throws IllegalStateException.
 */
package com.galremex.auto.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class OrderServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderServiceAdapter.ViewHolder target;

  @UiThread
  public OrderServiceAdapter$ViewHolder_ViewBinding(OrderServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    // The view with id tv_service_money goes into serviceMoney, which the adapter shows struck
    // through.
    target.serviceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'serviceMoney'", TextView.class);
    target.serviceMoneyReal = Utils.findRequiredViewAsType(source, R.id.tv_service_money_real, "field 'serviceMoneyReal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderServiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvServiceName = null;
    target.tvProjectName = null;
    target.serviceMoney = null;
    target.serviceMoneyReal = null;
  }
}
