/*
 * Connects CarManageActivity's header, list and add button to its fields and click handler, and
 * releases them on unbind. The back layout is both stored and clickable. The title, the side
 * texts, the right layout and the list are only looked up and stored. The add button gets a click
 * listener but no field. Both clickable views forward to onViewClicked, which tells them apart by
 * id. Each clickable view is also kept here so unbind can remove its listener.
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

public class CarManageActivity_ViewBinding implements Unbinder {
  private CarManageActivity target;

  private View llBackView;
  private View rtvAddView;

  @UiThread
  public CarManageActivity_ViewBinding(CarManageActivity target) {
    // Lookups start from the decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarManageActivity_ViewBinding(final CarManageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if ll_back is missing; the text names the field and method for the error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds the view and casts it in one step; none of these views get a
    // listener.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    // rtv_add has no activity field, so this binding's rtvAddView is its only stored reference,
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.rtv_add, "method 'onViewClicked'");
    rtvAddView = view;
    // The debouncing listener drops repeat taps in quick succession, which avoids double-opening
    // the scan screen.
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
    CarManageActivity target = this.target;
    // unbind works once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.mListView = null;

    // Listeners are removed so the views stop holding anonymous classes that reference the
    // activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rtvAddView.setOnClickListener(null);
    rtvAddView = null;
  }
}
