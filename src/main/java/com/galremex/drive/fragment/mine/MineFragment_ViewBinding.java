/*
 * Looks up views inside a given root view, stores them in the fragment's fields, and sends clicks
 * on the tappable views to the fragment's single onViewClicked handler. The constructor needs the
 * inflated layout. After that, unbind may be called once to null the fragment's fields and remove
 * every click listener the constructor attached. Each clickable view is also kept in a field of
 * this class, so unbind can still reach it when the fragment has no field for it.
 */
package com.galremex.drive.fragment.mine;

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

import com.galremex.drive.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs. A null value here means the binding is already cleared.
   */
  private MineFragment target;

  /**
   * Each of these fields keeps a view that got a click listener in the constructor, so unbind can
   * remove that listener later. They stay set until unbind runs.
   */
  private View view2131493139;

  private View view2131493094;

  private View view2131493035;

  private View view2131493176;

  private View view2131493175;

  private View view2131493163;

  private View view2131493262;

  private View view2131493280;

  private View view2131493285;

  private View view2131493267;

  private View view2131493279;

  private View view2131493261;

  private View view2131493263;

  /**
   * Must run on the UI thread with source already holding the inflated layout. findRequiredView
   * and castView throw an IllegalStateException that quotes the description string when an id is
   * missing or the view has another type. A layout that drops or retypes a view therefore fails
   * here, not later with a null field.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn. That view is cast for the fragment's field and also
    // kept in this class's own field.
    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // The description names both the field and the handler, so the error for a missing view points
    // at both bindings.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131493139 = view;
    // Every listener passes on the clicked view itself, so onViewClicked has to tell the views
    // apart by the view it receives. The debouncing base class drops clicks that arrive before its
    // posted re-enable runs on the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are looked up and cast in one call and need no field in this
    // class.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view2131493094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_my, "field 'flMy' and method 'onViewClicked'");
    target.flMy = Utils.castView(view, R.id.fl_my, "field 'flMy'", LinearLayout.class);
    view2131493035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
    target.tvWaitAccess = Utils.findRequiredViewAsType(source, R.id.tv_wait_access, "field 'tvWaitAccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wait_pay, "field 'llWaitPay' and method 'onViewClicked'");
    target.llWaitPay = Utils.castView(view, R.id.ll_wait_pay, "field 'llWaitPay'", LinearLayout.class);
    view2131493176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_access, "field 'llWaitAccess' and method 'onViewClicked'");
    target.llWaitAccess = Utils.castView(view, R.id.ll_wait_access, "field 'llWaitAccess'", LinearLayout.class);
    view2131493175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    view2131493163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bill, "field 'rlBill' and method 'onViewClicked'");
    target.rlBill = Utils.castView(view, R.id.rl_bill, "field 'rlBill'", RelativeLayout.class);
    view2131493262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMyWallet = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet, "field 'tvMyWallet'", TextView.class);
    target.tvUserMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_money, "field 'tvUserMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_wallet, "field 'rlMyWallet' and method 'onViewClicked'");
    target.rlMyWallet = Utils.castView(view, R.id.rl_my_wallet, "field 'rlMyWallet'", RelativeLayout.class);
    view2131493280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_true_name, "field 'rlTrueName' and method 'onViewClicked'");
    target.rlTrueName = Utils.castView(view, R.id.rl_true_name, "field 'rlTrueName'", RelativeLayout.class);
    view2131493285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTrueName = Utils.findRequiredViewAsType(source, R.id.tv_true_name, "field 'tvTrueName'", TextView.class);
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
    target.tvCreditScore = Utils.findRequiredViewAsType(source, R.id.tv_credit_score, "field 'tvCreditScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_credit, "field 'rlCredit' and method 'onViewClicked'");
    target.rlCredit = Utils.castView(view, R.id.rl_credit, "field 'rlCredit'", RelativeLayout.class);
    view2131493267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCompanyState = Utils.findRequiredViewAsType(source, R.id.tv_company_state, "field 'tvCompanyState'", TextView.class);
    target.tvViolation = Utils.findRequiredViewAsType(source, R.id.tv_violation, "field 'tvViolation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mark, "field 'rlMark' and method 'onViewClicked'");
    target.rlMark = Utils.castView(view, R.id.rl_mark, "field 'rlMark'", RelativeLayout.class);
    view2131493279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity, "field 'rlActivity' and method 'onViewClicked'");
    target.rlActivity = Utils.castView(view, R.id.rl_activity, "field 'rlActivity'", RelativeLayout.class);
    view2131493261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view is bound only for clicks. The fragment has no field for it, so the reference lives
    // only in this class and unbind has no fragment field to null for it.
    view = Utils.findRequiredView(source, R.id.rl_company, "method 'onViewClicked'");
    view2131493263 = view;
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
    MineFragment target = this.target;
    // A second call fails fast here instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that the guard above rejects any later call.
    this.target = null;

    // Nulls every fragment field the constructor filled, so the fragment keeps no views from this
    // layout after unbinding.
    target.ivLeft = null;
    target.tvLeft = null;
    target.llBack = null;
    target.ivRight = null;
    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.flMy = null;
    target.tvWaitPay = null;
    target.tvWaitAccess = null;
    target.llWaitPay = null;
    target.llWaitAccess = null;
    target.llOrder = null;
    target.rlBill = null;
    target.tvMyWallet = null;
    target.tvUserMoney = null;
    target.rlMyWallet = null;
    target.rlTrueName = null;
    target.tvTrueName = null;
    target.tvCredit = null;
    target.tvCreditScore = null;
    target.rlCredit = null;
    target.tvCompanyState = null;
    target.tvViolation = null;
    target.rlMark = null;
    target.rlActivity = null;

    // Each listener is removed before the reference is dropped, so a view that outlives the
    // binding no longer calls into the fragment.
    view2131493139.setOnClickListener(null);
    view2131493139 = null;
    view2131493094.setOnClickListener(null);
    view2131493094 = null;
    view2131493035.setOnClickListener(null);
    view2131493035 = null;
    view2131493176.setOnClickListener(null);
    view2131493176 = null;
    view2131493175.setOnClickListener(null);
    view2131493175 = null;
    view2131493163.setOnClickListener(null);
    view2131493163 = null;
    view2131493262.setOnClickListener(null);
    view2131493262 = null;
    view2131493280.setOnClickListener(null);
    view2131493280 = null;
    view2131493285.setOnClickListener(null);
    view2131493285 = null;
    view2131493267.setOnClickListener(null);
    view2131493267 = null;
    view2131493279.setOnClickListener(null);
    view2131493279 = null;
    view2131493261.setOnClickListener(null);
    view2131493261 = null;
    view2131493263.setOnClickListener(null);
    view2131493263 = null;
  }
}
