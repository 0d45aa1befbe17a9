/*
 * Connects a PrivateLockAdapter.ViewHolder to the seven views of one lock row, and later releases
 * them. Construction looks up each id under the row view and stores it in the matching holder
 * field. unbind clears the fields and the holder reference, and throws if called again.
 */
package com.galremex.park.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class PrivateLockAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrivateLockAdapter.ViewHolder target;

  @UiThread
  public PrivateLockAdapter$ViewHolder_ViewBinding(PrivateLockAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These fields must be set before the holder constructor continues, because it reads tvCode's
    // text size and tvCodeTitle's text right after binding. A missing id or a wrong view type
    // throws here.
    target.tvCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_code_title, "field 'tvCodeTitle'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'tvRentTime'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateLockAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCodeTitle = null;
    target.tvCode = null;
    target.tvState = null;
    target.ivDelete = null;
    target.tvAddress = null;
    target.tvRentTime = null;
    target.llRoot = null;
  }
}
