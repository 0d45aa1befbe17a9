/*
 * Connects OrderFilterResActivity's layout views to its annotated fields and sends taps on the
 * back and filter buttons to onViewClicked. The constructor fills the fields from the source view
 * and throws if a required id is missing or has the wrong type. It keeps the two clickable views
 * so unbind can detach their listeners after clearing every field. The activity creates this
 * binding through ButterKnife.bind in onCreate.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;
import com.galremex.park.view.SmoothListView.SmoothListView;

public class OrderFilterResActivity_ViewBinding implements Unbinder {
  private OrderFilterResActivity target;

  /**
   * Kept only for unbind. The back button has no field in the activity, so this is its only
   * reference.
   */
  private View llRightView;
  private View llBackView;

  @UiThread
  public OrderFilterResActivity_ViewBinding(OrderFilterResActivity target) {
    // Searches the whole window through its decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFilterResActivity_ViewBinding(final OrderFilterResActivity target, View source) {
    this.target = target;

    View view;
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The filter button is both a field and a click target, so it is fetched once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    // Both listeners go to the one onViewClicked, which chooses its action by view id. A quick
    // repeated tap is dropped by the debouncing base class.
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
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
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
    // Guards against a second unbind, which would otherwise null already cleared fields.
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

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    llRightView.setOnClickListener(null);
    llRightView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
