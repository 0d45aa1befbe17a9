/*
 * Binds the rent history screen's list, empty-state layout and title text to the activity's
 * fields, and routes taps on the back view to the activity's onViewClicked. The one-argument
 * constructor looks views up in the window's decor view, so it only works once the activity's
 * content view is in place. Each required lookup throws if the id is missing or the view has the
 * wrong type. unbind clears the fields and the listener, and it may be called only once.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;
import com.galremex.park.view.SmoothListView.SmoothListView;

public class RentHistoryActivity_ViewBinding implements Unbinder {
  private RentHistoryActivity target;

  /**
   * Held only so unbind can detach the click listener; the activity has no field for the back
   * view.
   */
  private View llBackView;

  @UiThread
  public RentHistoryActivity_ViewBinding(RentHistoryActivity target) {
    // Uses the whole window as the search root, so the ids must be present in the inflated layout
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentHistoryActivity_ViewBinding(final RentHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // The debouncing listener ignores a repeat tap that arrives while a click is still being
    // dispatched, so a double tap does not call onViewClicked twice.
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
    RentHistoryActivity target = this.target;
    // Taking target into a local and nulling the field first makes a second unbind call land here
    // and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smoothListView = null;
    target.rlNoData = null;
    target.lhTvTitle = null;

    // Removing the listener drops the inner class's reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
