/*
 * Binds the two views of InquiryViolationFragment by resource id into its fields. On unbind it
 * clears those fields and drops its reference to the fragment.
 */
package com.galremex.drive.fragment.violation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.drive.R;
import com.galremex.library.view.SmoothListView.SmoothListView;

public class InquiryViolationFragment_ViewBinding implements Unbinder {
  private InquiryViolationFragment target;

  @UiThread
  public InquiryViolationFragment_ViewBinding(InquiryViolationFragment target, View source) {
    this.target = target;

    // Fails at bind time, naming the field in the message, if the layout lacks this id or the view
    // found has a different type.
    target.mSmoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'mSmoothListView'", SmoothListView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryViolationFragment target = this.target;
    // A second unbind throws, because the first call already set the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmoothListView = null;
    target.rlNoData = null;
  }
}
