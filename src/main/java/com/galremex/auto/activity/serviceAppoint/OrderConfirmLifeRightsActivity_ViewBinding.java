/*
 * Connects the views that OrderConfirmLifeRightsActivity uses to its fields and sends their clicks
 * back to it. The constructor looks up each view by id under a root view and stores it in one of
 * the activity's fields. It attaches a debouncing click listener to seven of the views, and every
 * one of those listeners calls the single target.onViewClicked(View) with the clicked view. The
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners later. unbind may run only once after the constructor, and a second call throws.
 */
package com.galremex.auto.activity.serviceAppoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

public class OrderConfirmLifeRightsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind, which checks it
   * for null to detect a repeated call.
   */
  private OrderConfirmLifeRightsActivity target;

  /**
   * The seven views that received click listeners, kept only so that unbind can remove each
   * listener.
   */
  private View rlCompanyTimeView;
  private View tvAppointDateView;
  private View tvAppointTimeView;
  private View llCardView;
  private View llBackView;
  private View rlCompanyNameView;
  private View rtvCommitView;

  @UiThread
  public OrderConfirmLifeRightsActivity_ViewBinding(OrderConfirmLifeRightsActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist in the
    // activity's current window content. The activity's layout must therefore be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmLifeRightsActivity_ViewBinding(final OrderConfirmLifeRightsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted text names the field in that error message.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    target.tvAutoModelName = Utils.findRequiredViewAsType(source, R.id.tv_auto_model_name, "field 'tvAutoModelName'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    // A view that is both a field and a click target is fetched untyped first and then cast. The
    // same instance then serves the activity field, the listener and rlCompanyTimeView.
    View view = Utils.findRequiredView(source, R.id.rl_company_time, "field 'rlCompanyTime' and method 'onViewClicked'");
    target.rlCompanyTime = Utils.castView(view, R.id.rl_company_time, "field 'rlCompanyTime'", RelativeLayout.class);
    rlCompanyTimeView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled in the same main-thread pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same method and passes the clicked view, so the activity
        // must tell the seven sources apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appoint_date, "field 'tvAppointDate' and method 'onViewClicked'");
    target.tvAppointDate = Utils.castView(view, R.id.tv_appoint_date, "field 'tvAppointDate'", TextView.class);
    tvAppointDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appoint_time, "field 'tvAppointTime' and method 'onViewClicked'");
    target.tvAppointTime = Utils.castView(view, R.id.tv_appoint_time, "field 'tvAppointTime'", TextView.class);
    tvAppointTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAppointTime = Utils.findRequiredViewAsType(source, R.id.ll_appoint_time, "field 'llAppointTime'", LinearLayout.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    target.lvProject = Utils.findRequiredViewAsType(source, R.id.lv_project, "field 'lvProject'", FixedListView.class);
    target.lvProduct = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lvProduct'", FixedListView.class);
    target.tvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tvServiceMoney'", TextView.class);
    target.tvProductMoneys = Utils.findRequiredViewAsType(source, R.id.tv_product_moneys, "field 'tvProductMoneys'", TextView.class);
    target.tvFreightMoney = Utils.findRequiredViewAsType(source, R.id.tv_freight_money, "field 'tvFreightMoney'", TextView.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onViewClicked'");
    target.llCard = Utils.castView(view, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    llCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToPay = Utils.findRequiredViewAsType(source, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
    target.etOtherDemand = Utils.findRequiredViewAsType(source, R.id.et_other_demand, "field 'etOtherDemand'", EditText.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    // ll_back, rl_company_name and rtv_commit are only click targets. No activity field holds
    // them, so only the local fields below keep a reference to them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company_name, "method 'onViewClicked'");
    rlCompanyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_commit, "method 'onViewClicked'");
    rtvCommitView = view;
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
    OrderConfirmLifeRightsActivity target = this.target;
    // Guards against a second unbind. target is null after the first call, so repeating the call
    // throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout, so any use after
    // unbind sees null instead of the old views.
    target.lhTvTitle = null;
    target.tvUserName = null;
    target.tvTelephone = null;
    target.tvAutoModelName = null;
    target.tvPlateNumber = null;
    target.tvCompanyName = null;
    target.rlCompanyTime = null;
    target.tvAppointDate = null;
    target.tvAppointTime = null;
    target.llAppointTime = null;
    target.tvServiceName = null;
    target.lvProject = null;
    target.lvProduct = null;
    target.tvServiceMoney = null;
    target.tvProductMoneys = null;
    target.tvFreightMoney = null;
    target.tvDiscountMoney = null;
    target.llDiscount = null;
    target.tvCard = null;
    target.llCard = null;
    target.tvToPay = null;
    target.etOtherDemand = null;
    target.tvPayMoney = null;

    // Removing each listener cuts the link from the view to its anonymous listener, which captures
    // target. Without this step the views would keep the activity reachable.
    rlCompanyTimeView.setOnClickListener(null);
    rlCompanyTimeView = null;
    tvAppointDateView.setOnClickListener(null);
    tvAppointDateView = null;
    tvAppointTimeView.setOnClickListener(null);
    tvAppointTimeView = null;
    llCardView.setOnClickListener(null);
    llCardView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlCompanyNameView.setOnClickListener(null);
    rlCompanyNameView = null;
    rtvCommitView.setOnClickListener(null);
    rtvCommitView = null;
  }
}
