/*
 * Fills the single labels field of a HeaderRepairHotBrandView from the inflated source view,
 * failing if that id is absent or is not a LabelsView. unbind nulls that field and the stored
 * target, so a later unbind throws.
 */
package com.galremex.auto.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.galremex.auto.R;

public class HeaderRepairHotBrandView_ViewBinding implements Unbinder {
  private HeaderRepairHotBrandView target;

  @UiThread
  public HeaderRepairHotBrandView_ViewBinding(HeaderRepairHotBrandView target, View source) {
    this.target = target;

    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderRepairHotBrandView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labels = null;
  }
}
