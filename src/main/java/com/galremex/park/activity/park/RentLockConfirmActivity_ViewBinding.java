/*
 * Connects the activity's annotated view fields and click handler to the views of its layout, and
 * disconnects them on unbind. The constructor looks up each required view by ID, stores it into
 * the activity and routes taps on the back, choose-car and confirm views to onViewClicked through
 * debouncing listeners. unbind clears those same fields and listeners, and it can run only once.
 */
package com.galremex.park.activity.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class RentLockConfirmActivity_ViewBinding implements Unbinder {
  private RentLockConfirmActivity target;

  /**
   * The three click views are kept so unbind can remove their listeners.
   */
  private View llBackView;

  private View llChooseCarView;

  private View tvOkView;

  @UiThread
  public RentLockConfirmActivity_ViewBinding(RentLockConfirmActivity target) {
    // Uses the window's decor view as the root to search, so it must run after the layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentLockConfirmActivity_ViewBinding(final RentLockConfirmActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when a required view is absent or
    // of another type.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvCarOwner = Utils.findRequiredViewAsType(source, R.id.tv_car_owner, "field 'tvCarOwner'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tvLotName'", TextView.class);
    target.tvRentDate = Utils.findRequiredViewAsType(source, R.id.tv_rent_date, "field 'tvRentDate'", TextView.class);
    target.tvRentMoney = Utils.findRequiredViewAsType(source, R.id.tv_rent_money, "field 'tvRentMoney'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvCarTip = Utils.findRequiredViewAsType(source, R.id.tv_car_tip, "field 'tvCarTip'", TextView.class);
    target.llCarInfo = Utils.findRequiredViewAsType(source, R.id.ll_car_info, "field 'llCarInfo'", LinearLayout.class);
    target.llLockCode = Utils.findRequiredViewAsType(source, R.id.ll_lock_code, "field 'llLockCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which limits
    // duplicate orders from rapid taps on confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_car, "method 'onViewClicked'");
    llChooseCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    tvOkView = view;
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
    RentLockConfirmActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.lhTvTitle = null;
    target.tvCarNum = null;
    target.tvCarOwner = null;
    target.tvPhone = null;
    target.tvLotName = null;
    target.tvRentDate = null;
    target.tvRentMoney = null;
    target.tvCode = null;
    target.tvCarTip = null;
    target.llCarInfo = null;
    target.llLockCode = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llChooseCarView.setOnClickListener(null);
    llChooseCarView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
