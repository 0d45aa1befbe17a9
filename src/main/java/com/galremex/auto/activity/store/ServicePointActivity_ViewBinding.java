/*
 * Connects a ServicePointActivity's title, search view, list and empty-state layout fields to
 * views in its layout, and sends clicks on the back view to onViewClicked. A binding is built with
 * the activity (and optionally a root view) and later released once through unbind, which clears
 * those fields and the click listener.
 */
package com.galremex.auto.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.SearchView;
import com.galremex.library.view.SmoothListView.SmoothListView;

public class ServicePointActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private ServicePointActivity target;

  /**
   * The back view has no field on the activity, so it is kept here only so unbind can remove its
   * click listener.
   */
  private View view2131493343;

  @UiThread
  public ServicePointActivity_ViewBinding(ServicePointActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicePointActivity_ViewBinding(final ServicePointActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is absent or the view is not of the
    // requested type.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131493343 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before handing the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePointActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.searchView = null;
    target.smoothListView = null;
    target.rlNoData = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131493343.setOnClickListener(null);
    view2131493343 = null;
  }
}
