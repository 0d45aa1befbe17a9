/*
 * Connects an OrderCheckListActivity to its layout. The constructor looks up the title text, the
 * SmoothListView and the no-data layout by id and stores them on the activity's fields. It also
 * gives the back control a debounced click listener that calls the activity's no-argument
 * onViewClicked. unbind undoes all of this exactly once; a second call throws
 * IllegalStateException.
 */
package com.galremex.auto.activity.serviceAppoint.carAgency;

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

public class OrderCheckListActivity_ViewBinding implements Unbinder {
  private OrderCheckListActivity target;

  private View view2131493343;

  @UiThread
  public OrderCheckListActivity_ViewBinding(OrderCheckListActivity target) {
    // The window's decor view is the search root, so every id must exist in the activity's
    // inflated content or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCheckListActivity_ViewBinding(final OrderCheckListActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    // Kept only so unbind can remove the listener from this same view, since the back control has
    // no field on the activity.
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
    OrderCheckListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.lhTvTitle = null;
    target.smoothListView = null;
    target.rlNoData = null;

    view2131493343.setOnClickListener(null);
    view2131493343 = null;
  }
}
