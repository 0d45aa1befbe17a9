/*
 * Binds a HomeLockListAdapter.ViewHolder's three view fields to children of a row view, looked up
 * by ID, and clears them again on unbind. The constructor fills every field, so the holder can be
 * used as soon as it returns. Unbind may then be called at most once.
 */
package com.galremex.park.adapter.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;

public class HomeLockListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeLockListAdapter.ViewHolder target;

  @UiThread
  public HomeLockListAdapter$ViewHolder_ViewBinding(HomeLockListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.ivAppoint = Utils.findRequiredViewAsType(source, R.id.iv_appoint, "field 'ivAppoint'", ImageView.class);
    target.tvDownLock = Utils.findRequiredViewAsType(source, R.id.tv_down_lock, "field 'tvDownLock'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLockListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.ivAppoint = null;
    target.tvDownLock = null;
  }
}
