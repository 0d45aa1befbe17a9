/*
 * Looks up every required view under a root view, casts it and stores it in the activity's fields,
 * and gives six clickable views debounced listeners that all forward to the activity's single
 * onViewClicked handler. Those six views are also kept in this object's own fields so that unbind
 * can detach their listeners later. The constructor runs on the UI thread and needs the layout to
 * be inflated already. unbind reverses both steps and may succeed only once; after it, the
 * activity's bound fields are null.
 */
package com.galremex.drive.activity.rentCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;
import com.galremex.drive.view.ElectricQuantityView;

public class RentUseingNoCarActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can null the activity's fields; it is set to null there, which marks the
   * bindings as cleared.
   */
  private RentUseingNoCarActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View tvGetCarPointView2131493518;
  private View tvReturnCarPointView2131493565;
  private View llBackView2131493139;
  private View tvReplaceView2131493564;
  private View rtvCompleteView2131493309;
  private View rllSeekCarView2131493292;

  @UiThread
  public RentUseingNoCarActivity_ViewBinding(RentUseingNoCarActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window; the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentUseingNoCarActivity_ViewBinding(final RentUseingNoCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    // The view is found once and then used three ways: cast into the activity field, kept raw for
    // unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_get_car_point, "field 'tvGetCarPoint' and method 'onViewClicked'");
    target.tvGetCarPoint = Utils.castView(view, R.id.tv_get_car_point, "field 'tvGetCarPoint'", TextView.class);
    tvGetCarPointView2131493518 = view;
    // The debouncing listener ignores a tap that arrives before the previous tap's handling has
    // re-enabled clicks, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return_car_point, "field 'tvReturnCarPoint' and method 'onViewClicked'");
    target.tvReturnCarPoint = Utils.castView(view, R.id.tv_return_car_point, "field 'tvReturnCarPoint'", TextView.class);
    tvReturnCarPointView2131493565 = view;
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
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvNowDate = Utils.findRequiredViewAsType(source, R.id.tv_now_date, "field 'tvNowDate'", TextView.class);
    target.tvNowTime = Utils.findRequiredViewAsType(source, R.id.tv_now_time, "field 'tvNowTime'", TextView.class);
    target.rtvRentDate = Utils.findRequiredViewAsType(source, R.id.rtv_rent_date, "field 'rtvRentDate'", RoundTextView.class);
    target.tvFutureDate = Utils.findRequiredViewAsType(source, R.id.tv_future_date, "field 'tvFutureDate'", TextView.class);
    target.tvFutureTime = Utils.findRequiredViewAsType(source, R.id.tv_future_time, "field 'tvFutureTime'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvGetCarTime = Utils.findRequiredViewAsType(source, R.id.tv_get_car_time, "field 'tvGetCarTime'", TextView.class);
    target.rlGetTime = Utils.findRequiredViewAsType(source, R.id.rl_get_time, "field 'rlGetTime'", RelativeLayout.class);
    // ll_back has no field in the activity; only its listener is bound, so this object holds the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView2131493139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_replace, "method 'onViewClicked'");
    tvReplaceView2131493564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_complete, "method 'onViewClicked'");
    rtvCompleteView2131493309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_seek_car, "method 'onViewClicked'");
    rllSeekCarView2131493292 = view;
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
    RentUseingNoCarActivity target = this.target;
    // A second unbind throws because target is already null. Target is cleared before the rest of
    // the work, so any later call also fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop its view references once it is unbound.
    target.lhTvTitle = null;
    target.tvGetCarPoint = null;
    target.tvReturnCarPoint = null;
    target.eq = null;
    target.tvEndurance = null;
    target.tvPlateNo = null;
    target.tvCarType = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.ivCar = null;
    target.tvNowDate = null;
    target.tvNowTime = null;
    target.rtvRentDate = null;
    target.tvFutureDate = null;
    target.tvFutureTime = null;
    target.tvMessage = null;
    target.tvGetCarTime = null;
    target.rlGetTime = null;

    // The listeners are removed as well, because each anonymous listener captures target and would
    // keep the activity reachable from its view.
    tvGetCarPointView2131493518.setOnClickListener(null);
    tvGetCarPointView2131493518 = null;
    tvReturnCarPointView2131493565.setOnClickListener(null);
    tvReturnCarPointView2131493565 = null;
    llBackView2131493139.setOnClickListener(null);
    llBackView2131493139 = null;
    tvReplaceView2131493564.setOnClickListener(null);
    tvReplaceView2131493564 = null;
    rtvCompleteView2131493309.setOnClickListener(null);
    rtvCompleteView2131493309 = null;
    rllSeekCarView2131493292.setOnClickListener(null);
    rllSeekCarView2131493292 = null;
  }
}
