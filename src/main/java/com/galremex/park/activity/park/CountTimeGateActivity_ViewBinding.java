/*
 * Binds a CountTimeGateActivity's fields to views found under a root view, and sends clicks on
 * four views (pay now, coupon row, back row and the ll_shoufei row) to the activity's one
 * onViewClicked handler. unbind undoes both steps. The constructor runs on the UI thread once the
 * layout exists, because every lookup is required and throws if its id is absent. The four view7f
 * fields keep the clickable views so unbind can detach their listeners. Clearing target in unbind
 * makes any second unbind throw.
 */
package com.galremex.park.activity.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;

public class CountTimeGateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared, which the guard in unbind
   * checks.
   */
  private CountTimeGateActivity target;

  private View view7f090790;

  private View view7f0902b0;

  private View view7f09027e;

  private View view7f090353;

  @UiThread
  public CountTimeGateActivity_ViewBinding(CountTimeGateActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountTimeGateActivity_ViewBinding(final CountTimeGateActivity target, View source) {
    this.target = target;

    View view;
    // Each call finds the view by id and casts it to the given class; the quoted text only names
    // the field in the error raised when the view is missing or of the wrong type.
    target.tvParkMoney = Utils.findRequiredViewAsType(source, R.id.tv_park_money, "field 'tvParkMoney'", TextView.class);
    target.tvParkLongTime = Utils.findRequiredViewAsType(source, R.id.tv_park_long_time, "field 'tvParkLongTime'", TextView.class);
    target.tvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tvLotName'", TextView.class);
    target.tvLotAddress = Utils.findRequiredViewAsType(source, R.id.tv_lot_address, "field 'tvLotAddress'", TextView.class);
    target.tvParkStartTime = Utils.findRequiredViewAsType(source, R.id.tv_park_start_time, "field 'tvParkStartTime'", TextView.class);
    target.llParkStartTime = Utils.findRequiredViewAsType(source, R.id.ll_park_start_time, "field 'llParkStartTime'", LinearLayout.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.llRight2 = Utils.findRequiredViewAsType(source, R.id.ll_right2, "field 'llRight2'", LinearLayout.class);
    target.lhTvTitle2 = Utils.findRequiredViewAsType(source, R.id.lh_tv_title2, "field 'lhTvTitle2'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.rbYue = Utils.findRequiredViewAsType(source, R.id.rb_yue, "field 'rbYue'", RadioButton.class);
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
    target.rbZfb = Utils.findRequiredViewAsType(source, R.id.rb_zfb, "field 'rbZfb'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    // Views that are both a field and a click source are found first and then cast, so one lookup
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onViewClicked'");
    target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", RoundTextView.class);
    // Kept only so unbind can remove this listener later.
    view7f090790 = view;
    // The debouncing listener ignores rapid repeat taps, then passes the tapped view to the shared
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    view7f0902b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLotAddress = Utils.findRequiredViewAsType(source, R.id.ll_lot_address, "field 'llLotAddress'", LinearLayout.class);
    target.tvPayMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_title, "field 'tvPayMoneyTitle'", TextView.class);
    // The back and ll_shoufei rows get listeners but no activity field, so only the view7f fields
    // keep them.
    view = Utils.findRequiredView(source, R.id.ll_back2, "method 'onViewClicked'");
    view7f09027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoufei, "method 'onViewClicked'");
    view7f090353 = view;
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
    CountTimeGateActivity target = this.target;
    // A second unbind lands here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a failure further down still leaves this binding
    // marked as used.
    this.target = null;

    target.tvParkMoney = null;
    target.tvParkLongTime = null;
    target.tvLotName = null;
    target.tvLotAddress = null;
    target.tvParkStartTime = null;
    target.llParkStartTime = null;
    target.ivRight2 = null;
    target.llRight2 = null;
    target.lhTvTitle2 = null;
    target.tvTip = null;
    target.rbYue = null;
    target.rbWx = null;
    target.rbZfb = null;
    target.rg = null;
    target.tvPayMoney = null;
    target.tvPayNow = null;
    target.tvCoupon = null;
    target.llCoupon = null;
    target.llLotAddress = null;
    target.tvPayMoneyTitle = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it alive.
    view7f090790.setOnClickListener(null);
    view7f090790 = null;
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
    view7f09027e.setOnClickListener(null);
    view7f09027e = null;
    view7f090353.setOnClickListener(null);
    view7f090353 = null;
  }
}
