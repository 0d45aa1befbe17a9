/*
 * Connects a HeaderRepairProjectView to its inflated card. The constructor finds the status,
 * number, type name and project name texts and the picture grid by id inside source, checks that
 * each is present and of the expected type, and stores them in the target. unbind reverses this by
 * nulling every field and the stored target.
 */
package com.galremex.auto.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class HeaderRepairProjectView_ViewBinding implements Unbinder {
  private HeaderRepairProjectView target;

  @UiThread
  public HeaderRepairProjectView_ViewBinding(HeaderRepairProjectView target, View source) {
    this.target = target;

    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvProjectNumber = Utils.findRequiredViewAsType(source, R.id.tv_projectNumber, "field 'tvProjectNumber'", TextView.class);
    target.tvProjectTypeName = Utils.findRequiredViewAsType(source, R.id.tv_projectTypeName, "field 'tvProjectTypeName'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_projectName, "field 'tvProjectName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderRepairProjectView target = this.target;
    // Clearing the target first makes any repeated unbind throw here instead of touching the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvProjectNumber = null;
    target.tvProjectTypeName = null;
    target.tvProjectName = null;
    target.recyclerView = null;
  }
}
