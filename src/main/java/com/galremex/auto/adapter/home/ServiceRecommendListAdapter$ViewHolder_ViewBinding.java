/*
 * Copies the image, service name, price and vertical divider of an inflated row into a
 * ServiceRecommendListAdapter.ViewHolder, and unbind sets them back to null. Each missing or
 * mistyped view throws IllegalStateException naming its field.
 */
package com.galremex.auto.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class ServiceRecommendListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceRecommendListAdapter.ViewHolder target;

  @UiThread
  public ServiceRecommendListAdapter$ViewHolder_ViewBinding(
      ServiceRecommendListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_serviceName, "field 'tvServiceName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The divider is bound as a plain View with findRequiredView, so any view class with that id
    // is accepted, but the view must still exist.
    target.dividerVertical = Utils.findRequiredView(source, R.id.divider_vertical, "field 'dividerVertical'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceRecommendListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvServiceName = null;
    target.tvPrice = null;
    target.dividerVertical = null;
  }
}
