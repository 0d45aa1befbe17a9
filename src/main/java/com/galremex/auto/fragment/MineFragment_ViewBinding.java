/*
 * Connects the views of an inflated layout to fields of a MineFragment and routes clicks on
 * eighteen of those views to its single onViewClicked method. The constructor looks up each view
 * by resource id in the source view and assigns it to the fragment field with the expected class.
 * It keeps every clickable view in a field of its own so the listener can be removed later. unbind
 * runs once after construction: it clears the fragment's fields and each stored listener, and a
 * second call throws.
 */
package com.galremex.auto.fragment;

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

import com.galremex.auto.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind sets it to null, and that null is
   * how unbind knows the binding is already cleared.
   */
  private MineFragment target;

  /**
   * Each ...ClickView field keeps the exact view a click listener was attached to, so unbind can
   * detach it. This includes the four click targets that have no matching field on the fragment.
   */
  private View llBackClickView;
  private View ivHeadClickView;
  private View flMyClickView;
  private View llWaitPayClickView;
  private View llWaitAccessClickView;
  private View llInServiceClickView;
  private View llOrderFinishClickView;
  private View llEnvelopeClickView;
  private View llIntegrationClickView;
  private View llCardClickView;
  private View llAccountClickView;
  private View rlRecommendClickView;
  private View rlCreditPointClickView;
  private View rlCarManageClickView;
  private View llServiceOrderClickView;
  private View rlProductOrderClickView;
  private View rlMyBillClickView;
  private View rlMyCommissionClickView;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id, or a view of another class,
   * makes the library throw with the quoted description. The layout in source must therefore
   * contain all of these ids.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One holder is reused for each clickable view, from its lookup through its cast to its
    // listener registration.
    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // Clickable views are looked up untyped first so that the same View reference can be both cast
    // into the fragment field and kept as the listener target.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    // The debouncing listener drops a click that arrives before the previous click's handling has
    // finished, so a fast double tap yields one call. Every listener forwards the pressed view
    // itself, so the one onViewClicked handler receives which view was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only display data are fetched and type-checked in one call and get no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_my, "field 'flMy' and method 'onViewClicked'");
    target.flMy = Utils.castView(view, R.id.fl_my, "field 'flMy'", LinearLayout.class);
    flMyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wait_pay, "field 'llWaitPay' and method 'onViewClicked'");
    target.llWaitPay = Utils.castView(view, R.id.ll_wait_pay, "field 'llWaitPay'", LinearLayout.class);
    llWaitPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_access, "field 'llWaitAccess' and method 'onViewClicked'");
    target.llWaitAccess = Utils.castView(view, R.id.ll_wait_access, "field 'llWaitAccess'", LinearLayout.class);
    llWaitAccessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_in_service, "field 'llInService' and method 'onViewClicked'");
    target.llInService = Utils.castView(view, R.id.ll_in_service, "field 'llInService'", LinearLayout.class);
    llInServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvInService = Utils.findRequiredViewAsType(source, R.id.tv_in_service, "field 'tvInService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_finish, "field 'llOrderFinish' and method 'onViewClicked'");
    target.llOrderFinish = Utils.castView(view, R.id.ll_order_finish, "field 'llOrderFinish'", LinearLayout.class);
    llOrderFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEnvelope = Utils.findRequiredViewAsType(source, R.id.tv_envelope, "field 'tvEnvelope'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_envelope, "field 'llEnvelope' and method 'onViewClicked'");
    target.llEnvelope = Utils.castView(view, R.id.ll_envelope, "field 'llEnvelope'", LinearLayout.class);
    llEnvelopeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIntegration = Utils.findRequiredViewAsType(source, R.id.tv_integration, "field 'tvIntegration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_integration, "field 'llIntegration' and method 'onViewClicked'");
    target.llIntegration = Utils.castView(view, R.id.ll_integration, "field 'llIntegration'", LinearLayout.class);
    llIntegrationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onViewClicked'");
    target.llCard = Utils.castView(view, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    llCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onViewClicked'");
    target.llAccount = Utils.castView(view, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    llAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMyWallet = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet, "field 'tvMyWallet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_recommend, "field 'rlRecommend' and method 'onViewClicked'");
    target.rlRecommend = Utils.castView(view, R.id.rl_recommend, "field 'rlRecommend'", RelativeLayout.class);
    rlRecommendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCreditPoint = Utils.findRequiredViewAsType(source, R.id.tv_credit_point, "field 'tvCreditPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_credit_point, "field 'rlCreditPoint' and method 'onViewClicked'");
    target.rlCreditPoint = Utils.castView(view, R.id.rl_credit_point, "field 'rlCreditPoint'", RelativeLayout.class);
    rlCreditPointClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car_manage, "field 'rlCarManage' and method 'onViewClicked'");
    target.rlCarManage = Utils.castView(view, R.id.rl_car_manage, "field 'rlCarManage'", RelativeLayout.class);
    rlCarManageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are click targets only. They must exist in the layout, but this class
    // is the only place they are stored, so the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.ll_service_order, "method 'onViewClicked'");
    llServiceOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_product_order, "method 'onViewClicked'");
    rlProductOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_bill, "method 'onViewClicked'");
    rlMyBillClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_commission, "method 'onViewClicked'");
    rlMyCommissionClickView = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the guard field be cleared first, while the fragment's fields are still
    // reset through it.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the destroyed view tree, so the
    // fragment can outlive its views without holding them.
    target.ivLeft = null;
    target.llBack = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.flMy = null;
    target.tvWaitPay = null;
    target.llWaitPay = null;
    target.llWaitAccess = null;
    target.llInService = null;
    target.tvInService = null;
    target.llOrderFinish = null;
    target.tvEnvelope = null;
    target.llEnvelope = null;
    target.tvIntegration = null;
    target.llIntegration = null;
    target.tvCard = null;
    target.llCard = null;
    target.tvAccount = null;
    target.llAccount = null;
    target.tvMyWallet = null;
    target.rlRecommend = null;
    target.tvCreditPoint = null;
    target.rlCreditPoint = null;
    target.rlCarManage = null;

    // Each stored view loses its listener, which refers to the fragment, and then the stored
    // reference is dropped. This list must name every ...ClickView field set in the constructor,
    // or that view would go on calling into the fragment.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    ivHeadClickView.setOnClickListener(null);
    ivHeadClickView = null;
    flMyClickView.setOnClickListener(null);
    flMyClickView = null;
    llWaitPayClickView.setOnClickListener(null);
    llWaitPayClickView = null;
    llWaitAccessClickView.setOnClickListener(null);
    llWaitAccessClickView = null;
    llInServiceClickView.setOnClickListener(null);
    llInServiceClickView = null;
    llOrderFinishClickView.setOnClickListener(null);
    llOrderFinishClickView = null;
    llEnvelopeClickView.setOnClickListener(null);
    llEnvelopeClickView = null;
    llIntegrationClickView.setOnClickListener(null);
    llIntegrationClickView = null;
    llCardClickView.setOnClickListener(null);
    llCardClickView = null;
    llAccountClickView.setOnClickListener(null);
    llAccountClickView = null;
    rlRecommendClickView.setOnClickListener(null);
    rlRecommendClickView = null;
    rlCreditPointClickView.setOnClickListener(null);
    rlCreditPointClickView = null;
    rlCarManageClickView.setOnClickListener(null);
    rlCarManageClickView = null;
    llServiceOrderClickView.setOnClickListener(null);
    llServiceOrderClickView = null;
    rlProductOrderClickView.setOnClickListener(null);
    rlProductOrderClickView = null;
    rlMyBillClickView.setOnClickListener(null);
    rlMyBillClickView = null;
    rlMyCommissionClickView.setOnClickListener(null);
    rlMyCommissionClickView = null;
  }
}
