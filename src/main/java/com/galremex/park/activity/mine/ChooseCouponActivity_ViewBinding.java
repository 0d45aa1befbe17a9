/*
 * Binds ChooseCouponActivity's six view fields by id and routes clicks on ll_back and
 * rl_no_use_coupon to onViewClicked through debounced listeners. The one-argument constructor
 * takes the window's decor view as root. unbind nulls the fields and detaches both listeners, and
 * throws IllegalStateException if called a second time.
 */
package com.galremex.park.activity.mine;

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

import com.galremex.library.view.FixedListView;
import com.galremex.park.R;

public class ChooseCouponActivity_ViewBinding implements Unbinder {
  private ChooseCouponActivity target;

  /**
   * Holds the ll_back view so unbind can remove its listener.
   */
  private View view2131296893;

  /**
   * Holds the rl_no_use_coupon view for the same purpose.
   */
  private View view2131297422;

  @UiThread
  public ChooseCouponActivity_ViewBinding(ChooseCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCouponActivity_ViewBinding(final ChooseCouponActivity target, View source) {
    this.target = target;

    View view;
    // ll_back is both a field and a click source, so it is fetched once, cast into the field, and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.ivNoChoose = Utils.findRequiredViewAsType(source, R.id.iv_no_choose, "field 'ivNoChoose'", ImageView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    // Same fetch, cast and listener steps as ll_back, for rl_no_use_coupon.
    view = Utils.findRequiredView(source, R.id.rl_no_use_coupon, "field 'rlNoUseCoupon' and method 'onViewClicked'");
    target.rlNoUseCoupon = Utils.castView(view, R.id.rl_no_use_coupon, "field 'rlNoUseCoupon'", RelativeLayout.class);
    view2131297422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fails with the quoted description if listView is missing or not a FixedListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", FixedListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCouponActivity target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.lhTvTitle = null;
    target.ivNoChoose = null;
    target.ivChoose = null;
    target.rlNoUseCoupon = null;
    target.listView = null;

    // Clearing the listeners stops the views from calling back into the activity after unbind.
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131297422.setOnClickListener(null);
    view2131297422 = null;
  }
}
