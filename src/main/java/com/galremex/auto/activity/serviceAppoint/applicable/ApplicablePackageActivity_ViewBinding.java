/*
 * Fills the three view fields of an ApplicablePackageActivity from a root view and makes clicks on
 * ll_back call its no-argument onViewClicked, which finishes the activity. The ll_back view is
 * kept in llBackView so that unbind can detach its listener. unbind may run only once and throws
 * on a second call.
 */
package com.galremex.auto.activity.serviceAppoint.applicable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.SmoothListView.SmoothListView;

public class ApplicablePackageActivity_ViewBinding implements Unbinder {
  private ApplicablePackageActivity target;

  private View llBackView;

  @UiThread
  public ApplicablePackageActivity_ViewBinding(ApplicablePackageActivity target) {
    // With one argument, the activity's decor view is the root, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicablePackageActivity_ViewBinding(final ApplicablePackageActivity target, View source) {
    this.target = target;

    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
    View view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, which matches the activity's onViewClicked method
        // that takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicablePackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.rlNoData = null;
    target.smoothListView = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
