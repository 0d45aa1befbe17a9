/*
 * Binds UnuseLockStateActivity's title and section views and routes taps on the back row to
 * onViewClicked; unbind drops the view references and the listener. The one-argument constructor
 * uses the window's decor view as the lookup root.
 */
package com.galremex.park.activity.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class UnuseLockStateActivity_ViewBinding implements Unbinder {
  private UnuseLockStateActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back row.
   */
  private View llBackView;

  @UiThread
  public UnuseLockStateActivity_ViewBinding(UnuseLockStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnuseLockStateActivity_ViewBinding(final UnuseLockStateActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.llUnuse = Utils.findRequiredViewAsType(source, R.id.ll_unuse, "field 'llUnuse'", LinearLayout.class);
    // Looked up as a plain view because only a click method, not a field, is bound to ll_back.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive in the same frame, so a
    // double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnuseLockStateActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.llUnuse = null;

    // Removing the listener drops its reference to the activity held by the anonymous class.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
