/*
 * Wires the six views of one package-card row into a PackageCardAdapter.ViewHolder and later
 * clears them again. The constructor looks up each view by resource id inside the row view and
 * casts it to the field's type. unbind nulls the same fields and drops the target, so a second
 * call to unbind fails.
 */
package com.galremex.auto.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;

public class PackageCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PackageCardAdapter.ViewHolder target;

  @UiThread
  public PackageCardAdapter$ViewHolder_ViewBinding(PackageCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.aivHead = Utils.findRequiredViewAsType(source, R.id.aiv_head, "field 'aivHead'", AvatarImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValidityDate = Utils.findRequiredViewAsType(source, R.id.tv_validity_date, "field 'tvValidityDate'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RoundLinearLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes any later unbind call hit the check
    // above instead of silently running again.
    this.target = null;

    target.aivHead = null;
    target.tvName = null;
    target.tvValidityDate = null;
    target.ivType = null;
    target.llRoot = null;
    target.tvState = null;
  }
}
