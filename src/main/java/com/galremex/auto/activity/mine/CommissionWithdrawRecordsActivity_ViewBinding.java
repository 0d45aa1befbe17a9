/*
 * Binds the commission-records screen's views and clicks. The two-argument constructor looks up
 * seven required views under the source view and assigns them to the activity's fields. The back,
 * date-filter and type-filter views are wired to onViewClicked through debouncing listeners, and
 * those views are kept so unbind can detach the listeners. unbind nulls the fields and clears the
 * listeners. It works once, because target is cleared on the first call and a second call throws.
 */
package com.galremex.auto.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.SmoothListView.SmoothListView;

public class CommissionWithdrawRecordsActivity_ViewBinding implements Unbinder {
  private CommissionWithdrawRecordsActivity target;

  /**
   * The three click views are held only for unbind; none of them is assigned to an activity field.
   */
  private View viewLlBack;
  private View viewLlDateFilter;
  private View viewLlFilter;

  @UiThread
  public CommissionWithdrawRecordsActivity_ViewBinding(CommissionWithdrawRecordsActivity target) {
    // Searches the whole window from its decor view when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionWithdrawRecordsActivity_ViewBinding(final CommissionWithdrawRecordsActivity target,
      View source) {
    this.target = target;
    View view;
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvDateFilter = Utils.findRequiredViewAsType(source, R.id.tv_date_filter, "field 'tvDateFilter'", TextView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // The list is typed as the library's SmoothListView, so a layout view of another type fails at
    // bind time.
    target.mSmoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'mSmoothListView'", SmoothListView.class);
    // Each click view is looked up without a cast, since only its listener is needed.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date_filter, "method 'onViewClicked'");
    viewLlDateFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onViewClicked'");
    viewLlFilter = view;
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
    CommissionWithdrawRecordsActivity target = this.target;
    // A repeated unbind lands here, because target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.tvDateFilter = null;
    target.tvFilter = null;
    target.rlNoData = null;
    target.mSmoothListView = null;

    // Listeners are detached before the references are dropped, so the views stop calling back
    // into the activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlDateFilter.setOnClickListener(null);
    viewLlDateFilter = null;
    viewLlFilter.setOnClickListener(null);
    viewLlFilter = null;
  }
}
