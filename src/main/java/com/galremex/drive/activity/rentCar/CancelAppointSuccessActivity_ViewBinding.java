/*
 * Binds the title field of the cancel-success activity and routes debounced clicks on the back
 * control to its no-argument onViewClicked. unbind clears the field, the listener and the target,
 * and works only once.
 */
package com.galremex.drive.activity.rentCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.drive.R;

public class CancelAppointSuccessActivity_ViewBinding implements Unbinder {
  private CancelAppointSuccessActivity target;

  private View view1404;

  @UiThread
  public CancelAppointSuccessActivity_ViewBinding(CancelAppointSuccessActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAppointSuccessActivity_ViewBinding(final CancelAppointSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the title ID is missing or is not a TextView.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view1404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view because there is only one clickable control.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAppointSuccessActivity target = this.target;
    // A repeated unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;

    view1404.setOnClickListener(null);
    view1404 = null;
  }
}
