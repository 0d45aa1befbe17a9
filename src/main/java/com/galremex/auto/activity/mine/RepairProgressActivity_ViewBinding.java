/*
 * Connects RepairProgressActivity's fields to the views of its layout through ButterKnife and
 * routes eleven clickable views into the activity's single onViewClicked handler. The constructor
 * walks the layout in a fixed order and assigns each required view to its target field. For each
 * clickable view it also keeps the untyped View in a local field and attaches a debouncing
 * listener. unbind reverses this: it nulls every target field it assigned, then detaches and
 * forgets each stored click view. Construction happens on the UI thread after the layout is set,
 * and unbind may be called only once.
 */
package com.galremex.auto.activity.mine;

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
import com.galremex.auto.R;

public class RepairProgressActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind nulls it, which makes a second unbind throw.
   */
  private RepairProgressActivity target;

  /**
   * These eleven fields hold the clicked views as plain View references so unbind can clear their
   * listeners. llBackView is the only one with no matching field on the activity.
   */
  private View tvOrderDetailClickView;
  private View llOriginClickView;
  private View llPreviewingClickView;
  private View llRepairClickView;
  private View llRepairAddClickView;
  private View llRepairChangeClickView;
  private View rtvBalanceClickView;
  private View rtvAssessClickView;
  private View llBeautyOrderClickView;
  private View llRightClickView;
  private View llBackView;

  @UiThread
  public RepairProgressActivity_ViewBinding(RepairProgressActivity target) {
    // Uses the window's decor view as the search root, so each id below is looked up across the
    // whole window. If the content view is not yet set, the first required lookup throws
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairProgressActivity_ViewBinding(final RepairProgressActivity target, View source) {
    this.target = target;

    // Reused variable that holds each clickable view between its lookup and the listener and local
    // field that refer to it.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view cannot be cast. Every id here must therefore exist in the layout with a
    // compatible type.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    // A view that is both a field and a click target is looked up untyped first and then cast. One
    // lookup then serves the field, the stored click view and the listener, and the description
    // names both uses so an error reports each.
    view = Utils.findRequiredView(source, R.id.tv_order_detail, "field 'tvOrderDetail' and method 'onViewClicked'");
    target.tvOrderDetail = Utils.castView(view, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    tvOrderDetailClickView = view;
    // DebouncingOnClickListener ignores a click delivered while a previous one is still being
    // handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners forward the clicked view to this same method, so onViewClicked can
        // only tell the sources apart by that view. Adding a clickable view means handling it
        // there as well.
        target.onViewClicked(p0);
      }
    });
    target.tvAutoModelName = Utils.findRequiredViewAsType(source, R.id.tv_auto_model_name, "field 'tvAutoModelName'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    // The state badges are cast to RoundTextView, so the layout must declare that widget type, or
    // a subclass, at each of these ids.
    target.rtvStateOrigin = Utils.findRequiredViewAsType(source, R.id.rtv_state_origin, "field 'rtvStateOrigin'", RoundTextView.class);
    // The state markers are taken as plain View with no cast, so any view type at these ids is
    // accepted.
    target.viewStateOrigin = Utils.findRequiredView(source, R.id.view_state_origin, "field 'viewStateOrigin'");
    target.rtvStatePreviewing = Utils.findRequiredViewAsType(source, R.id.rtv_state_previewing, "field 'rtvStatePreviewing'", RoundTextView.class);
    target.viewStatePreviewing = Utils.findRequiredView(source, R.id.view_state_previewing, "field 'viewStatePreviewing'");
    target.rtvStateRepair = Utils.findRequiredViewAsType(source, R.id.rtv_state_repair, "field 'rtvStateRepair'", RoundTextView.class);
    target.viewStateRepair = Utils.findRequiredView(source, R.id.view_state_repair, "field 'viewStateRepair'");
    target.rtvStateFinish = Utils.findRequiredViewAsType(source, R.id.rtv_state_finish, "field 'rtvStateFinish'", RoundTextView.class);
    target.tvStateOrigin = Utils.findRequiredViewAsType(source, R.id.tv_state_origin, "field 'tvStateOrigin'", TextView.class);
    target.tvStateConfirm = Utils.findRequiredViewAsType(source, R.id.tv_state_confirm, "field 'tvStateConfirm'", TextView.class);
    target.tvStateRepair = Utils.findRequiredViewAsType(source, R.id.tv_state_repair, "field 'tvStateRepair'", TextView.class);
    target.tvStatePay = Utils.findRequiredViewAsType(source, R.id.tv_state_pay, "field 'tvStatePay'", TextView.class);
    target.tvOriginTime = Utils.findRequiredViewAsType(source, R.id.tv_origin_time, "field 'tvOriginTime'", TextView.class);
    target.tvOriginPerson = Utils.findRequiredViewAsType(source, R.id.tv_origin_person, "field 'tvOriginPerson'", TextView.class);
    target.tvOriginState = Utils.findRequiredViewAsType(source, R.id.tv_origin_state, "field 'tvOriginState'", TextView.class);
    // Each row container (origin, previewing, repair, repair add, repair change, beauty order)
    // follows the same pattern as tvOrderDetail: a typed field on the activity plus a stored click
    // view with a listener.
    view = Utils.findRequiredView(source, R.id.ll_origin, "field 'llOrigin' and method 'onViewClicked'");
    target.llOrigin = Utils.castView(view, R.id.ll_origin, "field 'llOrigin'", LinearLayout.class);
    llOriginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPreviewingTime = Utils.findRequiredViewAsType(source, R.id.tv_previewing_time, "field 'tvPreviewingTime'", TextView.class);
    target.tvPreviewingPerson = Utils.findRequiredViewAsType(source, R.id.tv_previewing_person, "field 'tvPreviewingPerson'", TextView.class);
    target.tvPreviewingState = Utils.findRequiredViewAsType(source, R.id.tv_previewing_state, "field 'tvPreviewingState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_previewing, "field 'llPreviewing' and method 'onViewClicked'");
    target.llPreviewing = Utils.castView(view, R.id.ll_previewing, "field 'llPreviewing'", LinearLayout.class);
    llPreviewingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRepairTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_time, "field 'tvRepairTime'", TextView.class);
    target.tvRepairNeedTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_need_time, "field 'tvRepairNeedTime'", TextView.class);
    target.tvRepairPerson = Utils.findRequiredViewAsType(source, R.id.tv_repair_person, "field 'tvRepairPerson'", TextView.class);
    target.tvRepairState = Utils.findRequiredViewAsType(source, R.id.tv_repair_state, "field 'tvRepairState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_repair, "field 'llRepair' and method 'onViewClicked'");
    target.llRepair = Utils.castView(view, R.id.ll_repair, "field 'llRepair'", LinearLayout.class);
    llRepairClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRepairAddTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_add_time, "field 'tvRepairAddTime'", TextView.class);
    target.tvRepairAddPerson = Utils.findRequiredViewAsType(source, R.id.tv_repair_add_person, "field 'tvRepairAddPerson'", TextView.class);
    target.tvRepairAddState = Utils.findRequiredViewAsType(source, R.id.tv_repair_add_state, "field 'tvRepairAddState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_repair_add, "field 'llRepairAdd' and method 'onViewClicked'");
    target.llRepairAdd = Utils.castView(view, R.id.ll_repair_add, "field 'llRepairAdd'", LinearLayout.class);
    llRepairAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRepairChangeTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_change_time, "field 'tvRepairChangeTime'", TextView.class);
    target.tvRepairChangePerson = Utils.findRequiredViewAsType(source, R.id.tv_repair_change_person, "field 'tvRepairChangePerson'", TextView.class);
    target.tvRepairChangeState = Utils.findRequiredViewAsType(source, R.id.tv_repair_change_state, "field 'tvRepairChangeState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_repair_change, "field 'llRepairChange' and method 'onViewClicked'");
    target.llRepairChange = Utils.castView(view, R.id.ll_repair_change, "field 'llRepairChange'", LinearLayout.class);
    llRepairChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_balance, "field 'rtvBalance' and method 'onViewClicked'");
    target.rtvBalance = Utils.castView(view, R.id.rtv_balance, "field 'rtvBalance'", RoundTextView.class);
    rtvBalanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_assess, "field 'rtvAssess' and method 'onViewClicked'");
    target.rtvAssess = Utils.castView(view, R.id.rtv_assess, "field 'rtvAssess'", RoundTextView.class);
    rtvAssessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBeautyNeedTime = Utils.findRequiredViewAsType(source, R.id.tv_beauty_need_time, "field 'tvBeautyNeedTime'", TextView.class);
    target.tvBeautyOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_beauty_order_time, "field 'tvBeautyOrderTime'", TextView.class);
    target.tvBeautyOrderPerson = Utils.findRequiredViewAsType(source, R.id.tv_beauty_order_person, "field 'tvBeautyOrderPerson'", TextView.class);
    target.tvBeautyOrderState = Utils.findRequiredViewAsType(source, R.id.tv_beauty_order_state, "field 'tvBeautyOrderState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_beauty_order, "field 'llBeautyOrder' and method 'onViewClicked'");
    target.llBeautyOrder = Utils.castView(view, R.id.ll_beauty_order, "field 'llBeautyOrder'", LinearLayout.class);
    llBeautyOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // llRight follows the same pattern as the row containers. ivRight and tvRight just above are
    // bound only as fields and get no listener of their own.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is bound only for its click, so it is not cast and no activity field receives
    // it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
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
    RepairProgressActivity target = this.target;
    // A second call throws rather than passing silently, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above still holds even if a later step throws.
    this.target = null;

    // Nulls every field the constructor assigned, in the same order, so the activity stops holding
    // views after unbind. A field added to the constructor needs a matching line here.
    target.lhTvTitle = null;
    target.tvOrderNumber = null;
    target.tvOrderDetail = null;
    target.tvAutoModelName = null;
    target.tvPlateNumber = null;
    target.rtvStateOrigin = null;
    target.viewStateOrigin = null;
    target.rtvStatePreviewing = null;
    target.viewStatePreviewing = null;
    target.rtvStateRepair = null;
    target.viewStateRepair = null;
    target.rtvStateFinish = null;
    target.tvStateOrigin = null;
    target.tvStateConfirm = null;
    target.tvStateRepair = null;
    target.tvStatePay = null;
    target.tvOriginTime = null;
    target.tvOriginPerson = null;
    target.tvOriginState = null;
    target.llOrigin = null;
    target.tvPreviewingTime = null;
    target.tvPreviewingPerson = null;
    target.tvPreviewingState = null;
    target.llPreviewing = null;
    target.tvRepairTime = null;
    target.tvRepairNeedTime = null;
    target.tvRepairPerson = null;
    target.tvRepairState = null;
    target.llRepair = null;
    target.tvRepairAddTime = null;
    target.tvRepairAddPerson = null;
    target.tvRepairAddState = null;
    target.llRepairAdd = null;
    target.tvRepairChangeTime = null;
    target.tvRepairChangePerson = null;
    target.tvRepairChangeState = null;
    target.llRepairChange = null;
    target.rtvBalance = null;
    target.rtvAssess = null;
    target.tvBeautyNeedTime = null;
    target.tvBeautyOrderTime = null;
    target.tvBeautyOrderPerson = null;
    target.tvBeautyOrderState = null;
    target.llBeautyOrder = null;
    target.ivRight = null;
    target.tvRight = null;
    target.llRight = null;

    // Each listener is an anonymous class holding target, so removing it keeps the view from
    // referencing the activity. Nulling the local field then drops the view itself.
    tvOrderDetailClickView.setOnClickListener(null);
    tvOrderDetailClickView = null;
    llOriginClickView.setOnClickListener(null);
    llOriginClickView = null;
    llPreviewingClickView.setOnClickListener(null);
    llPreviewingClickView = null;
    llRepairClickView.setOnClickListener(null);
    llRepairClickView = null;
    llRepairAddClickView.setOnClickListener(null);
    llRepairAddClickView = null;
    llRepairChangeClickView.setOnClickListener(null);
    llRepairChangeClickView = null;
    rtvBalanceClickView.setOnClickListener(null);
    rtvBalanceClickView = null;
    rtvAssessClickView.setOnClickListener(null);
    rtvAssessClickView = null;
    llBeautyOrderClickView.setOnClickListener(null);
    llBeautyOrderClickView = null;
    llRightClickView.setOnClickListener(null);
    llRightClickView = null;
    // The back view has no activity field, so this is the only place its reference is released.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
