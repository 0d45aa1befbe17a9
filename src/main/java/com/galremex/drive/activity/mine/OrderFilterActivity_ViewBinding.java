/*
 * Connects OrderFilterActivity to its layout as a ButterKnife Unbinder. The constructor looks up
 * each required view by id and stores it in the activity's fields. It routes clicks on the start
 * date, end date, back, reset and OK views to the activity's single onViewClicked handler. Those
 * five clickable views are also kept in this object's own fields, so unbind can detach their
 * listeners after it has nulled the activity's fields. Binding runs on the UI thread after the
 * layout exists, and unbind can succeed only once.
 */
package com.galremex.drive.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;

public class OrderFilterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private OrderFilterActivity target;

  private View rtvStartDateClickView;

  private View rtvEndDateClickView;

  private View llBackClickView;

  private View rtvResetClickView;

  private View rtvOkClickView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public OrderFilterActivity_ViewBinding(OrderFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFilterActivity_ViewBinding(final OrderFilterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source, and the quoted text names the
    // field or method in that error.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.rbComplete = Utils.findRequiredViewAsType(source, R.id.rb_complete, "field 'rbComplete'", RadioButton.class);
    target.rbWaitPay = Utils.findRequiredViewAsType(source, R.id.rb_wait_pay, "field 'rbWaitPay'", RadioButton.class);
    target.rbWaitAssess = Utils.findRequiredViewAsType(source, R.id.rb_wait_assess, "field 'rbWaitAssess'", RadioButton.class);
    target.rbCancel = Utils.findRequiredViewAsType(source, R.id.rb_cancel, "field 'rbCancel'", RadioButton.class);
    target.rgFanwei = Utils.findRequiredViewAsType(source, R.id.rg_fanwei, "field 'rgFanwei'", RadioGroup.class);
    // A view that is both a field and a click target is found once, cast to RoundTextView for the
    // field, and kept uncast here for listener removal.
    view = Utils.findRequiredView(source, R.id.rtv_start_date, "field 'rtvStartDate' and method 'onViewClicked'");
    target.rtvStartDate = Utils.castView(view, R.id.rtv_start_date, "field 'rtvStartDate'", RoundTextView.class);
    rtvStartDateClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_end_date, "field 'rtvEndDate' and method 'onViewClicked'");
    target.rtvEndDate = Utils.castView(view, R.id.rtv_end_date, "field 'rtvEndDate'", RoundTextView.class);
    rtvEndDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.rbHour = Utils.findRequiredViewAsType(source, R.id.rb_hour, "field 'rbHour'", RadioButton.class);
    target.rbShort = Utils.findRequiredViewAsType(source, R.id.rb_short, "field 'rbShort'", RadioButton.class);
    target.rbLong = Utils.findRequiredViewAsType(source, R.id.rb_long, "field 'rbLong'", RadioButton.class);
    target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
    // Back, reset and OK are click-only: no activity field receives them, only the click-view
    // fields of this object.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_reset, "method 'onViewClicked'");
    rtvResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_ok, "method 'onViewClicked'");
    rtvOkClickView = view;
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
    OrderFilterActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast with this exception instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.rbComplete = null;
    target.rbWaitPay = null;
    target.rbWaitAssess = null;
    target.rbCancel = null;
    target.rgFanwei = null;
    target.rtvStartDate = null;
    target.rtvEndDate = null;
    target.rgType = null;
    target.rbHour = null;
    target.rbShort = null;
    target.rbLong = null;
    target.rbCompany = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    rtvStartDateClickView.setOnClickListener(null);
    rtvStartDateClickView = null;
    rtvEndDateClickView.setOnClickListener(null);
    rtvEndDateClickView = null;
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    rtvResetClickView.setOnClickListener(null);
    rtvResetClickView = null;
    rtvOkClickView.setOnClickListener(null);
    rtvOkClickView = null;
  }
}
