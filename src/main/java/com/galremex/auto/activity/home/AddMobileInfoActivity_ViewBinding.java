/*
 * Connects the views of an AddMobileInfoActivity layout to the activity's fields and sends clicks
 * on five views to its single onViewClicked handler, then undoes all of it in unbind. The
 * constructor looks up each view by id under the given root and casts it to the field's type. For
 * each clickable view it keeps the view in a field so unbind can later detach the listener. unbind
 * works once; a second call throws because target has already been cleared.
 */
package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class AddMobileInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private AddMobileInfoActivity target;

  /**
   * Each of these five fields holds a clickable view only so unbind can remove its listener
   * afterwards.
   */
  private View view2131494438;

  private View view2131494160;

  private View view2131493451;

  private View view2131493343;

  private View view2131493333;

  @UiThread
  public AddMobileInfoActivity_ViewBinding(AddMobileInfoActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMobileInfoActivity_ViewBinding(final AddMobileInfoActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tvTypeName'", TextView.class);
    target.tvPlatenoHead = Utils.findRequiredViewAsType(source, R.id.tv_platenoHead, "field 'tvPlatenoHead'", TextView.class);
    // tvPlateno is both a field and a click target, so it is fetched untyped, cast for the field
    // and kept for listener removal; findRequiredView throws if the id is absent, and the quoted
    // text names what needed it.
    view = Utils.findRequiredView(source, R.id.tv_plateno, "field 'tvPlateno' and method 'onViewClicked'");
    target.tvPlateno = Utils.castView(view, R.id.tv_plateno, "field 'tvPlateno'", TextView.class);
    view2131494438 = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main thread,
    // so a burst of taps reaches onViewClicked once; every click view shares that one handler,
    // which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", Switch.class);
    view = Utils.findRequiredView(source, R.id.rtv_complete, "field 'rtvComplete' and method 'onViewClicked'");
    target.rtvComplete = Utils.castView(view, R.id.rtv_complete, "field 'rtvComplete'", TextView.class);
    view2131494160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back, ll_scan and ll_typeName are only click targets, so no activity field is assigned
    // for them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131493451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onViewClicked'");
    view2131493343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_typeName, "method 'onViewClicked'");
    view2131493333 = view;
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
    AddMobileInfoActivity target = this.target;
    // A second unbind fails here rather than calling into views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvTypeName = null;
    target.tvPlatenoHead = null;
    target.tvPlateno = null;
    target.switcher = null;
    target.rtvComplete = null;

    // Listeners are removed before the stored views are dropped, so the views no longer hold
    // listeners that reference the activity.
    view2131494438.setOnClickListener(null);
    view2131494438 = null;
    view2131494160.setOnClickListener(null);
    view2131494160 = null;
    view2131493451.setOnClickListener(null);
    view2131493451 = null;
    view2131493343.setOnClickListener(null);
    view2131493343 = null;
    view2131493333.setOnClickListener(null);
    view2131493333 = null;
  }
}
