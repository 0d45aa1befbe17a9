/*
 * Binds ScanDriveLicenseActivity's views and clicks: it fills the title, right-side text and
 * right-side container fields, and attaches listeners to ll_right, ll_back and tv_button that all
 * forward to the single onViewClicked, which then switches on the view id. Clickable views are
 * also kept here so unbind can detach their listeners. unbind clears the fields and listeners
 * once; a second call throws IllegalStateException.
 */
package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class ScanDriveLicenseActivity_ViewBinding implements Unbinder {
  private ScanDriveLicenseActivity target;

  /**
   * Held only so unbind can remove the listeners set in the constructor.
   */
  private View viewLlRight;
  private View viewLlBack;
  private View viewTvButton;

  @UiThread
  public ScanDriveLicenseActivity_ViewBinding(ScanDriveLicenseActivity target) {
    // Uses the window's decor view as the root, so views are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanDriveLicenseActivity_ViewBinding(final ScanDriveLicenseActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // ll_right is both a field and a click target, so one lookup serves both and the view is then
    // cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    viewLlRight = view;
    // A debouncing listener ignores a second click arriving before the first is handled, so a
    // quick double tap does not fire onViewClicked twice.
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
    view = Utils.findRequiredView(source, R.id.tv_button, "method 'onViewClicked'");
    viewTvButton = view;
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
    ScanDriveLicenseActivity target = this.target;
    // target is nulled before anything else so a repeated unbind is detected by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvRight = null;
    target.llRight = null;

    viewLlRight.setOnClickListener(null);
    viewLlRight = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvButton.setOnClickListener(null);
    viewTvButton = null;
  }
}
