/*
 * Ties MyCaptureActivity's title, camera surface and torch button to their views, and sends clicks
 * on the torch button and the back area to onViewClicked. The constructor must run after the
 * layout is set. unbind() clears the three fields and both listeners, and it can be called only
 * once.
 */
package com.galremex.park.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;

/**
 * Binds the fields of MyCaptureActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class MyCaptureActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value means the bindings are already gone.
   */
  private MyCaptureActivity target;

  private View viewTvLight;
  /**
   * The back area gets a listener only, with no field in the activity, so this reference is needed
   * to detach it later.
   */
  private View viewLlBack;

  @UiThread
  public MyCaptureActivity_ViewBinding(MyCaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCaptureActivity_ViewBinding(final MyCaptureActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    // A single lookup serves both the tvLight field and its click listener.
    view = Utils.findRequiredView(source, R.id.tv_light, "field 'tvLight' and method 'onViewClicked'");
    target.tvLight = Utils.castView(view, R.id.tv_light, "field 'tvLight'", TextView.class);
    viewTvLight = view;
    // The debouncing listener ignores a click that arrives before the previous one has finished,
    // so a quick double tap on the torch cannot toggle it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    MyCaptureActivity target = this.target;
    // A second unbind fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.surfaceView = null;
    target.tvLight = null;

    // Detaching the listeners drops their captured reference to the activity.
    viewTvLight.setOnClickListener(null);
    viewTvLight = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
