/*
 * Wires the view fields and click handling of RentUseingCarActivity. The constructor looks up each
 * required view under the source view and stores it in the activity's field. For clickable views
 * it also keeps the view in a private field and attaches a listener that forwards to the
 * activity's single onViewClicked(View). unbind() may run once: it nulls the activity's fields,
 * then detaches each listener through the kept references.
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

/**
 * Binds the fields of RentUseingCarActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class RentUseingCarActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind() and null afterwards, which is how a second unbind() is detected.
   */
  private RentUseingCarActivity target;

  /**
   * Each clickable view is kept here only so unbind() can remove its listener. Four of them (back,
   * seek car, unlock, lock) are never stored on the activity at all.
   */
  private View viewRtvComplete;
  private View viewTvReturnCarPoint;
  private View viewRtvRelet;
  private View viewTvReplace;
  private View viewTvGetCarPoint;
  private View viewLlBack;
  private View viewRllSeekCar;
  private View viewTvUnlock;
  private View viewTvLock;

  @UiThread
  public RentUseingCarActivity_ViewBinding(RentUseingCarActivity target) {
    // Uses the window's decor view as the root, so every id below must be present in the
    // activity's current content; the activity must already have set its content view before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentUseingCarActivity_ViewBinding(final RentUseingCarActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws IllegalStateException carrying the quoted description when the id is
    // missing or the view has another type, so a layout change fails here at binding time rather
    // than later with a null field.
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_plate_no, "field 'tvPlateNo'", TextView.class);
    target.tvEndurance = Utils.findRequiredViewAsType(source, R.id.tv_endurance, "field 'tvEndurance'", TextView.class);
    target.eq = Utils.findRequiredViewAsType(source, R.id.eq, "field 'eq'", ElectricQuantityView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.rlGetTime = Utils.findRequiredViewAsType(source, R.id.rl_get_time, "field 'rlGetTime'", RelativeLayout.class);
    // A view that is both a field and a click target is found once, cast for the field, then given
    // the listener. The description names both, so an error message tells which binding failed.
    view = Utils.findRequiredView(source, R.id.rtv_complete, "field 'rtvComplete' and method 'onViewClicked'");
    target.rtvComplete = Utils.castView(view, R.id.rtv_complete, "field 'rtvComplete'", RoundTextView.class);
    viewRtvComplete = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until the main
    // thread has run its re-enable post, so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler, which has to tell them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return_car_point, "field 'tvReturnCarPoint' and method 'onViewClicked'");
    target.tvReturnCarPoint = Utils.castView(view, R.id.tv_return_car_point, "field 'tvReturnCarPoint'", TextView.class);
    viewTvReturnCarPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_relet, "field 'rtvRelet' and method 'onViewClicked'");
    target.rtvRelet = Utils.castView(view, R.id.rtv_relet, "field 'rtvRelet'", RoundTextView.class);
    viewRtvRelet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_replace, "field 'tvReplace' and method 'onViewClicked'");
    target.tvReplace = Utils.castView(view, R.id.tv_replace, "field 'tvReplace'", TextView.class);
    viewTvReplace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rtvRentDate = Utils.findRequiredViewAsType(source, R.id.rtv_rent_date, "field 'rtvRentDate'", RoundTextView.class);
    target.tvNowDate = Utils.findRequiredViewAsType(source, R.id.tv_now_date, "field 'tvNowDate'", TextView.class);
    target.tvNowTime = Utils.findRequiredViewAsType(source, R.id.tv_now_time, "field 'tvNowTime'", TextView.class);
    target.tvFutureDate = Utils.findRequiredViewAsType(source, R.id.tv_future_date, "field 'tvFutureDate'", TextView.class);
    target.tvFutureTime = Utils.findRequiredViewAsType(source, R.id.tv_future_time, "field 'tvFutureTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_car_point, "field 'tvGetCarPoint' and method 'onViewClicked'");
    target.tvGetCarPoint = Utils.castView(view, R.id.tv_get_car_point, "field 'tvGetCarPoint'", TextView.class);
    viewTvGetCarPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGetCarTime = Utils.findRequiredViewAsType(source, R.id.tv_get_car_time, "field 'tvGetCarTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    // Click-only binding: the view is found and given a listener, but no activity field receives
    // it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_seek_car, "method 'onViewClicked'");
    viewRllSeekCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unlock, "method 'onViewClicked'");
    viewTvUnlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lock, "method 'onViewClicked'");
    viewTvLock = view;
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
    // Copied to a local before the field is cleared, so the activity's fields can still be reached
    // below.
    RentUseingCarActivity target = this.target;
    // A second call finds target null and throws here, before touching the view references that
    // the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity holds none of the bound views.
    target.tvCarType = null;
    target.tvPlateNo = null;
    target.tvEndurance = null;
    target.eq = null;
    target.tvPrice = null;
    target.tvMessage = null;
    target.ivCar = null;
    target.rlGetTime = null;
    target.rtvComplete = null;
    target.tvReturnCarPoint = null;
    target.rtvRelet = null;
    target.tvReplace = null;
    target.rtvRentDate = null;
    target.tvNowDate = null;
    target.tvNowTime = null;
    target.tvFutureDate = null;
    target.tvFutureTime = null;
    target.tvGetCarPoint = null;
    target.tvGetCarTime = null;
    target.tvTime = null;
    target.lhTvTitle = null;

    // Listeners are removed before their references are dropped. Each anonymous listener captures
    // target, so leaving it attached would keep the activity reachable from its views.
    viewRtvComplete.setOnClickListener(null);
    viewRtvComplete = null;
    viewTvReturnCarPoint.setOnClickListener(null);
    viewTvReturnCarPoint = null;
    viewRtvRelet.setOnClickListener(null);
    viewRtvRelet = null;
    viewTvReplace.setOnClickListener(null);
    viewTvReplace = null;
    viewTvGetCarPoint.setOnClickListener(null);
    viewTvGetCarPoint = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewRllSeekCar.setOnClickListener(null);
    viewRllSeekCar = null;
    viewTvUnlock.setOnClickListener(null);
    viewTvUnlock = null;
    viewTvLock.setOnClickListener(null);
    viewTvLock = null;
  }
}
