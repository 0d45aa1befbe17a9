/*
 * Looks up PayFragment's four view fields in its inflated layout and routes clicks on the gate row
 * to onViewClicked. unbind reverses this, and it may run only once per binding.
 */
package com.galremex.park.fragment;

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

public class PayFragment_ViewBinding implements Unbinder {
  private PayFragment target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View llGateView;

  @UiThread
  public PayFragment_ViewBinding(final PayFragment target, View source) {
    this.target = target;

    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
    View view;
    // findRequiredView fails when the ID is absent from the layout, and the message names both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.ll_gate, "field 'llGate' and method 'onViewClicked'");
    target.llGate = Utils.castView(view, R.id.ll_gate, "field 'llGate'", LinearLayout.class);
    llGateView = view;
    // The debouncing listener drops clicks that come in too quickly after one another, so the gate
    // screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFragment target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.smoothListView = null;
    target.llGate = null;
    target.rlNoData = null;

    llGateView.setOnClickListener(null);
    llGateView = null;
  }
}
