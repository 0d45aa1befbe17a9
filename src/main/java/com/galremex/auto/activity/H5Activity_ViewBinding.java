/*
 * Fills H5Activity's title, webView, tvRight, llRight and layoutHead fields from a root view and
 * nulls them again on unbind, which may run only once. ll_right and ll_back both forward clicks to
 * onViewClicked; their views are held in fields only so unbind can detach those listeners.
 */
package com.galremex.auto.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.ProgressDWebView;

/**
 * Binds H5Activity's views by id and routes clicks to its onViewClicked handler; unbind reverses
 * this.
 */
public class H5Activity_ViewBinding implements Unbinder {
  private H5Activity target;

  private View view7f0c024b;

  private View view7f0c01df;

  @UiThread
  public H5Activity_ViewBinding(H5Activity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5Activity_ViewBinding(final H5Activity target, View source) {
    this.target = target;

    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    // Throws if webView is missing or not a ProgressDWebView, which stops binding before the
    // remaining fields are set.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressDWebView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view7f0c024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    // ll_back has no field of its own; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f0c01df = view;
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
    H5Activity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.webView = null;
    target.tvRight = null;
    target.llRight = null;
    target.layoutHead = null;

    // Detaching the listeners releases the references to the activity that the views would
    // otherwise keep.
    view7f0c024b.setOnClickListener(null);
    view7f0c024b = null;
    view7f0c01df.setOnClickListener(null);
    view7f0c01df = null;
  }
}
