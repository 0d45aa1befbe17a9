/*
 * Binds a ServiceStoreActivity's title, search view, list and no-data layout to its fields using
 * Butter Knife's lookup helpers, and sends clicks on the back view to the activity's onViewClicked
 * with a debounced listener. Each required lookup throws if its view is absent or of the wrong
 * type. The one-argument constructor searches the activity window's decor view, so it only works
 * once the layout is in place. unbind releases everything and may run only once, because a second
 * call finds target null and throws.
 */
package com.galremex.auto.activity.home;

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

public class ServiceStoreActivity_ViewBinding implements Unbinder {
  private ServiceStoreActivity target;

  /**
   * Holds the clicked back view so unbind can remove the listener, which captures target and would
   * otherwise keep a reference to the activity.
   */
  private View view2131493343;

  @UiThread
  public ServiceStoreActivity_ViewBinding(ServiceStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceStoreActivity_ViewBinding(final ServiceStoreActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // The back view is looked up only to attach the click handler, so it is found as a plain View
    // and not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131493343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast instead of nulling fields twice.
    this.target = null;

    target.lhTvTitle = null;
    target.searchView = null;
    target.smoothListView = null;
    target.rlNoData = null;

    view2131493343.setOnClickListener(null);
    view2131493343 = null;
  }
}
