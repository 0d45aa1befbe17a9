/*
 * Connects CheckViolationActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each required view by ID and stores the five field views in the
 * activity. It gives tvScan, the back button, the help icon and the check button a debounced
 * listener that forwards to onViewClicked. The four views that got listeners are kept in fields so
 * that unbind can detach them; unbind also clears the activity's fields and may run only once.
 */
package com.galremex.auto.activity.serviceAppoint.carAgency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class CheckViolationActivity_ViewBinding implements Unbinder {
  private CheckViolationActivity target;

  private View view2131494212;

  private View view2131493343;

  private View view2131493229;

  private View view2131493714;

  @UiThread
  public CheckViolationActivity_ViewBinding(CheckViolationActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckViolationActivity_ViewBinding(final CheckViolationActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.etEngineNumber = Utils.findRequiredViewAsType(source, R.id.et_engine_number, "field 'etEngineNumber'", EditText.class);
    target.etVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'etVin'", EditText.class);
    // tvScan is both a bound field and a click target. It is found once as a plain View, stored in
    // the activity after a typed cast, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onViewClicked'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    view2131494212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131493343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ask, "method 'onViewClicked'");
    view2131493229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_check, "method 'onViewClicked'");
    view2131493714 = view;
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
    CheckViolationActivity target = this.target;
    // A second unbind finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.llHeader = null;
    target.etEngineNumber = null;
    target.etVin = null;
    target.tvScan = null;

    view2131494212.setOnClickListener(null);
    view2131494212 = null;
    view2131493343.setOnClickListener(null);
    view2131493343 = null;
    view2131493229.setOnClickListener(null);
    view2131493229 = null;
    view2131493714.setOnClickListener(null);
    view2131493714 = null;
  }
}
