/*
 * Connects HomeActivity to its layout. The constructor looks up each required view by id and
 * stores some of them in the activity's fields. Clicks on nine views all go to the single
 * onViewClicked(View) method, which must tell them apart by the view it receives. The clickable
 * views are also kept in this object's own fields so that unbind() can detach their listeners.
 * Construct it once the layout is set, and call unbind() exactly once when the activity is torn
 * down.
 */
package com.galremex.park.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks the binding as already
   * released.
   */
  private HomeActivity target;

  /**
   * Views that carry click listeners, held here even when the activity has no field for them, so
   * that unbind() can reach them.
   */
  private View ivHeadView;
  private View ivBannerView;
  private View tvLoginView;
  private View ivParkView;
  private View ivAutoView;
  private View ivDriveView;
  private View ivBuyView;
  private View rllActivityCenterView;
  private View ivCustomerServiceView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's content are found;
    // the window must already hold the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // findRequiredView throws IllegalStateException quoting the description string when the id is
    // absent, so a layout missing any of these ids fails here at bind time rather than later with
    // a null pointer.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // The debouncing listener ignores a further click until the main thread has re-enabled clicks
    // after the current one, so rapid taps reach onViewClicked once rather than repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onViewClicked'");
    target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    ivBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no activity field and only its click handling is bound, so the reference kept
    // here is the only one the binding holds.
    view = Utils.findRequiredView(source, R.id.iv_park, "method 'onViewClicked'");
    ivParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_auto, "method 'onViewClicked'");
    ivAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_drive, "method 'onViewClicked'");
    ivDriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_buy, "method 'onViewClicked'");
    ivBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_activity_center, "method 'onViewClicked'");
    rllActivityCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_customer_service, "method 'onViewClicked'");
    ivCustomerServiceView = view;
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
    HomeActivity target = this.target;
    // Guards against a second unbind(); because target is cleared first, any later call fails here
    // instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.ivHead = null;
    target.ivBanner = null;
    target.tvLogin = null;

    // Removing each listener drops the anonymous class that captures the activity, so these views
    // no longer reference it.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivBannerView.setOnClickListener(null);
    ivBannerView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivParkView.setOnClickListener(null);
    ivParkView = null;
    ivAutoView.setOnClickListener(null);
    ivAutoView = null;
    ivDriveView.setOnClickListener(null);
    ivDriveView = null;
    ivBuyView.setOnClickListener(null);
    ivBuyView = null;
    rllActivityCenterView.setOnClickListener(null);
    rllActivityCenterView = null;
    ivCustomerServiceView.setOnClickListener(null);
    ivCustomerServiceView = null;
  }
}
