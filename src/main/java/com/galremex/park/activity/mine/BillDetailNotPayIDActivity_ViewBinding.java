/*
 * Connects BillDetailNotPayIDActivity's annotated fields to its layout views and routes clicks on
 * the back button to onViewClicked through a debouncing listener. unbind clears the field
 * references and the listener, and a second call throws.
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

import com.galremex.park.R;

public class BillDetailNotPayIDActivity_ViewBinding implements Unbinder {
  private BillDetailNotPayIDActivity target;

  private View llBackView;

  @UiThread
  public BillDetailNotPayIDActivity_ViewBinding(BillDetailNotPayIDActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailNotPayIDActivity_ViewBinding(final BillDetailNotPayIDActivity target,
      View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tvDealTime'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.llBillContainer = Utils.findRequiredViewAsType(source, R.id.ll_bill_container, "field 'llBillContainer'", LinearLayout.class);
    target.tvRealPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_real_pay_title, "field 'tvRealPayTitle'", TextView.class);
    // The back view is found without a cast and kept only so its listener can be removed later.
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
    BillDetailNotPayIDActivity target = this.target;
    // A second unbind throws, because the target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvMoney = null;
    target.tvPayMoney = null;
    target.tvPayType = null;
    target.tvDealTime = null;
    target.tvOrderNum = null;
    target.llBillContainer = null;
    target.tvRealPayTitle = null;

    // Detaching the listener removes the last reference from the view back to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
