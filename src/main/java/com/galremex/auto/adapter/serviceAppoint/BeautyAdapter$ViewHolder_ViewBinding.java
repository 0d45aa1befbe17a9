/*
 * Connects the image, label and arrow fields of a BeautyAdapter.ViewHolder to the widgets of one
 * inflated row, and unbind clears all three again. unbind can succeed only once, because it nulls
 * the stored target first.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class BeautyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BeautyAdapter.ViewHolder target;

  @UiThread
  public BeautyAdapter$ViewHolder_ViewBinding(BeautyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the id under the source view and casts it; the quoted field name appears
    // in the error if the view is missing.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyAdapter.ViewHolder target = this.target;
    // A second unbind sees the target already cleared and throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;
    target.ivArrow = null;
  }
}
