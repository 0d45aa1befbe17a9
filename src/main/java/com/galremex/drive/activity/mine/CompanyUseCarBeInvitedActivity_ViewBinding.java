/*
 * Connects CompanyUseCarBeInvitedActivity to its layout: six TextView fields are looked up under a
 * root view. The back, join and refuse views each get a debounced listener that calls
 * onViewClicked. Those three views are kept in private fields, because the activity has no fields
 * for them, so unbind can detach their listeners; unbind also clears the text fields and throws if
 * called twice.
 */
package com.galremex.drive.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.drive.R;

public class CompanyUseCarBeInvitedActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to detect a repeated call.
   */
  private CompanyUseCarBeInvitedActivity target;

  private View view2131493139;

  private View view2131493315;

  private View view2131493324;

  /**
   * Searches the whole window's decor view, so the content view must be set first or the required
   * lookups throw.
   */
  @UiThread
  public CompanyUseCarBeInvitedActivity_ViewBinding(CompanyUseCarBeInvitedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and any missing or wrongly typed view throws with the quoted
   * description, stopping the binding partway.
   */
  @UiThread
  public CompanyUseCarBeInvitedActivity_ViewBinding(final CompanyUseCarBeInvitedActivity target,
      View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvBigCustomerMOID = Utils.findRequiredViewAsType(source, R.id.tv_BigCustomerMOID, "field 'tvBigCustomerMOID'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_Address, "field 'tvAddress'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_ContactName, "field 'tvContactName'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_ContactPhone, "field 'tvContactPhone'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_CompanyName, "field 'tvCompanyName'", TextView.class);
    // The back, join and refuse views are bound only for clicks; all three share the activity's
    // handler, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131493139 = view;
    // The debouncing listener drops rapid repeat taps, so one double tap opens one confirmation
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_join, "method 'onViewClicked'");
    view2131493315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_refuse, "method 'onViewClicked'");
    view2131493324 = view;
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
    // Reads and nulls the target first so a second unbind reaches the throw.
    CompanyUseCarBeInvitedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvBigCustomerMOID = null;
    target.tvAddress = null;
    target.tvContactName = null;
    target.tvContactPhone = null;
    target.tvCompanyName = null;

    // Detaching the listeners stops the views from calling the activity after unbind.
    view2131493139.setOnClickListener(null);
    view2131493139 = null;
    view2131493315.setOnClickListener(null);
    view2131493315 = null;
    view2131493324.setOnClickListener(null);
    view2131493324 = null;
  }
}
