/*
 * Connects BillDetailActivity's annotated fields to the views in its layout and routes clicks on
 * the back button to onViewClicked. The constructor looks up every view once. unbind clears those
 * references and detaches the click listener, and a second call fails.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings have already been cleared.
   */
  private BillDetailActivity target;

  /**
   * Kept so unbind can remove the listener it attached.
   */
  private View llBackView;

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    // With no source view given, the lookups run against the window's decor view, so the layout
    // must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view is not
    // the expected type, instead of leaving a null field.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tvDealTime'", TextView.class);
    target.tvTextNo = Utils.findRequiredViewAsType(source, R.id.tv_text_no, "field 'tvTextNo'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvDaifu = Utils.findRequiredViewAsType(source, R.id.tv_daifu, "field 'tvDaifu'", TextView.class);
    target.tvSqr = Utils.findRequiredViewAsType(source, R.id.tv_sqr, "field 'tvSqr'", TextView.class);
    target.rlSqr = Utils.findRequiredViewAsType(source, R.id.rl_sqr, "field 'rlSqr'", RelativeLayout.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvDj = Utils.findRequiredViewAsType(source, R.id.tv_dj, "field 'tvDj'", TextView.class);
    target.rlDj = Utils.findRequiredViewAsType(source, R.id.rl_dj, "field 'rlDj'", RelativeLayout.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.llPayDetail = Utils.findRequiredViewAsType(source, R.id.ll_pay_detail, "field 'llPayDetail'", LinearLayout.class);
    target.llOrderContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_container, "field 'llOrderContainer'", LinearLayout.class);
    // The back container only needs a listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to
    // onViewClicked.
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
    BillDetailActivity target = this.target;
    // Guards against a double unbind. The target is cleared before the fields, so a failure
    // partway through still counts as unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views once unbound.
    target.lhTvTitle = null;
    target.tvMoney = null;
    target.tvPayType = null;
    target.tvDealTime = null;
    target.tvTextNo = null;
    target.tvOrderNum = null;
    target.tvDaifu = null;
    target.tvSqr = null;
    target.rlSqr = null;
    target.tvAllMoney = null;
    target.tvDj = null;
    target.rlDj = null;
    target.tvCouponMoney = null;
    target.rlCoupon = null;
    target.tvPayMoney = null;
    target.llPayDetail = null;
    target.llOrderContainer = null;

    // The listener is detached because it captures the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
