/*
 * Binds OverpayBillListActivity's title, plate-number text, list and no-data panel to its layout
 * and sends clicks on the back row to onViewClicked; unbind reverses this and throws if called a
 * second time.
 */
package com.galremex.park.activity.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.library.view.SmoothListView.SmoothListView;
import com.galremex.park.R;

public class OverpayBillListActivity_ViewBinding implements Unbinder {
  private OverpayBillListActivity target;

  /**
   * The back row has no field on the activity, so this binding keeps it in order to remove the
   * listener in unbind.
   */
  private View llBackView;

  @UiThread
  public OverpayBillListActivity_ViewBinding(OverpayBillListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverpayBillListActivity_ViewBinding(final OverpayBillListActivity target, View source) {
    this.target = target;

    // Each typed lookup throws at bind time if the id is absent or its view has another class,
    // e.g. if the list is not a SmoothListView.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.mSmoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'mSmoothListView'", SmoothListView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // Clicks are debounced, so a second tap on back that arrives before the first is handled is
    // dropped.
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
    OverpayBillListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as undone before the activity's fields are nulled.
    this.target = null;

    target.lhTvTitle = null;
    target.mSmoothListView = null;
    target.rlNoData = null;
    target.tvPlateNumber = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
