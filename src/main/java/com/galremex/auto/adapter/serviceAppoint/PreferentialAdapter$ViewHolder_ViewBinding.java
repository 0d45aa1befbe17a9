/*
 * Fills the three view fields of a PreferentialAdapter.ViewHolder from an inflated row and clears
 * them on unbind. ButterKnife.bind in the holder's constructor runs this constructor.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class PreferentialAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PreferentialAdapter.ViewHolder target;

  @UiThread
  public PreferentialAdapter$ViewHolder_ViewBinding(PreferentialAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the row with the expected view class, or the lookup throws an
    // exception naming the field.
    target.tvPreferentialName = Utils.findRequiredViewAsType(source, R.id.tv_preferentialName, "field 'tvPreferentialName'", TextView.class);
    target.tvIsRecommended = Utils.findRequiredViewAsType(source, R.id.tv_isRecommended, "field 'tvIsRecommended'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferentialAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind call throws.
    this.target = null;

    target.tvPreferentialName = null;
    target.tvIsRecommended = null;
    target.iv = null;
  }
}
