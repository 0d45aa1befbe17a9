/*
 * Connects RentCarOrderActivity's view fields and click handling to a layout. The two-argument
 * constructor looks up each required view in a source tree, casts it into the matching activity
 * field, and sends clicks on seven of the views to the activity's single onViewClicked, which
 * tells them apart by the view passed in. The one-argument constructor searches the activity's
 * window decor view, so it must run after the content view is set. The views that get listeners
 * are also kept in private fields so unbind can detach them later. unbind must be called at most
 * once, and after it the activity's bound fields are null.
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

public class RentCarOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views; unbind sets this to null, which also marks the
   * bindings as cleared.
   */
  private RentCarOrderActivity target;

  /**
   * Views that carry click listeners, held only so unbind can remove those listeners; ll_back and
   * tv_explain appear only here because the activity has no field for them.
   */
  private View tvButtonView;
  private View ivCarFrontView;
  private View ivCarBehindView;
  private View ivCarLeftView;
  private View ivCarRightView;
  private View llBackView;
  private View tvExplainView;

  @UiThread
  public RentCarOrderActivity_ViewBinding(RentCarOrderActivity target) {
    // The window's decor view is the root of the whole hierarchy, so any id set in the activity's
    // layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentCarOrderActivity_ViewBinding(final RentCarOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name in its message if the id is missing or the view has
    // another type, so a layout that drops one of these ids fails when binding runs rather than
    // later.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvGetCarPoint = Utils.findRequiredViewAsType(source, R.id.tv_get_car_point, "field 'tvGetCarPoint'", TextView.class);
    target.tvReturnCarPoint = Utils.findRequiredViewAsType(source, R.id.tv_return_car_point, "field 'tvReturnCarPoint'", TextView.class);
    target.tvNowDate = Utils.findRequiredViewAsType(source, R.id.tv_now_date, "field 'tvNowDate'", TextView.class);
    target.tvNowTime = Utils.findRequiredViewAsType(source, R.id.tv_now_time, "field 'tvNowTime'", TextView.class);
    target.rtvRentDate = Utils.findRequiredViewAsType(source, R.id.rtv_rent_date, "field 'rtvRentDate'", RoundTextView.class);
    target.tvFutureDate = Utils.findRequiredViewAsType(source, R.id.tv_future_date, "field 'tvFutureDate'", TextView.class);
    target.tvFutureTime = Utils.findRequiredViewAsType(source, R.id.tv_future_time, "field 'tvFutureTime'", TextView.class);
    target.eq = Utils.findRequiredViewAsType(source, R.id.eq, "field 'eq'", ElectricQuantityView.class);
    target.tvEndurance = Utils.findRequiredViewAsType(source, R.id.tv_endurance, "field 'tvEndurance'", TextView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_plate_no, "field 'tvPlateNo'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    // Found first as a plain View because the same view is both a field and a click source;
    // castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", RoundTextView.class);
    tvButtonView = view;
    // The debouncing listener drops a click on any such view that arrives before the reset posted
    // by the previous click has run, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_front, "field 'ivCarFront' and method 'onViewClicked'");
    target.ivCarFront = Utils.castView(view, R.id.iv_car_front, "field 'ivCarFront'", ImageView.class);
    ivCarFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_behind, "field 'ivCarBehind' and method 'onViewClicked'");
    target.ivCarBehind = Utils.castView(view, R.id.iv_car_behind, "field 'ivCarBehind'", ImageView.class);
    ivCarBehindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_left, "field 'ivCarLeft' and method 'onViewClicked'");
    target.ivCarLeft = Utils.castView(view, R.id.iv_car_left, "field 'ivCarLeft'", ImageView.class);
    ivCarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_right, "field 'ivCarRight' and method 'onViewClicked'");
    target.ivCarRight = Utils.castView(view, R.id.iv_car_right, "field 'ivCarRight'", ImageView.class);
    ivCarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only; the description names just the method because no activity field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onViewClicked'");
    tvExplainView = view;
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
    RentCarOrderActivity target = this.target;
    // A second call finds target already null and throws, so each binding allows exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvGetCarPoint = null;
    target.tvReturnCarPoint = null;
    target.tvNowDate = null;
    target.tvNowTime = null;
    target.rtvRentDate = null;
    target.tvFutureDate = null;
    target.tvFutureTime = null;
    target.eq = null;
    target.tvEndurance = null;
    target.ivCar = null;
    target.tvPlateNo = null;
    target.tvCarType = null;
    target.tvButton = null;
    target.ivCarFront = null;
    target.ivCarBehind = null;
    target.ivCarLeft = null;
    target.ivCarRight = null;

    // Each anonymous listener captures the activity, so removing it stops these views from keeping
    // the activity reachable.
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
    ivCarFrontView.setOnClickListener(null);
    ivCarFrontView = null;
    ivCarBehindView.setOnClickListener(null);
    ivCarBehindView = null;
    ivCarLeftView.setOnClickListener(null);
    ivCarLeftView = null;
    ivCarRightView.setOnClickListener(null);
    ivCarRightView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvExplainView.setOnClickListener(null);
    tvExplainView = null;
  }
}
