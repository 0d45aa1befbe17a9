/*
 * Assigns the four views of a PackageGivingListAdapter.ViewHolder from an inflated row and clears
 * them on unbind. ButterKnife.bind in the holder's constructor runs this constructor.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;

public class PackageGivingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PackageGivingListAdapter.ViewHolder target;

  @UiThread
  public PackageGivingListAdapter$ViewHolder_ViewBinding(PackageGivingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw an exception that names the
    // field.
    target.rtvNum = Utils.findRequiredViewAsType(source, R.id.rtv_num, "field 'rtvNum'", RoundTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageGivingListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is cleared here, a second unbind call throws.
    this.target = null;

    target.rtvNum = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.iv = null;
  }
}
