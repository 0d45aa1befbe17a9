/*
 * Connects the fields of OrderDetailActivity to the views in its layout and sends clicks on five
 * views to target.onViewClicked(View). The constructor does every lookup in one pass and stops
 * with an exception if a required id is missing or its view is not of the declared type. It keeps
 * each clickable view in a field of its own so that unbind() can detach the listeners later.
 * unbind() then clears the activity's view fields and those listeners, and it can succeed only
 * once per binding.
 */
package com.galremex.auto.activity.mine;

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
import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

/**
 * Implements ButterKnife's Unbinder. The activity (or its base class) holds one instance from bind
 * time until it calls unbind().
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It becomes null in unbind(), and that null is what makes
   * a second unbind() fail.
   */
  private OrderDetailActivity target;

  /**
   * These five views are kept here only so unbind() can remove their click listeners. The
   * driving-licence view has no field on the activity, so this class holds the only reference to
   * it.
   */
  private View llBackListenerView;

  private View rlCompanyNameListenerView;

  private View tvRepairProgressListenerView;

  private View rtvButtonListenerView;

  private View drivingLicenseListenerView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   * Otherwise every required lookup below fails.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below is looked up under source. Lookup order does not matter, but all ids must exist
   * in the inflated layout.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // The view is fetched untyped first because it is used twice: cast into the field and given a
    // click listener. The description string names both uses so an error can point to either.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackListenerView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been processed, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the single shared handler can branch on its id to
        // tell the five views apart.
        target.onViewClicked(p0);
      }
    });
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvAppointState = Utils.findRequiredViewAsType(source, R.id.tv_appoint_state, "field 'tvAppointState'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    target.tvAutoModelName = Utils.findRequiredViewAsType(source, R.id.tv_auto_model_name, "field 'tvAutoModelName'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    target.rtvMemberCardInfo = Utils.findRequiredViewAsType(source, R.id.rtv_memberCardInfo, "field 'rtvMemberCardInfo'", RoundTextView.class);
    target.tvTextServicePlace = Utils.findRequiredViewAsType(source, R.id.tv_text_service_place, "field 'tvTextServicePlace'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.ivCompanyPlace = Utils.findRequiredViewAsType(source, R.id.iv_company_place, "field 'ivCompanyPlace'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_company_name, "field 'rlCompanyName' and method 'onViewClicked'");
    target.rlCompanyName = Utils.castView(view, R.id.rl_company_name, "field 'rlCompanyName'", RelativeLayout.class);
    rlCompanyNameListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAppointDate = Utils.findRequiredViewAsType(source, R.id.tv_appoint_date, "field 'tvAppointDate'", TextView.class);
    target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tvAppointTime'", TextView.class);
    target.tvCustomName = Utils.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
    target.tvTechnicianName = Utils.findRequiredViewAsType(source, R.id.tv_technician_name, "field 'tvTechnicianName'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.lvService = Utils.findRequiredViewAsType(source, R.id.lv_service, "field 'lvService'", FixedListView.class);
    target.tvServiceNew = Utils.findRequiredViewAsType(source, R.id.tv_service_new, "field 'tvServiceNew'", TextView.class);
    target.lvServiceNew = Utils.findRequiredViewAsType(source, R.id.lv_service_new, "field 'lvServiceNew'", FixedListView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.lvProduct = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lvProduct'", FixedListView.class);
    target.tvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tvServiceMoney'", TextView.class);
    target.rlSpecialMoney = Utils.findRequiredViewAsType(source, R.id.rl_specialMoney, "field 'rlSpecialMoney'", RelativeLayout.class);
    target.tvSpecialMoney = Utils.findRequiredViewAsType(source, R.id.tv_specialMoney, "field 'tvSpecialMoney'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.lvCoupon = Utils.findRequiredViewAsType(source, R.id.lv_coupon, "field 'lvCoupon'", FixedListView.class);
    target.rlPayMoney = Utils.findRequiredViewAsType(source, R.id.rl_payMoney, "field 'rlPayMoney'", RelativeLayout.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'tvPayMoney'", TextView.class);
    target.tvOtherService = Utils.findRequiredViewAsType(source, R.id.tv_other_service, "field 'tvOtherService'", TextView.class);
    target.llOtherService = Utils.findRequiredViewAsType(source, R.id.ll_other_service, "field 'llOtherService'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
    // The field is named with an rl prefix but is bound to the ll_payType id and typed as
    // LinearLayout. Code using it must treat it as a LinearLayout. The same holds for rlPayTime
    // and rlPayCode below.
    target.rlPayType = Utils.findRequiredViewAsType(source, R.id.ll_payType, "field 'rlPayType'", LinearLayout.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'tvPayTime'", TextView.class);
    target.rlPayTime = Utils.findRequiredViewAsType(source, R.id.ll_payTime, "field 'rlPayTime'", LinearLayout.class);
    target.tvPayCode = Utils.findRequiredViewAsType(source, R.id.tv_payCode, "field 'tvPayCode'", TextView.class);
    target.rlPayCode = Utils.findRequiredViewAsType(source, R.id.ll_payCode, "field 'rlPayCode'", LinearLayout.class);
    // Bound as a plain TextView, so only TextView methods are available through this field.
    target.etOtherDemand = Utils.findRequiredViewAsType(source, R.id.et_other_demand, "field 'etOtherDemand'", TextView.class);
    target.llOtherDemand = Utils.findRequiredViewAsType(source, R.id.ll_other_demand, "field 'llOtherDemand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_repair_progress, "field 'tvRepairProgress' and method 'onViewClicked'");
    target.tvRepairProgress = Utils.castView(view, R.id.tv_repair_progress, "field 'tvRepairProgress'", TextView.class);
    tvRepairProgressListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_orderCode, "field 'tvOrderCode'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    target.llMaintainRepairBeauty = Utils.findRequiredViewAsType(source, R.id.ll_maintain_repair_beauty, "field 'llMaintainRepairBeauty'", LinearLayout.class);
    target.llBx = Utils.findRequiredViewAsType(source, R.id.ll_bx, "field 'llBx'", LinearLayout.class);
    target.llNj = Utils.findRequiredViewAsType(source, R.id.ll_nj, "field 'llNj'", LinearLayout.class);
    target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_insuranceName, "field 'tvInsuranceName'", TextView.class);
    target.tvInsuranceType = Utils.findRequiredViewAsType(source, R.id.tv_insuranceType, "field 'tvInsuranceType'", TextView.class);
    target.tvPlateTypeName = Utils.findRequiredViewAsType(source, R.id.tv_plateTypeName, "field 'tvPlateTypeName'", TextView.class);
    target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_registerTime, "field 'tvRegisterTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_button, "field 'rtvButton' and method 'onViewClicked'");
    target.rtvButton = Utils.castView(view, R.id.rtv_button, "field 'rtvButton'", RoundTextView.class);
    rtvButtonListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Untyped lookup: viewProject and viewProduct are plain View fields, so no cast is done.
    target.viewProject = Utils.findRequiredView(source, R.id.view_project, "field 'viewProject'");
    target.viewProduct = Utils.findRequiredView(source, R.id.view_product, "field 'viewProduct'");
    // This view gets a click listener but no activity field, so only the handler sees it, via the
    // View argument.
    view = Utils.findRequiredView(source, R.id.tv_drivingLicense, "method 'onViewClicked'");
    drivingLicenseListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Callers must invoke this only after the constructor has completed. Every listener view is
   * dereferenced below without a null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call reaches this line with target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step throws, a repeat call still hits the
    // guard.
    this.target = null;

    // After this point the activity's view fields are null. Activity code that touches them
    // afterwards, such as a late network callback, gets a NullPointerException.
    target.tvLeft = null;
    target.llBack = null;
    target.lhTvTitle = null;
    target.tvAppointState = null;
    target.tvUserName = null;
    target.tvTelephone = null;
    target.tvAutoModelName = null;
    target.tvPlateNumber = null;
    target.rtvMemberCardInfo = null;
    target.tvTextServicePlace = null;
    target.tvCompanyName = null;
    target.ivCompanyPlace = null;
    target.rlCompanyName = null;
    target.tvAppointDate = null;
    target.tvAppointTime = null;
    target.tvCustomName = null;
    target.tvTechnicianName = null;
    target.tvServiceType = null;
    target.lvService = null;
    target.tvServiceNew = null;
    target.lvServiceNew = null;
    target.tvProject = null;
    target.tvProduct = null;
    target.lvProduct = null;
    target.tvServiceMoney = null;
    target.rlSpecialMoney = null;
    target.tvSpecialMoney = null;
    target.rlCoupon = null;
    target.lvCoupon = null;
    target.rlPayMoney = null;
    target.tvPayMoney = null;
    target.tvOtherService = null;
    target.llOtherService = null;
    target.tvPayType = null;
    target.rlPayType = null;
    target.tvPayTime = null;
    target.rlPayTime = null;
    target.tvPayCode = null;
    target.rlPayCode = null;
    target.etOtherDemand = null;
    target.llOtherDemand = null;
    target.tvRepairProgress = null;
    target.tvOrderCode = null;
    target.tvCreateTime = null;
    target.llMaintainRepairBeauty = null;
    target.llBx = null;
    target.llNj = null;
    target.tvInsuranceName = null;
    target.tvInsuranceType = null;
    target.tvPlateTypeName = null;
    target.tvRegisterTime = null;
    target.rtvButton = null;
    target.viewProject = null;
    target.viewProduct = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    llBackListenerView.setOnClickListener(null);
    llBackListenerView = null;
    rlCompanyNameListenerView.setOnClickListener(null);
    rlCompanyNameListenerView = null;
    tvRepairProgressListenerView.setOnClickListener(null);
    tvRepairProgressListenerView = null;
    rtvButtonListenerView.setOnClickListener(null);
    rtvButtonListenerView = null;
    // tvDrivingLicense has no matching field cleared above. Its listener removal here is the only
    // cleanup it needs.
    drivingLicenseListenerView.setOnClickListener(null);
    drivingLicenseListenerView = null;
  }
}
