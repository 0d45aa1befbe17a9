/*
 * Connects OrderFilterResActivity to its layout as a ButterKnife Unbinder. The constructor fills
 * the activity's view fields from the source view and sends clicks on the right-hand filter button
 * and on the back button to onViewClicked. unbind reverses this, and only once. The two clickable
 * views are also kept here, so their listeners can be removed after the activity's fields are
 * cleared.
 */
package com.galremex.drive.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.drive.R;
import com.galremex.library.view.SmoothListView.SmoothListView;

public class OrderFilterResActivity_ViewBinding implements Unbinder {
  private OrderFilterResActivity target;

  private View llRightClickView;

  private View llBackClickView;

  /**
   * Uses the window's decor view as the source, so the activity's layout must already be set.
   */
  @UiThread
  public OrderFilterResActivity_ViewBinding(OrderFilterResActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFilterResActivity_ViewBinding(final OrderFilterResActivity target, View source) {
    this.target = target;

    View view;
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // ll_right is both a field and a click target, so it is found once, cast to LinearLayout for
    // the field and stored uncast for unbind.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightClickView = view;
    // The debouncing listener ignores a click that comes while an earlier one is still pending, so
    // a double tap starts the filter screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.mSmoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'mSmoothListView'", SmoothListView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.llFilterDate = Utils.findRequiredViewAsType(source, R.id.ll_filter_date, "field 'llFilterDate'", LinearLayout.class);
    // Back has no field in the activity; only this object keeps its view.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackClickView = view;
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
    OrderFilterResActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.mSmoothListView = null;
    target.tvNodata = null;
    target.rlNoData = null;
    target.llFilterDate = null;

    // Detaching the listeners removes the views' hold on the anonymous listeners, which reference
    // the activity.
    llRightClickView.setOnClickListener(null);
    llRightClickView = null;
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
  }
}
