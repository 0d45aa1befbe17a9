/*
 * Finds the brand grid in the inflated header by id and stores it in the view's field, failing
 * with an error that names the field if it is missing or not a FixedGridView; unbind sets the
 * field back to null.
 */
package com.galremex.auto.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.FixedGridView;

public class HeaderAutoHotBrandView_ViewBinding implements Unbinder {
  private HeaderAutoHotBrandView target;

  @UiThread
  public HeaderAutoHotBrandView_ViewBinding(HeaderAutoHotBrandView target, View source) {
    this.target = target;

    target.gvHotBrand = Utils.findRequiredViewAsType(source, R.id.gv_hot_brand, "field 'gvHotBrand'", FixedGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderAutoHotBrandView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws instead of passing, because target was cleared on the first call.
    this.target = null;

    target.gvHotBrand = null;
  }
}
