/*
 * Binds MyMarkActivity's title, two tab labels, list and empty view from a root view by id. The
 * two tabs and the back view get debouncing listeners that call the activity's onViewClicked.
 * unbind() clears those fields and listeners, and it works only once.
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

/**
 * Binds the fields of MyMarkActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class MyMarkActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), and a null marks the binding as released.
   */
  private MyMarkActivity target;

  /**
   * These keep the three clicked views for unbind(). The ll_back view has no activity field and is
   * reachable only through its reference here.
   */
  private View viewTvTabLot;
  private View viewTvTabLock;
  private View viewLlBack;

  /**
   * Searches the decor view, so the activity's layout must already be set or the required lookups
   * throw.
   */
  @UiThread
  public MyMarkActivity_ViewBinding(MyMarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id must exist under source with the expected class, or the constructor throws with the
   * description text.
   */
  @UiThread
  public MyMarkActivity_ViewBinding(final MyMarkActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_lot, "field 'tvTabLot' and method 'onViewClicked'");
    target.tvTabLot = Utils.castView(view, R.id.tv_tab_lot, "field 'tvTabLot'", TextView.class);
    viewTvTabLot = view;
    // All three listeners call onViewClicked, which picks the action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_lock, "field 'tvTabLock' and method 'onViewClicked'");
    target.tvTabLock = Utils.castView(view, R.id.tv_tab_lock, "field 'tvTabLock'", TextView.class);
    viewTvTabLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // ll_back is bound for its click only, and no activity field is set.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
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
    MyMarkActivity target = this.target;
    // A second unbind() throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's list and tab fields become null, so code that runs after unbinding must not
    // use them.
    target.lhTvTitle = null;
    target.tvTabLot = null;
    target.tvTabLock = null;
    target.smoothListView = null;
    target.rlNoData = null;

    // Removing the listeners drops their captured reference to the activity.
    viewTvTabLot.setOnClickListener(null);
    viewTvTabLot = null;
    viewTvTabLock.setOnClickListener(null);
    viewTvTabLock = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
