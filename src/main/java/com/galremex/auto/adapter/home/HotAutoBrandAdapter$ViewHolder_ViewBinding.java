/*
 * Connects the image, brand-name text and divider views of a HotAutoBrandAdapter.ViewHolder to one
 * grid cell and lets them be released. ButterKnife.bind in the holder finds this class by the
 * holder's class name plus _ViewBinding.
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

public class HotAutoBrandAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotAutoBrandAdapter.ViewHolder target;

  @UiThread
  public HotAutoBrandAdapter$ViewHolder_ViewBinding(HotAutoBrandAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming its field if the view is missing. The
    // divider is found as a plain View, so any view type works for it.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'tvCarBrand'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HotAutoBrandAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All three fields are nulled so the holder no longer refers to the cell's views.
    target.iv = null;
    target.tvCarBrand = null;
    target.divider = null;
  }
}
