/*
 * Wires CarLeftNoDataActivity's two buttons to its fields and its click handler, and undoes that
 * wiring on unbind. The constructor looks up each view by id and stores it into the activity
 * field. It then attaches a listener that forwards to onViewClicked and keeps its own reference to
 * each view. unbind clears the activity fields and the listeners, and can run only once.
 */
package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class CarLeftNoDataActivity_ViewBinding implements Unbinder {
  private CarLeftNoDataActivity target;

  private View tvLeftView;
  private View tvRightView;

  @UiThread
  public CarLeftNoDataActivity_ViewBinding(CarLeftNoDataActivity target) {
    // With no root view given, lookups start from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarLeftNoDataActivity_ViewBinding(final CarLeftNoDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the string names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // The view is kept here so unbind can detach its listener after the activity field has been
    // cleared.
    tvLeftView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks in quick succession. Both
    // buttons reach the same onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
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
    CarLeftNoDataActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvRight = null;

    // Dropping the listeners releases the anonymous classes that hold the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
