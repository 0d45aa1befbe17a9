/*
 * Wires H5PayAndMallActivity's header, web view and close fields to views found under a root view,
 * and routes clicks on the close and back views to onViewClicked. The one-argument constructor
 * uses the window's decor view as that root. unbind clears the fields and listeners and works
 * once; a second call throws IllegalStateException.
 */
package com.galremex.auto.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.ProgressDWebView;

public class H5PayAndMallActivity_ViewBinding implements Unbinder {
  private H5PayAndMallActivity target;

  private View view2131494155;

  private View view2131493343;

  @UiThread
  public H5PayAndMallActivity_ViewBinding(H5PayAndMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5PayAndMallActivity_ViewBinding(final H5PayAndMallActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressDWebView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    view2131494155 = view;
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back has no field; only its click listener is kept.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131493343 = view;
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
    H5PayAndMallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHead = null;
    target.webView = null;
    target.tvClose = null;

    // Removing the listeners releases their references to the activity.
    view2131494155.setOnClickListener(null);
    view2131494155 = null;
    view2131493343.setOnClickListener(null);
    view2131493343 = null;
  }
}
