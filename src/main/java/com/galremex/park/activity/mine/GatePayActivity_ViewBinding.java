/*
 * Binds GatePayActivity's six view fields and routes seven clickable views to its onViewClicked,
 * then undoes all of it in unbind. The constructor looks up each view in the given root, assigns
 * the activity's fields, and keeps the clickable views in its own fields so unbind can detach
 * their listeners. Each click goes through a ButterKnife DebouncingOnClickListener, which drops
 * repeat clicks arriving in quick succession. Binding must happen on the UI thread after the
 * activity's content view is set, or the required lookups fail.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.galremex.library.view.FixedListView;
import com.galremex.library.view.XKeyboardView;
import com.galremex.library.view.gridpasswordview.GridPasswordView;
import com.galremex.park.R;

public class GatePayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private GatePayActivity target;

  /**
   * These seven references exist only so unbind can remove the click listeners it attached.
   */
  private View llBackView;
  private View rtvNextView;
  private View tvGoodView;
  private View tvAddCarView;
  private View llCloseView;
  private View llRootView;
  private View llContentView;

  @UiThread
  public GatePayActivity_ViewBinding(GatePayActivity target) {
    // Uses the window's decor view as the search root, so every id must be in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatePayActivity_ViewBinding(final GatePayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted field
    // name only labels that error message.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.gpvPlateNumber = Utils.findRequiredViewAsType(source, R.id.gpvPlateNumber, "field 'gpvPlateNumber'", GridPasswordView.class);
    target.lvCar = Utils.findRequiredViewAsType(source, R.id.lv_car, "field 'lvCar'", FixedListView.class);
    target.viewKeyboard = Utils.findRequiredViewAsType(source, R.id.view_keyboard, "field 'viewKeyboard'", XKeyboardView.class);
    target.lvHistoryCar = Utils.findRequiredViewAsType(source, R.id.lv_history_car, "field 'lvHistoryCar'", FixedListView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", RoundLinearLayout.class);
    // One local is reused for each clickable view before it is stored in its own field.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_next, "method 'onViewClicked'");
    rtvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good, "method 'onViewClicked'");
    tvGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_car, "method 'onViewClicked'");
    tvAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onViewClicked'");
    llCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onViewClicked'");
    llRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'onViewClicked'");
    llContentView = view;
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
    GatePayActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.lhTvTitle = null;
    target.gpvPlateNumber = null;
    target.lvCar = null;
    target.viewKeyboard = null;
    target.lvHistoryCar = null;
    target.llHistory = null;

    // Removing each listener drops the view's reference back to the activity through the anonymous
    // click handler.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rtvNextView.setOnClickListener(null);
    rtvNextView = null;
    tvGoodView.setOnClickListener(null);
    tvGoodView = null;
    tvAddCarView.setOnClickListener(null);
    tvAddCarView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;
    llRootView.setOnClickListener(null);
    llRootView = null;
    llContentView.setOnClickListener(null);
    llContentView = null;
  }
}
