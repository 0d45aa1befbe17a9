/*
 * Binds CommissionMyFriendsActivity's title, list and empty view by id and wires the back button
 * to onViewClicked through a debouncing listener; unbind clears them once and throws if called
 * again.
 */
package com.galremex.auto.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.SmoothListView.SmoothListView;

public class CommissionMyFriendsActivity_ViewBinding implements Unbinder {
  private CommissionMyFriendsActivity target;

  private View llBackView;

  @UiThread
  public CommissionMyFriendsActivity_ViewBinding(CommissionMyFriendsActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionMyFriendsActivity_ViewBinding(final CommissionMyFriendsActivity target,
      View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.mSmoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'mSmoothListView'", SmoothListView.class);
    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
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
    CommissionMyFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind hit the guard above.
    this.target = null;

    target.lhTvTitle = null;
    target.mSmoothListView = null;
    target.rlNoData = null;

    // Removes the listener so the back view no longer refers to the released activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
