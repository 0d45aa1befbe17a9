/*
 * Fills ChooseCouponActivity's ten view fields from its layout. It gives the back row, the
 * right-hand title action and the no-coupon row one debounced handler, onViewClicked, which
 * receives the tapped view. Lookups run under the root passed in, or under the window decor view
 * when only the activity is given. The three clicked views are kept here so that unbind can take
 * their listeners off; unbind then clears everything and throws if it is called again.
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

import com.galremex.drive.R;
import com.galremex.library.view.BounceScrollView;
import com.galremex.library.view.FixedListView;

/**
 * Binds the fields of ChooseCouponActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class ChooseCouponActivity_ViewBinding implements Unbinder {
  private ChooseCouponActivity target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor.
   */
  private View viewLlBack;
  private View viewLlRight;
  private View viewRlNoUseCoupon;

  @UiThread
  public ChooseCouponActivity_ViewBinding(ChooseCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCouponActivity_ViewBinding(final ChooseCouponActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws at this point, with the quoted text naming
    // the field.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.bounce = Utils.findRequiredViewAsType(source, R.id.bounce, "field 'bounce'", BounceScrollView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", FixedListView.class);
    // The untyped lookup comes first and castView second, so the one view both fills the field and
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    viewLlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only this row, the back row and the right action get a listener; the two icons bound below
    // are plain fields with no click handling here.
    view = Utils.findRequiredView(source, R.id.rl_no_use_coupon, "field 'rlNoUseCoupon' and method 'onViewClicked'");
    target.rlNoUseCoupon = Utils.castView(view, R.id.rl_no_use_coupon, "field 'rlNoUseCoupon'", RelativeLayout.class);
    viewRlNoUseCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.ivNoChoose = Utils.findRequiredViewAsType(source, R.id.iv_no_choose, "field 'ivNoChoose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCouponActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.bounce = null;
    target.tvNoData = null;
    target.tvRight = null;
    target.listView = null;
    target.llBack = null;
    target.llRight = null;
    target.rlNoUseCoupon = null;
    target.ivChoose = null;
    target.ivNoChoose = null;

    // Detaching matters because each listener holds target, which would otherwise stay reachable
    // from the views.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlRight.setOnClickListener(null);
    viewLlRight = null;
    viewRlNoUseCoupon.setOnClickListener(null);
    viewRlNoUseCoupon = null;
  }
}
