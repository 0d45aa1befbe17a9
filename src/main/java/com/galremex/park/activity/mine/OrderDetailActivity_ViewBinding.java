/*
 * Binds the order detail layout's views to fields of an OrderDetailActivity and sends clicks on
 * the coupon row, the other-pay row and the back button to the activity's onViewClicked. The
 * constructor looks up each id under a root view and assigns it to the matching field. It also
 * keeps the three clickable views in its own fields so that unbind can detach their listeners.
 * unbind nulls every field it set, and it may be called only once per binding.
 */
package com.galremex.park.activity.mine;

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
import com.galremex.park.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove this row's click listener after the activity's field has been
   * nulled.
   */
  private View rlCouponView;

  private View rlOtherPayView;

  private View llBackView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each of the three clickable views, which need both a field cast
    // and a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text only names the field in that error.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tvDealTime'", TextView.class);
    target.tvTextDealTime = Utils.findRequiredViewAsType(source, R.id.tv_text_deal_time, "field 'tvTextDealTime'", TextView.class);
    target.tvTextNo = Utils.findRequiredViewAsType(source, R.id.tv_text_no, "field 'tvTextNo'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rtvPay = Utils.findRequiredViewAsType(source, R.id.rtv_pay, "field 'rtvPay'", RoundTextView.class);
    target.rtvAssess = Utils.findRequiredViewAsType(source, R.id.rtv_assess, "field 'rtvAssess'", RoundTextView.class);
    target.rtvLeftMin = Utils.findRequiredViewAsType(source, R.id.rtv_left_min, "field 'rtvLeftMin'", RoundTextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    // The view is found once and used twice: cast into the activity's field, and kept raw for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
    target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    rlCouponView = view;
    // The debouncing listener drops a further click that arrives before the main thread re-enables
    // clicks, which stops double taps from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, so the activity must tell them apart by the id
        // of the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvOtherPay = Utils.findRequiredViewAsType(source, R.id.tv_other_pay, "field 'tvOtherPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_other_pay, "field 'rlOtherPay' and method 'onViewClicked'");
    target.rlOtherPay = Utils.castView(view, R.id.rl_other_pay, "field 'rlOtherPay'", RelativeLayout.class);
    rlOtherPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReplaceType = Utils.findRequiredViewAsType(source, R.id.tv_replace_type, "field 'tvReplaceType'", TextView.class);
    target.tvReplace = Utils.findRequiredViewAsType(source, R.id.tv_replace, "field 'tvReplace'", TextView.class);
    target.rlReplace = Utils.findRequiredViewAsType(source, R.id.rl_replace, "field 'rlReplace'", RelativeLayout.class);
    target.rlDj = Utils.findRequiredViewAsType(source, R.id.rl_dj, "field 'rlDj'", RelativeLayout.class);
    target.tvDj = Utils.findRequiredViewAsType(source, R.id.tv_dj, "field 'tvDj'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.llOrderContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_container, "field 'llOrderContainer'", LinearLayout.class);
    target.ivLookMoneyInfo = Utils.findRequiredViewAsType(source, R.id.iv_look_money_info, "field 'ivLookMoneyInfo'", ImageView.class);
    target.rlDealTime = Utils.findRequiredViewAsType(source, R.id.rl_deal_time, "field 'rlDealTime'", RelativeLayout.class);
    target.rtvSupplement = Utils.findRequiredViewAsType(source, R.id.rtv_supplement, "field 'rtvSupplement'", RoundTextView.class);
    // The back button is bound for its click only; the activity has no field for it, so unbind
    // clears only the listener.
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
    OrderDetailActivity target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding is marked used up even if a later step
    // throws.
    this.target = null;

    target.lhTvTitle = null;
    target.tvState = null;
    target.tvMoney = null;
    target.tvPayType = null;
    target.tvDealTime = null;
    target.tvTextDealTime = null;
    target.tvTextNo = null;
    target.tvOrderNum = null;
    target.llBottom = null;
    target.rtvPay = null;
    target.rtvAssess = null;
    target.rtvLeftMin = null;
    target.tvCoupon = null;
    target.rlCoupon = null;
    target.tvOtherPay = null;
    target.rlOtherPay = null;
    target.tvReplaceType = null;
    target.tvReplace = null;
    target.rlReplace = null;
    target.rlDj = null;
    target.tvDj = null;
    target.tvPayMoney = null;
    target.llPay = null;
    target.tvRight = null;
    target.llRight = null;
    target.llOrderContainer = null;
    target.ivLookMoneyInfo = null;
    target.rlDealTime = null;
    target.rtvSupplement = null;

    // The anonymous listeners capture the final target, so removing them stops these views from
    // keeping the activity reachable.
    rlCouponView.setOnClickListener(null);
    rlCouponView = null;
    rlOtherPayView.setOnClickListener(null);
    rlOtherPayView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
