/*
 * Binds PrivateLockFragment's list, add button and ad container from an inflated root view, and
 * routes clicks on the add and buy buttons to the fragment's single onViewClicked(View). The buy
 * button is held only in this binding, so unbind() can still remove its listener. unbind() may run
 * only once.
 */
package com.galremex.park.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;
import com.galremex.park.view.SmoothListView.SmoothListView;

/**
 * Binds the fields of PrivateLockFragment to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class PrivateLockFragment_ViewBinding implements Unbinder {
  private PrivateLockFragment target;

  /**
   * Kept so that unbind() can detach the listeners; viewRtvAdd is the same view instance as
   * target.rtvAdd.
   */
  private View viewRtvAdd;
  private View viewRtvBuy;

  @UiThread
  public PrivateLockFragment_ViewBinding(final PrivateLockFragment target, View source) {
    this.target = target;

    View view;
    target.mSmoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'mSmoothListView'", SmoothListView.class);
    view = Utils.findRequiredView(source, R.id.rtv_add, "field 'rtvAdd' and method 'onViewClicked'");
    target.rtvAdd = Utils.castView(view, R.id.rtv_add, "field 'rtvAdd'", RoundTextView.class);
    viewRtvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAdContainer = Utils.findRequiredViewAsType(source, R.id.ll_ad_container, "field 'llAdContainer'", LinearLayout.class);
    // The buy button has no field on the fragment, so a missing ID throws with a message naming
    // only the method.
    view = Utils.findRequiredView(source, R.id.rtv_buy, "method 'onViewClicked'");
    viewRtvBuy = view;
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
    PrivateLockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmoothListView = null;
    target.rtvAdd = null;
    target.llAdContainer = null;

    // Both listeners hold the fragment, so they are cleared before the references are dropped.
    viewRtvAdd.setOnClickListener(null);
    viewRtvAdd = null;
    viewRtvBuy.setOnClickListener(null);
    viewRtvBuy = null;
  }
}
