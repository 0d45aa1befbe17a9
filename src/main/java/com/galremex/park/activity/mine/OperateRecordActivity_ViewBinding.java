/*
 * Binds OperateRecordActivity's views by id and routes the back row's clicks to its
 * onViewClicked(View). The constructor looks up each required view and assigns it to the
 * activity's field. unbind later clears those fields and detaches the click listener, and it can
 * run only once per binding.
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

public class OperateRecordActivity_ViewBinding implements Unbinder {
  private OperateRecordActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View llBackView;

  @UiThread
  public OperateRecordActivity_ViewBinding(OperateRecordActivity target) {
    // Uses the window's decor view as the root that all ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperateRecordActivity_ViewBinding(final OperateRecordActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the llBack field and the click handler; a missing id fails with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.mSmoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'mSmoothListView'", SmoothListView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperateRecordActivity target = this.target;
    // A cleared target marks the binding as used, so a second unbind throws instead of running on
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.mSmoothListView = null;
    target.rlNoData = null;

    // Detaching the listener releases its reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
