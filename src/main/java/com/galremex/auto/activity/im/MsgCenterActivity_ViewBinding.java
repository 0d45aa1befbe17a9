/*
 * Binds the message hub's title to the activity and connects its four rows to the activity's click
 * handlers. It keeps each row view so unbind can detach the listeners. Each lookup goes through
 * the source view and fails when an id is absent. unbind clears the title field, removes every
 * listener and may run only once.
 */
package com.galremex.auto.activity.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class MsgCenterActivity_ViewBinding implements Unbinder {
  private MsgCenterActivity target;

  private View llBackView;
  private View llBusinessView;
  private View llSystemView;
  private View llActivityView;

  @UiThread
  public MsgCenterActivity_ViewBinding(MsgCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCenterActivity_ViewBinding(final MsgCenterActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    // Both activity methods named onViewClicked are bound to ll_back, so one listener serves both.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked' and method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Runs the no-argument handler first, then the view handler with the same view; each calls
        // finish.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    // Each remaining row maps to onViewClicked(View) alone, which picks the action by the view's
    // id.
    view = Utils.findRequiredView(source, R.id.ll_business, "method 'onViewClicked'");
    llBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_system, "method 'onViewClicked'");
    llSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity, "method 'onViewClicked'");
    llActivityView = view;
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
    MsgCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a repeated unbind fail the check above.
    this.target = null;

    target.lhTvTitle = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    llBusinessView.setOnClickListener(null);
    llBusinessView = null;
    llSystemView.setOnClickListener(null);
    llSystemView = null;
    llActivityView.setOnClickListener(null);
    llActivityView = null;
  }
}
