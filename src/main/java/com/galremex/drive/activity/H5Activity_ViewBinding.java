/*
 * Connects H5Activity's title text, web view and header fields to its layout and sends taps on the
 * back view to onViewClicked; the lookups throw if a required view is missing or has the wrong
 * type.
 */
package com.galremex.drive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.drive.R;
import com.galremex.library.view.ProgressDWebView;

public class H5Activity_ViewBinding implements Unbinder {
  private H5Activity target;

  private View llBackView;

  @UiThread
  public H5Activity_ViewBinding(H5Activity target) {
    // Searching from the window's decor view lets ids anywhere in the activity's content resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5Activity_ViewBinding(final H5Activity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressDWebView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    // The back view has no field of its own, so it is kept only in llBackView to detach its
    // listener on unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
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
    H5Activity target = this.target;
    // Unbinding twice throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    // After this the activity's view fields are null, so code running later must not use them.
    target.webView = null;
    target.layoutHead = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
