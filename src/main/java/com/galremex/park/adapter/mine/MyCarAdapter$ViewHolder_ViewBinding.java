/*
 * Fills the three view fields of a MyCarAdapter.ViewHolder from a plate row's root view, and
 * clears them in unbind.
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

public class MyCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCarAdapter.ViewHolder target;

  @UiThread
  public MyCarAdapter$ViewHolder_ViewBinding(MyCarAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the row with the stated class, so a mismatched
    // layout fails during binding.
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCarAdapter.ViewHolder target = this.target;
    // Because target is nulled before the fields are cleared, a repeated unbind is caught by this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlateNumber = null;
    target.ivDel = null;
    target.llRoot = null;
  }
}
