/*
 * Binds the views of a lock detail layout onto a LockDetailActivity's fields and sends clicks from
 * seven views to the activity's single onViewClicked method. The constructor looks up each view by
 * id in the source view and checks its type. It also keeps its own reference to every clickable
 * view, so that unbind can later detach the click listeners. unbind clears the activity's view
 * fields and those listeners, and it works only once: the target field doubles as the "still
 * bound" flag.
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
import com.galremex.park.R;

public class LockDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means the bindings were already
   * cleared, and unbind checks for that.
   */
  private LockDetailActivity target;

  /**
   * This and the six fields below hold the clickable views only so that unbind can remove their
   * listeners; ll_back, ll_shoufei, ll_lock_address and tv_daohang have no field on the activity,
   * so these are their only references.
   */
  private View viewTvAppointment;

  private View viewTvLockDown;

  private View viewLlRight;

  private View viewLlBack;

  private View viewLlShoufei;

  private View viewLlLockAddress;

  private View viewTvDaohang;

  @UiThread
  public LockDetailActivity_ViewBinding(LockDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise each required lookup finds nothing and fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockDetailActivity_ViewBinding(final LockDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error message thrown when the id is missing from
    // the layout.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appointment, "field 'tvAppointment' and method 'onViewClicked'");
    // castView checks that the view found above is a RoundTextView and fails with the given
    // description if it is not.
    target.tvAppointment = Utils.castView(view, R.id.tv_appointment, "field 'tvAppointment'", RoundTextView.class);
    viewTvAppointment = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not fire
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same method, which tells the sources apart by view id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lock_down, "field 'tvLockDown' and method 'onViewClicked'");
    target.tvLockDown = Utils.castView(view, R.id.tv_lock_down, "field 'tvLockDown'", RoundTextView.class);
    viewTvLockDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLockNum = Utils.findRequiredViewAsType(source, R.id.tv_lock_num, "field 'tvLockNum'", TextView.class);
    target.tvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tvLotName'", TextView.class);
    target.tvLotAddress = Utils.findRequiredViewAsType(source, R.id.tv_lot_address, "field 'tvLotAddress'", TextView.class);
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
    target.llAppointmentTime = Utils.findRequiredViewAsType(source, R.id.ll_appointment_time, "field 'llAppointmentTime'", LinearLayout.class);
    target.tvEffectiveTime = Utils.findRequiredViewAsType(source, R.id.tv_effective_time, "field 'tvEffectiveTime'", TextView.class);
    target.llAppointmentEffectiveTime = Utils.findRequiredViewAsType(source, R.id.ll_appointment_effective_time, "field 'llAppointmentEffectiveTime'", LinearLayout.class);
    target.tvParkStartTime = Utils.findRequiredViewAsType(source, R.id.tv_park_start_time, "field 'tvParkStartTime'", TextView.class);
    target.llParkStartTime = Utils.findRequiredViewAsType(source, R.id.ll_park_start_time, "field 'llParkStartTime'", LinearLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    viewLlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvShiyitu = Utils.findRequiredViewAsType(source, R.id.tv_shiyitu, "field 'tvShiyitu'", TextView.class);
    // This view is bound only for its click and is never assigned to a field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoufei, "method 'onViewClicked'");
    viewLlShoufei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lock_address, "method 'onViewClicked'");
    viewLlLockAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daohang, "method 'onViewClicked'");
    viewTvDaohang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LockDetailActivity target = this.target;
    // A second unbind call lands here and throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; after this, any access to them from
    // the activity sees null.
    target.lhTvTitle = null;
    target.tvAppointment = null;
    target.tvLockDown = null;
    target.tvLockNum = null;
    target.tvLotName = null;
    target.tvLotAddress = null;
    target.tvAppointmentTime = null;
    target.llAppointmentTime = null;
    target.tvEffectiveTime = null;
    target.llAppointmentEffectiveTime = null;
    target.tvParkStartTime = null;
    target.llParkStartTime = null;
    target.ivRight = null;
    target.llRight = null;
    target.tvRight = null;
    target.tvShiyitu = null;

    // Each listener holds the activity, so removing it stops the views from keeping the activity
    // reachable after unbind.
    viewTvAppointment.setOnClickListener(null);
    viewTvAppointment = null;
    viewTvLockDown.setOnClickListener(null);
    viewTvLockDown = null;
    viewLlRight.setOnClickListener(null);
    viewLlRight = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlShoufei.setOnClickListener(null);
    viewLlShoufei = null;
    viewLlLockAddress.setOnClickListener(null);
    viewLlLockAddress = null;
    viewTvDaohang.setOnClickListener(null);
    viewTvDaohang = null;
  }
}
