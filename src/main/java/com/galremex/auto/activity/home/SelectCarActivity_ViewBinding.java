/*
 * Binds SelectCarActivity's title, no-car layout and car ListView fields, and attaches listeners
 * to ll_back, rtv_cancel and rtv_add_car that all forward to the activity's single onViewClicked,
 * which then switches on the view id. The three clickable views are kept only so that unbind can
 * remove their listeners. Each lookup is a required one, so the layout must contain every id
 * referenced here. unbind may run once; it clears the fields and listeners, and a second call
 * throws IllegalStateException.
 */
package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class SelectCarActivity_ViewBinding implements Unbinder {
  private SelectCarActivity target;

  /**
   * Held only so unbind can detach the listeners set in the constructor.
   */
  private View viewLlBack;
  private View viewRtvCancel;
  private View viewRtvAddCar;

  @UiThread
  public SelectCarActivity_ViewBinding(SelectCarActivity target) {
    // Uses the window's decor view as the root, so views are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCarActivity_ViewBinding(final SelectCarActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.llNoCar = Utils.findRequiredViewAsType(source, R.id.ll_no_car, "field 'llNoCar'", LinearLayout.class);
    target.lvCar = Utils.findRequiredViewAsType(source, R.id.lv_car, "field 'lvCar'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    // A debouncing listener ignores a second click arriving before the first is handled, so a
    // quick double tap does not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_cancel, "method 'onViewClicked'");
    viewRtvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_add_car, "method 'onViewClicked'");
    viewRtvAddCar = view;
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
    SelectCarActivity target = this.target;
    // target is nulled before the fields are cleared so a repeated unbind is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.llNoCar = null;
    target.lvCar = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewRtvCancel.setOnClickListener(null);
    viewRtvCancel = null;
    viewRtvAddCar.setOnClickListener(null);
    viewRtvAddCar = null;
  }
}
