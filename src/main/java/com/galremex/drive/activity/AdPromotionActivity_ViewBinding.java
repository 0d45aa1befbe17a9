/*
 * Connects AdPromotionActivity's annotated fields to the views in its layout and routes taps on
 * the close button to onViewClicked, using ButterKnife helpers that throw if a required view is
 * missing or has the wrong type.
 */
package com.galremex.drive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.galremex.drive.R;

public class AdPromotionActivity_ViewBinding implements Unbinder {
  private AdPromotionActivity target;

  private View ivCloseView;

  @UiThread
  public AdPromotionActivity_ViewBinding(AdPromotionActivity target) {
    // Searching from the window's decor view lets ids anywhere in the activity's content resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdPromotionActivity_ViewBinding(final AdPromotionActivity target, View source) {
    this.target = target;

    View view;
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.ll_point = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'll_point'", LinearLayout.class);
    target.rllContainer = Utils.findRequiredViewAsType(source, R.id.rll_container, "field 'rllContainer'", RoundRelativeLayout.class);
    // The close view is looked up once for both the field and the click handler, and kept in
    // ivCloseView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdPromotionActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.ll_point = null;
    target.rllContainer = null;
    target.ivClose = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
