/*
 * Connects four view fields of OriginalConditionActivity and sends clicks on the back row to its
 * no-argument onViewClicked(). unbind() clears those fields and the listener, and it succeeds only
 * once.
 */
package com.galremex.auto.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class OriginalConditionActivity_ViewBinding implements Unbinder {
  private OriginalConditionActivity target;

  private View llBackListenerView;

  @UiThread
  public OriginalConditionActivity_ViewBinding(OriginalConditionActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OriginalConditionActivity_ViewBinding(final OriginalConditionActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvCustomerNote = Utils.findRequiredViewAsType(source, R.id.tv_customer_note, "field 'tvCustomerNote'", TextView.class);
    // The back row has no activity field. The view is kept here only so unbind() can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is dropped. Every click here finishes
        // the activity.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OriginalConditionActivity target = this.target;
    // A second unbind() reaches this line with target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.lhTvTitle = null;
    target.tvNote = null;
    target.tvCustomerNote = null;

    // Detaching the listener drops the anonymous class that captures target, so the view stops
    // referencing the activity.
    llBackListenerView.setOnClickListener(null);
    llBackListenerView = null;
  }
}
