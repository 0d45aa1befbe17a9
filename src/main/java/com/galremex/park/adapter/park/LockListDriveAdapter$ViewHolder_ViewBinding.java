/*
 * Binds the three row views of a drive-list row holder to views looked up under a source view, and
 * later clears them. The constructor fills the fields, and unbind releases them.
 */
package com.galremex.park.adapter.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class LockListDriveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LockListDriveAdapter.ViewHolder target;

  @UiThread
  public LockListDriveAdapter$ViewHolder_ViewBinding(LockListDriveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class. It throws if the view
    // is missing or has the wrong type, and the quoted field name goes into that error message.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.rlFind = Utils.findRequiredViewAsType(source, R.id.rl_find, "field 'rlFind'", RelativeLayout.class);
    target.rlDaohang = Utils.findRequiredViewAsType(source, R.id.rl_daohang, "field 'rlDaohang'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockListDriveAdapter.ViewHolder target = this.target;
    // Target is nulled on the first unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.rlFind = null;
    target.rlDaohang = null;
  }
}
