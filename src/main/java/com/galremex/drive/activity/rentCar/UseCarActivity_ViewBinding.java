/*
 * Connects UseCarActivity's view fields and click handler to the views of its layout. The
 * constructor looks up each required view by id and assigns it to the matching activity field. It
 * then attaches debouncing click listeners to the complete button, the same-point button and the
 * back area, and all three forward to onViewClicked. Those three views are kept here so unbind can
 * detach their listeners after clearing the activity's fields. Each binding can be unbound only
 * once.
 */
package com.galremex.drive.activity.rentCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;
import com.galremex.drive.view.ElectricQuantityView;

public class UseCarActivity_ViewBinding implements Unbinder {
  private UseCarActivity target;

  private View rtvCompleteView;
  private View tvSameView;
  private View llBackView;

  /**
   * Binds against the activity's window decor view. The content view must be set first, because
   * each required lookup fails when its view is absent.
   */
  @UiThread
  public UseCarActivity_ViewBinding(UseCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseCarActivity_ViewBinding(final UseCarActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.eq = Utils.findRequiredViewAsType(source, R.id.eq, "field 'eq'", ElectricQuantityView.class);
    target.tvGetCarPoint = Utils.findRequiredViewAsType(source, R.id.tv_get_car_point, "field 'tvGetCarPoint'", TextView.class);
    target.tvReturnCarPoint = Utils.findRequiredViewAsType(source, R.id.tv_return_car_point, "field 'tvReturnCarPoint'", TextView.class);
    target.tvEndurance = Utils.findRequiredViewAsType(source, R.id.tv_endurance, "field 'tvEndurance'", TextView.class);
    target.tvPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_plate_no, "field 'tvPlateNo'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The complete button is looked up once and serves both as a field and as a click target. The
    // generic view is therefore cast to RoundTextView afterwards.
    view = Utils.findRequiredView(source, R.id.rtv_complete, "field 'rtvComplete' and method 'onViewClicked'");
    target.rtvComplete = Utils.castView(view, R.id.rtv_complete, "field 'rtvComplete'", RoundTextView.class);
    rtvCompleteView = view;
    // The debouncing listener drops rapid repeat taps before passing the view to onViewClicked,
    // which dispatches by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    // tv_same and ll_back have no fields in the activity. They are held here only so their
    // listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_same, "method 'onViewClicked'");
    tvSameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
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
    UseCarActivity target = this.target;
    // A second call finds target null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.lhTvTitle = null;
    target.eq = null;
    target.tvGetCarPoint = null;
    target.tvReturnCarPoint = null;
    target.tvEndurance = null;
    target.tvPlateNo = null;
    target.tvCarType = null;
    target.tvPrice = null;
    target.rtvComplete = null;
    target.ivCar = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity.
    rtvCompleteView.setOnClickListener(null);
    rtvCompleteView = null;
    tvSameView.setOnClickListener(null);
    tvSameView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
