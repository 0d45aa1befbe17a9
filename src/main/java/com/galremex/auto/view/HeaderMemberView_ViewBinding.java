/*
 * Wires a HeaderMemberView to its layout. The constructor looks up the picture, name, list and
 * down-arrow views by id inside the given source view and stores them in the target's fields.
 * unbind clears those fields again. Binding must come after the layout is inflated, and unbind may
 * run only once per binding.
 */
package com.galremex.auto.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

public class HeaderMemberView_ViewBinding implements Unbinder {
  private HeaderMemberView target;

  @UiThread
  public HeaderMemberView_ViewBinding(HeaderMemberView target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", FixedListView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderMemberView target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.lv = null;
    target.ivDown = null;
  }
}
