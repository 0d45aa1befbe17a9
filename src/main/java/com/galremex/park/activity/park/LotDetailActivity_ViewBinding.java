/*
 * Binds a LotDetailActivity's views to its fields and sends clicks on eight views to its
 * onViewClicked method, then undoes both in unbind. The constructor looks up each view by id under
 * a root view and casts it to the field's type. If a view is missing or has the wrong type,
 * ButterKnife's Utils throws, and the quoted field description appears in the message. Each
 * clickable view is also kept in a field here, so unbind can detach its listener later. Call
 * unbind at most once, after construction; a second call throws.
 */
package com.galremex.park.activity.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.hedgehog.ratingbar.RatingBar;
import com.galremex.park.R;

public class LotDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the binding as cleared.
   */
  private LotDetailActivity target;

  /**
   * This and the other View fields below hold the clickable views only so that unbind can remove
   * their listeners.
   */
  private View view2131297084;

  private View view2131297552;

  private View view2131297079;

  private View view2131297520;

  private View view2131296998;

  private View view2131296893;

  private View view2131297511;

  private View view2131297107;

  @UiThread
  public LotDetailActivity_ViewBinding(LotDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotDetailActivity_ViewBinding(final LotDetailActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.ivLotPic = Utils.findRequiredViewAsType(source, R.id.iv_lot_pic, "field 'ivLotPic'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    target.rtvAppointment = Utils.findRequiredViewAsType(source, R.id.rtv_appointment, "field 'rtvAppointment'", RoundTextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // Views that are both a field and a click target are first found untyped and then cast. The
    // same instance then goes into the activity field, the keep field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view2131297084 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables it
    // after this one. Rapid taps on any bound view therefore reach onViewClicked once per pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", RoundTextView.class);
    target.tvHuanjing = Utils.findRequiredViewAsType(source, R.id.tv_huanjing, "field 'tvHuanjing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_rent, "field 'rtvRent' and method 'onViewClicked'");
    target.rtvRent = Utils.castView(view, R.id.rtv_rent, "field 'rtvRent'", RoundTextView.class);
    view2131297552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvParkNum = Utils.findRequiredViewAsType(source, R.id.tv_park_num, "field 'tvParkNum'", TextView.class);
    target.tvParkEmptyNum = Utils.findRequiredViewAsType(source, R.id.tv_park_empty_num, "field 'tvParkEmptyNum'", TextView.class);
    target.tvRentNum = Utils.findRequiredViewAsType(source, R.id.tv_rent_num, "field 'tvRentNum'", TextView.class);
    target.tvRentEmptyNum = Utils.findRequiredViewAsType(source, R.id.tv_rent_empty_num, "field 'tvRentEmptyNum'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_rent_list, "field 'llRentList' and method 'onViewClicked'");
    target.llRentList = Utils.castView(view, R.id.ll_rent_list, "field 'llRentList'", LinearLayout.class);
    view2131297079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_find_car, "field 'rtvFindCar' and method 'onViewClicked'");
    target.rtvFindCar = Utils.castView(view, R.id.rtv_find_car, "field 'rtvFindCar'", RoundTextView.class);
    view2131297520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lock_list, "field 'llLockList' and method 'onViewClicked'");
    target.llLockList = Utils.castView(view, R.id.ll_lock_list, "field 'llLockList'", LinearLayout.class);
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back, rtv_daohang and ll_shoufei have no activity field. Only their click listener is
    // set, and the view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_daohang, "method 'onViewClicked'");
    view2131297511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoufei, "method 'onViewClicked'");
    view2131297107 = view;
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
    LotDetailActivity target = this.target;
    // Rejects a second unbind, because the keep fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call hits the guard above.
    this.target = null;

    // Drops every view reference the activity holds, so the destroyed layout is not kept alive
    // through its fields.
    target.lhTvTitle = null;
    target.tvName = null;
    target.tvDistance = null;
    target.rb = null;
    target.tvScore = null;
    target.ivLotPic = null;
    target.tvAddress = null;
    target.tvOpenTime = null;
    target.rtvAppointment = null;
    target.ivRight = null;
    target.llRight = null;
    target.tvRight = null;
    target.tvType = null;
    target.tvHuanjing = null;
    target.rtvRent = null;
    target.tvParkNum = null;
    target.tvParkEmptyNum = null;
    target.tvRentNum = null;
    target.tvRentEmptyNum = null;
    target.tvAllNum = null;
    target.llRentList = null;
    target.rtvFindCar = null;
    target.llLockList = null;

    // Each listener is removed before its keep field is nulled, so these views no longer call back
    // into the activity.
    view2131297084.setOnClickListener(null);
    view2131297084 = null;
    view2131297552.setOnClickListener(null);
    view2131297552 = null;
    view2131297079.setOnClickListener(null);
    view2131297079 = null;
    view2131297520.setOnClickListener(null);
    view2131297520 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131297511.setOnClickListener(null);
    view2131297511 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
  }
}
