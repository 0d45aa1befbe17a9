/*
 * Wires the three TextView fields of an InvoicesRecordsAdapter.ViewHolder to views found by id
 * under a row view. unbind clears the held reference and every field, and throws if it is called
 * again.
 */
package com.galremex.drive.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.drive.R;

public class InvoicesRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoicesRecordsAdapter.ViewHolder target;

  @UiThread
  public InvoicesRecordsAdapter$ViewHolder_ViewBinding(InvoicesRecordsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing under source or its view is not a
    // TextView, naming the field in the error.
    target.tvInvoiceValue = Utils.findRequiredViewAsType(source, R.id.tv_InvoiceValue, "field 'tvInvoiceValue'", TextView.class);
    target.tvSYSCreated = Utils.findRequiredViewAsType(source, R.id.tv_SYS_Created, "field 'tvSYSCreated'", TextView.class);
    target.tvInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_InvoiceStatus, "field 'tvInvoiceStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicesRecordsAdapter.ViewHolder target = this.target;
    // Guards against a second unbind after the reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvoiceValue = null;
    target.tvSYSCreated = null;
    target.tvInvoiceStatus = null;
  }
}
