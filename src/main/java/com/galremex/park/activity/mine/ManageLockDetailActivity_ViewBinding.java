/*
 * Connects ManageLockDetailActivity's annotated fields and click handler to the views of its
 * layout, and later releases them. The constructor looks up each required view by ID and casts it
 * into the activity's field. It gives the two lock buttons, the back row and the lot-address row a
 * listener that forwards the tapped view to onViewClicked. References to those four clickable
 * views are kept so unbind can remove their listeners. unbind may run once after binding; a second
 * call throws.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;

public class ManageLockDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ManageLockDetailActivity target;

  /**
   * These four view references exist only so unbind can detach listeners. The back and lot-address
   * rows have no activity field, so these are their only handle.
   */
  private View viewDownLock;

  private View viewUpLock;

  private View viewBack;

  private View viewLockAddress;

  @UiThread
  public ManageLockDetailActivity_ViewBinding(ManageLockDetailActivity target) {
    // Binding to an activity uses its window's decor view as the root for every lookup, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageLockDetailActivity_ViewBinding(final ManageLockDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing ID or a wrong view type throws instead of leaving the
    // field null.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvLockNum = Utils.findRequiredViewAsType(source, R.id.tv_lock_num, "field 'tvLockNum'", TextView.class);
    target.tvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tvLotName'", TextView.class);
    target.tvLotAddress = Utils.findRequiredViewAsType(source, R.id.tv_lot_address, "field 'tvLotAddress'", TextView.class);
    target.llShoufei = Utils.findRequiredViewAsType(source, R.id.ll_shoufei, "field 'llShoufei'", LinearLayout.class);
    target.llAppointmentTime = Utils.findRequiredViewAsType(source, R.id.ll_appointment_time, "field 'llAppointmentTime'", LinearLayout.class);
    target.llAppointmentEffectiveTime = Utils.findRequiredViewAsType(source, R.id.ll_appointment_effective_time, "field 'llAppointmentEffectiveTime'", LinearLayout.class);
    target.tvParkStartTime = Utils.findRequiredViewAsType(source, R.id.tv_park_start_time, "field 'tvParkStartTime'", TextView.class);
    target.llParkStartTime = Utils.findRequiredViewAsType(source, R.id.ll_park_start_time, "field 'llParkStartTime'", LinearLayout.class);
    target.tvParkLongTime = Utils.findRequiredViewAsType(source, R.id.tv_park_long_time, "field 'tvParkLongTime'", TextView.class);
    target.llParkLongTime = Utils.findRequiredViewAsType(source, R.id.ll_park_long_time, "field 'llParkLongTime'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    // Each lock button is both a field and a click source, so one untyped lookup serves both and
    // the view is cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_down_lock, "field 'tvDownLock' and method 'onViewClicked'");
    target.tvDownLock = Utils.castView(view, R.id.tv_down_lock, "field 'tvDownLock'", RoundTextView.class);
    viewDownLock = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a rapid double tap
    // fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up_lock, "field 'tvUpLock' and method 'onViewClicked'");
    target.tvUpLock = Utils.castView(view, R.id.tv_up_lock, "field 'tvUpLock'", RoundTextView.class);
    viewUpLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lock_address, "method 'onViewClicked'");
    viewLockAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageLockDetailActivity target = this.target;
    // The target is cleared first, so a second unbind fails here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree; any later use of them
    // in the activity would hit null.
    target.lhTvTitle = null;
    target.tvLockNum = null;
    target.tvLotName = null;
    target.tvLotAddress = null;
    target.llShoufei = null;
    target.llAppointmentTime = null;
    target.llAppointmentEffectiveTime = null;
    target.tvParkStartTime = null;
    target.llParkStartTime = null;
    target.tvParkLongTime = null;
    target.llParkLongTime = null;
    target.tvPayType = null;
    target.llPayType = null;
    target.tvDownLock = null;
    target.tvUpLock = null;
    target.llTip = null;
    target.tvAppointmentTime = null;

    // Detaching listeners stops a late tap from calling onViewClicked on an activity whose fields
    // are already null.
    viewDownLock.setOnClickListener(null);
    viewDownLock = null;
    viewUpLock.setOnClickListener(null);
    viewUpLock = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLockAddress.setOnClickListener(null);
    viewLockAddress = null;
  }
}
