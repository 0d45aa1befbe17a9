/*
 * Binds MyConsumeFragment's list view and no-data layout from the inflated view by id, failing if
 * either is missing or of the wrong type. unbind nulls both fields and the stored target, so a
 * second unbind throws IllegalStateException.
 */
package com.galremex.park.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.park.R;
import com.galremex.park.view.SmoothListView.SmoothListView;

public class MyConsumeFragment_ViewBinding implements Unbinder {
  private MyConsumeFragment target;

  @UiThread
  public MyConsumeFragment_ViewBinding(MyConsumeFragment target, View source) {
    this.target = target;

    target.mSmoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'mSmoothListView'", SmoothListView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConsumeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeat call fails at the check above.
    this.target = null;

    target.mSmoothListView = null;
    target.rlNoData = null;
  }
}
