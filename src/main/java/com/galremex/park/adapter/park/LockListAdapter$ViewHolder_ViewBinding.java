/*
 * Binds a LockListAdapter.ViewHolder's seven view fields to children of a row view by ID, and sets
 * them back to null on unbind. Each lookup uses findRequiredViewAsType, which fails when the ID is
 * missing from the row or the view has another type. The quoted string names the field for that
 * failure message. The constructor must therefore receive a row that holds all seven views.
 */
package com.galremex.park.adapter.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class LockListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LockListAdapter.ViewHolder target;

  @UiThread
  public LockListAdapter$ViewHolder_ViewBinding(LockListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.rlFind = Utils.findRequiredViewAsType(source, R.id.rl_find, "field 'rlFind'", RelativeLayout.class);
    target.rlDaohang = Utils.findRequiredViewAsType(source, R.id.rl_daohang, "field 'rlDaohang'", RelativeLayout.class);
    target.tvNearby = Utils.findRequiredViewAsType(source, R.id.tv_nearby, "field 'tvNearby'", TextView.class);
    target.rlUnuse = Utils.findRequiredViewAsType(source, R.id.rl_unuse, "field 'rlUnuse'", RelativeLayout.class);
    target.ivForbid = Utils.findRequiredViewAsType(source, R.id.iv_forbid, "field 'ivForbid'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind. Target is cleared just below, so a repeat call throws
    // instead of nulling fields of a holder it has already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.rlFind = null;
    target.rlDaohang = null;
    target.tvNearby = null;
    target.rlUnuse = null;
    target.ivForbid = null;
    target.ivArrow = null;
  }
}
