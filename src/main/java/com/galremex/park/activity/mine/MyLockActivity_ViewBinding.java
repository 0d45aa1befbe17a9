/*
 * Looks up each view MyLockActivity needs by id under a root view, stores it in the activity's
 * field, and gives each clickable view a debouncing click listener that forwards to the activity's
 * single onViewClicked handler. The constructor does all the binding in one pass. unbind()
 * reverses it by clearing the activity's fields and detaching the listeners through the views kept
 * here. The binding is one-shot: after unbind() nothing is held, and a second unbind() throws.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;
import com.galremex.park.view.SmoothListView.SmoothListView;

/**
 * Binds the fields of MyLockActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class MyLockActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null, and that null is what marks the binding as
   * cleared.
   */
  private MyLockActivity target;

  /**
   * Each clickable view is kept so that unbind() can remove its listener. The ll_back and ll_right
   * views have no matching field on the activity, so these references are the only way back to
   * them.
   */
  private View viewTvTabOwn;
  private View viewTvTabLease;
  private View viewTvTabOperate;
  private View viewLlBack;
  private View viewLlRight;
  private View viewTvOperateRecord;

  /**
   * Uses the whole window as the search root, so it must run after the activity's layout is set;
   * otherwise the required lookups below throw.
   */
  @UiThread
  public MyLockActivity_ViewBinding(MyLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view that contains all the ids below. A single missing id or a wrong
   * view type throws, and the message names the field or method from the description string.
   */
  @UiThread
  public MyLockActivity_ViewBinding(final MyLockActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step. The string is used only in the error message when the id is
    // absent or the view is not a TextView.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    // The description names both the field and the click method, so an error for this id points at
    // both uses.
    view = Utils.findRequiredView(source, R.id.tv_tab_own, "field 'tvTabOwn' and method 'onViewClicked'");
    target.tvTabOwn = Utils.castView(view, R.id.tv_tab_own, "field 'tvTabOwn'", TextView.class);
    viewTvTabOwn = view;
    // All six listeners call the same onViewClicked, so the activity must tell the views apart by
    // their id. Butter Knife's debouncing listener drops a repeat click that arrives before the
    // previous one has been reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_lease, "field 'tvTabLease' and method 'onViewClicked'");
    target.tvTabLease = Utils.castView(view, R.id.tv_tab_lease, "field 'tvTabLease'", TextView.class);
    viewTvTabLease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_operate, "field 'tvTabOperate' and method 'onViewClicked'");
    target.tvTabOperate = Utils.castView(view, R.id.tv_tab_operate, "field 'tvTabOperate'", TextView.class);
    viewTvTabOperate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_operate_record, "field 'tvOperateRecord' and method 'onViewClicked'");
    target.tvOperateRecord = Utils.castView(view, R.id.tv_operate_record, "field 'tvOperateRecord'", TextView.class);
    viewTvOperateRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound for its click only, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    viewLlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once, on the UI thread, once the activity no longer needs its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyLockActivity target = this.target;
    // A second call fails here because the line below has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null. Any code that touches them after unbinding
    // will hit a NullPointerException.
    target.lhTvTitle = null;
    target.tvTabOwn = null;
    target.tvTabLease = null;
    target.tvTabOperate = null;
    target.flContent = null;
    target.llList = null;
    target.smoothListView = null;
    target.rlNoData = null;
    target.tvOperateRecord = null;

    // Removing the listeners drops the anonymous listeners that capture the activity, so these
    // views no longer reach it.
    viewTvTabOwn.setOnClickListener(null);
    viewTvTabOwn = null;
    viewTvTabLease.setOnClickListener(null);
    viewTvTabLease = null;
    viewTvTabOperate.setOnClickListener(null);
    viewTvTabOperate = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlRight.setOnClickListener(null);
    viewLlRight = null;
    viewTvOperateRecord.setOnClickListener(null);
    viewTvOperateRecord = null;
  }
}
