/*
 * Connects MaintainServiceFragment's list and no-data view fields to the views with those IDs in
 * the root view. unbind clears both fields and throws if it is called a second time.
 */
package com.galremex.auto.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.SmoothListView.SmoothListView;

public class MaintainServiceFragment_ViewBinding implements Unbinder {
  private MaintainServiceFragment target;

  @UiThread
  public MaintainServiceFragment_ViewBinding(MaintainServiceFragment target, View source) {
    this.target = target;

    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
    // Both views must exist in the layout with these types; otherwise the lookup throws.
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smoothListView = null;
    target.rlNoData = null;
  }
}
