/*
 * Connects the four views of an apply-audit row to ApplyAuditAdapter.ViewHolder and disconnects
 * them on unbind; ButterKnife.bind in the holder's constructor runs this constructor with the row
 * view as source.
 */
package com.galremex.drive.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.drive.R;

public class ApplyAuditAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApplyAuditAdapter.ViewHolder target;

  @UiThread
  public ApplyAuditAdapter$ViewHolder_ViewBinding(ApplyAuditAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type throws with the field name in
    // the message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyAuditAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvName = null;
    target.tvState = null;
    target.llRoot = null;
  }
}
