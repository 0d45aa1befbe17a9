/*
 * Binds a ViolationDetailAdapter.ViewHolder to the seven views of one violation row and releases
 * them later. The constructor finds each view by resource ID and assigns it to the holder's
 * package-private field. unbind drops the holder and nulls the same seven fields, and a second
 * unbind throws because target is already null.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class ViolationDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViolationDetailAdapter.ViewHolder target;

  /**
   * Each lookup is required, so a layout that lacks one of these IDs, or holds the wrong view
   * class there, fails here rather than later.
   */
  @UiThread
  public ViolationDetailAdapter$ViewHolder_ViewBinding(ViolationDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvFen = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'tvFen'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAct = Utils.findRequiredViewAsType(source, R.id.tv_act, "field 'tvAct'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvArchiveno = Utils.findRequiredViewAsType(source, R.id.tv_archiveno, "field 'tvArchiveno'", TextView.class);
    target.rlArchiveno = Utils.findRequiredViewAsType(source, R.id.rl_archiveno, "field 'rlArchiveno'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViolationDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvFen = null;
    target.tvMoney = null;
    target.tvAct = null;
    target.tvArea = null;
    target.tvArchiveno = null;
    target.rlArchiveno = null;
  }
}
