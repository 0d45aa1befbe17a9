/*
 * Wires a LockListActivity to its layout. Each annotated field is looked up by resource id under a
 * root view and cast to its declared widget type. Seven clickable views get debouncing listeners
 * that all forward to the activity's single onViewClicked handler, which has to tell them apart by
 * view id. The constructor must run after the layout exists, because every lookup is required and
 * fails when the id is absent. unbind reverses the work once: it clears the activity's fields,
 * detaches every listener and drops the stored views.
 */
package com.galremex.park.activity.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;
import com.galremex.park.view.SmoothListView.SmoothListView;

public class LockListActivity_ViewBinding implements Unbinder {
  private LockListActivity target;

  /**
   * Click targets are kept here so unbind can remove their listeners later, including four that
   * have no matching field on the activity.
   */
  private View llAppointmentView;
  private View rlFindView;
  private View rlDaohangView;
  private View llBackView;
  private View llLotView;
  private View ivShoufeiView;
  private View ivAskView;

  @UiThread
  public LockListActivity_ViewBinding(LockListActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockListActivity_ViewBinding(final LockListActivity target, View source) {
    this.target = target;

    // The quoted description only feeds the error message raised when the id is missing or the
    // view has a different type.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.tvAppointmentBianhao = Utils.findRequiredViewAsType(source, R.id.tv_appointment_bianhao, "field 'tvAppointmentBianhao'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding, and castView then checks the found
    // view against LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_appointment, "field 'llAppointment' and method 'onViewClicked'");
    target.llAppointment = Utils.castView(view, R.id.ll_appointment, "field 'llAppointment'", LinearLayout.class);
    llAppointmentView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPertainType = Utils.findRequiredViewAsType(source, R.id.tv_pertain_type, "field 'tvPertainType'", RoundTextView.class);
    target.tvRent = Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'tvRent'", RoundTextView.class);
    target.tvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tvLotName'", TextView.class);
    target.tvNearBy = Utils.findRequiredViewAsType(source, R.id.tv_nearby, "field 'tvNearBy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_find, "field 'rlFind' and method 'onViewClicked'");
    target.rlFind = Utils.castView(view, R.id.rl_find, "field 'rlFind'", RelativeLayout.class);
    rlFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_daohang, "field 'rlDaohang' and method 'onViewClicked'");
    target.rlDaohang = Utils.castView(view, R.id.rl_daohang, "field 'rlDaohang'", RelativeLayout.class);
    rlDaohangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound only for clicks, and the activity gets no field for them.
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
    view = Utils.findRequiredView(source, R.id.iv_shoufei, "method 'onViewClicked'");
    ivShoufeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ask, "method 'onViewClicked'");
    ivAskView = view;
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
    LockListActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the stored views, which are already
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the bound widgets.
    target.lhTvTitle = null;
    target.smoothListView = null;
    target.rlNoData = null;
    target.tvAppointmentBianhao = null;
    target.llAppointment = null;
    target.tvPertainType = null;
    target.tvRent = null;
    target.tvLotName = null;
    target.tvNearBy = null;
    target.rlFind = null;
    target.rlDaohang = null;

    // Listeners are detached before the stored views are dropped, because each listener holds the
    // final target reference.
    llAppointmentView.setOnClickListener(null);
    llAppointmentView = null;
    rlFindView.setOnClickListener(null);
    rlFindView = null;
    rlDaohangView.setOnClickListener(null);
    rlDaohangView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llLotView.setOnClickListener(null);
    llLotView = null;
    ivShoufeiView.setOnClickListener(null);
    ivShoufeiView = null;
    ivAskView.setOnClickListener(null);
    ivAskView = null;
  }
}
