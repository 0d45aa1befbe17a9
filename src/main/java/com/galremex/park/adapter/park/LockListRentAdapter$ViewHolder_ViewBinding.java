/*
 * Binds the code text and find-button views of a rent-list row holder to views found under a
 * source view, and clears them in unbind.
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

public class LockListRentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LockListRentAdapter.ViewHolder target;

  @UiThread
  public LockListRentAdapter$ViewHolder_ViewBinding(LockListRentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if either id is missing under source or is not of the requested class.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.rlFind = Utils.findRequiredViewAsType(source, R.id.rl_find, "field 'rlFind'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockListRentAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.rlFind = null;
  }
}
