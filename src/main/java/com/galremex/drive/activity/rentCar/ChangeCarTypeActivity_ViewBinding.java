/*
 * Binds the title and grid fields of the car-type activity and sends debounced back clicks to its
 * onViewClicked. unbind nulls both fields, detaches the listener and clears the target, and throws
 * if it is called again.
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
import com.galremex.library.view.FixedGridView;

public class ChangeCarTypeActivity_ViewBinding implements Unbinder {
  private ChangeCarTypeActivity target;

  private View view1404;

  @UiThread
  public ChangeCarTypeActivity_ViewBinding(ChangeCarTypeActivity target) {
    // The decor view is the search root, so the lookups see the activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeCarTypeActivity_ViewBinding(final ChangeCarTypeActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    // The grid must be a FixedGridView, otherwise the typed lookup throws.
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", FixedGridView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view1404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the back control is wired, so the handler needs no view argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCarTypeActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.gv = null;

    view1404.setOnClickListener(null);
    view1404 = null;
  }
}
