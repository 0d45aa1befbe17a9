/*
 * Connects RentCarPhotoActivity to its layout. The two-argument constructor finds each required
 * view in the source tree and stores it in the activity's field. It also sends clicks on the four
 * side images, the complete button, back and the explain link to the activity's onViewClicked,
 * which branches on the view id. The one-argument constructor searches the activity's window decor
 * view, so the content view must already be set. unbind must run only once; it clears the fields
 * and removes the listeners.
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

public class RentCarPhotoActivity_ViewBinding implements Unbinder {
  private RentCarPhotoActivity target;

  /**
   * Kept only so unbind can remove the listeners attached here; back and explain have no activity
   * field and are held only in this class.
   */
  private View ivCarFrontView;
  private View ivCarBehindView;
  private View ivCarLeftView;
  private View ivCarRightView;
  private View rtvCompleteView;
  private View llBackView;
  private View tvExplainView;

  @UiThread
  public RentCarPhotoActivity_ViewBinding(RentCarPhotoActivity target) {
    // The decor view is the root of the activity's whole hierarchy, so every id set in its layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentCarPhotoActivity_ViewBinding(final RentCarPhotoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws with the field name in the message, so every
    // id listed here must exist in the layout with the expected type.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_car_front, "field 'ivCarFront' and method 'onViewClicked'");
    target.ivCarFront = Utils.castView(view, R.id.iv_car_front, "field 'ivCarFront'", ImageView.class);
    ivCarFrontView = view;
    // A click that arrives before the reset posted by an earlier click has run is dropped, so a
    // rapid double tap opens the picker once.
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
    // The complete button is both a field, which the activity recolors, and a click source.
    view = Utils.findRequiredView(source, R.id.rtv_complete, "field 'rtvComplete' and method 'onViewClicked'");
    target.rtvComplete = Utils.castView(view, R.id.rtv_complete, "field 'rtvComplete'", RoundTextView.class);
    rtvCompleteView = view;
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
    RentCarPhotoActivity target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.ivCarFront = null;
    target.ivCarBehind = null;
    target.ivCarLeft = null;
    target.ivCarRight = null;
    target.rtvComplete = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // the activity reachable after unbind.
    ivCarFrontView.setOnClickListener(null);
    ivCarFrontView = null;
    ivCarBehindView.setOnClickListener(null);
    ivCarBehindView = null;
    ivCarLeftView.setOnClickListener(null);
    ivCarLeftView = null;
    ivCarRightView.setOnClickListener(null);
    ivCarRightView = null;
    rtvCompleteView.setOnClickListener(null);
    rtvCompleteView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvExplainView.setOnClickListener(null);
    tvExplainView = null;
  }
}
