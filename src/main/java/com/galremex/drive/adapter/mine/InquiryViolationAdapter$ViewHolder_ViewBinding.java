/*
 * Wires the six TextView fields of an InquiryViolationAdapter.ViewHolder to views found by id
 * inside a row view, and clears them again. The constructor looks up each view under source and
 * assigns it to the holder. unbind drops the held reference and nulls every field, so it can run
 * only once per binding.
 */
package com.galremex.drive.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.drive.R;

public class InquiryViolationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InquiryViolationAdapter.ViewHolder target;

  @UiThread
  public InquiryViolationAdapter$ViewHolder_ViewBinding(InquiryViolationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent under source or the view is not a
    // TextView; the quoted field name goes into that error.
    target.tvPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_plate_no, "field 'tvPlateNo'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvFen = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'tvFen'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryViolationAdapter.ViewHolder target = this.target;
    // A second unbind finds the reference already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlateNo = null;
    target.tvDate = null;
    target.tvFen = null;
    target.tvMoney = null;
    target.tvReason = null;
    target.tvSite = null;
  }
}
