/*
 * Connects QuoteOrderActivity to its layout: the constructor looks up every annotated field by
 * view ID and assigns it to the activity. It wires the back, not-repair and confirm views to
 * onViewClicked through debounced listeners. unbind reverses all of this and may run only once.
 * The one-argument constructor binds against the activity's window decor view.
 */
package com.galremex.auto.activity.quote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

public class QuoteOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private QuoteOrderActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View llBackView;
  private View rtvNotRepairView;
  private View rtvConfirmView;

  @UiThread
  public QuoteOrderActivity_ViewBinding(QuoteOrderActivity target) {
    // Binds against the whole window, so each ID must be present in the activity's current content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuoteOrderActivity_ViewBinding(final QuoteOrderActivity target, View source) {
    this.target = target;

    // A missing ID or a view of the wrong type makes the lookup throw; the quoted field name is
    // used in that error.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.llCar = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'llCar'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llWorkHour = Utils.findRequiredViewAsType(source, R.id.ll_work_hour, "field 'llWorkHour'", LinearLayout.class);
    target.lvWorkHour = Utils.findRequiredViewAsType(source, R.id.lv_work_hour, "field 'lvWorkHour'", FixedListView.class);
    target.llParts = Utils.findRequiredViewAsType(source, R.id.ll_parts, "field 'llParts'", LinearLayout.class);
    target.lvParts = Utils.findRequiredViewAsType(source, R.id.lv_parts, "field 'lvParts'", FixedListView.class);
    target.tvTotalGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_totalGoodsAmount, "field 'tvTotalGoodsAmount'", TextView.class);
    target.tvTotalProjectAmount = Utils.findRequiredViewAsType(source, R.id.tv_totalProjectAmount, "field 'tvTotalProjectAmount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_totalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvFreightAmount = Utils.findRequiredViewAsType(source, R.id.tv_freightAmount, "field 'tvFreightAmount'", TextView.class);
    target.tvRepairTotalDeductAmount = Utils.findRequiredViewAsType(source, R.id.tv_repairTotalDeductAmount, "field 'tvRepairTotalDeductAmount'", TextView.class);
    target.tvRepairTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_repairTotalAmount, "field 'tvRepairTotalAmount'", TextView.class);
    target.tvBillCode = Utils.findRequiredViewAsType(source, R.id.tv_billCode, "field 'tvBillCode'", TextView.class);
    target.tvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tv_createdTime, "field 'tvCreatedTime'", TextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // The debounced listener drops a repeat tap that arrives before the previous one is handled,
    // so a confirm is not sent twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_not_repair, "method 'onViewClicked'");
    rtvNotRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "method 'onViewClicked'");
    rtvConfirmView = view;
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
    QuoteOrderActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer refers to its views.
    target.lhTvTitle = null;
    target.llCar = null;
    target.llContent = null;
    target.llWorkHour = null;
    target.lvWorkHour = null;
    target.llParts = null;
    target.lvParts = null;
    target.tvTotalGoodsAmount = null;
    target.tvTotalProjectAmount = null;
    target.tvTotalAmount = null;
    target.tvFreightAmount = null;
    target.tvRepairTotalDeductAmount = null;
    target.tvRepairTotalAmount = null;
    target.tvBillCode = null;
    target.tvCreatedTime = null;
    target.llBtn = null;

    // Detaching the listeners releases the anonymous classes that hold the activity as target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rtvNotRepairView.setOnClickListener(null);
    rtvNotRepairView = null;
    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
  }
}
