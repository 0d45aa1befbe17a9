/*
 * Binds the views of a RepairBrandActivity: it looks up the list, sidebar, floating header and
 * title under a root view, checks their types and stores them in the activity. It also routes
 * clicks on the back view to onViewClicked through a debounced listener. unbind clears those
 * fields and detaches the listener, and throws if the bindings were already cleared.
 */
package com.galremex.auto.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.view.Sidebar;
import com.galremex.library.view.swipelistview.SwipeListView;

public class RepairBrandActivity_ViewBinding implements Unbinder {
  private RepairBrandActivity target;

  /**
   * Keeps the ll_back view so that unbind can detach its listener.
   */
  private View view2131493343;

  @UiThread
  public RepairBrandActivity_ViewBinding(RepairBrandActivity target) {
    // Searches the window's decor view, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairBrandActivity_ViewBinding(final RepairBrandActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or of another type; the quoted text names the field
    // in that error.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", SwipeListView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", Sidebar.class);
    target.floatingHeader = Utils.findRequiredViewAsType(source, R.id.floating_header, "field 'floatingHeader'", RoundTextView.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131493343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no argument, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairBrandActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.sidebar = null;
    target.floatingHeader = null;
    target.lhTvTitle = null;

    view2131493343.setOnClickListener(null);
    view2131493343 = null;
  }
}
