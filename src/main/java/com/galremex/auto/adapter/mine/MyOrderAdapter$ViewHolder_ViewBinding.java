/*
 * Binds a MyOrderAdapter.ViewHolder to one inflated order row: the constructor looks up fifteen
 * views in the source view by resource id and stores each in the matching holder field, and unbind
 * later nulls the same fields. The instance keeps the holder in target between the two calls, so
 * unbind must follow construction and can succeed only once.
 */
package com.galremex.auto.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

public class MyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set by the constructor and cleared by unbind, which treats null as a sign
   * that the bindings were already released.
   */
  private MyOrderAdapter.ViewHolder target;

  @UiThread
  public MyOrderAdapter$ViewHolder_ViewBinding(MyOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent from source or
    // the view found is not of the given class, so a row layout lacking any of these ids cannot be
    // bound.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.lvService = Utils.findRequiredViewAsType(source, R.id.lv_service, "field 'lvService'", FixedListView.class);
    target.tvServiceNum = Utils.findRequiredViewAsType(source, R.id.tv_service_num, "field 'tvServiceNum'", TextView.class);
    target.tvCrown = Utils.findRequiredViewAsType(source, R.id.tv_crown, "field 'tvCrown'", TextView.class);
    target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tvAppointTime'", TextView.class);
    target.rtvAppointTime = Utils.findRequiredViewAsType(source, R.id.rtv_appoint_time, "field 'rtvAppointTime'", RoundTextView.class);
    target.rtvChangeAppoint = Utils.findRequiredViewAsType(source, R.id.rtv_change_appoint, "field 'rtvChangeAppoint'", RoundTextView.class);
    target.rtvCancelOrder = Utils.findRequiredViewAsType(source, R.id.rtv_cancel_order, "field 'rtvCancelOrder'", RoundTextView.class);
    target.rtvRepairProgress = Utils.findRequiredViewAsType(source, R.id.rtv_repair_progress, "field 'rtvRepairProgress'", RoundTextView.class);
    target.rtvPay = Utils.findRequiredViewAsType(source, R.id.rtv_pay, "field 'rtvPay'", RoundTextView.class);
    target.rtvEvaluate = Utils.findRequiredViewAsType(source, R.id.rtv_evaluate, "field 'rtvEvaluate'", RoundTextView.class);
    target.rtvMyEvaluate = Utils.findRequiredViewAsType(source, R.id.rtv_my_evaluate, "field 'rtvMyEvaluate'", RoundTextView.class);
    target.rtvAddEvaluate = Utils.findRequiredViewAsType(source, R.id.rtv_add_evaluate, "field 'rtvAddEvaluate'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is copied to a local and the field cleared before the views are released, so a second
    // unbind finds null and throws instead of working on a holder that is no longer bound.
    MyOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.tvCompanyName = null;
    target.tvOrderState = null;
    target.lvService = null;
    target.tvServiceNum = null;
    target.tvCrown = null;
    target.tvAppointTime = null;
    target.rtvAppointTime = null;
    target.rtvChangeAppoint = null;
    target.rtvCancelOrder = null;
    target.rtvRepairProgress = null;
    target.rtvPay = null;
    target.rtvEvaluate = null;
    target.rtvMyEvaluate = null;
    target.rtvAddEvaluate = null;
  }
}
