/*
 * Binds RentGateActivity's views and click handling for ButterKnife. The constructor looks up each
 * required TextView under the given root and assigns it to the activity's matching field. It then
 * attaches a debouncing listener to the five clickable views, and each listener forwards to
 * onViewClicked. Those views are kept so that unbind can detach the listeners and null every
 * field, and a second call to unbind throws.
 */
package com.galremex.park.activity.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;

/**
 * @desc activity的 ViewBinding 类
 */
public class RentGateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where a null value marks the binding as already released.
   */
  private RentGateActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View llBackView;
  private View llShoufeiView;
  private View llBeginDateView;
  private View llRentMonthView;
  private View tvNextView;

  @UiThread
  public RentGateActivity_ViewBinding(RentGateActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentGateActivity_ViewBinding(final RentGateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // name appears in that error message.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tvLotName'", TextView.class);
    target.tvLotAddress = Utils.findRequiredViewAsType(source, R.id.tv_lot_address, "field 'tvLotAddress'", TextView.class);
    target.tvRentNum = Utils.findRequiredViewAsType(source, R.id.tv_rent_num, "field 'tvRentNum'", TextView.class);
    target.tvShoufei = Utils.findRequiredViewAsType(source, R.id.tv_shoufei, "field 'tvShoufei'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvRentMonth = Utils.findRequiredViewAsType(source, R.id.tv_rent_month, "field 'tvRentMonth'", TextView.class);
    target.tvRentDate = Utils.findRequiredViewAsType(source, R.id.tv_rent_date, "field 'tvRentDate'", TextView.class);
    target.tvRentMoney = Utils.findRequiredViewAsType(source, R.id.tv_rent_money, "field 'tvRentMoney'", TextView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once after
    // the first click, so a quick double tap on the next button does not start two confirmation
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoufei, "method 'onViewClicked'");
    llShoufeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_begin_date, "method 'onViewClicked'");
    llBeginDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rent_month, "method 'onViewClicked'");
    llRentMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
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
    // Copying the target to a local and then nulling the field makes a second call fail with the
    // exception instead of clearing twice.
    RentGateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvLotName = null;
    target.tvLotAddress = null;
    target.tvRentNum = null;
    target.tvShoufei = null;
    target.tvStartTime = null;
    target.tvRentMonth = null;
    target.tvRentDate = null;
    target.tvRentMoney = null;
    target.tvProtocol = null;

    // Removing the listeners drops the references they hold to the activity through target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llShoufeiView.setOnClickListener(null);
    llShoufeiView = null;
    llBeginDateView.setOnClickListener(null);
    llBeginDateView = null;
    llRentMonthView.setOnClickListener(null);
    llRentMonthView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
