/*
 * Binds the pay-code screen's title, plea text, amount, parking text, QR image and validity text
 * to the activity's fields. It sends back-view taps to onViewClicked, passing on the tapped view
 * so the handler can switch on its id. The single-argument constructor searches the window's decor
 * view, so the layout must already be set. unbind nulls every bound field and detaches the
 * listener, and it throws if called a second time.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;

public class ReplaceMePayActivity_ViewBinding implements Unbinder {
  private ReplaceMePayActivity target;

  /**
   * The back view is kept here instead of on the activity, because it only needs a click handler
   * and unbind must reach it to clear it.
   */
  private View llBackView;

  @UiThread
  public ReplaceMePayActivity_ViewBinding(ReplaceMePayActivity target) {
    // Delegates with the decor view as root, so views anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplaceMePayActivity_ViewBinding(final ReplaceMePayActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.rtvName = Utils.findRequiredViewAsType(source, R.id.rtv_name, "field 'rtvName'", RoundTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPark = Utils.findRequiredViewAsType(source, R.id.tv_park, "field 'tvPark'", TextView.class);
    target.tvParkTime = Utils.findRequiredViewAsType(source, R.id.tv_park_time, "field 'tvParkTime'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tvValidDate'", TextView.class);
    // Looked up without a type cast, because only its click behaviour is needed.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, which onViewClicked needs to read the id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplaceMePayActivity target = this.target;
    // Guards against a double unbind; the check relies on target being nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.rtvName = null;
    target.tvMoney = null;
    target.tvPark = null;
    target.tvParkTime = null;
    target.ivCode = null;
    target.tvValidDate = null;

    // Clearing the listener releases the anonymous class that captures the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
