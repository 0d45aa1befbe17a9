/*
 * Connects LockListRentActivity's annotated fields and click method to its views in ButterKnife
 * style. The constructor finds each required view by ID and assigns it to the activity, and it
 * routes clicks on the back, lot and right-header views to onViewClicked through debouncing
 * listeners. It keeps those three clicked views so that unbind can detach their listeners and null
 * every field. unbind can run only once per binding.
 */
package com.galremex.park.activity.park;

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

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;
import com.galremex.park.view.SmoothListView.SmoothListView;

public class LockListRentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LockListRentActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View llBackView;

  private View llRightView;

  private View llLotView;

  @UiThread
  public LockListRentActivity_ViewBinding(LockListRentActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockListRentActivity_ViewBinding(final LockListRentActivity target, View source) {
    this.target = target;

    View view;
    // A missing ID or a view of the wrong type throws, and the message names the field.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvPertainType = Utils.findRequiredViewAsType(source, R.id.tv_pertain_type, "field 'tvPertainType'", RoundTextView.class);
    target.tvRent = Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'tvRent'", RoundTextView.class);
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // This view is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    // The debouncing listener filters out rapid repeated clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tvLotName'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // Back and lot views have no field and are looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lot, "method 'onViewClicked'");
    llLotView = view;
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
    LockListRentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call fails at the check above.
    this.target = null;

    target.lhTvTitle = null;
    target.tvPertainType = null;
    target.tvRent = null;
    target.smoothListView = null;
    target.rlNoData = null;
    target.tvRight = null;
    target.llRight = null;
    target.tvLotName = null;
    target.ivRight = null;

    // Detaching the listeners drops their references to the activity.
    llRightView.setOnClickListener(null);
    llRightView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llLotView.setOnClickListener(null);
    llLotView = null;
  }
}
