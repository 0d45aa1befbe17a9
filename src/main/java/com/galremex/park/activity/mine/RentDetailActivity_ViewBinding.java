/*
 * Attaches a RentDetailActivity to its view tree. It binds sixteen display-only fields, five
 * fields whose views are also clickable, and three views that are clickable but have no field. All
 * eight clickable views pass the clicked view to one onViewClicked method. For a view that is both
 * field and clickable, it is found once and then cast, so one lookup serves both the field and the
 * listener. unbind clears all twenty-one fields and all eight listeners, and throws if called
 * again.
 */
package com.galremex.park.activity.mine;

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
import com.galremex.park.R;

/**
 * Binds the fields of RentDetailActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class RentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; the null marks the bindings as cleared.
   */
  private RentDetailActivity target;

  /**
   * There is one private field per clickable view, so unbind can detach each listener. The
   * field-and-click views are also stored on the activity, and unbind nulls those separately.
   */
  private View viewRtvCancel;
  private View viewRtvEdit;
  private View viewLlRight;
  private View viewRtvUpLock;
  private View viewRtvDownLock;
  private View viewLlBack;
  private View viewRtvDaohang;
  private View viewLlShoufei;

  @UiThread
  public RentDetailActivity_ViewBinding(RentDetailActivity target) {
    // Binds against the window's decor view, so it must be built after the content view is set, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentDetailActivity_ViewBinding(final RentDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description if the id is missing or the
    // view is not of the given class.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvLockNum = Utils.findRequiredViewAsType(source, R.id.tv_lock_num, "field 'tvLockNum'", TextView.class);
    target.tvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tvLotName'", TextView.class);
    target.tvLotAddress = Utils.findRequiredViewAsType(source, R.id.tv_lot_address, "field 'tvLotAddress'", TextView.class);
    target.tvBeginDate = Utils.findRequiredViewAsType(source, R.id.tv_begin_date, "field 'tvBeginDate'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvCarOwner = Utils.findRequiredViewAsType(source, R.id.tv_car_owner, "field 'tvCarOwner'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    // The description names both the field and the method, so a missing id reports both uses in
    // one message.
    view = Utils.findRequiredView(source, R.id.rtv_cancel, "field 'rtvCancel' and method 'onViewClicked'");
    // castView reuses the view just found instead of searching again, and the listener below is
    // attached to that same view.
    target.rtvCancel = Utils.castView(view, R.id.rtv_cancel, "field 'rtvCancel'", RoundTextView.class);
    viewRtvCancel = view;
    // DebouncingOnClickListener ignores a click that arrives before a previous one has been
    // handled, so a fast double tap on cancel reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_edit, "field 'rtvEdit' and method 'onViewClicked'");
    target.rtvEdit = Utils.castView(view, R.id.rtv_edit, "field 'rtvEdit'", RoundTextView.class);
    viewRtvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are display-only and get no listener, unlike the views on either side.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvShoufei = Utils.findRequiredViewAsType(source, R.id.tv_shoufei, "field 'tvShoufei'", TextView.class);
    // llRight is a LinearLayout, not a text view, yet it is bound both as a field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    viewLlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Up-lock and down-lock have separate views and listeners, but both lead to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rtv_up_lock, "field 'rtvUpLock' and method 'onViewClicked'");
    target.rtvUpLock = Utils.castView(view, R.id.rtv_up_lock, "field 'rtvUpLock'", RoundTextView.class);
    viewRtvUpLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as up-lock: the view is found once, cast into rtvDownLock, and given its own
    // listener.
    view = Utils.findRequiredView(source, R.id.rtv_down_lock, "field 'rtvDownLock' and method 'onViewClicked'");
    target.rtvDownLock = Utils.castView(view, R.id.rtv_down_lock, "field 'rtvDownLock'", RoundTextView.class);
    viewRtvDownLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last three are clickable only, so the private view fields here are their only
    // references in this class.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found with the method description alone, since no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.rtv_daohang, "method 'onViewClicked'");
    viewRtvDaohang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like back and daohang, this view is held only in viewLlShoufei.
    view = Utils.findRequiredView(source, R.id.ll_shoufei, "method 'onViewClicked'");
    viewLlShoufei = view;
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
    RentDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later call trips the check above.
    this.target = null;

    // Clears all twenty-one view fields on the activity, including the five that also had
    // listeners.
    target.ivRight = null;
    target.tvRight = null;
    target.llTip = null;
    target.llBtn = null;
    target.tvTip = null;
    target.lhTvTitle = null;
    target.tvLockNum = null;
    target.tvLotName = null;
    target.tvLotAddress = null;
    target.tvBeginDate = null;
    target.tvCarNum = null;
    target.tvCarOwner = null;
    target.tvPhone = null;
    target.tvEndDate = null;
    target.rtvCancel = null;
    target.rtvEdit = null;
    target.tvRemark = null;
    target.tvShoufei = null;
    target.llRight = null;
    target.rtvUpLock = null;
    target.rtvDownLock = null;

    // Each clickable view loses its listener before its reference is dropped, so a late click
    // calls nothing on the activity.
    viewRtvCancel.setOnClickListener(null);
    viewRtvCancel = null;
    viewRtvEdit.setOnClickListener(null);
    viewRtvEdit = null;
    viewLlRight.setOnClickListener(null);
    viewLlRight = null;
    viewRtvUpLock.setOnClickListener(null);
    viewRtvUpLock = null;
    viewRtvDownLock.setOnClickListener(null);
    viewRtvDownLock = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewRtvDaohang.setOnClickListener(null);
    viewRtvDaohang = null;
    viewLlShoufei.setOnClickListener(null);
    viewLlShoufei = null;
  }
}
