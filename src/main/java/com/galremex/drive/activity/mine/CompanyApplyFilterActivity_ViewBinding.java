/*
 * Attaches CompanyApplyFilterActivity's eleven view fields to views found by id under a source
 * view. It also hooks nine of them, the five audit-state radio buttons and the four date and
 * action buttons, to the activity's single onViewClicked handler. The constructor must run after
 * the activity's layout is set, because every lookup is required. unbind must run at most once;
 * after it the activity's fields are null and none of the nine views calls back into it.
 */
package com.galremex.drive.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;

/**
 * Binds the fields of CompanyApplyFilterActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class CompanyApplyFilterActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields; it is null after unbind, which is how a
   * second unbind is detected.
   */
  private CompanyApplyFilterActivity target;

  /**
   * Each clickable view is kept apart from the activity's own field, so unbind can still remove
   * its listener after that field has been nulled.
   */
  private View viewRbAll;
  private View viewRbFailed;
  private View viewRbApproving;
  private View viewRbCanceled;
  private View viewRbPass;
  private View viewRtvEndDate;
  private View viewRtvReset;
  private View viewRtvStartDate;
  private View viewRtvOk;

  /**
   * Uses the window's decor view as the root, so any id anywhere in the activity's window content
   * can be found.
   */
  @UiThread
  public CompanyApplyFilterActivity_ViewBinding(CompanyApplyFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyApplyFilterActivity_ViewBinding(final CompanyApplyFilterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once, naming the quoted field, when the id is missing or the view
    // has another type, instead of leaving a null field to fail later.
    target.popupLayout = Utils.findRequiredViewAsType(source, R.id.popup_layout, "field 'popupLayout'", LinearLayout.class);
    target.rgAudit = Utils.findRequiredViewAsType(source, R.id.rg_audit, "field 'rgAudit'", RadioGroup.class);
    // The description names both the field and the method, so a failed lookup points at the
    // binding that needed the view.
    view = Utils.findRequiredView(source, R.id.rb_all, "field 'rbAll' and method 'onViewClicked'");
    target.rbAll = Utils.castView(view, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    viewRbAll = view;
    // All nine listeners forward to the same onViewClicked, which has to tell the views apart by
    // their id; the debouncing base class drops rapid repeat clicks, so a double tap on OK is not
    // handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_failed, "field 'rbFailed' and method 'onViewClicked'");
    target.rbFailed = Utils.castView(view, R.id.rb_failed, "field 'rbFailed'", RadioButton.class);
    viewRbFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_approving, "field 'rbApproving' and method 'onViewClicked'");
    target.rbApproving = Utils.castView(view, R.id.rb_approving, "field 'rbApproving'", RadioButton.class);
    viewRbApproving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_canceled, "field 'rbCanceled' and method 'onViewClicked'");
    target.rbCanceled = Utils.castView(view, R.id.rb_canceled, "field 'rbCanceled'", RadioButton.class);
    viewRbCanceled = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_pass, "field 'rbPass' and method 'onViewClicked'");
    target.rbPass = Utils.castView(view, R.id.rb_pass, "field 'rbPass'", RadioButton.class);
    viewRbPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_end_date, "field 'rtvEndDate' and method 'onViewClicked'");
    target.rtvEndDate = Utils.castView(view, R.id.rtv_end_date, "field 'rtvEndDate'", RoundTextView.class);
    viewRtvEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_reset, "field 'rtvReset' and method 'onViewClicked'");
    target.rtvReset = Utils.castView(view, R.id.rtv_reset, "field 'rtvReset'", RoundTextView.class);
    viewRtvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_start_date, "field 'rtvStartDate' and method 'onViewClicked'");
    target.rtvStartDate = Utils.castView(view, R.id.rtv_start_date, "field 'rtvStartDate'", RoundTextView.class);
    viewRtvStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_ok, "field 'rtvOk' and method 'onViewClicked'");
    target.rtvOk = Utils.castView(view, R.id.rtv_ok, "field 'rtvOk'", RoundTextView.class);
    viewRtvOk = view;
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
    CompanyApplyFilterActivity target = this.target;
    // A second unbind is an error rather than a no-op, because the view fields below are already
    // null and would throw on the second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, including the two without a listener, so the activity stops
    // holding any of its views.
    target.popupLayout = null;
    target.rgAudit = null;
    target.rbAll = null;
    target.rbFailed = null;
    target.rbApproving = null;
    target.rbCanceled = null;
    target.rbPass = null;
    target.rtvEndDate = null;
    target.rtvReset = null;
    target.rtvStartDate = null;
    target.rtvOk = null;

    // Removing each listener drops the path from the view back to the activity through target;
    // nulling the field then releases the view itself.
    viewRbAll.setOnClickListener(null);
    viewRbAll = null;
    viewRbFailed.setOnClickListener(null);
    viewRbFailed = null;
    viewRbApproving.setOnClickListener(null);
    viewRbApproving = null;
    viewRbCanceled.setOnClickListener(null);
    viewRbCanceled = null;
    viewRbPass.setOnClickListener(null);
    viewRbPass = null;
    viewRtvEndDate.setOnClickListener(null);
    viewRtvEndDate = null;
    viewRtvReset.setOnClickListener(null);
    viewRtvReset = null;
    viewRtvStartDate.setOnClickListener(null);
    viewRtvStartDate = null;
    viewRtvOk.setOnClickListener(null);
    viewRtvOk = null;
  }
}
