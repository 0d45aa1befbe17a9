/*
 * Connects BackCarPhotoActivity's fields and click handler to its layout. The constructor finds
 * each required view under a root view and assigns the title, four side images and complete button
 * to the activity's fields. It attaches a debouncing click listener to seven views, and every
 * listener forwards to the activity's single onViewClicked. unbind reverses this: it may run only
 * once, nulls the activity's fields and then removes each stored listener.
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

public class BackCarPhotoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind is detected.
   */
  private BackCarPhotoActivity target;

  /**
   * The seven view fields keep each clicked view so unbind can detach its listener. They include
   * the back and explain views, which have no field on the activity.
   */
  private View view2131493075;

  private View view2131493074;

  private View view2131493076;

  private View view2131493077;

  private View view2131493309;

  private View view2131493139;

  private View view2131493508;

  @UiThread
  public BackCarPhotoActivity_ViewBinding(BackCarPhotoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackCarPhotoActivity_ViewBinding(final BackCarPhotoActivity target, View source) {
    this.target = target;

    View view;
    // The title is only looked up and cast; it gets no listener.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    // findRequiredView throws if the id is not in the layout, so a missing view fails binding
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_car_front, "field 'ivCarFront' and method 'onViewClicked'");
    target.ivCarFront = Utils.castView(view, R.id.iv_car_front, "field 'ivCarFront'", ImageView.class);
    view2131493075 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run
    // again, so a quick double tap triggers the handler once.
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
    view = Utils.findRequiredView(source, R.id.rtv_complete, "field 'rtvComplete' and method 'onViewClicked'");
    target.rtvComplete = Utils.castView(view, R.id.rtv_complete, "field 'rtvComplete'", RoundTextView.class);
    view2131493309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and explain views are bound only for clicks; the activity keeps no reference to
    // them.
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
    // Throws IllegalStateException on a second call. It clears the target first, then the
    // activity's view fields, then each listener and stored view.
    BackCarPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.ivCarFront = null;
    target.ivCarBehind = null;
    target.ivCarLeft = null;
    target.ivCarRight = null;
    target.rtvComplete = null;

    view2131493075.setOnClickListener(null);
    view2131493075 = null;
    view2131493074.setOnClickListener(null);
    view2131493074 = null;
    view2131493076.setOnClickListener(null);
    view2131493076 = null;
    view2131493077.setOnClickListener(null);
    view2131493077 = null;
    view2131493309.setOnClickListener(null);
    view2131493309 = null;
    view2131493139.setOnClickListener(null);
    view2131493139 = null;
    view2131493508.setOnClickListener(null);
    view2131493508 = null;
  }
}
