/*
 * Looks up the views of a rent-car layout, stores them in fields of RentCarActivity, and sends
 * clicks on twelve of them to the activity's one onViewClicked method. The constructor does all
 * finding, casting and listener wiring in one pass over the given root view. The view fields of
 * this class keep only the views that have a listener, so unbind can detach those listeners.
 * unbind clears every activity field that was set, detaches each listener and drops the target.
 * After that this instance can't be used again.
 */
package com.galremex.drive.activity.rentCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;
import com.galremex.drive.view.ElectricQuantityView;

/**
 * As an Unbinder, an instance keeps a hold on both the activity and the clicked views until unbind
 * is called once.
 */
public class RentCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks the bindings as cleared, and a
   * second unbind call fails on it.
   */
  private RentCarActivity target;

  /**
   * Each of the twelve View fields keeps one view that got a click listener, so unbind can remove
   * that listener. Views bound only to activity fields are not kept here, because clearing the
   * activity field is enough for them.
   */
  private View view2131296512;

  private View view2131296552;

  private View view2131296564;

  private View view2131296709;

  private View view2131296712;

  private View view2131297173;

  private View view2131297320;

  private View view2131297543;

  private View view2131297331;

  private View view2131297056;

  private View view2131297057;

  private View view2131296588;

  @UiThread
  public RentCarActivity_ViewBinding(RentCarActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity window.
    // The content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentCarActivity_ViewBinding(final RentCarActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that gets a click listener. That view is found once,
    // stored in the matching view field, and then given its listener.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted text names the binding in that error.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvGetCarPoint = Utils.findRequiredViewAsType(source, R.id.tv_get_car_point, "field 'tvGetCarPoint'", TextView.class);
    target.tvReturnCarPoint = Utils.findRequiredViewAsType(source, R.id.tv_return_car_point, "field 'tvReturnCarPoint'", TextView.class);
    // Lookup and cast are separate steps, so the same untyped view can be cast into the field and
    // also kept in a view field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_short_rent, "field 'ivShortRent' and method 'onViewClicked'");
    target.ivShortRent = Utils.castView(view, R.id.iv_short_rent, "field 'ivShortRent'", ImageView.class);
    view2131296564 = view;
    // Every listener calls the same onViewClicked with the clicked view, so the activity must tell
    // the clicks apart by the view's id. The debouncing base class suppresses a second click that
    // follows the first too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShortDate = Utils.findRequiredViewAsType(source, R.id.tv_short_date, "field 'tvShortDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_long_rent, "field 'ivLongRent' and method 'onViewClicked'");
    target.ivLongRent = Utils.castView(view, R.id.iv_long_rent, "field 'ivLongRent'", ImageView.class);
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLongDate = Utils.findRequiredViewAsType(source, R.id.tv_long_date, "field 'tvLongDate'", TextView.class);
    target.tvNowDate = Utils.findRequiredViewAsType(source, R.id.tv_now_date, "field 'tvNowDate'", TextView.class);
    target.tvNowTime = Utils.findRequiredViewAsType(source, R.id.tv_now_time, "field 'tvNowTime'", TextView.class);
    target.tvFutureDate = Utils.findRequiredViewAsType(source, R.id.tv_future_date, "field 'tvFutureDate'", TextView.class);
    target.tvFutureTime = Utils.findRequiredViewAsType(source, R.id.tv_future_time, "field 'tvFutureTime'", TextView.class);
    // ElectricQuantityView is a custom view class. A layout view of any other class makes this
    // lookup throw.
    target.eq = Utils.findRequiredViewAsType(source, R.id.eq, "field 'eq'", ElectricQuantityView.class);
    target.tvEndurance = Utils.findRequiredViewAsType(source, R.id.tv_endurance, "field 'tvEndurance'", TextView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_plate_no, "field 'tvPlateNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType' and method 'onViewClicked'");
    target.tvCarType = Utils.castView(view, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    view2131297320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_need_charge, "field 'ivNeedCharge' and method 'onViewClicked'");
    target.ivNeedCharge = Utils.castView(view, R.id.iv_need_charge, "field 'ivNeedCharge'", ImageView.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_no_need_charge, "field 'ivNoNeedCharge' and method 'onViewClicked'");
    target.ivNoNeedCharge = Utils.castView(view, R.id.iv_no_need_charge, "field 'ivNoNeedCharge'", ImageView.class);
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tel, "field 'tvTel' and method 'onViewClicked'");
    target.tvTel = Utils.castView(view, R.id.tv_tel, "field 'tvTel'", TextView.class);
    view2131297543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // RoundTextView comes from the flyco roundview library and is bound the same way as the plain
    // TextViews.
    target.rtvRentDate = Utils.findRequiredViewAsType(source, R.id.rtv_rent_date, "field 'rtvRentDate'", RoundTextView.class);
    target.tvGetCarTime = Utils.findRequiredViewAsType(source, R.id.tv_get_car_time, "field 'tvGetCarTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_get_car_time, "field 'rlGetCarTime' and method 'onViewClicked'");
    target.rlGetCarTime = Utils.castView(view, R.id.rl_get_car_time, "field 'rlGetCarTime'", RelativeLayout.class);
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCarInfo = Utils.findRequiredViewAsType(source, R.id.ll_car_info, "field 'llCarInfo'", LinearLayout.class);
    // From here on, views get a click listener but no activity field, so the activity sees them
    // only as the argument to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_same, "method 'onViewClicked'");
    view2131297331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rrl_short_date, "method 'onViewClicked'");
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rrl_long_date, "method 'onViewClicked'");
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last binding. If any earlier lookup throws, the listeners already attached stay in place,
    // because no cleanup happens in the constructor.
    view = Utils.findRequiredView(source, R.id.rtv_next, "method 'onViewClicked'");
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RentCarActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this instance stops holding the activity. A local copy is
    // still used for the field writes below.
    this.target = null;

    // Every activity field set in the constructor must be nulled here. A field added there but not
    // cleared here would keep its view reachable from the activity.
    target.lhTvTitle = null;
    target.tvGetCarPoint = null;
    target.tvReturnCarPoint = null;
    target.ivShortRent = null;
    target.tvShortDate = null;
    target.ivLongRent = null;
    target.tvLongDate = null;
    target.tvNowDate = null;
    target.tvNowTime = null;
    target.tvFutureDate = null;
    target.tvFutureTime = null;
    target.eq = null;
    target.tvEndurance = null;
    target.ivCar = null;
    target.tvPlateNo = null;
    target.tvCarType = null;
    target.tvPrice = null;
    target.ivNeedCharge = null;
    target.ivNoNeedCharge = null;
    target.tvTel = null;
    target.rtvRentDate = null;
    target.tvGetCarTime = null;
    target.rlGetCarTime = null;
    target.llCarInfo = null;

    // Each anonymous listener captures the final target parameter. Removing the listeners stops
    // the views from keeping the activity reachable, and nulling the view fields then lets go of
    // the views themselves.
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131297320.setOnClickListener(null);
    view2131297320 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131297543.setOnClickListener(null);
    view2131297543 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131297331.setOnClickListener(null);
    view2131297331 = null;
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
  }
}
