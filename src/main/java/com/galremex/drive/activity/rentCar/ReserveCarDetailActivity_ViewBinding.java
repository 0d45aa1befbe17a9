/*
 * Binds the views of ReserveCarDetailActivity's layout to that activity's fields and click
 * handler, and later undoes that binding. The constructor looks up each required view by id under
 * the source view and stores it in the matching target field. For the six clickable views it also
 * keeps a reference here and attaches a debouncing listener that forwards to target.onViewClicked,
 * so one handler serves every button. unbind may run only once after construction: it nulls the
 * target's fields, detaches those six listeners and drops the stored views, and a second call
 * throws.
 */
package com.galremex.drive.activity.rentCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;
import com.galremex.drive.view.ElectricQuantityView;

public class ReserveCarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, and that null is what marks the
   * binding as already cleared.
   */
  private ReserveCarDetailActivity target;

  /**
   * The six click views are kept only so unbind can remove their listeners, including ll_back,
   * rtv_complete and tv_replace, which have no field on the target.
   */
  private View tvGetCarPointView;
  private View tvReturnCarPointView;
  private View llRightView;
  private View llBackView;
  private View rtvCompleteView;
  private View tvReplaceView;

  @UiThread
  public ReserveCarDetailActivity_ViewBinding(ReserveCarDetailActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveCarDetailActivity_ViewBinding(final ReserveCarDetailActivity target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable view: it is looked up once, then cast into the
    // field, stored and given its listener.
    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is absent or
    // the view has another type, so a layout change breaks binding at once rather than leaving a
    // null field.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_car_point, "field 'tvGetCarPoint' and method 'onViewClicked'");
    target.tvGetCarPoint = Utils.castView(view, R.id.tv_get_car_point, "field 'tvGetCarPoint'", TextView.class);
    tvGetCarPointView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return_car_point, "field 'tvReturnCarPoint' and method 'onViewClicked'");
    target.tvReturnCarPoint = Utils.castView(view, R.id.tv_return_car_point, "field 'tvReturnCarPoint'", TextView.class);
    tvReturnCarPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eq = Utils.findRequiredViewAsType(source, R.id.eq, "field 'eq'", ElectricQuantityView.class);
    target.tvEndurance = Utils.findRequiredViewAsType(source, R.id.tv_endurance, "field 'tvEndurance'", TextView.class);
    target.tvPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_plate_no, "field 'tvPlateNo'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvNowDate = Utils.findRequiredViewAsType(source, R.id.tv_now_date, "field 'tvNowDate'", TextView.class);
    target.tvNowTime = Utils.findRequiredViewAsType(source, R.id.tv_now_time, "field 'tvNowTime'", TextView.class);
    target.rtvRentDate = Utils.findRequiredViewAsType(source, R.id.rtv_rent_date, "field 'rtvRentDate'", RoundTextView.class);
    target.tvFutureDate = Utils.findRequiredViewAsType(source, R.id.tv_future_date, "field 'tvFutureDate'", TextView.class);
    target.tvFutureTime = Utils.findRequiredViewAsType(source, R.id.tv_future_time, "field 'tvFutureTime'", TextView.class);
    target.tvGetCarTime = Utils.findRequiredViewAsType(source, R.id.tv_get_car_time, "field 'tvGetCarTime'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_complete, "method 'onViewClicked'");
    rtvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_replace, "method 'onViewClicked'");
    tvReplaceView = view;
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
    ReserveCarDetailActivity target = this.target;
    // Guards against a second unbind, since the target reference is the only state that shows
    // whether the binding is still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeat call hits the guard above even if clearing
    // the fields fails part way.
    this.target = null;

    target.lhTvTitle = null;
    target.tvGetCarPoint = null;
    target.tvReturnCarPoint = null;
    target.eq = null;
    target.tvEndurance = null;
    target.tvPlateNo = null;
    target.tvCarType = null;
    target.tvPrice = null;
    target.ivCar = null;
    target.tvNowDate = null;
    target.tvNowTime = null;
    target.rtvRentDate = null;
    target.tvFutureDate = null;
    target.tvFutureTime = null;
    target.tvGetCarTime = null;
    target.tvRight = null;
    target.llRight = null;

    // Each stored view was assigned in the constructor, so these calls cannot meet a null;
    // removing the listener drops its reference to the target activity.
    tvGetCarPointView.setOnClickListener(null);
    tvGetCarPointView = null;
    tvReturnCarPointView.setOnClickListener(null);
    tvReturnCarPointView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    rtvCompleteView.setOnClickListener(null);
    rtvCompleteView = null;
    tvReplaceView.setOnClickListener(null);
    tvReplaceView = null;
  }
}
