/*
 * Binds ProblemFeedbackActivity's views and click handlers with ButterKnife. The constructor finds
 * each annotated view in source, assigns it to the matching activity field, and attaches a
 * DebouncingOnClickListener to every clickable view, each forwarding to onViewClicked. unbind
 * undoes all of this once: it clears the fields, detaches the listeners and drops the stored
 * references. Because Utils.findRequiredView throws when an id is missing, the layout must already
 * be inflated when binding happens.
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

public class ProblemFeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled in unbind. A null value marks the bindings as already
   * cleared.
   */
  private ProblemFeedbackActivity target;

  /**
   * Each of these seven fields keeps a view that received a click listener, so unbind can detach
   * it. The views are rtv_complete, the four photo views, ll_back and tv_explain.
   */
  private View view2131493309;

  private View view2131493075;

  private View view2131493074;

  private View view2131493076;

  private View view2131493077;

  private View view2131493139;

  private View view2131493508;

  @UiThread
  public ProblemFeedbackActivity_ViewBinding(ProblemFeedbackActivity target) {
    // Binds against the activity's decor view, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemFeedbackActivity_ViewBinding(final ProblemFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Views that are only displayed are looked up and cast to the declared field type in a single
    // call.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.eq = Utils.findRequiredViewAsType(source, R.id.eq, "field 'eq'", ElectricQuantityView.class);
    target.tvGetCarPoint = Utils.findRequiredViewAsType(source, R.id.tv_get_car_point, "field 'tvGetCarPoint'", TextView.class);
    target.tvReturnCarPoint = Utils.findRequiredViewAsType(source, R.id.tv_return_car_point, "field 'tvReturnCarPoint'", TextView.class);
    target.tvEndurance = Utils.findRequiredViewAsType(source, R.id.tv_endurance, "field 'tvEndurance'", TextView.class);
    target.tvPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_plate_no, "field 'tvPlateNo'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    // The complete button needs both a field and a listener, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.rtv_complete, "field 'rtvComplete' and method 'onViewClicked'");
    target.rtvComplete = Utils.castView(view, R.id.rtv_complete, "field 'rtvComplete'", RoundTextView.class);
    view2131493309 = view;
    // The debouncing listener drops a repeated click that arrives before the previous one is
    // handled, so onViewClicked is not run twice for one fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_front, "field 'ivCarFront' and method 'onViewClicked'");
    target.ivCarFront = Utils.castView(view, R.id.iv_car_front, "field 'ivCarFront'", ImageView.class);
    view2131493075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_behind, "field 'ivCarBehind' and method 'onViewClicked'");
    target.ivCarBehind = Utils.castView(view, R.id.iv_car_behind, "field 'ivCarBehind'", ImageView.class);
    view2131493074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_left, "field 'ivCarLeft' and method 'onViewClicked'");
    target.ivCarLeft = Utils.castView(view, R.id.iv_car_left, "field 'ivCarLeft'", ImageView.class);
    view2131493076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_right, "field 'ivCarRight' and method 'onViewClicked'");
    target.ivCarRight = Utils.castView(view, R.id.iv_car_right, "field 'ivCarRight'", ImageView.class);
    view2131493077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back and tv_explain have no field in the activity and get only a click listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131493139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onViewClicked'");
    view2131493508 = view;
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
    ProblemFeedbackActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field so the activity no longer holds those views after unbinding.
    target.lhTvTitle = null;
    target.eq = null;
    target.tvGetCarPoint = null;
    target.tvReturnCarPoint = null;
    target.tvEndurance = null;
    target.tvPlateNo = null;
    target.tvCarType = null;
    target.tvPrice = null;
    target.ivCar = null;
    target.rtvComplete = null;
    target.ivCarFront = null;
    target.ivCarBehind = null;
    target.ivCarLeft = null;
    target.ivCarRight = null;

    // Removes each listener before dropping the reference, so no view keeps calling into the
    // activity.
    view2131493309.setOnClickListener(null);
    view2131493309 = null;
    view2131493075.setOnClickListener(null);
    view2131493075 = null;
    view2131493074.setOnClickListener(null);
    view2131493074 = null;
    view2131493076.setOnClickListener(null);
    view2131493076 = null;
    view2131493077.setOnClickListener(null);
    view2131493077 = null;
    view2131493139.setOnClickListener(null);
    view2131493139 = null;
    view2131493508.setOnClickListener(null);
    view2131493508 = null;
  }
}
